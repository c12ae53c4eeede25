/*
 * Refreshes a ClockTimerListener from two sources: a java.util.Timer task that repeats every
 * interval, and an Intent.ACTION_TIME_TICK receiver registered through the view callback when the
 * object is built. Both paths go only when the listener's view is visible from the root. They then
 * post to the render thread, where clockTimeChanged runs only if the timer is not paused. start
 * schedules the task when stopped, stop cancels the timer and task and marks the timer paused and
 * stopped, and dispose unregisters the receiver.
 */
package com.milarix.lqwidget.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.lqwidget.view.WeatherHSLQWidgetViewCallback;

import java.util.Timer;
import java.util.TimerTask;

public class ClockTimer {

	private Timer mTimer;
	private TimeTask mTimerTask;

	private boolean mIsTaskPaused;
	private boolean mIsTaskStopped;

	/**
	 * Default period in milliseconds; the constructor always replaces it with the converted
	 * interval.
	 */
	private long mInterval = 1000;

	private ClockTimerListener mTimerListener;

	BroadcastReceiver timeChangeReceiver = new BroadcastReceiver()
	{

		@Override
		public void onReceive(Context context, Intent intent) {
			// The visibility check runs on the broadcast thread, so hidden views never post a
			// refresh.
			if (mTimerListener != null && mTimerListener.getView().isVisibleFromRoot())
			{
				UIAndroidHelper.postToRenderThread(new Runnable() {
					public void run() {
						// The paused flag is checked again on the render thread because stop may
						// run between posting and running.
						if (!mIsTaskPaused && mTimerListener != null) {
							mTimerListener.clockTimeChanged();
						}
					}
				});
			}
		}
	};

	private WeatherHSLQWidgetViewCallback mWeatherHSLQWidgetViewCallback;

	private class TimeTask extends TimerTask {

		@Override
		public void run() {
			if (mTimerListener != null && mTimerListener.getView().isVisibleFromRoot())
			{
				UIAndroidHelper.postToRenderThread(new Runnable() {

					public void run() {

						if (!mIsTaskPaused && mTimerListener != null) {
							mTimerListener.clockTimeChanged();
						}
					}
				});
			}
		}
	}

	/**
	 * The interval is given in seconds and converted to milliseconds, e.g. 20f becomes 20000. The
	 * object starts paused and stopped, but the tick receiver is registered at once.
	 */
	public ClockTimer(ClockTimerListener listener, float second, WeatherHSLQWidgetViewCallback weatherHSLQWidgetViewCallback) {
		mWeatherHSLQWidgetViewCallback = weatherHSLQWidgetViewCallback;
		mTimerTask = null;
		mIsTaskPaused = true;
		mIsTaskStopped = true;
		mTimerListener = listener;
		this.mInterval = (long) (1000.0f * second);
		if (mWeatherHSLQWidgetViewCallback != null)
		{
			mWeatherHSLQWidgetViewCallback.weatherRegisterSceneReceiver(timeChangeReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
		}

	}

	/**
	 * The Timer is created lazily and rebuilt after stop nulls it.
	 */
	private void createTimerTask() {
		if (mTimer == null) {
			mTimer = new Timer();
		}

		if (mTimerTask != null) {
			mTimerTask.cancel();
		} else {
			mTimerTask = new TimeTask();
		}
		// Delay 0 makes the first tick run immediately, then at a fixed delay of mInterval.
		mTimer.schedule(mTimerTask, 0, mInterval);

		mIsTaskStopped = false;
	}

	/**
	 * The task is scheduled only when stopped, so repeated start calls do not stack tasks; start
	 * always clears the pause.
	 */
	public void start() {
		if (mIsTaskStopped) {
			createTimerTask();
		}
		mIsTaskPaused = false;
	}

	/**
	 * Nulling both fields lets the next start build a fresh Timer; Timer.cancel ends its
	 * background thread.
	 */
	public void stop() {
		if (mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		mIsTaskPaused = true;
		mIsTaskStopped = true;
	}

	/**
	 * Only unregisters the tick receiver; the Timer is cancelled only by stop.
	 */
	public void dispose() {

		if (mWeatherHSLQWidgetViewCallback != null)
		{
			mWeatherHSLQWidgetViewCallback.weatherUnregisterSceneReceiver(timeChangeReceiver);
		}
	}

}
