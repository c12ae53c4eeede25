/*
 * Shows a caller-supplied view in its own window through WindowManager, in the manner of a toast.
 * show() posts showRunnable, which moves the pending nextView into the window, and schedules
 * hideRunnable after the duration; cancel() posts hideRunnable alone. Both runnables go through
 * one Handler, so adding and removing the window happen in post order on that handler's thread.
 */
package com.milarix.launcherframework.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

public class CustomToast {
	/**
	 * The no-argument constructor binds this handler to the looper of the thread that builds the
	 * object; ToastUtils builds its instances inside code posted to the main thread.
	 */
	private final Handler handler = new Handler();
	private int duration = 1000;
	private WindowManager windowManager;
	private View view;
	private View nextView;
	private int gravity = Gravity.CENTER;
	private int xOffset;
	private int yOffset;
	private float horizontalMargin;
	private float verticalMargin;
	private LayoutParams params = new LayoutParams();

	private final Runnable showRunnable = new Runnable() {
		@Override
		public void run() {
			updateView();
		}
	};
	private final Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			removeView();
		}
	};

	public CustomToast(Context context) {
		initParams(context);
	}

	private void initParams(Context context) {
		this.params.height = LayoutParams.WRAP_CONTENT;
		this.params.width = LayoutParams.WRAP_CONTENT;
		this.params.flags = (LayoutParams.FLAG_KEEP_SCREEN_ON
				| LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE);
		this.params.format = PixelFormat.TRANSLUCENT;
		this.params.windowAnimations = android.R.style.Animation_Toast;
		this.params.type = LayoutParams.TYPE_TOAST;
		this.params.setTitle("toast");
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * 设置显示的时间. 默认是 1000ms.
	 */
	public void setDuration(int mDuration) {
		this.duration = mDuration;
	}

	/**
	 * 设置要显示的view
	 */
	public void setNextView(View mNextView) {
		this.nextView = mNextView;
	}

	/**
	 * 设置显示的位置.
	 */
	public void setGravity(int gravity, int xOffset, int yOffset) {
		this.gravity = gravity;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
	}

	/**
	 * Does nothing when nextView is already the shown view, so a repeated show() only restarts the
	 * hide timer. Otherwise the old window is removed first. The masks 7 and 0x70 are the full
	 * horizontal and vertical fill gravities; for example CENTER (0x11) gives 0x01 and 0x10, so
	 * neither weight is set.
	 */
	private void updateView() {
		if (this.view != this.nextView) {
			this.removeView();
			this.view = this.nextView;
			int gravity = this.gravity;
			this.params.gravity = gravity;
			if ((gravity & 7) == 7) {
				this.params.horizontalWeight = 1.0F;
			}
			if ((gravity & 0x70) == 0x70) {
				this.params.verticalWeight = 1.0F;
			}
			this.params.x = this.xOffset;
			this.params.y = this.yOffset;
			this.params.verticalMargin = this.verticalMargin;
			this.params.horizontalMargin = this.horizontalMargin;

			// Detaches the view if it still has a parent, because WindowManager.addView throws for
			// a view that already has one.
			if (this.view.getParent() != null) {
				this.windowManager.removeView(this.view);
			}
			this.windowManager.addView(this.view, this.params);
		}
	}

	private void removeView() {
		if (this.view != null) {
			if (this.view.getParent() != null) {
				this.windowManager.removeView(this.view);
			}
			this.view = null;
		}
	}

	/*
	 * 开始显示
	 */
	public void show() {
		// Clearing a pending hide first stops an earlier show's timer from closing this one; a
		// duration of zero or less leaves the view up until cancel().
		handler.removeCallbacks(hideRunnable);
		handler.post(showRunnable);
		if (duration > 0)
			handler.postDelayed(hideRunnable, duration);
	}

	/*
	 * 取消
	 */
	public void cancel() {
		handler.post(hideRunnable);
	}
}
