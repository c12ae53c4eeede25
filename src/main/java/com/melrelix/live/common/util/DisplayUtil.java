package com.melrelix.live.common.util;

import android.content.Context;

/**
 * Unit conversion by the screen's density.
 */
public class DisplayUtil {

	public static int dip2px(Context context, float dip) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dip * scale + 0.5f);
	}
}
