/*
 * Keeps one header view apart from the list's rows and handles it by hand. onMeasure measures it,
 * onLayout places it at the top left at its measured size, and dispatchDraw draws it. The header
 * starts hidden and is drawn only after setPinnedHeaderVisible(true). It is not added as a child
 * here, which is why each of these steps is done explicitly.
 */
package com.melrelix.live.store.ui.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that draws a header view pinned over its top edge (the title of the section the top
 * row belongs to); SectionListAdapter fills and shows it as the list scrolls.
 */
public class PinnedHeaderListView extends ListView {
	private View mHeaderView;
	private boolean mHeaderVisible;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setPinnedHeaderView(View view) {
		mHeaderView = view;
		// A new header has to be measured and laid out before it can be drawn.
		requestLayout();
	}

	public View getPinnedHeaderView() {
		return mHeaderView;
	}

	public void setPinnedHeaderVisible(boolean visible) {
		// Redraws only on a change, so calling this on every scroll step with the same value costs
		// no redraw.
		if (mHeaderVisible != visible) {
			mHeaderVisible = visible;
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) {
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (mHeaderView != null) {
			mHeaderView.layout(0, 0, mHeaderView.getMeasuredWidth(), mHeaderView.getMeasuredHeight());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The header is drawn after the rows so that it covers them.
		super.dispatchDraw(canvas);
		if (mHeaderView != null && mHeaderVisible) {
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}
}
