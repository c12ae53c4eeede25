/*
 * Lays out the half drawer's shortcut and widget entries in a two-row grid inside a scroll view,
 * and turns taps and long presses on them into workspace actions. Setup runs in a fixed order.
 * setDrawerHeight sizes the panel, and applyThemeConfig then loads images and computes layoutInfo
 * from that size. Only after that can setItems work, since it needs layoutInfo. setItems filters
 * and reorders the items, then refreshAll recomputes the column count, rebuilds the cell layout,
 * places cached or new item nodes and restarts the HalfDrawerPhysics task that beforeRender drives
 * each frame.
 */
package com.milarix.launcher.halfdrawer;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.launcher.sdk10.Launcher;
import com.android.launcher.sdk10.PendingAddItemInfo;
import com.android.launcher.sdk10.PendingAddShortcutInfo;
import com.android.launcher.sdk10.PendingAddWidgetInfo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcher.LiveMainScene;
import com.milarix.launcher.LiveWorkspace;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.nodes.ItemNode;
import com.milarix.launcherframework.nodes.WidgetItemView;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.launcherframework.utils.CellSizeUtils;
import com.milarix.launcherframework.utils.ComponentResolver;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.views.drawer.DrawerWidgetItem;
import com.milarix.launcherframework.views.drawer.DrawerWidgetView;
import com.milarix.uiengine.events.UIGestureAdapter;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.celllayout.Cell;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;
import com.milarix.uiengine.widgets.celllayout.CellView;
import com.milarix.uiengine.widgets.draglayer.DragSession;
import com.milarix.uiengine.widgets.draglayer.DragSource;
import com.milarix.uiengine.widgets.draglayer.DropTarget;
import com.talletia.milarix.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 半屏抽屉中显示小部件和快捷方式的面板
 *
 */
public class HalfDrawerWidgetPanel extends UIView implements DragSource {

	protected int screenWidth;
	protected float drawerHeight;

	protected CellSizeUtils.CellConfig layoutInfo;
	/**
	 * Item nodes keyed by item name. They outlive grid rebuilds, so refreshWidgetCells reuses a
	 * node whenever a later item list has the same name.
	 */
	protected HashMap<String, ItemNode> nodeCache = new HashMap<String, ItemNode>();

	protected String allWidgetName;
	protected String titleAlignment = "left_bottom";
	protected int columnOverride = -1;
	protected TextureRegion allWidgetRegion;
	// 横向列数
	protected int pageCount;
	// 纵向列数
	protected int savedColumns;
	protected int cellWidth;
	protected int cellHeight;
	// 保存padding值
	protected int topPadding;
	protected int bottomPadding;
	// cell item布局对象
	private CellLayout2 cellLayout;
	// 滚动侦听属性
	private HalfDrawer scrollView;

	/**
	 * Items in display order as rebuilt by setItems; the HalfDrawerPhysics task reads this same
	 * list.
	 */
	protected ArrayList<PendingAddItemInfo> allItems;
	ArrayList<PendingAddItemInfo> tempItems;

	private TextureRegion widgetBgRegion;

	protected Context context;

	// 自动布局
	protected boolean autoLayout = true;

	/**
	 * Shared tap handler set on every item node; it passes the tapped node and the event's stage
	 * position to onWidgetTap.
	 */
	protected final UIGestureAdapter tapListener = new UIGestureAdapter() {

		// 单击
		public void onTap(UIInputEvent event, float stageX, float stageY, int tapCount, int button) {
			super.onTap(event, stageX, stageY, tapCount, button);

			UIView view = (UIView) (event.getTarget());
			onWidgetTap((Node) view, event.getStageX(), event.getStageY());
		}
	};

	private LiveMainScene liveMainScene;

	/**
	 * Counts and paddings start from stored launcher settings, and the counts may be replaced when
	 * applyThemeConfig computes the layout.
	 */
	public HalfDrawerWidgetPanel() {
		enableTouch();
		context = UIAndroidHelper.getContext();

		allItems = new ArrayList<PendingAddItemInfo>();
		tempItems = new ArrayList<PendingAddItemInfo>();

		pageCount = LauncherConfig.getDrawerWidgetCellCountX(context);
		savedColumns = LauncherConfig.getDrawerWidgetCellCountY(context);

		topPadding = LauncherConfig.getDrawerCelllayoutMarginBottom(context);
		bottomPadding = LauncherConfig.getDrawerCelllayoutMarginTop(context);

		cellWidth = CellSizeUtils.getCellWidth();
		cellHeight = CellSizeUtils.getCellHeight();
	}

