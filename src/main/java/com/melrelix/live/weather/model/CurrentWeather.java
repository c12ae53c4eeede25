/*
 * Plain holder of the current conditions, which Weather fills from the service's
 * CurrentConditions. Each field keeps its default (0 or null) until it is set.
 */
package com.melrelix.live.weather.model;

/**
 * The weather now: icon code, text and temperature with its unit.
 */
public class CurrentWeather {
	private int weatherIcon;
	private String weatherText;
	/**
	 * The temperature is kept as the string delivered, with its unit held apart in
	 * temperatureUnit.
	 */
	private String temperature;
	private String temperatureUnit;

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

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getTemperatureUnit() {
		return temperatureUnit;
	}

	public void setTemperatureUnit(String temperatureUnit) {
		this.temperatureUnit = temperatureUnit;
	}
}
