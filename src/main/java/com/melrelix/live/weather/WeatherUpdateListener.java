/*
 * Callback contract with one method, which receives a Weather object on update.
 */
package com.melrelix.live.weather;

import com.melrelix.live.common.net.Listener;
import com.melrelix.live.weather.model.Weather;

public interface WeatherUpdateListener extends Listener {

	public void onWeatherUpdate(Weather weatherInfo);
}
