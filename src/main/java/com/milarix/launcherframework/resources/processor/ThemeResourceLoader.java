package com.milarix.launcherframework.resources.processor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Map;

/**
 * Reads a theme kept in an app package's resources: its icons are drawables, and the arrays
 * icon_packageandclass_names and icon_imgnames say which drawable stands for which activity.
 */
public class ThemeResourceLoader {

	protected String componentArrayName() {
		return "icon_packageandclass_names";
	}

	protected String imageArrayName() {
		return "icon_imgnames";
	}

	/** The package can serve as a theme when it declares its icon table. */
	public boolean isAvailable(Resources res, String packageName) {
		return res.getIdentifier(componentArrayName(), "array", packageName) != 0
				&& res.getIdentifier(imageArrayName(), "array", packageName) != 0;
	}

	public Bitmap loadBitmap(Resources res, String packageName, String name) {
		int id = res.getIdentifier(name, "drawable", packageName);
		if (id == 0) {
			return null;
		}
		return BitmapFactory.decodeResource(res, id);
	}

	/**
	 * Adds an entry per listed activity: the activity's key (its class name in lower case with
	 * '.' and '$' as '_', as ResourceManager.getActivityIcon looks it up) to its drawable's name.
	 * An entry is "package/class" or a class name alone.
	 */
	public void loadResourceMap(Resources res, String packageName, Map<String, String> map) {
		int componentsId = res.getIdentifier(componentArrayName(), "array", packageName);
		int imagesId = res.getIdentifier(imageArrayName(), "array", packageName);
		if (componentsId == 0 || imagesId == 0) {
			return;
		}
		String[] components = res.getStringArray(componentsId);
		String[] images = res.getStringArray(imagesId);
		int count = Math.min(components.length, images.length);
		for (int i = 0; i < count; i++) {
			String component = components[i].trim();
			int slash = component.indexOf('/');
			String className = slash >= 0 ? component.substring(slash + 1) : component;
			if (slash >= 0 && className.startsWith(".")) {
				className = component.substring(0, slash) + className;
			}
			map.put(key(className), images[i].trim());
		}
	}

	static String key(String className) {
		return className.toLowerCase().replace(".", "_").replace("$", "_");
	}
}
