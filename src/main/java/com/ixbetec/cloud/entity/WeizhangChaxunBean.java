/*
 * Gathers four String values behind plain accessors, with a toString that prints them all.
 */
package com.ixbetec.cloud.entity;

/**
 * 违章查询实体类
 */
public class WeizhangChaxunBean {

	/**
	 * Fields start uppercase, so the setters assign them without this and no parameter shadows a
	 * field.
	 */
	private String Chejia_num;
	private String Fadongji_num;
	private String Chepai_num;
	private String City_Jiancheng;

	public String getCity_Jiancheng() {
		return City_Jiancheng;
	}

	public void setCity_Jiancheng(String city_Jiancheng) {
		City_Jiancheng = city_Jiancheng;
	}

	public String getChepai_num() {
		return Chepai_num;
	}

	public void setChepai_num(String chepai_num) {
		Chepai_num = chepai_num;
	}

	public String getChejia_num() {
		return Chejia_num;
	}

	public void setChejia_num(String chejia_num) {
		Chejia_num = chejia_num;
	}

	public String getFadongji_num() {
		return Fadongji_num;
	}

	public void setFadongji_num(String fadongji_num) {
		Fadongji_num = fadongji_num;
	}

	@Override
	public String toString() {
		// Prints the fields in accessor order, City_Jiancheng first, not in declaration order;
		// unset fields print as null.
		return "WeizhangChaxunBean [City_Jiancheng=" + City_Jiancheng + ", Chepai_num=" + Chepai_num + ", Chejia_num="
				+ Chejia_num + ", Fadongji_num=" + Fadongji_num + "]";
	}

}
