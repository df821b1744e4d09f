/*
 * Serializable holder of five driving statistics, each stored as a String and passed through the
 * accessors unchanged. Nothing here parses them, so their units and number format are whatever the
 * caller of the setter supplied. A caller that needs arithmetic must parse the text and handle
 * null, which each field holds until set.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

public class NenghaofenxiBean implements Serializable {
	private String ctr_averagespeed;// 平均车速
	private String ctr_Totaltraveltime;// 总行驶时间
	private String ctr_cumulativeOil;// 累计油耗
	private String ctr_totalmileage;// 总行程
	private String ctr_FuelEconomyFKM;// 400KM的油耗车速分布

	public String getCtr_averagespeed() {
		return ctr_averagespeed;
	}

	public void setCtr_averagespeed(String ctr_averagespeed) {
		this.ctr_averagespeed = ctr_averagespeed;
	}

	public String getCtr_Totaltraveltime() {
		return ctr_Totaltraveltime;
	}

	public void setCtr_Totaltraveltime(String ctr_Totaltraveltime) {
		this.ctr_Totaltraveltime = ctr_Totaltraveltime;
	}

	public String getCtr_cumulativeOil() {
		return ctr_cumulativeOil;
	}

	public void setCtr_cumulativeOil(String ctr_cumulativeOil) {
		this.ctr_cumulativeOil = ctr_cumulativeOil;
	}

	public String getCtr_totalmileage() {
		return ctr_totalmileage;
	}

	public void setCtr_totalmileage(String ctr_totalmileage) {
		this.ctr_totalmileage = ctr_totalmileage;
	}

	/**
	 * Returns the stored text as is; reading any structure inside it is left to the caller.
	 */
	public String getCtr_FuelEconomyFKM() {
		return ctr_FuelEconomyFKM;
	}

	public void setCtr_FuelEconomyFKM(String ctr_FuelEconomyFKM) {
		this.ctr_FuelEconomyFKM = ctr_FuelEconomyFKM;
	}

	@Override
	public String toString() {
		// Lists all five fields in declaration order, printing unset ones as null.
		return "NenghaofenxiBean [ctr_averagespeed=" + ctr_averagespeed
				+ ", ctr_Totaltraveltime=" + ctr_Totaltraveltime
				+ ", ctr_cumulativeOil=" + ctr_cumulativeOil
				+ ", ctr_totalmileage=" + ctr_totalmileage
				+ ", ctr_FuelEconomyFKM=" + ctr_FuelEconomyFKM + "]";
	}

}
