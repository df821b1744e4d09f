/*
 * Carries the UBOX calibration record that getUboxSet maps from the reply, and ComitUboxSet later
 * posts its id, mileage and time back as cmcId, mileage and time.
 */
package com.ixbetec.cloud.entity;

import java.io.Serializable;

/**
 * UBOX校正: the mileage and time the car had before the box was installed, and whether they have
 * been calibrated ("true"/"false").
 */
public class UboxSetBean implements Serializable {
	/**
	 * The record's id, which is the cmcId that the calibration submit needs.
	 */
	private String cmc_id;
	/**
	 * Mileage and time are kept as text, so checking or parsing numbers and dates is left to the
	 * caller.
	 */
	private String cmc_cmcBeforeInstallationMileage;
	private String cmc_cmcBeforeInstallationTime;
	/**
	 * states holds the words "true" or "false" as a String, so it is compared as text rather than
	 * read as a boolean.
	 */
	private String states;

	public String getCmc_id() {
		return cmc_id;
	}

	public void setCmc_id(String cmc_id) {
		this.cmc_id = cmc_id;
	}

	public String getCmc_cmcBeforeInstallationMileage() {
		return cmc_cmcBeforeInstallationMileage;
	}

	public void setCmc_cmcBeforeInstallationMileage(String cmc_cmcBeforeInstallationMileage) {
		this.cmc_cmcBeforeInstallationMileage = cmc_cmcBeforeInstallationMileage;
	}

	public String getCmc_cmcBeforeInstallationTime() {
		return cmc_cmcBeforeInstallationTime;
	}

	public void setCmc_cmcBeforeInstallationTime(String cmc_cmcBeforeInstallationTime) {
		this.cmc_cmcBeforeInstallationTime = cmc_cmcBeforeInstallationTime;
	}

	public String getStates() {
		return states;
	}

	public void setStates(String states) {
		this.states = states;
	}
}