	/**
	 * Expects setDrawerHeight to have run, because the usable area is screenWidth wide and
	 * drawerHeight minus both paddings tall, e.g. 400 - 20 - 30 = 350. Any exception is printed
	 * and skipped, which can leave layoutInfo null. The two counts are written back to the
	 * settings either way.
	 */
	public void applyThemeConfig(XmlReader.Element config) {
		try {
			String targetFileName = config.getAttribute("atlas");

			// 背景图
			String backgroundRegion2 = config.getAttribute("live_half_drawer_widget_bg");
			widgetBgRegion = ThemeResourceLoader.loadTextureRegion("launcher.atlas", backgroundRegion2);

			// 名称对齐
			titleAlignment = config.getAttribute("widget_title_alignment");

			// 小部件名称
			allWidgetName = config.getAttribute("widget_all");
			allWidgetRegion = ThemeResourceLoader.loadTextureRegion(targetFileName, allWidgetName);

			// AppWidget布局配置信息子节点
			float widgetRatio = config.getFloatAttribute("widgetRatio", 1f);

			float managedViewWidth = screenWidth;
			float managedViewHeight = drawerHeight - topPadding - bottomPadding;
			// When both stored counts are known, the layout uses them. Otherwise it is computed
			// from the area and cell size, and its column count replaces pageCount.
			if (pageCount != -1 && savedColumns != -1) {
				layoutInfo = CellSizeUtils.computeLayout(widgetRatio, managedViewWidth, managedViewHeight,
						pageCount, savedColumns, cellWidth, cellHeight);
			} else {
				// 获得横(简称列）向数
				layoutInfo = CellSizeUtils.computeLayout(widgetRatio, managedViewWidth, managedViewHeight,
						cellWidth, cellHeight);
				pageCount = layoutInfo.countX;
			}
			// 获得widget图列属性设置配置
			String iconConfig = "live_install_weather_widget_produce_fivewidget.xml";
			ThemeResourceLoader.loadIconConfig(iconConfig);
		} catch (Exception e) {
			e.printStackTrace();
		}

		LauncherConfig.setDrawerWidgetCellCountX(context, pageCount);
		LauncherConfig.setDrawerWidgetCellCountY(context, savedColumns);

	}

	/**
	 * The grid holds columnCount columns but is never narrower than 3. With cellWidth 100,
	 * widthGap 10 and no padding, 5 columns give 540 and 2 give 320. The grid always has 2 rows,
	 * while the scroll viewport is fixed at 3 columns wide, so further columns are reached by
	 * scrolling.
	 */
	protected void layoutColumns(int columnCount) {
		if (columnCount > 3) {
			layoutInfo.width = cellWidth * columnCount + (columnCount - 1)
					* layoutInfo.widthGap
					+ layoutInfo.paddingLeft
					+ layoutInfo.paddingRight;
		} else {
			layoutInfo.width = cellWidth * 3 + layoutInfo.widthGap * 2
					+ layoutInfo.paddingLeft + layoutInfo.paddingRight;
		}

		int scrollViewHeight = (cellHeight * 2 + layoutInfo.heightGap
				* 1 + layoutInfo.paddingTop + layoutInfo.paddingBottom);
		layoutInfo.height = scrollViewHeight;

		int scrollViewWidth = (cellWidth * 3 + (3 - 1) * layoutInfo.widthGap)
				+ layoutInfo.paddingLeft + layoutInfo.paddingRight;

		setContent(rebuildCellLayout(columnCount, 2), scrollViewWidth,
				scrollViewHeight);
	}

	/**
	 * The first call creates the scroll view. Later calls detach it and dispose the previous
	 * content, found by the name set below, before adding the new one. The viewport is centred in
	 * this panel.
	 */
	protected void setContent(UIView content, float scrollWidth,
			float scrollHeight) {
		if (null == scrollView) {
			scrollView = new HalfDrawer();
			scrollView.setLocked(true);
			scrollView.setFlingDuration(0.1f);
			scrollView.setOverScrollX(getWidth() * 0.5f);
		} else {
			scrollView.removeFromParent();
			Node oldNode = scrollView.findChild("live_half_drawer_content");
			oldNode.removeFromParent();
			oldNode.dispose();
		}

		scrollView.setPosition((getWidth() - scrollWidth) / 2,
				(getHeight() - scrollHeight) / 2);
		scrollView.setSize(scrollWidth, scrollHeight);

		// The name lets the next setContent find and dispose this content.
		content.setName("live_half_drawer_content");
		scrollView.addItem(content);
		addChild(scrollView);
	}

