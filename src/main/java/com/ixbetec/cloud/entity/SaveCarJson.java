package com.ixbetec.cloud.entity;

import java.io.Serializable;

/**
 * Reply to saving one field of a car: flag "8888" on success, and the id of the car saved (a new
 * car's id when the save created it).
 */
public class SaveCarJson implements Serializable {
	private String flag;
	private int car_id;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public int getCar_id() {
		return car_id;
	}

	public void setCar_id(int car_id) {
		this.car_id = car_id;
	}
}
