/*
 * Implements the launcher's LogProvider callbacks. Only onCreate does any work; each report and
 * lifecycle callback ignores its arguments and returns at once.
 */
package com.milarix.launcher.log;

import android.app.Activity;
import android.content.Context;

import com.milarix.launcher.nqsdk.NQSDKLiveAdapter;
import com.milarix.launcherframework.log.LogProvider;

/**
 * 日志上报适配器
 *
 */
public class LiveLogAdapter implements LogProvider {
	
	public LiveLogAdapter() {
		
	}

	@Override
	public void onCreate(Context context) {
		// Passes the creation context to NQSDKLiveAdapter.ignoreUnsupported, which is the only
		// call this adapter makes.
		NQSDKLiveAdapter.ignoreUnsupported(context);
	}

	@Override
	public void reportTime(Context context, long grid) {
		
	}

	@Override
	public void reportCost(Context context, long app) {
		
	}

	@Override
	public void onDestroy(Context context) {
		
	}
	
	@Override
	public void onActivityCreate(Activity ac) {
		
	}

	@Override
	public void onActivityResume(Activity ac) {
		
	}

	@Override
	public void onActivityPause(Activity context) {
		
	}

	@Override
	public void onActivityDestroy(Activity context) {
		
	}
}
