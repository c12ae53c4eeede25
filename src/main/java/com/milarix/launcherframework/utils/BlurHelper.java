package com.milarix.launcherframework.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.view.WindowManager;

/**
 * Blurs what lies behind the launcher's window while a panel (a folder, the guide) is open, by
 * the window's blur-behind flag and a translucent background drawable.
 */
public class BlurHelper {

	private Activity activity;
	private boolean enabled;
	private int backgroundResource;
	private Drawable originalBackground;

	public BlurHelper(Activity activity) {
		this.activity = activity;
	}

	/** Turns the window's blur-behind on or off. */
	public static void setWindowBlur(boolean blur, Activity activity) {
		Window window = activity.getWindow();
		if (window == null) {
			return;
		}
		if (blur) {
			window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		} else {
			window.clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		}
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		apply(activity);
	}

	/** The drawable laid over the blurred background while enabled. */
	public void setBackgroundResource(int resId) {
		backgroundResource = resId;
		apply(activity);
	}

	/** Applies the state again to the activity's window, e.g. after it was recreated. */
	public void update(Activity activity) {
		this.activity = activity;
		apply(activity);
	}

	/** Gives the window its own background back and ends the blur. */
	public void release(Activity activity) {
		Window window = activity.getWindow();
		if (window != null && originalBackground != null) {
			window.setBackgroundDrawable(originalBackground);
		}
		setWindowBlur(false, activity);
		enabled = false;
		originalBackground = null;
	}

	private void apply(Activity activity) {
		Window window = activity == null ? null : activity.getWindow();
		if (window != null && !enabled) {
			release(activity);
		}
		if (window == null || !enabled || backgroundResource == 0) {
			return;
		}
		if (originalBackground == null) {
			originalBackground = window.getDecorView().getBackground();
		}
		window.setBackgroundDrawableResource(backgroundResource);
		setWindowBlur(true, activity);
	}
}
