/*
 * Plain holder for one car's driving-habit figures. It holds an overall score, a ranking, a
 * percentage of friends surpassed, an economic-speed score, two time values and five harsh-event
 * values for acceleration, braking, turning, throttle and lane changes. Every value is kept as a
 * string exactly as set, so any arithmetic or comparison needs parsing by the caller. Fields that
 * were never set are null.
 */
package com.ixbetec.cloud.entity;

public class DrivingHabitBean {
	private String drivinghabitscore; //驾驶指数（分数）
	private String drivinghabitranking; //驾驶排名（仅限当前车）
	private String drivinghabitsurpass; //驾驶超过好友百分比
	private String economicspeedscore; //经济车速分数
	private String hottime; //时间
	/**
	 * This carries the same 时间 comment as hottime, but the two are separate fields with separate
	 * accessors, and nothing here links them.
	 */
	private String stoppedidling; //时间
	private String hurrycomeon; //急加减速
	private String brakes; //急刹车
	private String sharpturn; //急转弯
	private String turnthrottle; //动力输出
	private String changelanes; //急变道
	
	public String getDrivinghabitscore() {
		return drivinghabitscore;
	}
	public void setDrivinghabitscore(String drivinghabitscore) {
		this.drivinghabitscore = drivinghabitscore;
	}
	public String getDrivinghabitranking() {
		return drivinghabitranking;
	}
	public void setDrivinghabitranking(String drivinghabitranking) {
		this.drivinghabitranking = drivinghabitranking;
	}
	public String getDrivinghabitsurpass() {
		return drivinghabitsurpass;
	}
	public void setDrivinghabitsurpass(String drivinghabitsurpass) {
		this.drivinghabitsurpass = drivinghabitsurpass;
	}
	public String getEconomicspeedscore() {
		return economicspeedscore;
	}
	public void setEconomicspeedscore(String economicspeedscore) {
		this.economicspeedscore = economicspeedscore;
	}
	public String getHottime() {
		return hottime;
	}
	public void setHottime(String hottime) {
		this.hottime = hottime;
	}
	public String getStoppedidling() {
		return stoppedidling;
	}
	public void setStoppedidling(String stoppedidling) {
		this.stoppedidling = stoppedidling;
	}
	public String getHurrycomeon() {
		return hurrycomeon;
	}
	public void setHurrycomeon(String hurrycomeon) {
		this.hurrycomeon = hurrycomeon;
	}
	public String getBrakes() {
		return brakes;
	}
	public void setBrakes(String brakes) {
		this.brakes = brakes;
	}
	public String getSharpturn() {
		return sharpturn;
	}
	public void setSharpturn(String sharpturn) {
		this.sharpturn = sharpturn;
	}
	public String getTurnthrottle() {
		return turnthrottle;
	}
	public void setTurnthrottle(String turnthrottle) {
		this.turnthrottle = turnthrottle;
	}
	public String getChangelanes() {
		return changelanes;
	}
	public void setChangelanes(String changelanes) {
		this.changelanes = changelanes;
	}
	
}
