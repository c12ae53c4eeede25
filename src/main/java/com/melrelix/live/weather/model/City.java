/*
 * Serializable value for a weather city. It is filled either from the service's CityInfo or
 * through the setters, and toString joins the three fields in braces.
 */
package com.melrelix.live.weather.model;

import com.nq.interfaces.weather.CityInfo;

import java.io.Serializable;

/**
 * A city of the weather service: its id, name and the administrative areas above it.
 */
public class City implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cityId;
	private String cityName;
	private String adminareas;

	public City() {
	}

	/**
	 * Copies the three fields as given, and a null info throws NullPointerException.
	 */
	public City(CityInfo info) {
		cityId = info.getCityId();
		cityName = info.getCityName();
		adminareas = info.getAdminareas();
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getAdminareas() {
		return adminareas;
	}

	public void setAdminareas(String adminareas) {
		this.adminareas = adminareas;
	}

	@Override
	public String toString() {
		// Null fields print as "null": an id of "12" with no name or areas gives City{12, null,
		// null}.
		return "City{" + cityId + ", " + cityName + ", " + adminareas + "}";
	}
}
