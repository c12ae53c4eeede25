package com.android.launcher.sdk10;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's list of every launchable activity, with the changes since the last bind: the apps
 * added, modified and removed. The loader and the package task drain those three lists.
 */
class AllAppsList {

	/** Every app in the list. */
	final ArrayList<AppShortcut> data = new ArrayList<AppShortcut>(42);

	/** Apps added since the last bind. */
	final ArrayList<AppShortcut> added = new ArrayList<AppShortcut>(42);

	/** Apps removed since the last bind. */
	final ArrayList<AppShortcut> removed = new ArrayList<AppShortcut>();

	/** Apps whose package changed since the last bind. */
	final ArrayList<AppShortcut> modified = new ArrayList<AppShortcut>();

	private final IconCache iconCache;

	AllAppsList(IconCache iconCache) {
		this.iconCache = iconCache;
	}

	/** Adds the app unless its component is listed already. */
	void add(AppShortcut info) {
		if (findActivity(data, info.getComponent()) != null) {
			return;
		}
		data.add(info);
		added.add(info);
	}

	void clear() {
		data.clear();
		added.clear();
		removed.clear();
		modified.clear();
	}

	int size() {
		return data.size();
	}

	AppShortcut get(int index) {
		return data.get(index);
	}

	/** Adds every launchable activity of the package. */
	void addPackage(Context context, String packageName) {
		PackageManager packageManager = context.getPackageManager();
		for (ResolveInfo info : findActivitiesForPackage(context, packageName)) {
			add(new AppShortcut(context, packageManager, info, iconCache));
		}
	}

	/** Drops every app of the package. */
	void removePackage(String packageName) {
		for (int i = data.size() - 1; i >= 0; i--) {
			AppShortcut info = data.get(i);
			ComponentName component = info.getComponent();
			if (component != null && packageName.equals(component.getPackageName())) {
				removed.add(info);
				data.remove(i);
				iconCache.removeEntry(component);
			}
		}
	}

	/**
	 * Brings the package's apps up to date: activities that went away are removed, the others are
	 * refreshed and new ones are added. A package with no launchable activity left is removed.
	 */
	void updatePackage(Context context, String packageName) {
		List<ResolveInfo> matches = findActivitiesForPackage(context, packageName);
		if (matches.isEmpty()) {
			removePackage(packageName);
			return;
		}
		PackageManager packageManager = context.getPackageManager();
		for (int i = data.size() - 1; i >= 0; i--) {
			AppShortcut info = data.get(i);
			ComponentName component = info.getComponent();
			if (component != null && packageName.equals(component.getPackageName())
					&& !containsActivity(matches, component)) {
				removed.add(info);
				iconCache.removeEntry(component);
				data.remove(i);
			}
		}
		for (ResolveInfo match : matches) {
			ComponentName component = new ComponentName(match.activityInfo.applicationInfo.packageName,
					match.activityInfo.name);
			AppShortcut existing = findActivity(data, component);
			if (existing == null) {
				add(new AppShortcut(context, packageManager, match, iconCache));
			} else {
				iconCache.removeEntry(component);
				iconCache.bindAppIcon(existing, match);
				modified.add(existing);
			}
		}
	}

	private static List<ResolveInfo> findActivitiesForPackage(Context context, String packageName) {
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		mainIntent.setPackage(packageName);
		List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(mainIntent, 0);
		return apps != null ? apps : new ArrayList<ResolveInfo>();
	}

	private static boolean containsActivity(List<ResolveInfo> apps, ComponentName component) {
		for (ResolveInfo info : apps) {
			if (info.activityInfo.name.equals(component.getClassName())
					&& info.activityInfo.packageName.equals(component.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	private static AppShortcut findActivity(ArrayList<AppShortcut> apps, ComponentName component) {
		if (component == null) {
			return null;
		}
		for (AppShortcut info : apps) {
			if (component.equals(info.getComponent())) {
				return info;
			}
		}
		return null;
	}
}
