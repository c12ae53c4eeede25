/*
 * Builds and holds a launcher entry for one launchable activity. The ResolveInfo constructor fills
 * the launch intent, origin flags, install time, version code and new-install state from
 * PackageManager and LauncherConfig, then hands itself to IconCache to bind an icon. loadIcon
 * later refreshes the texture and tracks whether the default one is shown, and writeToValues
 * stores the title and intent for persistence.
 */
package com.android.launcher.sdk10;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.badlogic.gdx.graphics.Texture;
import com.milarix.launcher.PixmapCallback;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.utils.LauncherUtils;

import java.io.File;

public class AppShortcut extends ItemInfo {

	/**
	 * The application name.
	 */
	public CharSequence title;

	/**
	 * The intent used to start the application.
	 */
	public Intent intent;

	/**
	 * The icon for this application.
	 */
	public Texture icon;

	/**
	 * Indicates whether we're using a default fallback icon instead of something from the
	 * package.
	 */
	public boolean iconFallback;

	public boolean modified;

	public long firstInstallTime;
	public boolean installed;

	public String caption;

	// bit 1: downloaded app, bit 2: updated system app
	public byte flags = 0;



	/**
	 * Leaves itemType at 1 with no intent; a later setActivity call switches itemType to 0.
	 */
	public AppShortcut() {
		// shortcut item type
		itemType = 1;
	}

	public AppShortcut(Context context, PackageManager manager, ResolveInfo info, IconCache iconManager) {
		String packageName = info.activityInfo.applicationInfo.packageName;
		ComponentName componentName = new ComponentName(packageName, info.activityInfo.name);
		
		id = -1;
		// Besides building the intent, this sets itemType to 0, which overrides the value a
		// shortcut would carry.
		setActivity(componentName, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		
		try {
			int appFlags = manager.getApplicationInfo(packageName, 0).flags;
			// Example: a package without FLAG_SYSTEM gets flags 1, or 3 if it also carries
			// FLAG_UPDATED_SYSTEM_APP; a package with FLAG_SYSTEM keeps 0.
			if ((appFlags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) == 0) {
	            flags |= 1;
	            if ((appFlags & android.content.pm.ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
	                flags |= 2;
	            }
	        }
			
			PackageInfo packageInfo = manager.getPackageInfo(packageName, 0);	        
	        // The field is looked up by name through LauncherUtils; a result of 0 falls back to
	        // the APK file's modification time.
	        firstInstallTime = LauncherUtils.getLongField(packageInfo, packageInfo.getClass(), "firstInstallTime");
	        if(0 == firstInstallTime)
	            firstInstallTime = getInstallTime(manager, packageName);
	        
	        installed = LauncherConfig.isNewInstalled(context, componentName.flattenToString());
	        versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Logcat.log("PackageManager.getApplicationInfo failed for " + packageName);
		}
		
		iconManager.bindAppIcon(this, info);
	}

	/**
	 * Builds a new Intent from the source's, so later changes to this intent leave the source
	 * alone; icon, iconFallback and caption are not copied.
	 */
	public AppShortcut(AppShortcut info) {
		super(info);
		title = info.title;
		intent = new Intent(info.intent);
		firstInstallTime = info.firstInstallTime;
		modified = info.modified;
		installed = info.installed;
		flags=info.flags;
	}

	/**
	 * Creates the application intent based on a component name and various launch flags.
	 *
	 * @param className the class name of the component representing the intent
	 * @param launchFlags the launch flags
	 */
	public final void setActivity(ComponentName className, int launchFlags) {
		intent = new Intent(Intent.ACTION_MAIN);		
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(className);
		intent.setFlags(launchFlags);
		// application item type
		itemType = 0;
	}

	public ComponentName getComponent() {
		return intent != null && intent.getComponent() != null ? intent.getComponent() : null;
	}

	public ComponentName getComponentName() {
		return getComponent();
	}
	
	public ShortcutInfo createShortcutInfo() {
		return new ShortcutInfo(this);
	}

	@Override
	public void writeToValues(final ContentValues values) {
		super.writeToValues(values);
		
		values.put("title", title != null ? title.toString() : null);

		// toUri(0) turns the intent into a string that Intent.parseUri can read back; a null title
		// or intent is stored as null.
		String uri = intent != null ? intent.toUri(0) : null;
		values.put("intent", uri);
	}
	
	@Override
	public String toString() {
		return "ApplicationInfo(title=" + title + ")";
	}
	
	// Falls back to the APK file's modification time
	private long getInstallTime(PackageManager packageManager, String packageName) {
		long installTime = 0;
		
		try {
			ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
			String sourceDir = appInfo.sourceDir;
			
			File file = new File(sourceDir);
			installTime = file.lastModified();
		} catch (PackageManager.NameNotFoundException e) {
			// do nothing
		}
		
		return installTime;
	}

	public Texture loadIcon(IconCache iconCache, PixmapCallback iconObserver, boolean forceUpdate) {
        // Fetches again when forced, when the last result was the default, when no texture is
        // held, or when its handle is 0, meaning it has no GL texture object.
        if (forceUpdate || iconFallback || icon == null || icon.getTextureObjectHandle() == 0) {
            icon = iconCache.getIconForIntent(intent, iconObserver);
        }
        
        Texture setIcon = icon;
        // The default texture is returned but not stored in icon, so icon stays null and the next
        // call asks IconCache again.
        if (setIcon == null) {
        	iconFallback = true;
            setIcon = iconCache.getDefaultTexture();
        } else {
        	iconFallback = iconCache.isDefaultTexture(icon);
        }

        return setIcon;
	}
}
