/*
 * Callback contract for resolving the device position to a single City.
 */
package com.melrelix.live.weather;

import com.melrelix.live.common.net.Listener;
import com.melrelix.live.weather.model.City;

public interface GetPositionListener extends Listener {

	public void getPositionSucc(City city);
}
