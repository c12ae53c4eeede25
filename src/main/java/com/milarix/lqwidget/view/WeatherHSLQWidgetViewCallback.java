/*
 * Contract for asking the implementer to register or unregister a broadcast receiver with an
 * intent filter.
 */
package com.milarix.lqwidget.view;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public interface WeatherHSLQWidgetViewCallback {

	boolean weatherRegisterSceneReceiver(BroadcastReceiver widgetView, IntentFilter intentFilter);

	void weatherUnregisterSceneReceiver(BroadcastReceiver widgetView);

}
