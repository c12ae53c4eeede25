package com.android.launcher.sdk10;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;

import com.badlogic.gdx.graphics.Texture;
import com.milarix.launcher.PixmapCallback;

/**
 * A desktop, hotseat or folder item that launches an intent: an application (itemType 0), an
 * installed shortcut (1), or a store shortcut (-999).
 */
public class ShortcutInfo extends ItemInfo {

	/** The label shown under the icon. */
	public CharSequence title;

	/** The title a store shortcut was created with. */
	public String shortcutTitle;

	/** The intent started when the item is tapped. */
	public Intent intent;

	/** An icon named by package and resource, as given by a shortcut's creator. */
	public Intent.ShortcutIconResource iconResource;

	/** True when the icon is a bitmap of its own rather than the app's icon. */
	public boolean customIcon;

	/** True when the bitmap icon is the launcher's default icon. */
	public boolean usingFallbackIcon;

	/** True when the texture last returned by a load is the fallback texture. */
	public boolean isDefaultIcon;

	/** Items that live only in memory (folder contents shown from elsewhere) are not stored. */
	public boolean excludedFromDatabase;

	public boolean isNew;

	public boolean isNewInstall;

	public boolean installed;

	public boolean pending;

	public int launchCount;

	/** The item's own bitmap icon, if it has one. */
	protected Bitmap icon;

	/** The texture last loaded for this item. */
	protected Texture iconTexture;

	public ShortcutInfo() {
		itemType = 1;
	}

	public ShortcutInfo(ShortcutInfo info) {
		super(info);
		title = info.title;
		shortcutTitle = info.shortcutTitle;
		intent = info.intent != null ? new Intent(info.intent) : null;
		if (info.iconResource != null) {
			iconResource = new Intent.ShortcutIconResource();
			iconResource.packageName = info.iconResource.packageName;
			iconResource.resourceName = info.iconResource.resourceName;
		}
		icon = info.icon;
		customIcon = info.customIcon;
		usingFallbackIcon = info.usingFallbackIcon;
		excludedFromDatabase = info.excludedFromDatabase;
		isNew = info.isNew;
		isNewInstall = info.isNewInstall;
		installed = info.installed;
		pending = info.pending;
		launchCount = info.launchCount;
	}

	/** The shortcut for an application of the all-apps list. */
	public ShortcutInfo(AppShortcut info) {
		super(info);
		title = info.title != null ? info.title.toString() : null;
		intent = info.intent != null ? new Intent(info.intent) : null;
		customIcon = false;
		installed = info.installed;
		itemType = 0;
	}

	public void setIcon(Bitmap b) {
		icon = b;
	}

	public Bitmap getIcon() {
		return icon;
	}

	/** Points the item at a component; a launcher intent is created if the item has none. */
	public final void setComponent(ComponentName className) {
		if (intent == null) {
			intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		}
		intent.setComponent(className);
	}

	public final void setComponentName(ComponentName className) {
		setComponent(className);
	}

	public ComponentName getComponent() {
		return intent != null ? intent.getComponent() : null;
	}

	public ComponentName getComponentName() {
		return getComponent();
	}

	public ComponentName getTargetComponent() {
		return getComponent();
	}

	/**
	 * The icon of the app the intent starts. The texture is fetched again when forced, when the
	 * last one was the fallback, or when it has been disposed.
	 */
	public Texture loadIcon(IconCache iconCache, PixmapCallback iconObserver, boolean forceUpdate) {
		if (forceUpdate || isDefaultIcon || iconTexture == null
				|| iconTexture.getTextureObjectHandle() == 0) {
			iconTexture = iconCache.getIconForIntent(intent, iconObserver);
		}
		return pickTexture(iconCache);
	}

	/**
	 * The icon of a shortcut: its own bitmap, else the resource it names, else the app's icon.
	 */
	public Texture loadShortcutIcon(IconCache iconCache, PixmapCallback iconObserver, boolean forceUpdate) {
		return loadIconTexture(iconCache, iconObserver, forceUpdate);
	}

	public Texture loadIconTexture(IconCache iconCache, PixmapCallback iconObserver, boolean forceUpdate) {
		if (customIcon && icon != null && !icon.isRecycled()) {
			String key = intent != null ? intent.toUri(0) : String.valueOf(id);
			iconTexture = iconCache.getShortcutIcon(key, icon, iconObserver);
			return pickTexture(iconCache);
		}
		if (iconResource != null && iconResource.packageName != null) {
			iconTexture = iconCache.getIconForPackage(iconResource.packageName,
					iconResource.resourceName, iconObserver);
			return pickTexture(iconCache);
		}
		return loadIcon(iconCache, iconObserver, forceUpdate);
	}

	private Texture pickTexture(IconCache iconCache) {
		if (iconTexture == null) {
			isDefaultIcon = true;
			return iconCache.getDefaultTexture();
		}
		isDefaultIcon = iconCache.isDefaultTexture(iconTexture);
		return iconTexture;
	}

	@Override
	public void writeToValues(ContentValues values) {
		super.writeToValues(values);
		values.put("title", title != null ? title.toString() : null);
		values.put("intent", intent != null ? intent.toUri(0) : null);
		if (customIcon && icon != null) {
			values.put("iconType", 1);
			values.put("icon", bitmapToBytes(icon));
		} else {
			values.put("iconType", 0);
			if (iconResource != null) {
				values.put("iconPackage", iconResource.packageName);
				values.put("iconResource", iconResource.resourceName);
			}
		}
	}

	@Override
	public String toString() {
		return "ShortcutInfo(title=" + title + " intent=" + intent + " " + super.toString() + ")";
	}
}
