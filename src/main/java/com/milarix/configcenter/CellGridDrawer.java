/*
 * Base view for a single row of cells as wide as the screen, shown inside a horizontally
 * scrollable HalfDrawer. The constructor derives the cell size and layoutAttrs for a five-column
 * grid. layoutColumns then builds a CellLayout2 with the requested column count through
 * updateCellLayout and passes it to placeScrollView, which sizes a visible window five cells wide
 * and centres it. During each render, beforeRender advances halfDrawer if one is set, and
 * closeHalfDrawer stops and clears it. Subclasses supply content through layoutContent and onShow,
 * which are empty here.
 */
package com.milarix.configcenter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcher.halfdrawer.HalfDrawer;
import com.milarix.launcher.halfdrawer.HalfDrawerPhysics;
import com.milarix.launcherframework.utils.CellSizeUtils;
import com.milarix.launcherframework.utils.CellSizeUtils.CellConfig;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;

public abstract class CellGridDrawer extends UIView {
	protected float width = 0;
	protected float height = 0;
	protected String title;
	protected float cellWidth = 0;
	protected float cellHeight = 0;

	protected int scrollPaddingTop = 0;
	protected int scrollPaddingBottom = 0;
	protected int scrollPaddingLeft = 0;
	protected int scrollPaddingRight = 0;
	protected ConfigItem liveItem;

	/**
	 * scrollView is created on the first placeScrollView call and reused after that. This class
	 * never gives halfDrawer a non-null value.
	 */
	protected HalfDrawer scrollView;
	protected HalfDrawerPhysics halfDrawer;
	protected CellLayout2 cellLayout;

	protected int columnCount;
	protected int rowCount;
	protected CellConfig layoutAttrs;

	public CellGridDrawer(float itemHeight, ConfigItem liveItem) {
		width = Gdx.graphics.getWidth();
		height = itemHeight;
		this.liveItem = liveItem;
		this.setSize(width, height);
		enableTouch();
		// Five columns and one row: on a 1080-pixel-wide screen each cell is 216 wide and as tall
		// as the item, with fractions dropped by the int casts.
		cellWidth = (int) (width / 5);
		cellHeight = (int) (height / 1);
		columnCount = 5;
		rowCount = 1;
		layoutAttrs = CellSizeUtils.computeLayout(1 / 2f, width, height, columnCount, rowCount, (int) cellWidth,
				(int) cellHeight);
	}

	@Override
	public void beforeRender() {
		super.beforeRender();
		// The drawer physics step and box layout run before drawing, and only while a drawer is
		// set.
		if (halfDrawer != null) {
			halfDrawer.begin();
			halfDrawer.layoutBoxes();
		}
	}

	public void layoutWithPadding(XmlReader.Element jsonNode, int paddingLeft) {
		// Gravity is fixed at 2, and layoutContent is empty here, so nothing happens unless a
		// subclass overrides it.
		layoutContent(jsonNode, paddingLeft, 2);
	}

	public void layoutContent(XmlReader.Element jsonNode, int paddingLeft, int gravity) {

	}

	/**
	 * With more than five columns the grid takes the full width of all columns and gaps, wider
	 * than the five-cell window, so it scrolls. Example: cellWidth 216, gap 0, padding 0 and 8
	 * columns give a 1728-wide grid in a 1080-wide window. With five or fewer columns the grid is
	 * set to the window width.
	 */
	protected void layoutColumns(int columns) {
		if (columns > 5) {
			layoutAttrs.width = (int) cellWidth * columns
					+ (columns - 1) * layoutAttrs.widthGap + layoutAttrs.paddingLeft
					+ layoutAttrs.paddingRight;
			float scrollWidth = cellWidth * 5
					+ 4 * layoutAttrs.widthGap + layoutAttrs.paddingLeft + layoutAttrs.paddingRight
					- scrollPaddingLeft - scrollPaddingRight;

			// There is only one row, so there are no vertical gaps, just the top and bottom
			// padding.
			layoutAttrs.height = (int) (cellHeight * 1) + 0 * layoutAttrs.heightGap
					+ layoutAttrs.paddingTop + layoutAttrs.paddingBottom;
			float scrollHeight = layoutAttrs.height - scrollPaddingTop - scrollPaddingBottom;
			UIView scrollViewItem = updateCellLayout(columns, 1);
			placeScrollView(scrollViewItem, scrollWidth, scrollHeight);
		} else {
			layoutAttrs.width = (int) (cellWidth * 5 + 4 * layoutAttrs.widthGap
					+ layoutAttrs.paddingLeft + layoutAttrs.paddingRight - scrollPaddingLeft - scrollPaddingRight);
			float scrollWidth = cellWidth * 5
					+ 4 * layoutAttrs.widthGap + layoutAttrs.paddingLeft
					+ layoutAttrs.paddingRight - scrollPaddingLeft - scrollPaddingRight;

			layoutAttrs.height = (int) (cellHeight * 1) + 0 * layoutAttrs.heightGap
					+ layoutAttrs.paddingTop + layoutAttrs.paddingBottom;
			float scrollHeight = layoutAttrs.height - scrollPaddingTop - scrollPaddingBottom;
			UIView scrollViewItem = updateCellLayout(columns, 1);
			placeScrollView(scrollViewItem, scrollWidth, scrollHeight);
		}

	}

