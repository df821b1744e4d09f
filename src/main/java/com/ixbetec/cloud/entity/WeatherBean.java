/*
 * Holds the weather reply that InterfaceDao.getWeatherData maps from the weather service's JSON
 * object, with fastjson matching each key to the setter of the same name.
 */
package com.ixbetec.cloud.entity;

/**
 * The weather at a place: error_code "success" when found, the city, the temperature and the day and night pictures.
 */
public class WeatherBean {
	/**
	 * A String code, not a number, so a check for a found place compares it with the text
	 * "success".
	 */
	private String error_code;
	private String currentCity;
	/**
	 * The temperature is kept as the text the reply gives, including any range or unit.
	 */
	private String temperature;
	/**
	 * Both picture fields are kept as text, and loading the pictures is up to the caller.
	 */
	private String dayPictureUrl;
	private String nightPictureUrl;

	public String getError_code() {
		return error_code;
	}

	public void setError_code(String error_code) {
		this.error_code = error_code;
	}

	public String getCurrentCity() {
		return currentCity;
	}

	public void setCurrentCity(String currentCity) {
		this.currentCity = currentCity;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getDayPictureUrl() {
		return dayPictureUrl;
	}

	public void setDayPictureUrl(String dayPictureUrl) {
		this.dayPictureUrl = dayPictureUrl;
	}

	public String getNightPictureUrl() {
		return nightPictureUrl;
	}

	public void setNightPictureUrl(String nightPictureUrl) {
		this.nightPictureUrl = nightPictureUrl;
	}
}
