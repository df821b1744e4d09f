/*
 * Holds six int values behind plain accessors, with no logic, no validation and no Serializable
 * support.
 */
package com.ixbetec.cloud.entity;

/**
 * 首页图片类型实体类
 */
public class TypeBean {

	/**
	 * Each int defaults to 0 when never set, so a 0 read back cannot be told apart from a value
	 * that was never filled in.
	 */
	private int type_one;
	private int type_two;
	private int type_three;
	private int type_four;
	private int type_five;
	private int type_six;

	public int getType_one() {
		return type_one;
	}

	public void setType_one(int type_one) {
		this.type_one = type_one;
	}

	public int getType_two() {
		return type_two;
	}

	public void setType_two(int type_two) {
		this.type_two = type_two;
	}

	public int getType_three() {
		return type_three;
	}

	public void setType_three(int type_three) {
		this.type_three = type_three;
	}

	public int getType_four() {
		return type_four;
	}

	public void setType_four(int type_four) {
		this.type_four = type_four;
	}

	public int getType_five() {
		return type_five;
	}

	public void setType_five(int type_five) {
		this.type_five = type_five;
	}

	public int getType_six() {
		return type_six;
	}

	public void setType_six(int type_six) {
		this.type_six = type_six;
	}

}
