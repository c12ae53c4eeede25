/*
 * Keeps a static map from a key to a language name. loadLanguageNames fills it once on a
 * background thread from "key,name" entries, and getLanguageName reads it while holding the same
 * monitor.
 */
package com.milarix.launcherframework.utils;

import android.content.Context;
import android.content.res.Resources;

import com.milarix.launcherframework.R;

import java.util.HashMap;

public class LanguageNameManager {

	private static HashMap<String, String> languageNames = new HashMap<String, String>(0);
	
	/**
	 * 获得语言名称
	 */
	public static String getLanguageName(Context context, String cName){
		synchronized (languageNames) {
			String result = null;
			// A null key, an unknown key, or a call made before loading has run returns null.
			if (cName != null && languageNames.containsKey(cName)) {
				result = languageNames.get(cName);
			}
			return result;
		}
	}
	/**
	 * 加载数据
	 */
	public static void loadLanguageNames(final Context context) {
		new Thread() {

			@Override
			public void run() {
				synchronized (languageNames) {
					Resources resource = context.getResources();
					if (languageNames.size() == 0) {
						String[] appsName = resource.getStringArray(R.array.lf_language_app_arrays);
						// Entries without a comma are skipped; any fields after the second are
						// ignored.
						for (String folderNames : appsName) {
							try {
								String[] names = folderNames.split(",");
								languageNames.put(names[0], names[1]);
							} catch (ArrayIndexOutOfBoundsException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}.start();
	}
}
