/*
 * Runs periodic background work driven by alarms. A PERIOD_CHECK_ACTION start runs checkData,
 * which compares the current time with timestamps stored through PreferenceDataHelper and starts
 * weather, update, log, push, regular-update and new-count requests through Utility once each
 * interval has passed. It then replaces the pending alarm with one firing thirty minutes later and
 * stops itself. A GAME_FETCH_ACTION start only asks Utility to refresh game ads immediately.
 * mHelper is set on every start before checkData reads it.
 */
package com.melrelix.live.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.text.format.Time;

import com.melrelix.live.LauncherSDK;
import com.melrelix.live.common.net.UpdateListener;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.CommonMethod;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.store.logic.PointsManager;
import com.melrelix.live.store.logic.PushManager;
import com.melrelix.live.weather.WeatherListener;
import com.melrelix.live.weather.WeatherUpdateListener;
import com.melrelix.live.weather.model.Weather;

import java.util.HashSet;
import java.util.List;

/**
 * 后台任务管理
 */
public class BackgroundService extends Service{
	
	public static final String PERIOD_CHECK_ACTION = "com.melrelix.live.BackgroundService.piriodCheck";
	
	public static final String GAME_FETCH_ACTION = "com.melrelix.live.BackgroundService.gameFetch";
	
	private static final long ONE_DAY_MILLIONS = 24 * 60 * 60 * 1000l;
	
	/**
	 * Thirty minutes in milliseconds: 30 * 60 * 1000 = 1,800,000.
	 */
	private static final long CHECK_DELAY = 30 * 60 * 1000L;
	
	private PendingIntent mPendingIntent;
	
	private PreferenceDataHelper mHelper;

	
	@Override
	public IBinder onBind(Intent arg0) {
		// Binding is not supported; the service is driven only through start intents.
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent != null){
			String action = intent.getAction();
			if(action != null){
				
				// Set here because checkData reads every stored timestamp through mHelper.
				mHelper = PreferenceDataHelper.getInstance(this);
				if(action.equals(PERIOD_CHECK_ACTION)){
					//检查间隔半小时
					//进行天气更新、升级检测、日志发送等
					checkData();
					//cancel
					cancelAlarmWark(PERIOD_CHECK_ACTION);
					//setAlarm
					startNextAlarmWark(PERIOD_CHECK_ACTION, CHECK_DELAY);
					// Each periodic pass ends the service; the alarm set just before starts it
					// again.
					stopSelf();
				}else if(action.equals(GAME_FETCH_ACTION)){
					Utility.getInstance(this).processUpdateGameAdNow();
				}
				
			}
		}
		
