/*
 * Maps launcher components to folder names, and translates folder names, using string-array
 * resources. loadFolderNames fills both static maps once on a background thread, and getFolderName
 * and translateFolderName read them. All three hold the appFolderNames monitor, which also guards
 * langFolderNames, so a lookup made during loading waits for it to finish.
 */
package com.milarix.launcherframework.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;

import com.milarix.launcherframework.R;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.resources.ResourceManager;

import java.util.HashMap;

public class FolderNameManager {

	/**
	 * Keys are "first/second" built from each resource entry, and values are display strings that
	 * have already been resolved.
	 */
	private static HashMap<String, String> appFolderNames = new HashMap<String, String>(0);

	/**
	 * originalName and lookupKey come straight from a resource entry; localizedName is the string
	 * resource whose name is originalName.
	 */
	static class FolderNameEntry {
		String originalName;
		String localizedName;
		String lookupKey;
	}
	private static HashMap<String,FolderNameEntry> langFolderNames = new HashMap<String,FolderNameEntry>(2);

	/**
	 * 获得文件夹的名称
	 */
	public static String getFolderName(Context context, ComponentName cName) {
		// Tries both the "class/package" and "package/class" orders, so a resource entry may list
		// the parts either way. A null component, a null part, or no match returns the default
		// folder name.
		synchronized (appFolderNames) {
			if (cName != null && cName.getClassName() != null && cName.getPackageName() != null) {
				String activity = cName.getClassName() + "/" + cName.getPackageName();
				String packageName = cName.getPackageName() + "/" + cName.getClassName();
				if (appFolderNames.containsKey(activity)) {
					return appFolderNames.get(activity);
				} else if (appFolderNames.containsKey(packageName)) {
					return appFolderNames.get(packageName);
				}
			}
			return context.getString(R.string.folder_default_name);
		}
	}

	/**
	 * 加载数据
	 */
	public static void loadFolderNames(final Context context) {
		new Thread() {

			@Override
			public void run() {
				synchronized (appFolderNames) {
					Resources resource = context.getResources();
					// Fills the map only when it is empty, so later calls do not reload. An entry
					// "a,b,2" maps "a/b" to the string whose resource name is folder_name[2].
					// Entries with too few fields or an index past the end are skipped by the
					// catch.
					if (appFolderNames.size() == 0) {
						String[] appsName = resource.getStringArray(R.array.lf_folder_name_by_type);
						String[] folderName = resource.getStringArray(R.array.folder_name);
						for (String folderNames : appsName) {
							try {
								String[] names = folderNames.split(",");
								int i = Integer.parseInt(names[2]);
								appFolderNames.put(names[0] + "/" + names[1],
										ResourceManager.getOrCreate(context)
												.getStringByName(folderName[i]));
							} catch (ArrayIndexOutOfBoundsException e) {
								e.printStackTrace();
							}
						}
					}
					if (langFolderNames.size() == 0) {
						String[] folderNames = resource.getStringArray(R.array.folder_lang_name);
						for (String langFolderName : folderNames) {
							try {
								String[] names = langFolderName.split(",");
								FolderNameEntry reflectFolder = new FolderNameEntry();
								reflectFolder.originalName = names[0];
								reflectFolder.lookupKey = names[1];
								reflectFolder.localizedName = ResourceManager.getOrCreate(context)
										.getStringByName(names[0]);
								langFolderNames.put(reflectFolder.lookupKey, reflectFolder);
								Logcat.log("folderdev",reflectFolder.lookupKey+"==LFFolderNameManager.setupFolderNameData(...)===="+reflectFolder.localizedName);
							} catch (ArrayIndexOutOfBoundsException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}.start();
	}

	/**
	 * 根据中文得到其定义的文件夹名字
	 */
	public static String translateFolderName(Context context, String folderZH) {
		synchronized (appFolderNames) {
			String newName = folderZH;
			try {
				// Returns the input unchanged when it has no entry, which includes calls made
				// before loading has run.
				if (langFolderNames.containsKey(folderZH)) {
					FolderNameEntry reflectFolder = langFolderNames.get(folderZH);
					if (reflectFolder != null) {
						newName = reflectFolder.localizedName;
					}
				}
			} catch (Exception e) {
				Logcat.logError("folderdev", "LFFolderNameManager.getNewFolderNameByZH()====", e);
			}
			return newName;
		}
	}

}
