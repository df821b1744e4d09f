/*
 * Carries one set of readings for a single ctrId: speeds, mileage, fuel figures, times, a few text
 * readings and a list of speed-section mileage entries. It only stores values; nothing is
 * computed, converted or checked, and every setter overwrites the field as given. Unlike
 * XingshiguijiBean it does not implement Serializable, so it cannot be put into a Bundle with
 * putSerializable.
 */
package com.ixbetec.cloud.entity;

import java.util.List;

public class YibiaopanBean {

	/**
	 * The double fields start at 0.0, so an unset reading cannot be told apart from a real zero.
	 */
	private double ctr_instantaneousspeed;
	private double ctr_averagespeed;
	/**
	 * Three separate fields carry mileage: this double, the String totalMileage and the String
	 * ctr_totalMileage. Their getters differ only in case or prefix, so pick the accessor by its
	 * exact name.
	 */
	private double ctr_totalmileage;
	private double ctr_FuelEconomyFKM;
	private double ctrSuspendedIdling;
	private double avgHotCarLength;
	private String totalMileage;
	private double ctr_cumulativeOil;
	/**
	 * Starts at 0 until setCtrId is called.
	 */
	private int ctrId;
	/**
	 * These readings are kept as strings exactly as set, so any formatting or units come from
	 * whoever fills them.
	 */
	private String dianya;
	private String shuiwen;
	private String zhuansu;
	private String fuhe;
	private String speedScore;
	private String endTime;
	private String ctr_Totaltraveltime;
	/**
	 * Five int fields, each 0 until set.
	 */
	private int s1;
	private int s2;
	private int s3;
	private int s4;
	private int s5;
	private double uboxmileage;
	private String startTime;
	/**
	 * Package-private, unlike the other fields, so classes in the same package can reach it
	 * without the accessors.
	 */
	List<SpeedSectionMileageTblBean> mSpeedSectionList;
	private String ctr_totalMileage;

	public String getCtr_totalMileage() {
		return ctr_totalMileage;
	}

	public void setCtr_totalMileage(String ctr_totalMileage) {
		this.ctr_totalMileage = ctr_totalMileage;
	}

	public String getSpeedScore() {
		return speedScore;
	}

	public void setSpeedScore(String speedScore) {
		this.speedScore = speedScore;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it also change this bean.
	 */
	public List<SpeedSectionMileageTblBean> getmSpeedSectionList() {
		return mSpeedSectionList;
	}

	/**
	 * Keeps the caller's reference rather than a copy; null is stored as given.
	 */
	public void setmSpeedSectionList(List<SpeedSectionMileageTblBean> mSpeedSectionList) {
		this.mSpeedSectionList = mSpeedSectionList;
	}
	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getCtr_Totaltraveltime() {
		return ctr_Totaltraveltime;
	}

	public void setCtr_Totaltraveltime(String ctr_Totaltraveltime) {
		this.ctr_Totaltraveltime = ctr_Totaltraveltime;
	}

	public int getS1() {
		return s1;
	}

	public void setS1(int s1) {
		this.s1 = s1;
	}

	public int getS2() {
		return s2;
	}

	public void setS2(int s2) {
		this.s2 = s2;
	}

	public int getS3() {
		return s3;
	}

	public void setS3(int s3) {
		this.s3 = s3;
	}

	public int getS4() {
		return s4;
	}

	public void setS4(int s4) {
		this.s4 = s4;
	}

	public int getS5() {
		return s5;
	}

	public void setS5(int s5) {
		this.s5 = s5;
	}

	public double getUboxmileage() {
		return uboxmileage;
	}

	public void setUboxmileage(double uboxmileage) {
		this.uboxmileage = uboxmileage;
	}

	public double getCtr_instantaneousspeed() {
		return ctr_instantaneousspeed;
	}

	public void setCtr_instantaneousspeed(double ctr_instantaneousspeed) {
		this.ctr_instantaneousspeed = ctr_instantaneousspeed;
	}

	public double getCtr_averagespeed() {
		return ctr_averagespeed;
	}

	public void setCtr_averagespeed(double ctr_averagespeed) {
		this.ctr_averagespeed = ctr_averagespeed;
	}

	public double getCtr_totalmileage() {
		return ctr_totalmileage;
	}

	public void setCtr_totalmileage(double ctr_totalmileage) {
		this.ctr_totalmileage = ctr_totalmileage;
	}

	public double getCtr_FuelEconomyFKM() {
		return ctr_FuelEconomyFKM;
	}

	public void setCtr_FuelEconomyFKM(double ctr_FuelEconomyFKM) {
		this.ctr_FuelEconomyFKM = ctr_FuelEconomyFKM;
	}

	public double getCtrSuspendedIdling() {
		return ctrSuspendedIdling;
	}

	public void setCtrSuspendedIdling(double ctrSuspendedIdling) {
		this.ctrSuspendedIdling = ctrSuspendedIdling;
	}

	public double getAvgHotCarLength() {
		return avgHotCarLength;
	}

	public void setAvgHotCarLength(double avgHotCarLength) {
		this.avgHotCarLength = avgHotCarLength;
	}

	public String getTotalMileage() {
		return totalMileage;
	}

	public void setTotalMileage(String totalMileage) {
		this.totalMileage = totalMileage;
	}

	public double getCtr_cumulativeOil() {
		return ctr_cumulativeOil;
	}

	public void setCtr_cumulativeOil(double ctr_cumulativeOil) {
		this.ctr_cumulativeOil = ctr_cumulativeOil;
	}

	public int getCtrId() {
		return ctrId;
	}

	public void setCtrId(int ctrId) {
		this.ctrId = ctrId;
	}

	public String getDianya() {
		return dianya;
	}

	public void setDianya(String dianya) {
		this.dianya = dianya;
	}

	public String getShuiwen() {
		return shuiwen;
	}

	public void setShuiwen(String shuiwen) {
		this.shuiwen = shuiwen;
	}

	public String getZhuansu() {
		return zhuansu;
	}

	public void setZhuansu(String zhuansu) {
		this.zhuansu = zhuansu;
	}

	public String getFuhe() {
		return fuhe;
	}

	public void setFuhe(String fuhe) {
		this.fuhe = fuhe;
	}

}
