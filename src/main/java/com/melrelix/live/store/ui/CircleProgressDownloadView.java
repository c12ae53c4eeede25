/*
 * Shows a download's progress as a ring: a semi-transparent white track circle, with an arc over
 * it that starts at the top and sweeps clockwise by the percentage given to setProgress, which
 * then redraws the view.
 */
package com.melrelix.live.store.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A download's progress (0-100) drawn as a ring filling clockwise from the top.
 */
public class CircleProgressDownloadView extends View {
	private final Paint mTrack = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mArc = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mOval = new RectF();
	private int mProgress;

	public CircleProgressDownloadView(Context context) {
		this(context, null);
	}

	public CircleProgressDownloadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Converts 3 dp to pixels, so the ring keeps the same thickness across screen densities.
		float stroke = 3 * context.getResources().getDisplayMetrics().density;
		mTrack.setStyle(Paint.Style.STROKE);
		mTrack.setStrokeWidth(stroke);
		mTrack.setColor(0x55FFFFFF);
		mArc.setStyle(Paint.Style.STROKE);
		mArc.setStrokeWidth(stroke);
		mArc.setColor(0xFF2EA8E6);
	}

	/** Progress in percent; values outside 0-100 are clamped. */
	public void setProgress(int progress) {
		mProgress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float half = mArc.getStrokeWidth() / 2;
		// Insets the oval by half the stroke because a stroke straddles its path; without the
		// inset, the ring's outer edge would be clipped at the view bounds.
		mOval.set(half, half, getWidth() - half, getHeight() - half);
		canvas.drawOval(mOval, mTrack);
		// An angle of -90 degrees starts at twelve o'clock; at 40 percent the arc sweeps 360 * 40
		// / 100 = 144 degrees.
		canvas.drawArc(mOval, -90, 360f * mProgress / 100, false, mArc);
	}
}
