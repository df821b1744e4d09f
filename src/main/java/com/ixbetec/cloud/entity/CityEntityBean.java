package com.ixbetec.cloud.entity;

import java.io.Serializable;

/**
 * A city of a ProviceEntityBean; the code holds numeric text. For the violation query, classa,
 * engine and regist are "1" when the city needs the frame, engine or registration number, and
 * classno, engineno and registno how many of its last characters ("0": all of it).
 */
public class CityEntityBean implements Serializable {
	private String city_code;
	private String city_name;
	private String classa;
	private String classno;
	private String engine;
	private String engineno;
	private String regist;
	private String registno;

	public String getCity_code() {
		return city_code;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getClassa() {
		return classa;
	}

	public void setClassa(String classa) {
		this.classa = classa;
	}

	public String getClassno() {
		return classno;
	}

	public void setClassno(String classno) {
		this.classno = classno;
	}

	public String getEngine() {
		return engine;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	public String getEngineno() {
		return engineno;
	}

	public void setEngineno(String engineno) {
		this.engineno = engineno;
	}

	public String getRegist() {
		return regist;
	}

	public void setRegist(String regist) {
		this.regist = regist;
	}

	public String getRegistno() {
		return registno;
	}

	public void setRegistno(String registno) {
		this.registno = registno;
	}
}
