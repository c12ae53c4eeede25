package com.melrelix.live.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Looks resources up by type and name in the app's own package, so the SDK's code needs no R
 * class of its own.
 */
public class MResource {

	/** The id of the resource, 0 when the app has none of that type and name. */
	public static int getIdByName(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static String getString(Context context, String name) {
		return context.getString(getIdByName(context, "string", name));
	}

	/** The string formatted with the given arguments, as Context.getString(int, Object...). */
	public static String getString(Context context, String name, Object... args) {
		return context.getString(getIdByName(context, "string", name), args);
	}

	public static Drawable getDrawable(Context context, String name) {
		return context.getResources().getDrawable(getIdByName(context, "drawable", name));
	}
}
