/*
 * Callback for a weather fetch; it receives null when the service returns no data.
 */
package com.melrelix.live.weather;

import com.melrelix.live.common.net.Listener;
import com.melrelix.live.weather.model.Weather;

public interface WeatherListener extends Listener {

	public void getWeatherSucc(Weather weather);
}
