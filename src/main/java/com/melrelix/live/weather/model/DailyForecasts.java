package com.melrelix.live.weather.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The forecast of one day: its date, highest and lowest temperature with unit, and the daytime
 * weather.
 */
public class DailyForecasts {
	private Calendar date;
	private String maxTemp;
	private String minTemp;
	private String tempUnit;
	private DayWeather day;

	public Calendar getDate() {
		return date;
	}

	public void setDate(Calendar date) {
		this.date = date;
	}

	/** Sets the date from "yyyy-MM-dd"; a date that doesn't parse leaves it unset. */
	public void setDate(String date) {
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
			this.date = c;
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	public String getMaxTemp() {
		return maxTemp;
	}

	public void setMaxTemp(String maxTemp) {
		this.maxTemp = maxTemp;
	}

	public String getMinTemp() {
		return minTemp;
	}

	public void setMinTemp(String minTemp) {
		this.minTemp = minTemp;
	}

	public String getTempUnit() {
		return tempUnit;
	}

	public void setTempUnit(String tempUnit) {
		this.tempUnit = tempUnit;
	}

	public DayWeather getDay() {
		return day;
	}

	public void setDay(DayWeather day) {
		this.day = day;
	}
}
