/*
 * Scrollable grid that places item views in a fixed number of columns inside a vertical-only
 * ScrollView. From a data list, notifyStringDataChanged asks the subclass's getView for one view
 * per item, stores the item on the view and sends clicks to the item listener. From ready-made
 * views, notifyViewDataChanged adds them directly. Both then measure the total row height, resize
 * the inner container to it and put it into the scroll view. Finally each view is centred in its
 * cell, with rows running down from the container's top.
 */
package com.milarix.launcherframework.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.launcher.lqwidget.WidgetInfo;
import com.milarix.launcherframework.resources.AtlasCache;
import com.milarix.uiengine.events.UIClickAdapter;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.nodes.NinePatchSprite;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.scrollable.ScrollView;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemGridView<T> extends UIView {
	//自定义的一个间隔
	private static final float ITEM_TOP_MARGIN = 5 * Gdx.graphics.getDensity();
	private static final float ITEM_BOTTOM_MARGIN = 5 * Gdx.graphics.getDensity();
    protected ArrayList<UIView> mItemViewList;
    protected List<T> mItemList;
    private float mItemTopMargin = ITEM_TOP_MARGIN;
    private float mItemBottomMargin = ITEM_BOTTOM_MARGIN;

	private ScrollView mScrollView;
	
	//单列的列数
	private int mColumns;
	
	private UIView mContainer;
	
	private OnItemClickListener mOnItenClickListener;
	/**
	 * Takes the "scrollbar" region from the widget's atlas, looked up according to
	 * info.isInstalled, and uses it as a nine-patch vertical scroll bar.
	 */
	public ItemGridView(WidgetInfo info, float width, float height) {
		this(width, height);
		TextureRegion scrollRegion = AtlasCache.getRegionFrom(info.isInstalled, info.atlas, "scrollbar");
        NinePatchSprite scrollSpirit = new NinePatchSprite(scrollRegion, 1, 1, 4, 4);
        
        mScrollView.setVerticalBar(scrollSpirit);
        
        
	}
	
	public ItemGridView(float width, float height) {
		// Defaults to three columns.
		this(width, height,3);
	}
	
	/**
	 * 
	 * @param columns 单列个个数
	 */
	public ItemGridView(float width, float height, int columns) {
		mItemViewList = new ArrayList<UIView>();
		mItemList = new ArrayList<T>();
		this.enableTouch();
		this.setSize(width, height);
		
		// The container holds the item views and becomes the scroll view's content in
		// onMesureView; it is not added as a child here.
		mContainer = new UIView();
		mContainer.setSize(width, height);
		mContainer.enableTouch();
		
		mScrollView = new ScrollView();
		mScrollView.enableTouch();
		mScrollView.setSize(width, height);
		mScrollView.ignoreAnchorPointForPosition(true);
		mScrollView.setVerticalEnabled(true);
		mScrollView.setHorizontalEnabled(false);
		mScrollView.setPosition(0, 0);
		mScrollView.setFadeDuration(0.1f);
		
		mContainer.ignoreAnchorPointForPosition(true);
		mContainer.setPosition(0, 0);
		
		addChild(mScrollView, -1);
		
		// Columns must be positive: with zero, the i % mColumns step throws ArithmeticException as
		// soon as any item is measured.
		mColumns = columns;
	}
	
	/**
	 * The list is kept by reference, and the views are rebuilt from it at once.
	 */
	public void setList(List<T> list) {
		mItemList = list;
		notifyStringDataChanged();
	}
	
	/**
	 * The caller's list becomes mItemViewList itself. A later notifyStringDataChanged clears it in
	 * place, which empties the caller's list too.
	 */
	public void setView(ArrayList<UIView> list) {
		mItemViewList = list;
		notifyViewDataChanged();
	}
	
	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItenClickListener = listener;
	}
	
	public void setItemTopMargin(float margin) {
	    mItemTopMargin = margin;
	}
	
	public void setItemBottomMargin(float margin) {
	    mItemBottomMargin = margin;
	}
	
	/**
	 * Throws if setList was given null. Each rebuild removes the container's children and refills
	 * both the container and mItemViewList from the data.
	 */
	public void notifyStringDataChanged() {
		if (mItemList == null) {
			throw new RuntimeException("please call setList method first!");
		}
		
		//remove all
				mContainer.removeAllChildren();
				mItemViewList.clear();
				
				//generate view
				int listSize = mItemList.size();
				for (int i = 0; i < listSize; i++) {
				    T data =  mItemList.get(i);
				    UIView view = getView(data, i);
				    view.setUserObject(data);
					// The capture listener reports the view's user object, which is the data item
					// set just above, so listeners receive T values typed as Object.
					view.setOnClickCaptureListener(new UIClickAdapter() {
						
						@Override
						public void onClick(UIView target, UIInputEvent event) {
							if (mOnItenClickListener != null)
							    mOnItenClickListener.onItemClick(target.getUserObject());
						}
						@Override
						public void touchCancelled(UIView target, UIInputEvent event) {
							super.touchCancelled(target, event);
						}
					});
					
					mContainer.addChild(view);
					mItemViewList.add(view);
				}
				
				//立即测量view并按列布局
				onMesureView();
				onLayoutView();
	}
	
	public void notifyViewDataChanged() {
		if (mItemViewList == null) {
			throw new RuntimeException("you must call setViewList method first!");
		}
		
		mContainer.removeAllChildren();
		for (int i = 0; i < mItemViewList.size(); i++) {
			mContainer.addChild(mItemViewList.get(i));
		}
		
		//立即测量view并按列布局
		onMesureView();
		onLayoutView();
	}
	
	/**
	 * Each column is width/columns wide, and each row is the view's own height plus both margins.
	 * Example: container width 300, three columns, item index 4, height 40, margins 5. That gives
	 * unitWidth 100, x = 50 + 1*100 = 150, row height 50 and y = 25 + 50 = 75, so the view is
	 * placed at container height minus 75.
	 */
	private void onLayoutView() {
		float unitWidth = mContainer.getWidth() / mColumns;
		
		for (int i= 0; i < mItemViewList.size(); i++) {
			UIView view = mItemViewList.get(i);
			float subViewHeight = view.getHeight() + mItemTopMargin + mItemBottomMargin;
			
			view.ignoreAnchorPointForPosition(false);
			view.setAnchorPoint(0.5f, 0.5f);
			float x = unitWidth / 2 + (i % mColumns) * unitWidth;
			float y = subViewHeight / 2 + (i / mColumns) * subViewHeight;
			view.setPosition(x, mContainer.getHeight() - y);
		}
	}
	
	/**
	 * Adds one row height per row, using the height of the first view in each row (i % columns ==
	 * 0). Example: 7 items in 3 columns start rows at indices 0, 3 and 6, giving three rows. The
	 * container is detached before it is re-added, so repeated calls do not add it twice;
	 * refreshLayout then recomputes scrolling.
	 */
	private void onMesureView() {
		float totalHeight = 0;
		for (int i = 0; i < mItemViewList.size(); i++) {
			UIView view = mItemViewList.get(i);
			if (i % mColumns == 0) {
				totalHeight = view.getHeight() + totalHeight + mItemTopMargin + mItemBottomMargin;
			}
		}
		
		if (mContainer.getParentNode() != null) {
			mContainer.removeFromParent();
		}
		
		mContainer.setSize(getWidth(), totalHeight);
		mScrollView.addContentChild(mContainer);
		mScrollView.refreshLayout();
	}
	
	/**
	 * Builds the view for one data item. The result must be non-null, because setUserObject is
	 * called on it straight away.
	 */
	protected abstract UIView getView(T data, int position);
	
	public interface OnItemClickListener {
		void onItemClick(Object data);
	}
}