	/**
	 * The old layout only loses touch here; it is removed and disposed later by setContent through
	 * the scroll view's named child.
	 */
	protected CellLayout2 rebuildCellLayout(int countX,
			int countY) {
		// 清空之前的布局
		if (null != cellLayout) {
			cellLayout.disableTouch();
			cellLayout = null;
		}

		// Horizontal padding is passed as 0, so paddingLeft and paddingRight count only in
		// layoutInfo.width.
		cellLayout = createCellLayout(
				layoutInfo.width, layoutInfo.height, 0, layoutInfo.paddingTop, 0, layoutInfo.paddingBottom,
				countX, countY, cellWidth, cellHeight, layoutInfo.widthGap,
				layoutInfo.heightGap, layoutInfo.widthGap,
				layoutInfo.heightGap);

		cellLayout.setOnGestureListener(new UIGestureAdapter() {

			@Override
			public boolean onLongPress(UIInputEvent event, float stageX,
					float stageY) {
				return onCellLongPress(event, stageX, stageY);
			}

		});

		cellLayout.enableTouch();

		return cellLayout;
	}

	/**
	 * Rebuilds the item list from scratch, and it stays empty when ComponentResolver reports a
	 * restriction. Without the feature flag, an all-widgets entry goes first and only shortcut and
	 * widget infos are kept.
	 */
	public void setItems(ArrayList<PendingAddItemInfo> allShortcutAndWidgetsList) {
		allItems.clear();
		tempItems.clear();
		if (!ComponentResolver.isRestricted()) {
			if (LauncherUtils.isFeatureSupported()) {
				allItems.addAll(allShortcutAndWidgetsList);
			} else {
				addWidgetAllItem();

				for (PendingAddItemInfo pendingAddItemInfo : allShortcutAndWidgetsList) {
					if (pendingAddItemInfo instanceof PendingAddShortcutInfo) {
						allItems.add(pendingAddItemInfo);
					} else if (pendingAddItemInfo instanceof PendingAddWidgetInfo) {
						allItems.add(pendingAddItemInfo);
					}
				}
			}
		}

		// Items from one specific package are moved to the front, keeping their relative order,
		// ahead of even the all-widgets entry.
		ArrayList<PendingAddItemInfo> specific = new ArrayList<PendingAddItemInfo>();
		for (PendingAddItemInfo widget : allItems) {
			if ((widget.componentName != null)
					&& "com.hyper.dooreme".equals(widget.componentName.getPackageName())) {
				specific.add(widget);
			}
		}

		allItems.removeAll(specific);
		allItems.addAll(0, specific);

		updatePageCount();

		refreshAll();
	}

	/**
	 * The entry has no componentName and is named allWidgetName; onWidgetTap and beginDrag
	 * recognise it by exactly that pair.
	 */
	protected void addWidgetAllItem() {
		PendingAddItemInfo add = new PendingAddItemInfo();
		String name = context.getString(R.string.drawer_all_widget);
		add.name = allWidgetName;
		add.title = name;
		allItems.add(add);
	}

	/**
	 * DragSource callbacks: this panel reports false here and takes no action on drop or cancel.
	 */
	@Override
	public boolean isDraggable() {
		return false;
	}

	@Override
	public void onDropEvent(DropTarget target, DragSession dragObject,
			boolean isFlingToDelete, boolean success) {
	}

	@Override
	public void onCancelDrag() {
	}

	/**
	 * Columns needed to hold every item at layoutInfo.countY per column, rounded up: 7 items with
	 * countY 2 give 4. An empty list gives 0, which layoutColumns still widens to 3.
	 */
	protected void updatePageCount() {
		pageCount = (int) Math.ceil(allItems.size() * 1f / layoutInfo.countY);
	}

	protected CellLayout2 createCellLayout(int width, int height,
			int paddingLeft, int paddingTop, int paddingRight, int paddingBottom,
			int countX, int countY, int newCellWidth, int newCellHeight,
			int widthGap, int heightGap, int maxWidthGap,
			int maxHeightGap) {
		return new CellLayout2(width, height, paddingLeft, paddingTop,
				paddingRight, paddingBottom, countX, countY, newCellWidth,
				newCellHeight, widthGap, heightGap, maxWidthGap, maxHeightGap);
	}

	/**
	 * The cache is released and re-attached last, so the new physics task is built from the
	 * refreshed items and nodes.
	 */
	public void refreshAll() {
		updatePageCount();

		layoutColumns(pageCount);
		refreshWidgetCells();

		releaseCache();
		attachCache();
	}

