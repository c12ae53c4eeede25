package com.milarix.launcherframework.views.icon.sign;

import android.content.Context;
import android.content.res.Resources;

import com.milarix.launcherframework.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The components whose icons carry a sign: the call log and SMS apps (unread counts) and the
 * browser. Each list holds names in ComponentName.toString() form, read from the resource arrays
 * lf_theme_calllog_icon_config, lf_theme_sms_icon_config and lf_theme_browser_icon_config.
 */
public class SignIconConfig {

	private static SignIconConfig sInstance;

	private final ArrayList<String> callLogIcons;
	private final ArrayList<String> smsIcons;
	private final ArrayList<String> browserIcons;

	private SignIconConfig(Context context) {
		Resources res = context.getResources();
		callLogIcons = read(res, R.array.lf_theme_calllog_icon_config);
		smsIcons = read(res, R.array.lf_theme_sms_icon_config);
		browserIcons = read(res, R.array.lf_theme_browser_icon_config);
	}

	public static synchronized SignIconConfig getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new SignIconConfig(context.getApplicationContext() != null
					? context.getApplicationContext() : context);
		}
		return sInstance;
	}

	private static ArrayList<String> read(Resources res, int id) {
		try {
			return new ArrayList<String>(Arrays.asList(res.getStringArray(id)));
		} catch (Resources.NotFoundException e) {
			return new ArrayList<String>();
		}
	}

	public ArrayList<String> getCallLogIcons() {
		return callLogIcons;
	}

	public ArrayList<String> getSmsIcons() {
		return smsIcons;
	}

	public ArrayList<String> getBrowserIcons() {
		return browserIcons;
	}
}