		// START_STICKY lets the system recreate the service with a null intent, which falls
		// through the checks above and does nothing.
		return START_STICKY;
	}
	
	/**
	 * 检查更新及提醒
	 * */
	private void checkData() {
		Time time = new Time();
		time.setToNow();
		long millions = time.toMillis(true);
		
		// Math.abs in the checks below treats a stored time ahead of now like one behind it, so a
		// task still runs once the gap is large enough.
		long weatherSyncTime = mHelper.getLongValue("last_get_weather_time");
		long lastUpdateTime = mHelper.getLongValue("last_check_update");
		long lastSuggestiontime = mHelper.getLongValue("last_upload_log");
		long lastPushTime = mHelper.getLongValue("last_get_push_time");
		long pushFrequency_wifi = mHelper.getLongValue("push_freq_wifi");
		long pushFrequency_3g = mHelper.getLongValue("push_freq_3g");
		long lastRegularUpdate = mHelper.getLongValue("last_regular_update_time");
		long lastGetNewCountTime = mHelper.getLongValue("last_get_new_count_time");
		
		//更新天气
		if(Math.abs(millions - weatherSyncTime) >= 60 * 60 * 1000L){
			// Runs when at least one hour (3,600,000 ms) has passed since the last weather sync.
			getWeather();
		}
		
		//检测升级
		if(Math.abs(millions - lastUpdateTime) >= 7 * ONE_DAY_MILLIONS){
			//自动检测
			Utility.getInstance(this).checkUpdate(new UpdateListener() {
				
				@Override
				public void onErr() {
				}
				
				@Override
				public void getUpdateSucc(Bundle result) {
					// An update is downloaded only on wifi; on other networks a needed update is
					// left alone here.
					boolean needUpdate = result.getBoolean("needUpdate");
					//wifi下自动下载更新
					if(needUpdate && CommonMethod.isWifi(BackgroundService.this)){
						Utility.getInstance(BackgroundService.this).downloadApp(true);
						
					}
				}
			});
		}
		// The package upload is retried on every pass until the upload_package_finish flag is
		// true.
		if (!mHelper.getBooleanValue("upload_package_finish")) {
		    Utility.getInstance(this).uploadPackageAction();
	    }
		
		//发送log
		if(Math.abs(millions - lastSuggestiontime) >= ONE_DAY_MILLIONS){
			//自动
			for(int logTpye = 0; logTpye < 4; logTpye++){
				// Log types 0 through 3 are each uploaded, at most about once a day, with a null
				// second argument.
				Utility.getInstance(this).uploadLog(logTpye, null);
			}
		}
		
		//检查游戏广告
		Utility.getInstance(this).processUpdateGameAd();
		
		//处理push
		PushManager.getInstance(this).showPush(0);
		// showPush(0) runs on every pass, but fetching the push list also needs push enabled and
		// an active network.
		if(PreferenceDataHelper.getInstance(this).getBooleanValue("push_enable") 
				&& CommonMethod.hasActiveNetwork(this)){
			long count = 0;
			if(CommonMethod.isWifi(this)){
				count = Math.abs(millions - lastPushTime);
				//wifi下默认获取时间间隔两天
				if(pushFrequency_wifi == 0){
					// A stored frequency of zero falls back to 48 hours: 48 * 60 * 60 * 1000 =
					// 172,800,000 ms.
					pushFrequency_wifi = 48 * 60 * 60 * 1000;
				}
				if(count >= pushFrequency_wifi){
					Utility.getInstance(this).getPushList();
				}
			}else{
				count = Math.abs(millions - lastPushTime);
				//2g、3g下默认获取时间间隔一周
				if(pushFrequency_3g == 0){
					// The non-wifi fallback is one week: 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms.
					pushFrequency_3g = 7 * 24 * 60 * 60 * 1000;
				}
				if(count >= pushFrequency_3g){
					Utility.getInstance(this).getPushList();
				}
				
			}
		}
		
		//常规升级
		if(CommonMethod.hasActiveNetwork(this)){
			if(CommonMethod.isWifi(this)){
				// Regular update runs every two days on wifi and every seven days on other
				// networks; it is skipped with no network.
				if(Math.abs(millions - lastRegularUpdate) >= 2 * 24 * 60 * 60 * 1000){
					//wifi
					Utility.getInstance(this).regularUpdate();
				}
			}else{
				if(Math.abs(millions - lastRegularUpdate) >= 7 * ONE_DAY_MILLIONS){
					//g
					Utility.getInstance(this).regularUpdate();
				}
			}
		}
		//显示积分过期提醒
		PointsManager.getInstance(this).checkShowExPointNoti();
		// New counts are fetched when three days (259,200,000 ms) have passed.
		if(Math.abs(millions - lastGetNewCountTime) >= 3 * ONE_DAY_MILLIONS){
			Utility.getInstance(this).getNewCount();
		}
	}
	
	/**
	 * Requests weather for each city id from LauncherSDK in the client language, with arguments 5
	 * and 0; nothing is requested if the id list is null or the language is empty.
	 */
	private void getWeather(){
		LauncherSDK launcherSDK=LauncherSDK.getInstance(this);
		List<String> cityIds=launcherSDK.getCityIds();
		String language = CommonMethod.getClientLanguage(this);
		if(cityIds==null || TextUtils.isEmpty(language)){
			return;
		}
		for (String cityId : launcherSDK.getCityIds()) {
			Utility.getInstance(this).getWeather(cityId, language, 5, 0, new WeatherListener() {
				
				@Override
				public void onErr() {
				}
				
				@Override
				public void getWeatherSucc(Weather weather) {
					// Listeners are read when the result arrives, so any registered after the
					// request still get it.
					HashSet<WeatherUpdateListener> listeners = LauncherSDK.getInstance(BackgroundService.this).getWeatherUpdateListeners();
					for (WeatherUpdateListener weatherUpdateListener: listeners) {
						weatherUpdateListener.onWeatherUpdate(weather);
					}
				}
			});
		}
	
	}
	
	/***************************************************************
	 * wakeup
	 **************************************************************/

	private void startNextAlarmWark(String action, long delay) {
		// Component, action and request code 0 must match cancelAlarmWark's intent so the cancel
		// finds this alarm.
		Intent intent = new Intent(this, BackgroundService.class);
		intent.setAction(action);
		mPendingIntent = PendingIntent.getService(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// RTC does not wake the device; an alarm due while asleep fires at the next wake.
		mAlarmManager.set(AlarmManager.RTC, System.currentTimeMillis()
				+ delay, mPendingIntent);
	}

	private void cancelAlarmWark(String action) {
		Intent intent = new Intent(this, BackgroundService.class);
		intent.setAction(action);
		mPendingIntent = PendingIntent.getService(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		if (mPendingIntent != null) {
			AlarmManager mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
			// Cancelling removes any alarm set with a matching intent, so at most one periodic
			// alarm stays pending.
			mAlarmManager.cancel(mPendingIntent);
		}
	}


	
}
