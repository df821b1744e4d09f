/*
 * Serializable holder for one car's record. It holds the plate, purchase and factory dates, model
 * code, VIN, displacement, two insurance start and end times, and the insurer's name and id. It
 * also holds several more id, name and number strings and a list of InsureBean. Every value is a
 * string kept exactly as given, with no parsing or checks. toString returns only the plate, so a
 * list or adapter that displays this object shows just the plate.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class CarAllInfoBean implements Serializable {
	private String cbName;
	private String cbId;
	private String clId;
	private String cmId;
	private String clName;
	private String cmName;
	private String CUnit; // 单位
	private String CPlates;// 车牌
	private String CBuytime; // 购买时间
	private String CFactorymodelcode; // 厂牌型号
	/**
	 * The accessors are getcVim and setcVim, with a lowercase c after get and set, unlike the
	 * capitalized fields such as CUnit.
	 */
	private String cVim;// vin码
	private String CDisplacement;// 排量
	private String viStarttime;// 交强险
	private String viEndtime; // 交强险失效时间
	private String veStarttime; // 三者险
	private String veEndtime; // 三者险失效时间
	private String icName; //保险名称
	private String icId; //保险id
	/**
	 * Like cVim, its accessors keep the lowercase c: getcFactoryTime and setcFactoryTime.
	 */
	private String cFactoryTime; //出厂日期
	private String expressTime; // 快递时间
	private String simNum;
	private String imieNum;
	private String UNickname;
	private String CEnginecode;
	public String getCEnginecode() {
		return CEnginecode;
	}

	public void setCEnginecode(String cEnginecode) {
		CEnginecode = cEnginecode;
	}

	public String getUNickname() {
		return UNickname;
	}

	public void setUNickname(String uNickname) {
		UNickname = uNickname;
	}

	public String getSimNum() {
		return simNum;
	}

	public void setSimNum(String simNum) {
		this.simNum = simNum;
	}

	public String getImieNum() {
		return imieNum;
	}

	public void setImieNum(String imieNum) {
		this.imieNum = imieNum;
	}

	public String getCbName() {
		return cbName;
	}

	public void setCbName(String cbName) {
		this.cbName = cbName;
	}

	public String getCbId() {
		return cbId;
	}

	public void setCbId(String cbId) {
		this.cbId = cbId;
	}

	public String getClId() {
		return clId;
	}

	public void setClId(String clId) {
		this.clId = clId;
	}

	public String getCmId() {
		return cmId;
	}

	public void setCmId(String cmId) {
		this.cmId = cmId;
	}

	public String getClName() {
		return clName;
	}

	public void setClName(String clName) {
		this.clName = clName;
	}

	public String getCmName() {
		return cmName;
	}

	public void setCmName(String cmName) {
		this.cmName = cmName;
	}

	public String getExpressTime() {
		return expressTime;
	}

	public void setExpressTime(String expressTime) {
		this.expressTime = expressTime;
	}

	public String getCUnit() {
		return CUnit;
	}

	public void setCUnit(String cUnit) {
		CUnit = cUnit;
	}

	public String getCPlates() {
		return CPlates;
	}

	public void setCPlates(String cPlates) {
		CPlates = cPlates;
	}

	public String getCBuytime() {
		return CBuytime;
	}

	public void setCBuytime(String cBuytime) {
		CBuytime = cBuytime;
	}

	public String getCFactorymodelcode() {
		return CFactorymodelcode;
	}

	public void setCFactorymodelcode(String cFactorymodelcode) {
		CFactorymodelcode = cFactorymodelcode;
	}

	public String getcVim() {
		return cVim;
	}

	public void setcVim(String cVim) {
		this.cVim = cVim;
	}

	public String getCDisplacement() {
		return CDisplacement;
	}

	public void setCDisplacement(String cDisplacement) {
		CDisplacement = cDisplacement;
	}

	public String getViStarttime() {
		return viStarttime;
	}

	public void setViStarttime(String viStarttime) {
		this.viStarttime = viStarttime;
	}

	public String getViEndtime() {
		return viEndtime;
	}

	public void setViEndtime(String viEndtime) {
		this.viEndtime = viEndtime;
	}

	public String getVeStarttime() {
		return veStarttime;
	}

	public void setVeStarttime(String veStarttime) {
		this.veStarttime = veStarttime;
	}

	public String getVeEndtime() {
		return veEndtime;
	}

	public void setVeEndtime(String veEndtime) {
		this.veEndtime = veEndtime;
	}

	public String getIcName() {
		return icName;
	}

	public void setIcName(String icName) {
		this.icName = icName;
	}

	public String getIcId() {
		return icId;
	}

	public void setIcId(String icId) {
		this.icId = icId;
	}

	public String getcFactoryTime() {
		return cFactoryTime;
	}

	public void setcFactoryTime(String cFactoryTime) {
		this.cFactoryTime = cFactoryTime;
	}

	/**
	 * This returns the stored list itself, not a copy, so a caller that changes the list changes
	 * this bean. It is null until setInsurancecmpList is called.
	 */
	public List<InsureBean> getInsurancecmpList() {
		return insurancecmpList;
	}

	public void setInsurancecmpList(List<InsureBean> insurancecmpList) {
		this.insurancecmpList = insurancecmpList;
	}

	private List<InsureBean> insurancecmpList;

	@Override
	public String toString() {
		// This returns the plate string itself, so it is null when no plate was set. String
		// concatenation then prints "null", while a caller that uses the result directly gets a
		// null reference.
		return CPlates;
	}

}
