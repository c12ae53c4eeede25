/*
 * Holder of one forecast day's daytime icon code and text, filled by Weather from a DayForecast;
 * the icon stays 0 until set.
 */
package com.melrelix.live.weather.model;

/**
 * The daytime weather of a forecast day.
 */
public class DayWeather {
	private int weatherIcon;
	private String weatherText;

	public int getWeatherIcon() {
		return weatherIcon;
	}

	public void setWeatherIcon(int weatherIcon) {
		this.weatherIcon = weatherIcon;
	}

	public String getWeatherText() {
		return weatherText;
	}

	public void setWeatherText(String weatherText) {
		this.weatherText = weatherText;
	}
}