	private PendingAddItemInfo getItem(int index) {
		return allItems.get(index);
	}

	/**
	 * Requires layoutColumns to have built cellLayout and scrollView, as refreshAll does just
	 * before.
	 */
	public synchronized void refreshWidgetCells() {

		cellLayout.clearCells();

		PendingAddItemInfo widgetshortcutinfo;

		for (int i = 0; i < allItems.size(); i++) {

			int index = i;
			// Items fill column by column. With countY 2, index 0 goes to (0,1), index 1 to (0,0)
			// and index 2 to (1,1), so each column takes row 1 before row 0.
			int y = (index + 1) % layoutInfo.countY;
			int x = index / layoutInfo.countY;

			widgetshortcutinfo = getItem(i);
			WidgetItemView widget2dshortcut = (WidgetItemView) nodeCache
					.get(widgetshortcutinfo.name);

			if (widget2dshortcut == null) {

				TextureRegion widget2dshortcutT;

				// The all-widgets entry uses the theme's region; every other item gets a new
				// texture built from its icon bitmap.
				if (allWidgetName != null
						&& allWidgetName.equals(widgetshortcutinfo.name)) {
					widget2dshortcutT = allWidgetRegion;
					widgetshortcutinfo.name = allWidgetName;
				} else if (widgetshortcutinfo instanceof PendingAddWidgetInfo) {
					// The widget's preview picture was made when the drawer list was built.
					widget2dshortcutT = createRegion(widgetshortcutinfo.icon);
				} else {
					widget2dshortcutT = createRegion(widgetshortcutinfo.icon);
				}

				widget2dshortcut = createWidgetNode(widgetshortcutinfo.name,
						widget2dshortcutT, widgetBgRegion);

				widget2dshortcut.setTitleAlignment(this.titleAlignment);
				widgetshortcutinfo.cellX = x;
				widgetshortcutinfo.cellY = y;
				widget2dshortcut.setItemInfo(widgetshortcutinfo);
				widget2dshortcut.setWidth(cellWidth);

				widget2dshortcut.cellX = x;
				widget2dshortcut.cellY = y;

				nodeCache.put(widgetshortcutinfo.name,
						widget2dshortcut);

			} else {
				// A reused node is reset and detached from the previous grid, then given its new
				// cell before being placed again.
				widget2dshortcut.resetState();

				if (widget2dshortcut.getParentNode() != null) {
					widget2dshortcut.removeFromParent();
				}

				if (widget2dshortcut instanceof DrawerWidgetItem) {
					DrawerWidgetItem drawerItem = (DrawerWidgetItem) widget2dshortcut;
				}

				widgetshortcutinfo.cellX = x;
				widgetshortcutinfo.cellY = y;
				widget2dshortcut.setItemInfo(widgetshortcutinfo);
				widget2dshortcut.cellX = x;
				widget2dshortcut.cellY = y;
			}

			cellLayout.addViewToCellLayout(widget2dshortcut, -1, widgetshortcutinfo.title, true);
			// The tap listener is set on new and reused nodes alike.
			widget2dshortcut.setOnGestureListener(tapListener);
			scrollView.relayout();
		}
	}

	private TextureRegion createRegion(Bitmap bitmap) {
		return new TextureRegion(LauncherUtils.createUiTexture(bitmap));
	}

	protected WidgetItemView createWidgetNode(String text, TextureRegion region,
			TextureRegion bg) {
		return new DrawerWidgetView(text, region, bg);
	}

	/**
	 * Records the screen width and height that applyThemeConfig uses for its layout area, and
	 * places the panel topPadding above its parent's origin.
	 */
	public void setDrawerHeight(float halfDrawerHeight) {
		screenWidth = Gdx.graphics.getWidth();
		drawerHeight = halfDrawerHeight;
		setSize(screenWidth, drawerHeight);
		setPosition(0, (int) this.topPadding);
	}

	/**
	 * Converts the stage point to a cell through a pooled vector, which goes back to the pool
	 * right away. DrawerWidgetItem nodes never start a drag, and neither does a press while the
	 * scene's drag layer is already dragging. Always returns false, and needs setScene to have
	 * supplied liveMainScene.
	 */
	protected boolean onCellLongPress(UIInputEvent event, float stageX, float stageY) {

		Vector2 pos = Pools.obtain(Vector2.class);
		pos.set(stageX, stageY);
		// 从舞台的坐标，转换成指定格式的坐标
		int[] cellXY = new int[2];
		cellLayout.pointToCell((int) pos.x,
				(int) pos.y, cellXY);
		Pools.free(pos);

		CellView node = cellLayout.getChildAt(cellXY[0], cellXY[1]);

		if (node != null && !(node instanceof DrawerWidgetItem)) {
			Cell userObject = cellLayout.getCellInfo();

			if (userObject != null && userObject instanceof Cell && !liveMainScene.getDragLayer().isDragging()) {

				Cell longClickCellInfo = (Cell) userObject;
				beginDrag(longClickCellInfo, stageX, stageY);
			}
		}
		return false;
	}

