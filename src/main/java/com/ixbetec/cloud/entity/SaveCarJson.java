package com.ixbetec.cloud.entity;

/**
 * The reply to saving a car's details: flag "8888" when saved, and the car's id.
 */
public class SaveCarJson extends SettingBean {
	private int car_id;

	public int getCar_id() {
		return car_id;
	}

	public void setCar_id(int car_id) {
		this.car_id = car_id;
	}
}
