/*
 * Callback contract for a city search; it receives the converted city list, or null when none
 * matched.
 */
package com.melrelix.live.weather;

import com.melrelix.live.common.net.Listener;
import com.melrelix.live.weather.model.City;

import java.util.List;

public interface CityListener extends Listener {

	/**
	 * 获取到城市列表时回调
	 * @param cityList
	 */
	abstract public void getCitySucc(List<City> cityList);
	
}