	/**
	 * Starts a workspace drag of any touch-enabled cell view, with one exception: without the
	 * feature flag, the all-widgets entry (named allWidgetName, no componentName) is not dragged.
	 * The cell is stored as the view's user object and this panel is the drag source. Returns true
	 * only when a drag starts.
	 */
	protected boolean beginDrag(Cell cellInfo, float stageX, float stageY) {
		CellView mDragView = cellInfo.view;
		if (mDragView != null && mDragView.isTouchEnabled()) {
			// 拖动条目
			if (LauncherUtils.isFeatureSupported()
					|| !(mDragView instanceof ItemNode)
					|| ((ItemNode) mDragView).getItemInfo() == null
					|| !(((ItemNode) mDragView).getItemInfo() instanceof PendingAddItemInfo)
					|| !allWidgetName.equals(((PendingAddItemInfo) (((ItemNode) mDragView).getItemInfo())).name)
					|| ((PendingAddItemInfo) (((ItemNode) mDragView).getItemInfo())).componentName != null) {

				mDragView.setUserObject(cellInfo);
				liveMainScene.getWorkspace().getWorkspace().startDragChild(mDragView, this);

				return true;

			}
		}
		return false;
	}

	/**
	 * A tap on the all-widgets entry opens the widget picker, and any other pending item is flown
	 * to the workspace from the tap's stage position. Non-item nodes are ignored, yet the tap is
	 * always reported as handled.
	 */
	protected boolean onWidgetTap(Node view, float stageX, float stageY) {
		if (view instanceof ItemNode) {
			if (((ItemNode) view).getItemInfo() != null
					&& ((ItemNode) view).getItemInfo() instanceof PendingAddItemInfo) {
				PendingAddItemInfo info = ((PendingAddItemInfo) ((ItemNode) view).getItemInfo());
				ItemNode itemView = (ItemNode) view;
				float xPos = itemView.getX();
				float yPos = itemView.getY();
				itemView.getParentNode().convertToWorldSpace(xPos, yPos);

				LiveWorkspace liveWorkSpace = (LiveWorkspace) liveMainScene.getWorkspace()
						.getWorkspace();

				if (allWidgetName.equals(info.name)
						&& info.componentName == null) {
					openWidgetPicker();
				} else {
					liveWorkSpace.flyWidgetToScreen(info, stageX, stageY,
							(DrawerWidgetView) itemView);
				}
			}
		}
		return true;
	}

	/**
	 * Acts only when the global context is the Launcher activity.
	 */
	protected void openWidgetPicker() {
		Context context = UIAndroidHelper.getGlobalContext();
		if (context != null && context instanceof Launcher) {
			Launcher launcher = (Launcher) context;
			launcher.showAllWidgets();
		}
	}

	public void setScene(LiveMainScene liveMainScene) {
		this.liveMainScene = liveMainScene;
	}

	/**
	 * Each frame before drawing, an attached cache task is begun and lays out its boxes.
	 */
	@Override
	public void beforeRender() {
		super.beforeRender();

		if (cacheTask != null) {
			cacheTask.begin();
			cacheTask.layoutBoxes();
		}
	}

	private HalfDrawerPhysics cacheTask;

	/**
	 * A task is created only while this panel is visible from the root; otherwise any existing
	 * task is stopped. The new task reads allItems and nodeCache directly and also listens to
	 * scroll view movement.
	 */
	public void attachCache() {
		if (this.isVisibleFromRoot()) {
			cacheTask = new HalfDrawerPhysics(allItems, nodeCache);

			if (scrollView != null) {
				scrollView.setMoveListener(cacheTask);
			}
		} else {
			releaseCache();
		}
	}

	/**
	 * The field is cleared before stop(), so beforeRender no longer reaches the task once it is
	 * stopping. Does nothing more when no task is attached.
	 */
	public void releaseCache() {
		HalfDrawerPhysics temp = cacheTask;
		cacheTask = null;
		if (temp != null) {
			temp.stop();
		}
	}
}
