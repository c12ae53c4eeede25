package com.melrelix.live.weather.model;

/**
 * Air quality: the index, the PM2.5 value and its description.
 */
public class PM25 {
	private int aqi;
	private int value;
	private String desc;

	public void setAqi(int aqi) {
		this.aqi = aqi;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
