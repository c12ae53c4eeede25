/*
 * Vertical list of views inside a ScrollView. Items come either as data passed to setList, which
 * the subclass's getView turns into views wired for clicks, or as ready-made views passed to
 * setView. After each change, the container takes the sum of item heights as its height and the
 * views are stacked from the top, centred across the width. A click on a data item hands its data
 * object to the OnItemClickListener, if one is set.
 */
package com.milarix.launcherframework.views;

import com.badlogic.gdx.Gdx;
import com.milarix.launcher.lqwidget.WidgetInfo;
import com.milarix.launcherframework.resources.AtlasCache;
import com.milarix.uiengine.events.UIClickAdapter;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.nodes.NinePatchSprite;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.scrollable.ScrollView;

import java.util.ArrayList;
import java.util.List;

public abstract class ScrollableListView<T> extends UIView {
	private UIView mContainer;
	/**
	 * Default margins of 10 units each, multiplied by screen density when the class loads.
	 */
	private static final float TEXT_LEFT_MARGIN = 10f * Gdx.graphics.getDensity();
	private static final float TEXT_TOP_MARGIN = 10f * Gdx.graphics.getDensity();
	private static final float TEXT_BOTTOM_MARGIN = 10f * Gdx.graphics.getDensity();
	public static interface OnItemClickListener {
		void onItemClick(Object object);
	}

	private ScrollView mScrollView;
	private OnItemClickListener mOnItenClickListener;
	protected float mTextLeftMargin = TEXT_LEFT_MARGIN;
	protected float mTextTopMargion = TEXT_TOP_MARGIN;
	protected float mTextBottomMargin = TEXT_BOTTOM_MARGIN;

	protected ArrayList<UIView> mItemViewList = new ArrayList<UIView>();
	protected List<T> mItemList = new ArrayList<T>();

	/**
	 * Only vertical scrolling is enabled; the container is the scroll content that holds every
	 * item view.
	 */
	public ScrollableListView(float width, float height) {
		enableTouch();
		setSize(width, height);
		mContainer = new UIView();
		mContainer.enableTouch();
		mScrollView = new ScrollView();
		mScrollView.enableTouch();
		mScrollView.setSize(width, height);
		mScrollView.ignoreAnchorPointForPosition(true);
		mScrollView.setVerticalEnabled(true);
		mScrollView.setHorizontalEnabled(false);
		mScrollView.setPosition(0, 0);
		mScrollView.addContentChild(mContainer);
		mScrollView.setFadeDuration(0.1f);
		mContainer.ignoreAnchorPointForPosition(true);
		mContainer.setPosition(0, 0);
		addChild(mScrollView);
	}
	
	/**
	 * Same setup, plus a vertical scrollbar built from the "scrollbar" region of the widget's
	 * atlas.
	 */
	public ScrollableListView(WidgetInfo info, float width, float height) {
		enableTouch();
		setSize(width, height);
		mContainer = new UIView();
		mContainer.enableTouch();
		mScrollView = new ScrollView();
		mScrollView.enableTouch();
		mScrollView.setSize(width, height);
		mScrollView.ignoreAnchorPointForPosition(true);
		mScrollView.setVerticalEnabled(true);
		mScrollView.setHorizontalEnabled(false);
		mScrollView.setPosition(0, 0);
		mScrollView.addContentChild(mContainer);
		mScrollView.setFadeDuration(0.1f);
		com.badlogic.gdx.graphics.g2d.TextureRegion region = AtlasCache.getRegionFrom(info.isInstalled, info.atlas, "scrollbar");
		NinePatchSprite bar = new NinePatchSprite(region, 1, 1, 4, 4);
		mScrollView.setVerticalBar(bar);
		
		mContainer.ignoreAnchorPointForPosition(true);
		mContainer.setPosition(0, 0);
		addChild(mScrollView);
	}

	public void setTextLeftMargin(float margin) {
		this.mTextLeftMargin = margin;
	}

	/**
	 * Rebuilds all item views at once, so the list must not be null or the rebuild throws.
	 */
	public void setList(List<T> list) {
		this.mItemList = list;
		notifyStringDataChanged();
	}

	/**
	 * Views are added as given, with no click listener attached. A null list empties the container
	 * and then makes notifyViewDataChanged throw.
	 */
	public void setView(ArrayList<UIView> list) {
		this.mItemViewList = list;
		mContainer.removeAllChildren();
		if (list != null) {
			for (UIView view : list) {
				mContainer.addChild(view);
			}
		}
		notifyViewDataChanged();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mOnItenClickListener = listener;
	}

	/**
	 * Clears both the container and the view list, then builds one view per item. Each view stores
	 * its item as user object, and the click callback hands that object on.
	 */
	public void notifyStringDataChanged() {
		if (mItemList == null) {
			throw new RuntimeException("please call setList method first!");
		}

		mContainer.removeAllChildren();
		mItemViewList.clear();

		int size = mItemList.size();
		for (int i = 0; i < size; i++) {
			T string = mItemList.get(i);
			UIView labelLauncher = getView(string, i);
			labelLauncher.setUserObject(string);
			labelLauncher.setOnClickCaptureListener(new UIClickAdapter() {

				@Override
				public void onClick(UIView node, UIInputEvent event) {
					if (mOnItenClickListener != null) {
						mOnItenClickListener.onItemClick(node.getUserObject());
					}
				}

				@Override
				public void touchCancelled(UIView node, UIInputEvent event) {
					super.touchCancelled(node, event);
				}

			});
			mContainer.addChild(labelLauncher);
			mItemViewList.add(labelLauncher);
		}
		// Measuring comes first because layout reads the container height.
		onMesureView();
		onLayoutView();
	}

	public void notifyViewDataChanged() {
		if (mItemViewList == null) {
			throw new RuntimeException("you must call setViewList method first!");
		}
		onMesureView();
		onLayoutView();
	}

	/**
	 * Centre y is container height minus half the item height minus the item height times its
	 * index. E.g. three 100-high items in a 300 container sit at 250, 150 and 50.
	 */
	private void onLayoutView() {
		for (int i = 0; i < mItemViewList.size(); i++) {
			UIView node = mItemViewList.get(i);
			node.ignoreAnchorPointForPosition(false);
			node.setAnchorPoint(0.5f, 0.5f);
			node.setPosition(getWidth() / 2, mContainer.getHeight() - (node.getHeight() / 2 + node.getHeight() * i));
		}
	}

	/**
	 * Width follows the list, height is the sum of item heights; the scroll view is refreshed so
	 * it takes the new content size.
	 */
	private void onMesureView() {
		float itemTotalHeight = 0;
		for (UIView node : mItemViewList) {
			itemTotalHeight += node.getHeight();
		}

		mContainer.setSize(getWidth(), itemTotalHeight);
		mScrollView.refreshLayout();
	}

	/**
	 * The result is used directly, so it must not be null.
	 */
	protected abstract UIView getView(T t, int index);
}
