/*
 * Serializable holder of three int counters, built empty or with all three values at once, with
 * accessors and a toString.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class HomeBean implements Serializable{
	/**
	 * Counters are primitive ints defaulting to 0, and no setter rejects negative values.
	 */
	private int accdention_count;
	private int activity_count;
	private int message_count;
	public HomeBean() {
		super();
	}
	/**
	 * Arguments go in the order accdention_count, activity_count, message_count; because all are
	 * int, swapping them still compiles.
	 */
	public HomeBean(int accdention_count, int activity_count, int message_count) {
		super();
		this.accdention_count = accdention_count;
		this.activity_count = activity_count;
		this.message_count = message_count;
	}
	public int getAccdention_count() {
		return accdention_count;
	}
	public void setAccdention_count(int accdention_count) {
		this.accdention_count = accdention_count;
	}
	public int getActivity_count() {
		return activity_count;
	}
	public void setActivity_count(int activity_count) {
		this.activity_count = activity_count;
	}
	public int getMessage_count() {
		return message_count;
	}
	public void setMessage_count(int message_count) {
		this.message_count = message_count;
	}
	@Override
	public String toString() {
		return "HomeBean [accdention_count=" + accdention_count
				+ ", activity_count=" + activity_count + ", message_count="
				+ message_count + "]";
	}

}