	/**
	 * The first call creates a locked drawer with a 0.1 fling duration and overscroll of a fifth
	 * of this view's width. Later calls detach the drawer and dispose the content added last time,
	 * found by its name.
	 */
	protected void placeScrollView(UIView viewItem, float visibleWidth, float visibleHeight) {
		if (scrollView == null) {
			scrollView = new HalfDrawer();
			scrollView.setLocked(true);
			scrollView.setFlingDuration((float) 0.1);
			scrollView.setOverScrollX(getWidth() * 0.2f);
		} else {
			// Replace the previously added content
			scrollView.removeFromParent();
			Node oldView = scrollView.findChild("live_icons_scrollview");

			oldView.removeAllChildren();
			oldView.removeFromParent();
			oldView.dispose();
		}

		scrollView.setSize(visibleWidth, visibleHeight);
		// Centres the window in this view: a 1080-wide window in a 1080-wide view lands at x 0.
		scrollView.setPosition((this.getWidth() - scrollView.getWidth()) / 2, (this.getHeight() - scrollView.getHeight()) / 2);

		// The next call uses this name to find and dispose the content.
		viewItem.setName("live_icons_scrollview");

		scrollView.addItem(viewItem);

		// The drawer was detached above or is new, so it is added only once.
		this.addChild(scrollView);
	}

	/**
	 * The old layout only has touch disabled and its reference dropped. When the call comes from
	 * layoutColumns, placeScrollView disposes it as the previous content.
	 */
	protected CellLayout2 updateCellLayout(int columns, int rows) {
		if (cellLayout != null) {
			cellLayout.disableTouch();
			cellLayout = null;
		}
		// The width and height gaps are passed again as the maximum gaps.
		this.cellLayout = newCellLayout(layoutAttrs.width, layoutAttrs.height,
				layoutAttrs.paddingLeft, layoutAttrs.paddingTop, layoutAttrs.paddingRight,
				layoutAttrs.paddingBottom, columns, rows, (int) cellWidth, (int) cellHeight,
				layoutAttrs.widthGap, layoutAttrs.heightGap, layoutAttrs.widthGap, layoutAttrs.heightGap);
		cellLayout.enableTouch();
		return cellLayout;
	}

	/**
	 * Subclasses can override this to build a different CellLayout2.
	 */
	protected CellLayout2 newCellLayout(int width, int height, int paddingLeft, int paddingTop,
			int paddingRight, int paddingBottom, int countX, int countY, int cellWidth,
			int cellHeight, int widthGap, int heightGap, int maxGapX, int maxGapY) {
		return new CellLayout2(width, height, paddingLeft, paddingTop, paddingRight, paddingBottom,
				countX, countY, cellWidth, cellHeight, widthGap, heightGap, maxGapX, maxGapY);
	}

	/**
	 * Shrinks items that would overflow the box, then spreads the leftover space evenly between
	 * items as gaps. With a single item on an axis the gap is 0. Example: width 1000, 4 items of
	 * 200, padding 20 on each side gives (1000 - 40 - 800) / 3 = 53.33, truncated to 53. The
	 * shrunk item size is not returned.
	 */
	protected CellConfig computeLayoutAttrs(float wWidth, float wHeight, int itemHorizontalCount,
			int itemVerticalCount, float itemWidth, float itemHeight, int itemTopPadding,
			int itemBottomPadding, int itemLeftPadding, int itemRightPadding) {
		CellConfig attr = new CellConfig();
		float h_gap = 0f;
		float v_gap = 0f;
		attr.width = (int) wWidth;
		attr.height = (int) wHeight;
		attr.countX = itemHorizontalCount;
		attr.countY = itemVerticalCount;
		if (attr.countX * itemWidth > wWidth) {
			itemWidth = wWidth / attr.countX;
		}
		if (attr.countY * itemHeight > wHeight) {
			itemHeight = wHeight / attr.countY;
		}
		if (attr.countX > 1) {

			h_gap = (wWidth - itemLeftPadding - itemRightPadding - attr.countX * itemWidth)
					/ (attr.countX - 1);
		}
		if (attr.countY > 1) {
			v_gap = (wHeight - itemTopPadding - itemBottomPadding - attr.countY * itemHeight)
					/ (attr.countY - 1);
		}
		attr.paddingTop = itemTopPadding;
		attr.paddingBottom = itemBottomPadding;
		attr.paddingLeft = itemLeftPadding;
		attr.paddingRight = itemRightPadding;
		attr.widthGap = (int) h_gap;
		attr.heightGap = (int) v_gap;
		return attr;
	}

	/**
	 * Stops any drawer physics, then runs the onShow hook again.
	 */
	public void reset() {
		closeHalfDrawer();
		onShow();
	}

	public void dismissDrawer() {
		closeHalfDrawer();
	}

	public void onShow() {
	}

	/**
	 * Clearing the field before stop means beforeRender no longer drives it, and a second call
	 * finds null and does nothing.
	 */
	public void closeHalfDrawer() {
		HalfDrawerPhysics temp = halfDrawer;
		halfDrawer = null;
		if (temp != null) {
			temp.stop();
		}
	}

	public void onHide() {
	}

}
