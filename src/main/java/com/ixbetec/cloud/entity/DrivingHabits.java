/*
 * Holds a single mutable String value with a plain getter and setter.
 */
package com.ixbetec.cloud.entity;

public class DrivingHabits {

	private String namehabits;

	public String getNamehabits() {
		return namehabits;
	}

	public void setNamehabits(String namehabits) {
		this.namehabits = namehabits;
	}
	
	
}
