package com.melrelix.live.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.nq.interfaces.userinfo.ClientInfo;
import com.nq.interfaces.userinfo.PointsInfo;
import com.nq.interfaces.userinfo.UserInfo;

import java.util.Locale;

/**
 * Shared lookups of the SDK: the server to use, who the client is, language, storage and network.
 */
public class CommonMethod {
	/** Platform language code of Chinese; every other language is English, "1". */
	public static final String LANGUAGE_ZH = "31";
	public static final String LANGUAGE_EN = "1";
	private static final String KEY_SDCARD_PATH = "sdcard_path";

	/** The region activation returned: 0 China, any other value abroad. */
	public static int getServerRegion(Context context) {
		return PreferenceDataHelper.getInstance(context).getIntValue("serverregion");
	}

	/** The host of the store service of the device's region. */
	public static String getAppUrl(Context context) {
		boolean cn = getServerRegion(context) == 0;
		return currentDomain(context, cn ? "domain_launcher_cn_url" : "domain_launcher_en_url",
				cn ? Value.APP_CN_URL : Value.APP_EN_URL);
	}

	/** The host Value.setStyleType last chose for key (domain rotation, server-pushed lists), else fallback. */
	private static String currentDomain(Context context, String key, String fallback) {
		String url = PreferenceDataHelper.getInstance(context).getStringValue(key);
		return url == null || url.length() == 0 ? fallback : url;
	}

	/** The host of the weather service of the device's region. */
	public static String getWeatherUrl(Context context) {
		boolean cn = getServerRegion(context) == 0;
		return currentDomain(context, cn ? "domain_weather_cn_url" : "domain_weather_en_url",
				cn ? Value.WEATHER_CN_URL : Value.WEATHER_EN_URL);
	}

	public static String getChannelId(Context context) {
		return Value.CHANNEL_ID;
	}

	/** The language of the device, e.g. "zh" or "en". */
	public static String getClientLanguage(Context context) {
		return Locale.getDefault().getLanguage();
	}

	public static String getPlatformLanguage() {
		return "zh".equals(Locale.getDefault().getLanguage()) ? LANGUAGE_ZH : LANGUAGE_EN;
	}

	/**
	 * Who this client is, for every request: the session and settings in ClientInfo, the uid that
	 * activation gave in PointsInfo ("" before activation).
	 */
	public static UserInfo getUserInfo(Context context) {
		PreferenceDataHelper pref = PreferenceDataHelper.getInstance(context);
		ClientInfo clientInfo = new ClientInfo();
		clientInfo.session = pref.getStringValue("session");
		clientInfo.channelId = getChannelId(context);
		clientInfo.language = getPlatformLanguage();
		clientInfo.packageName = context.getPackageName();
		clientInfo.version = Value.VERISON;
		PointsInfo pointsInfo = new PointsInfo();
		pointsInfo.uid = pref.getStringValue("uid");
		UserInfo userInfo = new UserInfo();
		userInfo.clientInfo = clientInfo;
		userInfo.pointsInfo = pointsInfo;
		return userInfo;
	}

	/** The external storage folder when mounted (remembered for later), else null. */
	public static String getSDcardPath(Context context) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		String path = Environment.getExternalStorageDirectory().getAbsolutePath();
		PreferenceDataHelper.getInstance(context).setStringValue(KEY_SDCARD_PATH, path);
		return path;
	}

	/** The external storage folder last seen mounted, or the app's files folder. */
	public static String getSDcardPathFromPref(Context context) {
		String path = PreferenceDataHelper.getInstance(context).getStringValue(KEY_SDCARD_PATH);
		return Tools.isEmpty(path) ? context.getFilesDir().getAbsolutePath() : path;
	}

	public static boolean hasActiveNetwork(Context context) {
		return NetworkUtils.isConnected(context);
	}

	public static boolean isWifi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** The name with its first letter in upper case, e.g. "ocean blue" gives "Ocean blue". */
	public static String getFUpName(String name) {
		if (name == null || name.length() == 0) {
			return name;
		}
		return name.substring(0, 1).toUpperCase(Locale.getDefault()) + name.substring(1);
	}
}
