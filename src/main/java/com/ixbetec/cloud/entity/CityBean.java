package com.ixbetec.cloud.entity;

/**
 * A city of the violation-query city file: its plate prefix (car_head), and how many last characters
 * of the engine, frame and registration numbers it needs (0: none asked for).
 */
public class CityBean {
	private int city_id;
	private String city_name;
	private String car_head;
	private int engineno;
	private int classno;
	private int registno;

	public int getCity_id() {
		return city_id;
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getCar_head() {
		return car_head;
	}

	public void setCar_head(String car_head) {
		this.car_head = car_head;
	}

	public void setEngineno(int engineno) {
		this.engineno = engineno;
	}

	public void setClassno(int classno) {
		this.classno = classno;
	}

	public void setRegistno(int registno) {
		this.registno = registno;
	}
}
