/*
 * Serializable holder for a driving analysis summary. It holds average fuel use per hundred
 * kilometres, a safety index, a hard-braking score, an overall score, an environmental index and a
 * list of DrivingBean entries. Every value is a string as received; nothing here converts or
 * validates it.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class DrivingCountBean implements Serializable {
	private String pingjunhotcar;//平均百公里油耗
	private String safezhishu;//安全驾驶指数
	private String jinjidefen;//紧急刹车得分
	private String countScore;//分析得分
	private String envimentzhishu;//环保指数
	/**
	 * The accessors are named getDrivingBean and setDrivingBean rather than after allHabit. A
	 * bean-based mapper therefore sees a drivingBean property, while toString still prints
	 * allHabit.
	 */
	private List<DrivingBean> allHabit;//列表
	
	public String getPingjunhotcar() {
		return pingjunhotcar;
	}
	public void setPingjunhotcar(String pingjunhotcar) {
		this.pingjunhotcar = pingjunhotcar;
	}
	public String getSafezhishu() {
		return safezhishu;
	}
	public void setSafezhishu(String safezhishu) {
		this.safezhishu = safezhishu;
	}
	public String getJinjidefen() {
		return jinjidefen;
	}
	public void setJinjidefen(String jinjidefen) {
		this.jinjidefen = jinjidefen;
	}
	public String getCountScore() {
		return countScore;
	}
	public void setCountScore(String countScore) {
		this.countScore = countScore;
	}
	public String getEnvimentzhishu() {
		return envimentzhishu;
	}
	public void setEnvimentzhishu(String envimentzhishu) {
		this.envimentzhishu = envimentzhishu;
	}
	public List<DrivingBean> getDrivingBean() {
		return allHabit;
	}
	public void setDrivingBean(List<DrivingBean> drivingBean) {
		allHabit = drivingBean;
	}
	
	@Override
	public String toString() {
		return "DrivingCountBean [pingjunhotcar=" + pingjunhotcar
				+ ", safezhishu=" + safezhishu + ", jinjidefen=" + jinjidefen
				+ ", countScore=" + countScore + ", envimentzhishu="
				+ envimentzhishu + ", allHabit=" + allHabit + "]";
	}
	
	
}
