/*
 * Holds one row of mileage for a speed range, with plain accessors and no logic; unlike several
 * beans here it does not implement Serializable.
 */
package com.ixbetec.cloud.entity;

/**
 * 
 * 速度区间里程表实体类
 */
public class SpeedSectionMileageTblBean {

	private int ssmId;// --id 自增
	/**
	 * Being an int, the scaled speed is read back by dividing by 100.0, e.g. 6250 / 100.0 = 62.5;
	 * dividing by the int 100 would drop the .5.
	 */
	private int speedRange;// --速度区间(按照百转千的方式精确到个位数，例如速度35 存成 3500)
	private String carTrackRecordingTbl;// --车辆行程分段ID(外键)
	/**
	 * Kept as a String, so summing mileage over several speed ranges needs parsing each value
	 * first.
	 */
	private String ssmMileage;// -- 某速度区间里程数(精确到2位数)
	private String pingjun;

	public String getSsmMileage() {
		return ssmMileage;
	}

	public void setSsmMileage(String ssmMileage) {
		this.ssmMileage = ssmMileage;
	}

	public String getPingjun() {
		return pingjun;
	}

	public void setPingjun(String pingjun) {
		this.pingjun = pingjun;
	}

	public int getSsmId() {
		return ssmId;
	}

	public void setSsmId(int ssmId) {
		this.ssmId = ssmId;
	}

	public int getSpeedRange() {
		return speedRange;
	}

	public void setSpeedRange(int speedRange) {
		this.speedRange = speedRange;
	}

	public String getCarTrackRecordingTbl() {
		return carTrackRecordingTbl;
	}

	public void setCarTrackRecordingTbl(String carTrackRecordingTbl) {
		this.carTrackRecordingTbl = carTrackRecordingTbl;
	}

}
