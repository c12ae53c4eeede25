/*
 * Converts a WeatherInfo from the weather service into the app's model: a City, a CurrentWeather,
 * a list of DailyForecasts each holding a DayWeather, and a PM25. Each part is built only when the
 * matching part of the answer is non-null, so callers must null-check every getter. The empty
 * constructor and the setters allow the model to be built another way.
 */
package com.melrelix.live.weather.model;

import com.nq.interfaces.weather.AirQuality;
import com.nq.interfaces.weather.CurrentConditions;
import com.nq.interfaces.weather.DayForecast;
import com.nq.interfaces.weather.WeatherInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The weather of a city as the widget shows it: now, the coming days and the air quality.
 */
public class Weather {
	private City city;
	private CurrentWeather currentWeather;
	private List<DailyForecasts> dailyForecasts;
	private PM25 pm25;

	public Weather() {
	}

	/** Built from the weather service's answer; parts the answer lacks stay null. */
	public Weather(WeatherInfo info) {
		// Checked here because City's constructor reads its argument without a null check.
		if (info.getCity() != null) {
			city = new City(info.getCity());
		}
		CurrentConditions now = info.getCurrentConditions();
		if (now != null) {
			currentWeather = new CurrentWeather();
			currentWeather.setWeatherIcon(now.getWeatherIcon());
			currentWeather.setWeatherText(now.getWeatherText());
			currentWeather.setTemperature(now.getTemperature());
			currentWeather.setTemperatureUnit(now.getTemperatureUnit());
		}
		if (info.getDailyForecasts() != null) {
			dailyForecasts = new ArrayList<DailyForecasts>();
			// The service's day order is kept, and an empty list from the service gives an empty,
			// non-null list.
			for (DayForecast f : info.getDailyForecasts()) {
				DailyForecasts d = new DailyForecasts();
				// The date arrives as epoch milliseconds and becomes a Calendar in the device's
				// default time zone, bypassing the string setter of DailyForecasts.
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(f.getDate());
				d.setDate(c);
				d.setMaxTemp(f.getMaxTemp());
				d.setMinTemp(f.getMinTemp());
				d.setTempUnit(f.getTempUnit());
				DayWeather day = new DayWeather();
				day.setWeatherIcon(f.getDayWeatherIcon());
				day.setWeatherText(f.getDayWeatherText());
				d.setDay(day);
				dailyForecasts.add(d);
			}
		}
		AirQuality air = info.getAirQuality();
		if (air != null) {
			pm25 = new PM25();
			// aqi, pm25 and desc are read directly as public fields of AirQuality.
			pm25.setAqi(air.aqi);
			pm25.setValue(air.pm25);
			pm25.setDesc(air.desc);
		}
	}

	public City getCity() {
		return city;
	}

	public void setCity(City city) {
		this.city = city;
	}

	public CurrentWeather getCurrentWeather() {
		return currentWeather;
	}

	public void setCurrentWeather(CurrentWeather currentWeather) {
		this.currentWeather = currentWeather;
	}

	public List<DailyForecasts> getDailyForecasts() {
		return dailyForecasts;
	}

	public void setDailyForecasts(List<DailyForecasts> dailyForecasts) {
		this.dailyForecasts = dailyForecasts;
	}

	public PM25 getPm25() {
		return pm25;
	}

	public void setPm25(PM25 pm25) {
		this.pm25 = pm25;
	}
}
