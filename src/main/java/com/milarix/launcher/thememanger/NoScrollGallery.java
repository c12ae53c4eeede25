package com.milarix.launcher.thememanger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * The theme detail's preview gallery: a fling moves one preview to the left or right instead of
 * scrolling freely through several.
 */
@SuppressWarnings("deprecation")
public class NoScrollGallery extends Gallery {

	public NoScrollGallery(Context context) {
		super(context);
	}

	public NoScrollGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		int key = (e1 != null && e2 != null && e2.getX() > e1.getX())
				? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
		onKeyDown(key, null);
		return true;
	}
}
