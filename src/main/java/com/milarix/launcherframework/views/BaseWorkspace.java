/*
 * Base class for a paged home screen whose pages are DragOutlineCellLayout grids. It builds its
 * pages from launcher config when constructed. A long press on a page opens the workspace menu or
 * starts a drag, and a tap forwards the item under the finger. As both DragSource and DropTarget
 * of the DragLayer, it follows each drag through onDragEnter, onHover, onDragExit, acceptsDrop,
 * onDrop and onDropEvent. These callbacks share mDragCellInfo, mTargetCell, mDragCenter, the
 * current and drop-target layouts, mDragMode and the two pending flags, and end by merging into a
 * folder, adding to a folder or reordering, with positions written through LauncherModel. It also
 * binds items and widgets from the model, adds and removes pages, removes uninstalled apps, and
 * leaves cell counts, item views, folder icons and menus to subclasses.
 */
package com.milarix.launcherframework.views;

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;

import com.android.launcher.sdk10.AppShortcut;
import com.android.launcher.sdk10.FolderBase;
import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.Launcher;
import com.android.launcher.sdk10.LauncherAppWidgetHost;
import com.android.launcher.sdk10.LauncherAppWidgetInfo;
import com.android.launcher.sdk10.LauncherApplication;
import com.android.launcher.sdk10.LauncherModel;
import com.android.launcher.sdk10.LauncherWidgetHostView;
import com.android.launcher.sdk10.PendingAddItemInfo;
import com.android.launcher.sdk10.PendingAddLQWidgetInfo;
import com.android.launcher.sdk10.PendingAddWidgetInfo;
import com.android.launcher.sdk10.ShortcutInfo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;
import com.milarix.launcher.dynamicIcon.CalendarAppIconView;
import com.milarix.launcher.dynamicIcon.ClockIcon;
import com.milarix.launcher.lqwidget.LQWidgetItemInfo;
import com.milarix.launcher.lqwidget.LQWidgetLoader;
import com.milarix.launcher.lqwidget.WidgetInfo;
import com.milarix.launcher.lqwidget.WidgetRegistry;
import com.milarix.launcher.oldgdx.help.OutlineGlowRenderer;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.R;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.desktopsetting.SettingsObserverHelper;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.nodes.ItemNode;
import com.milarix.launcherframework.nodes.LauncherWidgetView;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.utils.AlarmTimer;
import com.milarix.launcherframework.utils.CellSizeUtils;
import com.milarix.launcherframework.utils.ComponentResolver;
import com.milarix.launcherframework.utils.FolderNameManager;
import com.milarix.launcherframework.utils.IntRect;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.utils.UnavailableAppUtils;
import com.milarix.launcherframework.views.drawer.DrawerContentBase;
import com.milarix.launcherframework.views.folder.BaseFolderView;
import com.milarix.launcherframework.views.folder.FolderAnimation;
import com.milarix.launcherframework.views.folder.FolderController;
import com.milarix.launcherframework.views.folder.FolderHolder;
import com.milarix.launcherframework.views.folder.FolderIcon;
import com.milarix.launcherframework.views.folder.SimplePreviewFolderView;
import com.milarix.launcherframework.views.plugins.widget.PluginWidgetView;
import com.milarix.launcherframework.views.preview.PreviewView;
import com.milarix.launcherframework.wallpaper.WallpaperController;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.ease.EaseAction;
import com.milarix.uiengine.actions.instant.CallFunc;
import com.milarix.uiengine.actions.interval.FadeTo;
import com.milarix.uiengine.actions.interval.MoveTo;
import com.milarix.uiengine.actions.interval.ParallelAction;
import com.milarix.uiengine.actions.interval.ScaleBy;
import com.milarix.uiengine.actions.interval.ScaleTo;
import com.milarix.uiengine.actions.interval.SequenceAction;
import com.milarix.uiengine.events.UIGestureAdapter;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.graphics.UIBitmapUtils;
import com.milarix.uiengine.interpolator.Interpolator2;
import com.milarix.uiengine.interpolator.LinearInterpolator;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.RenderTarget;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.scheduler.UpdateTask;
import com.milarix.uiengine.utils.NotificationObserver;
import com.milarix.uiengine.widgets.celllayout.Cell;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;
import com.milarix.uiengine.widgets.celllayout.CellPlacementListener;
import com.milarix.uiengine.widgets.celllayout.CellView;
import com.milarix.uiengine.widgets.draglayer.DragEventListener;
import com.milarix.uiengine.widgets.draglayer.DragLayer;
import com.milarix.uiengine.widgets.draglayer.DragSession;
import com.milarix.uiengine.widgets.draglayer.DragSource;
import com.milarix.uiengine.widgets.draglayer.DropTarget;
import com.milarix.uiengine.widgets.draglayer.EdgeListener;
import com.milarix.uiengine.widgets.pagectrol.PageControl;
import com.milarix.uiengine.widgets.pagectrol.PageListener;
import com.talletia.mifavor.launcher.LauncherAdapterBase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * The base class of the workspace, extended by each concrete product.
 */
public abstract class BaseWorkspace extends SnapPageControl implements Launcher.WorkspaceCallbacks, 
CellPlacementListener, DragEventListener, EdgeListener, DragSource, DropTarget, PageListener
{
	/**
	 * Target cell column and row, reused as the recycle array for pixelToCell and performReorder;
	 * a negative component means no cell was found, which acceptsDrop, onDrop and DragHoverAlarm
	 * all test.
	 */
	protected int[] mTargetCell = new int[2];
	/**
	 * Last cell pair given to setTouchPosition (onHover passes mTargetCell values); -1 means none,
	 * and any change drops the drag mode back to 0.
	 */
	protected int mTouchPixelX = -1;
	protected int mTouchPixelY = -1;
	/**
	 * Page that currently receives hover feedback; setCurrentLayout is the only path that changes
	 * it, so its drag enter and exit calls stay paired.
	 */
	protected DragOutlineCellLayout mCurrentLayout = null;
	/**
	 * Page flagged with setDragOverlapping(true); setPreviousLayout clears the flag on the old
	 * page before flagging the new one.
	 */
	protected DragOutlineCellLayout mPreviousLayout = null;
	/**
	 * Page captured by onDragExit and read by acceptsDrop and onDrop; onDragEnter resets it to
	 * null.
	 */
	protected DragOutlineCellLayout mDropTargetLayout = null;
	/**
	 * Position of the drag view, first in world space from getViewCenter and then converted in
	 * place to the layout's node space before any cell lookup.
	 */
	protected float[] mDragCenter = new float[2];
	/**
	 * Delays the reorder preview so it runs only after the drag rests on an occupied cell; onHover
	 * arms it and resetHoverTarget(true) stops it.
	 */
	protected final AlarmTimer mHoverAlarm = new AlarmTimer();
	/**
	 * Set by onDragExit when the drag left in mode 1; tryCreateFolder consumes it, and
	 * canMergeWithItem requires it when considerTimeout is true.
	 */
	protected boolean mHoverPending = false;
	/**
	 * Set by onDragExit when the drag left in mode 2; tryAddToFolder requires and consumes it.
	 */
	protected boolean mFolderHoverPending = false;
	/**
	 * Current drag mode, using the values listed above setDragMode; it only changes through
	 * setDragMode.
	 */
	protected int mDragMode = 0;
	/**
	 * Cell where the hover alarm last ran a reorder; onHover arms a new alarm only when the target
	 * differs, and resetHoverTarget sets both back to -1.
	 */
	protected int mLastTargetX = -1;
	protected int mLastTargetY = -1;
	
	/**
	 * Outline pixmap shown by visualizeDropLocation; it is built in startDragChild or
	 * createDragOutline and disposed and nulled in onDragEnd and onDropEvent.
	 */
	protected Pixmap mDragOutline;
    /**
     * Cell of the item being dragged: a copy when the drag starts here, otherwise the child's user
     * object. paddingX serves as the source screen index, and width and height hold the clamped
     * span.
     */
    protected Cell mDragCellInfo;
    
    /**
     * The view widget which is shown during dragging a widget
     */
    public RenderTarget mAnimatingWidget = null;
    
    /**
     * Disposed in dispose if set.
     */
    protected RenderTarget mPendingView;
    
    /**
     * Folder icon under the drag while in mode 2; while it is non-null, isFolderDragging blocks
     * taps and long presses and the posted widget resize in onDrop is skipped.
     */
    protected FolderIcon mDragFolderIcon;
    /**
     * Focus animation shown in mode 1 by animateCellHover; clearFolderFocus hides it and drops the
     * reference.
     */
    protected FolderAnimation mFolderFocusAnim;
    /**
     * True from onEdgeHover until onEdgeReleased or resetDragState. While set, onHover does
     * nothing and drops skip folder creation and folder adds.
     */
    protected boolean mPageFlipping = false;
	protected final OutlineGlowRenderer mOutlinePainter = new OutlineGlowRenderer();
	/**
	 * Top offset of the pages, read in the constructor from the margin-bottom setting and used for
	 * the position, for isInWorkspaceArea and for the fixed Y.
	 */
	protected int mWorkspaceTop = 0;
	protected int mWorkspaceBottomInset = 0;
	/**
	 * Cached result of the last isInWorkspaceArea call; isWorkspaceDragAllowed reads this cache
	 * and does not recompute it.
	 */
	private boolean mInWorkspaceArea = false;
	
	/**
	 * Filled by CellSizeUtils.setWorkspaceLayout and read field by field in createCellLayout. It
	 * is not assigned in this class, so it must be non-null before the constructor's page loop,
	 * which runs after computeCellCountX/Y and initHelpers.
	 */
	protected CellSizeUtils.CellConfig mCellLayoutConfig;

	protected int mCellWidth;
	protected int mCellHeight;
	/**
	 * Default cell counts used as the largest span a dragged item may keep; startDragChild clamps
	 * to them.
	 */
	protected int mMaxSpanX;
	protected int mMaxSpanY;
	
	protected int mDefaultPage;
	protected int mPageCount;
	protected int mMaxScreens;
	
	protected LauncherScene mScene;

	private LinearInterpolator mDefaultInterpolator = new LinearInterpolator();
	protected int mCellCountX;
	/**
	 * A length in dip; the constructor converts it to pixels and multiplies by 100 to get
	 * mCellDistanceThreshold.
	 */
	private static float sCellSizeFactor = 0.4f;
	
	protected int mCellCountY;

	private final WallpaperController mWallpaperController;
	
	/**
	 * Largest distance from a cell, in layout pixels, at which a drop may still create a folder or
	 * go into one; all four folder checks return false beyond it.
	 */
	protected float mCellDistanceThreshold;
	/**
	 * Holds the transition type chosen in settings. Edge scrolling during a drag forces type 0,
	 * and onScrollStopped restores this value.
	 */
	protected int mStartPage = -1;
	/**
	 * Edge hover indicators created by setHoverIndicators; they stay hidden until onEdgeHover and
	 * are hidden again by onEdgeReleased.
	 */
	protected Sprite mLeftHover;
	protected Sprite mRightHover;
	
	protected DragLayer mDragLayer;
	/**
	 * Page that scrollLeft or scrollRight snaps to while a drag is in progress.
	 */
	protected int mTargetPage;
	/**
	 * Set back to true on every exit from placeItem.
	 */
	protected boolean mCanDrop = true;
	protected int mScreenWidth;
	protected int mScreenHeight;

	/**
	 * Listens for the two keys registered in the constructor and re-applies the setting; other
	 * keys and non-string payloads are ignored, as is any change arriving while no context is
	 * available.
	 */
	private NotificationObserver mSettingsListener = new NotificationObserver() {
		
		@Override
		public void onReceive(Object userObject) {
			if(userObject instanceof String){
				Context context = UIAndroidHelper.getContext();
				if(context != null){
					String changeSettingsKey = (String)userObject;
					if(changeSettingsKey.equals("scroll_loop")){
						setLoopback(LauncherConfig.isScrollLoop(context));
					}else if(changeSettingsKey.equals("workspace_effects_position")){
						// Same steps as applyWorkspaceEffects; the transition is prepared only
						// when pages exist.
						mStartPage = LauncherConfig.getWorkspaceEffectsPosition(context,mCellCountY);
						setTransitionType(mStartPage);
						if(getPageCount() > 0){
							prepareTransition(getTransitionType());
						}
					}
				}
			}
		}
	};
	/**
	 * Gesture listener installed on every page by the constructor and addPage; taps and long
	 * presses do nothing while pages move, a drag scroll runs or a folder icon is hovered.
	 */
	protected final UIGestureAdapter mGestureListener = new UIGestureAdapter(){
		
		@Override
		public boolean onLongPress(UIInputEvent event, float x, float y) {
			if (isLongPressEnabled() && !isPagingBlocked() && !isFolderDragging() && !isScrollingBlocked()) {
				UIView v = getView();
				// When the hit view is an item, its page is two levels up (item, children
				// container, layout), the same shape getLayoutOf relies on.
				if (!(v instanceof CellLayout2)) {
					v = (UIView) v.getParentNode().getParentNode();
				}
				// The layout's cell info describes the touched cell; a Cell whose view is null
				// means the press landed on an empty cell.
				Object userObject = ((CellLayout2)v).getCellInfo();
				if (v instanceof CellLayout2 && userObject != null
						&& userObject instanceof Cell) {
					Cell longClickCellInfo = (Cell) userObject;
					// A long press on an empty cell tells the Launcher, opens the workspace menu,
					// cancels other touch focus and vibrates for 15 ms.
					if (longClickCellInfo.view == null) {
						Launcher launcher = (Launcher) UIAndroidHelper.getGlobalContext();
						launcher.onWorkspaceLongPress(x, y);
						showWorkspaceMenu();
						cancelOtherTouchFocus(this);
						Gdx.input.vibrate(15);
					} else {
						// A long press on an item starts a drag only if the drag layer is not
						// already dragging.
						if (!mDragLayer.isDragging()) {
							// Start the drag
							startDrag(longClickCellInfo);
						}
					}
				} else {
					// Show the global menu
					Launcher launcher = (Launcher) UIAndroidHelper.getGlobalContext();
					launcher.onWorkspaceLongPress(x, y);
					showWorkspaceMenu();
					cancelOtherTouchFocus(this);
					Gdx.input.vibrate(15);
				}
			}
			// Returns true in every case, so the long press is always consumed.
			return true;
		}

		@Override
		public void onTap(UIInputEvent event, float x, float y, int tapCount, int button) {
			if (isTapEnabled() && !isPagingBlocked() && !isFolderDragging() && !isScrollingBlocked()) {
				UIView v = getView();
				if (!(v instanceof CellLayout2)) {
					v = (UIView) v.getParentNode().getParentNode();
				}
				Object userObject = ((CellLayout2)v).getCellInfo();
				if (userObject != null && userObject instanceof Cell) {
					Cell clickCellInfo = (Cell) userObject;
					CellView child = clickCellInfo.view;
					if (child != null) {
						// Tapping an ItemNode hands it to the scene workspace's onItemDropped;
						// non-ItemNode children are ignored, and empty cells or missing cell info
						// go to onEmptyTap.
						if (child instanceof ItemNode) {
							mScene.getWorkspace().onItemDropped((ItemNode) child);
						}
					} else {
						onEmptyTap();
					}
				} else {
					onEmptyTap();
				}
			}
		}
	};

	/**
	 * Order matters: cell counts come first because the effects setting reads mCellCountY, and
	 * initHelpers runs before the page loop because createCellLayout reads mCellLayoutConfig and
	 * the cell size.
	 */
	public BaseWorkspace() {
		
		Context context = UIAndroidHelper.getContext();
		
		mCellCountX = computeCellCountX();
		mCellCountY = computeCellCountY();
		
		// Add the setting listener
		SettingsObserverHelper.addObserver(this,mSettingsListener,
				"scroll_loop", null);
		SettingsObserverHelper.addObserver(this,mSettingsListener,
				"workspace_effects_position", null);
		
		mWallpaperController = WallpaperController.getInstance();
		
		float cellSizeFactor = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				sCellSizeFactor, context.getResources().getDisplayMetrics());
		// Example: at a display density of 2.0, 0.4 dip becomes 0.8 px, so the threshold is 80 px.
		mCellDistanceThreshold = cellSizeFactor * 100;
		mMaxSpanX = LauncherConfig.getDefaultCellCountX(context);
		mMaxSpanY = LauncherConfig.getDefaultCellCountY(context);
		
		mPageCount = LauncherConfig.getDefaultScreenCount(context);
		mDefaultPage = LauncherConfig.getDefaultScreen(context);
		mMaxScreens = LauncherConfig.getDefaultMaxScreenCount(context);

		mScreenWidth = Gdx.graphics.getWidth();
		mScreenHeight = Gdx.graphics.getHeight();

		mWorkspaceTop = LauncherConfig.getCelllayoutMarginBottom(context);
		mWorkspaceBottomInset = LauncherConfig.getCelllayoutMarginTop(context);

		mCellWidth = CellSizeUtils.getCellWidth();
		mCellHeight = CellSizeUtils.getCellHeight();

		initHelpers();
		
		applyScrollLoop(context);
		applyWorkspaceEffects(context);
		applyDesktopSettings(context);

		setVertical(false);
		setPosition(0, mWorkspaceTop);
		// The subtraction and the division are done in int and cast to float afterwards. Example:
		// height 1920, top 100, inset 200 gives 1620 / 2 = 810; an odd 1621 also gives 810.
		setFixedY((float)((mScreenHeight - mWorkspaceTop - mWorkspaceBottomInset) / 2));
		setOriginY(mScreenHeight - mWorkspaceTop - mWorkspaceBottomInset);

		// Each page gets the shared gesture listener and is passed to the inherited acceptsDrop
		// overload, the same call addPage uses to add a page.
		for (int i = 0; i < mPageCount; i++) {
			DragOutlineCellLayout layout = createCellLayout();
			layout.setOnGestureListener(mGestureListener);
			acceptsDrop(layout);
		}
		
		setInitialPage(mDefaultPage);
		
		// Registers this class's own PageListener callbacks, so onScrollStopped can restore the
		// transition after edge scrolls.
		addPageListener((PageListener) this);
		// Subclass hook, called last, once pages, settings and the initial page are in place.
		onInit();
	}

	public int getCellCountX() {
		return mCellCountX;
	}

	public int getCellCountY() {
		return mCellCountY;
	}

	public float getScrollOffset() {
		// Returns the inherited snapDuration value.
		return snapDuration;
	}
	
	/**
	 * Apply the user settings of the workspace effects.
	 * 
	 * @param context
	 */
	protected void applyWorkspaceEffects(Context context) {
		// In the constructor this runs before the page loop, so the transition is prepared there
		// only if the superclass already reports pages.
		mStartPage = LauncherConfig
				.getWorkspaceEffectsPosition(context,mCellCountY);
		setTransitionType(mStartPage);
		if (getPageCount() > 0) {
			prepareTransition(getTransitionType());
		}
	}
	
	private void applyScrollLoop(Context context) {
		setLoopback(LauncherConfig.isScrollLoop(context));
	}
	
	private void applyDesktopSettings(Context context) {
		// Passes the configured drawer-enter animation to ViewTransitionListener's static setter.
		ViewTransitionListener.setTransAction(LauncherConfig
				.getEnterDrawerTransitionAnimation(context));
	}
	
	public int getWorkspaceTop() {
		return mWorkspaceTop;
	}

	public int getWorkspaceBottomInset() {
		return mWorkspaceBottomInset;
	}
	
	public int getCellWidth(){
		return mCellWidth;
	}
	public int getCellHeight(){
		return mCellHeight;
	}
	
	public void setScene(LauncherScene scene){
		mScene = scene;
	}

	public int getDefaultPage() {
	    return mDefaultPage;
	}
	/**
	 * Updates the field and also persists the value in LauncherConfig.
	 */
	public void setDefaultPage(int screenNo) {
	    mDefaultPage = screenNo;
		LauncherConfig.setDefaultScreen(UIAndroidHelper.getContext(), screenNo);
	}
	/**
	 * Only stores the count; it does not create or remove pages.
	 */
	public void setPageCount(int pageCount){
		mPageCount = pageCount;
	}
	
	public void setDragLayer(DragLayer dragLayer){
		mDragLayer = dragLayer;
	}
	
	public ItemInfo getItemInfo(Node view){
		// Casts to AppIconView, so any other node type throws ClassCastException.
		AppIconView itemView = (AppIconView)view;
		return itemView.getItemInfo();
	}
	
	public void setHoverIndicators(com.badlogic.gdx.graphics.g2d.TextureRegion left,
		    com.badlogic.gdx.graphics.g2d.TextureRegion right){
		// Each sprite is created once, hidden, added as a child and then only retextured on later
		// calls.
		if (mLeftHover != null) {
			mLeftHover.setRegion(left);
		} else {
			mLeftHover = new Sprite(left);
			mLeftHover.setVisible(false);
			mLeftHover.ignoreAnchorPointForPosition(true);
			addChild(mLeftHover);
		}
		
		if (mRightHover != null) {
			mRightHover.setRegion(right);
		} else {
			mRightHover = new Sprite(right);
			mRightHover.setVisible(false);
			mRightHover.ignoreAnchorPointForPosition(true);
			addChild(mRightHover);
		}
	}
	
	public boolean usesWorldCoords() {
		// False makes animateViewToCell use toWorldPosition, which ignores the workspace's own
		// scale.
		return false;
	}
	
	@Override
	public int getCurrentPage() {
		// Normalized through normalizePageIndex, so callers get an index that getPage can use even
		// when scrolling loops.
		return normalizePageIndex(super.getCurrentPage());
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Do initial work in the derived class.
	 */
	protected void onInit(){
	}
	
	/**
	 * Check whether the tap is allowed.
	 * @return
	 */
	protected boolean isTapEnabled() {
		return true;
	}

	/**
	 * Check whether the long pressed is allowed.
	 * @return
	 */
	protected boolean isLongPressEnabled() {
		return true;
	}

	/**
	 * Pages in motion (a scroll or a fling) block taps and long presses.
	 */
	protected boolean isPagingBlocked() {
		return isInMotion();
	}

	/**
	 * True while the pages follow a drag scroll.
	 */
	protected boolean isScrollingBlocked() {
		return isScrolling();
	}

	/**
	 * True while a dragged item hovers over a folder icon.
	 */
	protected boolean isFolderDragging() {
		return mDragFolderIcon != null;
	}
	
	/**
	 * Create a app icon view and apply the information in the item.
	 * On failure returns null.
	 */
	protected ItemNode createItemView(ShortcutInfo iteminfo){
		LauncherApplication context = (LauncherApplication)UIAndroidHelper.getContext();
		if (context == null) {
			return null;
		}
		
		String name = LauncherUtils.intentToString(iteminfo.intent);
		ComponentName cn = iteminfo.getTargetComponent();
		if(cn != null){
			name = cn.toString();
		}
		
		AppIconView appIconView = createAppIconView(iteminfo, name);
		if (appIconView != null) {
			return appIconView;
		}
		
		appIconView = new AppIconView(iteminfo.title.toString(),
				mScene.getWorkspaceWidth(),
				mScene.getWorkspaceHeight(),
				mScene.getIconBounds(),
				mScene.getTextBounds(),
				mScene.getTextFactory());
		
		appIconView.setItemInfo(iteminfo);
		
		// A new-install effect is added when the item's flag is set or LauncherConfig records the
		// flattened component as newly installed.
		if (iteminfo.isNewInstall || (iteminfo.intent != null && iteminfo.intent.getComponent() != null 
				&& LauncherConfig.isNewInstalled(context, iteminfo.intent.getComponent().flattenToString())))  {
			Node newInstallEffect = createNewInstallEffect();
			appIconView.addNewInstallEffect(newInstallEffect);
		}
		
		return appIconView;
	}
	
	/**
	 * Returns a dynamic calendar or clock icon when the resource flag "lq_dynamic_icon_valid" is
	 * true and the name matches the configured component; returns null otherwise so createItemView
	 * builds a plain icon. A missing flag counts as false.
	 */
	protected AppIconView createAppIconView(ShortcutInfo iteminfo,String name) {
		LauncherApplication context = (LauncherApplication)UIAndroidHelper.getContext();
		if (context == null) {
			return null;
		}
		
		AppIconView appIconView = null;
		
		Resources resources = context.getResources();
		
		ResourceManager lfrm = ResourceManager.getOrCreate(context);
		boolean dynamicIconValid = false;
		try {
			dynamicIconValid = lfrm.getBooleanByNameOrDefault("lq_dynamic_icon_valid", false);
		} catch (Resources.NotFoundException e) {
		}
		
		if (dynamicIconValid) {
			boolean calendarUseDynamic = resources.getBoolean(R.bool.calendar_use_dynamic_icon);
			
			if (calendarUseDynamic){
				// The resolver's result takes priority; the string resource is only a fallback
				// when it finds no calendar component.
				String calendarComponent = ComponentResolver.resolveComponent(
						context,LauncherAdapterBase.AppType.CALENDAR);
				if(calendarComponent == null){
					calendarComponent = resources.getString(R.string.calendar_component_name_string);
				}
				if(name.equals(calendarComponent)){
					CalendarAppIconView calendar = new CalendarAppIconView(mScene.getLauncher(),iteminfo.title.toString(),mScene);
					calendar.setItemInfo(iteminfo);
					calendar.enableTouch();
					return calendar;
				}
			}
			
			boolean deskclockUseDynamic = resources.getBoolean(R.bool.deskclock_use_dynamic_icon);
			if (deskclockUseDynamic) {
				
				String deskclockComponent = ComponentResolver.resolveComponent(
						UIAndroidHelper.getContext(),LauncherAdapterBase.AppType.CLOCK);
				
				// Without a resolved clock component, every name in the resource array is compared
				// in turn. If none matches, deskclockComponent is left holding the last entry, so
				// the check below repeats that comparison; with an empty array it stays null and
				// equals returns false.
				if (deskclockComponent == null) {
					String[] deskclock_names 
						= UIAndroidHelper.getContext().getResources()
						.getStringArray(R.array.deskclock_component_name_string);
					
					int len = deskclock_names.length;
					for (int i = 0; i < len; i++) {
						
						deskclockComponent = deskclock_names[i];
						
						if (name.equals(deskclockComponent)) {
							ClockIcon clockIcon = new ClockIcon(iteminfo.title.toString(),mScene);
							appIconView = clockIcon;
							clockIcon.setItemInfo(iteminfo);
							clockIcon.enableTouch();
							return appIconView;
						}
					}
				}
				
				if (name.equals(deskclockComponent)) {
					ClockIcon clockIcon = new ClockIcon(iteminfo.title.toString(),mScene);
					appIconView = clockIcon;
					clockIcon.setItemInfo(iteminfo);
					clockIcon.enableTouch();
					return appIconView;
				}
			}
		}
		return null;
	}

	@Override
	public void onPageSelected(PageControl pageControl, int pageIndex) {
		
		
	}

	@Override
	public void onPageScrolled(PageControl pageControl, int pageIndex) {
		
		
	}

	@Override
	public void onScrollStopped(PageControl pageControl) {
		// Edge scrolling during a drag sets transition type 0; once scrolling stops, the type
		// saved from settings is put back.
		if (mStartPage != getTransitionType()) {
			setTransitionType(mStartPage);
			if (getPageCount() > 0) {
				prepareTransition(getTransitionType());
			}
		}
	}

	@Override
	public void onDragStart(DragSource source, Node renderView, Object draginfo,int dragAction) {
		// Drag targets are hidden for every source except a PreviewView, and stage touches stay
		// blocked until onDragEnd.
		if(!(source instanceof PreviewView)){
			hideDragTargets();
		}
		UIStage.getInstance().setTouchBlocked(true);
	}

	@Override
	public void onDragEnd() {
		// Tears down per-drag state: folder focus, the widget snapshot, the outline, the preview
		// via endDrag, and the active page's drag exit; it then unblocks touches.
		clearFolderFocus();
		if (mAnimatingWidget != null) {
			mAnimatingWidget.dispose();
			mAnimatingWidget = null;
		}
		if(mDragOutline != null){
			mDragOutline.dispose();
			mDragOutline = null;
		}
		endDrag();
		DragOutlineCellLayout layout = getActiveLayout();
		if(layout != null){
			layout.onDragExit();
		}
		UIStage.getInstance().setTouchBlocked(false);
	}
	
	protected void onDragFromFolder() {
		
	}
	
	@Override
	public boolean canScrollLeft() {
		return true;
	}

	@Override
	public boolean canScrollRight() {
		return false;
	}

	@Override
	public boolean onEdgeHover(float x, float y, int direction) {
		// Flips pages only when the workspace is visible and the point lies in the page area
		// (which also refreshes mInWorkspaceArea). Per the comment below, direction 0 moves one
		// page left and 1 one page right.
		if (super.isVisibleFromRoot() && isInWorkspaceArea(x,y) ) {
	        boolean isStillOnWorkspace = false;
	        
	        mPageFlipping = true;
	        
	        // Change the current layout; direction 0 is the left edge, 1 the right edge
	        int newCurrentPage = getDisplayPage()
	                + (direction == 0 ? -1 : 1);
	        // Modulo the new screen so that we wrap around
	        newCurrentPage = normalizePageIndex(newCurrentPage);

	        // Leaving the current layout reverts any reorder preview, and onEdgeReleased or the
	        // next onDragEnter re-enters the page.
	        setCurrentLayout(null);

	        if (newCurrentPage >= 0 && newCurrentPage < getPageCount()) {
	            final DragOutlineCellLayout layout = (DragOutlineCellLayout)
	                    content.getChildAt(newCurrentPage);
	            setPreviousLayout(layout);
	            isStillOnWorkspace = true;
	        }
	        if (isStillOnWorkspace) {
	            // Each indicator takes the height and Y of page 0; the right one is aligned to the
	            // workspace's right edge.
	            if (mLeftHover != null && direction == 0) {
	                mLeftHover.setVisible(true);
	                mLeftHover.setHeight(getPage(0).getHeight());
	                mLeftHover.setPosition(0, getPage(0).getY());
	            }
	            if (mRightHover != null && direction == 1) {
	                mRightHover.setVisible(true);
	                mRightHover.setHeight(getPage(0).getHeight());
	                mRightHover.setPosition(getWidth() - mRightHover.getWidth(), getPage(0).getY());
	            }
	        }
	        return isStillOnWorkspace;
	    } else {
	        return false;
	    }
	}

	@Override
	public boolean onEdgeReleased() {
		// Only a release after onEdgeHover (mPageFlipping set) re-enters the now-current page and
		// returns true; the indicators are hidden whenever drag is allowed.
		boolean isStillOnWorkspace = false;
	    if (super.isVisibleFromRoot()) {
	        if (isWorkspaceDragAllowed()) {
	            if (mPageFlipping) {
	            	DragOutlineCellLayout layout = getCurrentLayout();
	                setCurrentLayout(layout);
	                setPreviousLayout(layout);
	                isStillOnWorkspace = true;
	                mPageFlipping = false;
	            }
	            if (mLeftHover != null) {
	                mLeftHover.setVisible(false);
	            }
	            if (mRightHover != null) {
	                mRightHover.setVisible(false);
	            }
	        }
	    }
	    return isStillOnWorkspace;
	}

	@Override
	public void scrollLeft() {
		if (super.isVisibleFromRoot()
        		&& isWorkspaceDragAllowed()) {
            // Reads the raw currentPage field, while scrollRight uses the normalized
            // getCurrentPage; the snap with transition type 0 happens only while the drag layer is
            // dragging.
            if (currentPage > 0) {
            	mTargetPage = currentPage - 1;
                if (mDragLayer.isDragging()) {
                	setTransitionType(0);
        			if (getPageCount() > 0) {
        				prepareTransition(getTransitionType());
        			}
        			snapToPage(mTargetPage,snapDuration);
                }
            }
            
        }
	}

	@Override
	public void scrollRight() {

	    if (super.isVisibleFromRoot()
	            && isWorkspaceDragAllowed()) {
	        // Example: with 3 pages and page 1 current, the target is 2; on page 2 nothing
	        // happens.
	        if (getCurrentPage() < getPageCount()-1) {
	        	mTargetPage = getCurrentPage() + 1;
	            if (mDragLayer.isDragging()) {
                	setTransitionType(0);
        			if (getPageCount() > 0) {
        				prepareTransition(getTransitionType());
        			}
        			snapToPage(mTargetPage,snapDuration);
	            }
	        }
	    }
	
	}

	@Override
	public void scrollUp() {
		// do nothing
		
	}

	@Override
	public void scrollDown() {
		// do nothing
		
	}

	@Override
	public boolean acceptsTouch() {
		// Touches go to the workspace only while no folder is open.
		FolderController openFolder = mScene.getOpenFolder();
		return openFolder == null;
	}

	@Override
	public DropTarget getChildTarget(DragSession dragObject) {
		
		// No nested drop targets; drops are handled by the workspace itself.
		return null;
	}

	@Override
	public void onDragEnter(DragSession dragObject) {
		if (super.isVisibleFromRoot()) {
			// A drag coming out of a folder view first runs the onDragFromFolder hook and hides
			// the drag targets.
			if(dragObject.dragSource instanceof BaseFolderView){
				onDragFromFolder();
				hideDragTargets();
			}
		    // The pending flags and drop layout describe the previous exit, so they are cleared on
		    // every entry.
		    mHoverPending = false;
		    mFolderHoverPending = false;
		    mDropTargetLayout = null;

		    DragOutlineCellLayout layout = getCurrentLayout();
		    setCurrentLayout(layout);
		    setPreviousLayout(layout);
		    
		    // Drags from other sources get a plain cell-sized outline; a drag started here already
		    // has one from startDragChild.
		    if(dragObject.dragSource != this && mDragOutline == null){
		    	createDragOutline(dragObject.dragView);
		    }
		}
		
	}

	@Override
	public void onHover(DragSession dragObject) {
		// While a page flip is in progress hovers are ignored, so no reorder runs against a page
		// that is sliding away.
		if (super.isVisibleFromRoot()
        		&& !mPageFlipping) {
        	
	        DragOutlineCellLayout layout = null;
	        ItemInfo item = (ItemInfo) dragObject.dragInfo;
	
	        // Negative spans would break cell lookup, so they fail fast with an exception.
	        if (item.spanX < 0 || item.spanY < 0) {
	            throw new RuntimeException("Improper spans found");
	        }
	
	        mDragCenter = getViewCenter(dragObject.dragView,
	                mDragCenter);
	
	        // The dragged view only when the drag started here; external drags pass null to the
	        // layout calls.
	        final CellView child = (mDragCellInfo == null ? null : mDragCellInfo.view);
	        // Identify whether we have dragged over a side page
	        boolean isSidePage = false;
	
	        if (!isSidePage) {
	            layout = getCurrentLayout();
	        }
	
	        if (layout != mCurrentLayout) {
	            setCurrentLayout(layout);
	            setPreviousLayout(layout);
	        }
	        if (mCurrentLayout != null) {
	            convertToLayoutSpace(mCurrentLayout,mDragCenter);
	            // The nearest area for the item's span becomes the target, and setTouchPosition
	            // resets the mode to 0 whenever that cell changes.
	            mTargetCell = pixelToCell((int) mDragCenter[0], (int) mDragCenter[1],
	                    item.spanX, item.spanY, mCurrentLayout, mTargetCell);
	            setTouchPosition(mTargetCell[0], mTargetCell[1]);
	            float targetCellDistance = mCurrentLayout.getDistanceFromCell(mDragCenter[0], mDragCenter[1], mTargetCell);
	            Node dragOverView = mCurrentLayout.getChildAt(mTargetCell[0], mTargetCell[1]);
	
	            handleHoverOverCell(dragObject,mCurrentLayout, mTargetCell, targetCellDistance, dragOverView);
	
	            int minSpanX = item.spanX;
	            int minSpanY = item.spanY;
	            // When the nearest spot is free the outline is shown at once. When it is occupied
	            // in mode 0 or 3, a reorder alarm is armed, but only if none is running and the
	            // cell differs from the last reordered one.
	            boolean nearestDropOccupied = mCurrentLayout.isNearestDropLocationOccupied((int)mDragCenter[0],
	                    (int)mDragCenter[1], item.spanX, item.spanY, (Node) child, mTargetCell);
	            if (!nearestDropOccupied) {
	                mCurrentLayout.visualizeDropLocation(child, mDragOutline,
	                        mTargetCell[0], mTargetCell[1], item.spanX, item.spanY);
	            } else if ((mDragMode == 0 || mDragMode == 3)
	                    && !mHoverAlarm.isAlarmActive()
	                    && (mLastTargetX != mTargetCell[0] ||
	                    mLastTargetY != mTargetCell[1])) {
	                // The alarm keeps a reference to the mDragCenter array, not a copy, so when it
	                // fires it sees the latest drag position.
	                DragHoverAlarm listener = new DragHoverAlarm(
	                        mDragCenter,
	                        minSpanX,
	                        minSpanY,
	                        item.spanX,
	                        item.spanY,
	                        dragObject.dragView,
	                        child);
	                mHoverAlarm.setAlarmListener(listener);
	                mHoverAlarm.startAlarm(250L);
	            }
	
	            // In the folder modes, or when the spot is free, any temporary reorder on the page
	            // is reverted.
	            if ((mDragMode == 1 ||
	                    mDragMode == 2) ||
	                    !nearestDropOccupied) {
	                if (mCurrentLayout != null) {
	                    mCurrentLayout.revertTempState();
	                }
	            }
	        }
		}
	
	}

	@Override
	public void onDragExit(DragSession dragObject) {
		if (super.isVisibleFromRoot()) {
			// The drop layout is the displayed page while a drag scroll runs, otherwise the
			// hovered page. acceptsDrop and onDrop rely on it, so the drag layer has to call
			// onDragExit before them.
			if (isScrollingBlocked()) {
		        mDropTargetLayout = (DragOutlineCellLayout)getPage(getDisplayPage());
		    } else {
		        mDropTargetLayout = mCurrentLayout;
		    }
			
		    // Mode 1 or 2 at exit time becomes a pending flag, so the drop can still create a
		    // folder or add to one after hover state is reset.
		    if (mDragMode == 1) {
		        mHoverPending = true;
		    } else if (mDragMode == 2) {
		        mFolderHoverPending = true;
		    }
		    resetDragState();
		    setCurrentLayout(null);
		    setPreviousLayout(null);
		}
	}

	@Override
	public boolean acceptsDrop(DragSession dragObject) {
		if (!super.isVisibleFromRoot()) {
	        return false;
	    }
	    int targetScreen = -1;

	    if (dragObject.dragInfo instanceof ItemInfo) {
	        targetScreen = ((ItemInfo) dragObject.dragInfo).screen;
	    }
	
	    DragOutlineCellLayout dropTargetLayout = mDropTargetLayout;
	    if (dragObject.dragSource != this || getCurrentPage() != targetScreen) {
		    if (dropTargetLayout == null) {
		        return false;
		    }
	
		    mDragCenter = getViewCenter(dragObject.dragView,
		            mDragCenter);
		    convertToLayoutSpace(dropTargetLayout, mDragCenter);
	
		    int spanX;
		    int spanY;
		    
		    // The clamped span from startDragChild takes priority over the item's own span.
		    if (mDragCellInfo != null) {
		    	Cell dragCellInfo = mDragCellInfo;
		        spanX = dragCellInfo.width;
		        spanY = dragCellInfo.height;
		    }else{
		    	ItemInfo dragInfo = (ItemInfo)dragObject.dragInfo;
		        spanX = dragInfo.spanX;
		        spanY = dragInfo.spanY;
		    }
	
		    mTargetCell = pixelToCell((int) mDragCenter[0], (int) mDragCenter[1],
		            spanX, spanY, dropTargetLayout, mTargetCell);
	
		    float distance = dropTargetLayout.getDistanceFromCell(mDragCenter[0], mDragCenter[1],
		            mTargetCell);
	
		    if (!mPageFlipping &&
		        canMergeWithItem(dragObject, dropTargetLayout, mTargetCell, distance,true)) {
		        return true;
		    }
	
		    if (!mPageFlipping &&
		        canDropIntoFolder(dragObject, dropTargetLayout, mTargetCell, distance)) {
		        return true;
		    }
		    // Reorder mode 0 with no child view probes for room. Example: a full page yields a
		    // negative cell, which shows the out-of-space toast and refuses the drop.
		    mTargetCell = dropTargetLayout
		            .performReorder((int) mDragCenter[0], (int) mDragCenter[1],
		                    spanX, spanY, spanX, spanY, null, mTargetCell, null,
		                    0);
		    boolean foundCell = mTargetCell[0] >= 0 && mTargetCell[1] >= 0;
		    if(!foundCell){
		    	LauncherUtils.showToastById(R.string.out_of_space,1000);
		    	return false;
		    }
	    }
	    return true;
	}

	@Override
	public void onDrop(final DragSession dragObject) {
		if (!super.isVisibleFromRoot()) {
            return;
        }
        DragOutlineCellLayout dropTargetLayout = mDropTargetLayout;
        if (dragObject.dragSource != this) {
            int[] touchXY = new int[] { (int) mDragCenter[0],
            		(int) mDragCenter[1]};
            placeDroppedItem(touchXY,dragObject.dragInfo,dropTargetLayout,false,dragObject);
        } else {
            if (mDragCellInfo == null) {
                return;
            }
            mDragCenter = getViewCenter(dragObject.dragView, mDragCenter);
            if (dropTargetLayout != null) {
                // Move internally
                convertToLayoutSpace(dropTargetLayout,mDragCenter);
            }
            final CellView cell = mDragCellInfo.view;
            if (dropTargetLayout != null) {
                // Only an attached ItemNode can be moved; anything else returns before any layout
                // or database change.
                if(cell == null || cell.getParentNode() == null || !(cell instanceof ItemNode)){
                	return;
                }
                ItemNode dragItemView = (ItemNode)cell;
                final boolean hasMovedLayouts = (getLayoutOf(dragItemView)
                        != dropTargetLayout);
                boolean hasMovedIntoHotseat = false;
                long container;
                if (hasMovedIntoHotseat) {
                    container = -101L;
                } else {
                    container = -100L;
                }
                // A negative target cell falls back to the source screen stored in paddingX;
                // otherwise the drop page's index is used.
                int screen = (mTargetCell[0] < 0) ?
                		mDragCellInfo.paddingX : indexOfChild(dropTargetLayout);

                int spanX = 1;
                int spanY = 1;
                if (mDragCellInfo != null) {
                    spanX = mDragCellInfo.width;
                    spanY = mDragCellInfo.height;
                }

                mTargetCell = pixelToCell((int) mDragCenter[0],
                        (int) mDragCenter[1], spanX, spanY, dropTargetLayout,
                        mTargetCell);
                float distance = dropTargetLayout.getDistanceFromCell(mDragCenter[0],
                        mDragCenter[1], mTargetCell);
                // Folder creation comes before a folder add, and each success ends the drag and
                // returns without reordering.
                if (!mPageFlipping
                        && tryCreateFolder(dragItemView,(ItemInfo)dragObject.dragInfo, container, dropTargetLayout, mTargetCell, distance,
                                false,dragObject.dragView)) {
                    endDrag();
                    return;
                }
                if (!mPageFlipping
                        && tryAddToFolder(dragItemView, dropTargetLayout, mTargetCell,
                                distance, dragObject, false)) {
                    endDrag();
                    return;
                }

                ItemInfo item = (ItemInfo) dragObject.dragInfo;
                int minSpanX = item.spanX;
                int minSpanY = item.spanY;

                int[] resultSpan = new int[2];
                // Reorder mode 1 moves the dragged cell itself and fills resultSpan with the span
                // that fits.
                mTargetCell = dropTargetLayout.performReorder((int)mDragCenter[0],
                        (int)mDragCenter[1], minSpanX, minSpanY, spanX, spanY,
                        cell, mTargetCell, resultSpan, 1);

				// Success needs a cell and a result span at least as large as the dragged span.
				boolean foundCell = mTargetCell[0] >= 0 && 
						mTargetCell[1] >= 0 &&
						resultSpan[0] >= spanX &&
						resultSpan[1] >= spanY;
				
				if(foundCell){
					// Widgets take the fitted span. Example: an item span of 5 clamped to a drag
					// width of 4 fits at 4, so item.spanX becomes 4.
					if(cell instanceof LauncherWidgetView
							|| cell instanceof PluginWidgetView){
						if(resultSpan[0] != item.spanX|| resultSpan[1] != item.spanY){
							item.spanX = resultSpan[0];
							item.spanY = resultSpan[1];
						}
					}
				}
				
                // The view switches to the drop page before the cell is re-parented.
                if(getCurrentPage() != screen && !hasMovedIntoHotseat){
					setCurrentPage(screen);
				}
				
                if(foundCell){
                	if(!(cell instanceof ItemNode)){
						throw new RuntimeException("onDrop target in workspace screen must be inherits HSItemView");
					}
                	final ItemInfo info = ((ItemNode)cell).getItemInfo();
					// Moving to another page removes the cell from its old layout and adds it to
					// the new page through addChildToScreen, which also writes the item at the new
					// position. Widgets are re-attached to the Android overlay.
					if(hasMovedLayouts){
						CellLayout2 parent = getLayoutOf(cell);
						if(parent != null){
							parent.removeCell(cell);
							if(cell instanceof LauncherWidgetView){
								LauncherWidgetView widgetView = (LauncherWidgetView) cell;
								addWidgetFeedback(widgetView,screen);
							}
						}
						addChildToScreen(cell,
								screen, mTargetCell[0], mTargetCell[1],
								mDragCellInfo.width, mDragCellInfo.height);
					}else{
						// A widget moved within its page keeps its parent but gets a new overlay
						// rectangle at the new cell.
						if(cell instanceof LauncherWidgetView){
							cell.altX = cell.cellX = mTargetCell[0];
							cell.altY = cell.cellY = mTargetCell[1];
							LauncherWidgetView widgetView = (LauncherWidgetView) cell;
							addWidgetFeedback(widgetView,screen);
						}
					}
					
					cell.altX = cell.cellX = mTargetCell[0];
					cell.altY = cell.cellY = mTargetCell[1];
					cell.columnSpan = info.spanX;
					cell.rowSpan = info.spanY;
					cell.setTag(LauncherModel.packCellKey(container,
	                		mDragCellInfo.paddingX,
	                		mTargetCell[0],
	                		mTargetCell[1],
	                		mDragCellInfo.width,
	                		mDragCellInfo.height));
					
					if(container != -101L) {
						if (cell instanceof LauncherWidgetView) {
							
							final DragOutlineCellLayout cellLayout = dropTargetLayout;

							LauncherAppWidgetInfo widget2dinfo = (LauncherAppWidgetInfo) ((LauncherWidgetView) cell).getItemInfo();
							
							final LauncherWidgetHostView hostView = (LauncherWidgetHostView) widget2dinfo.hostView;
							AppWidgetProviderInfo pinfo = hostView.getAppWidgetInfo();
							
							try {
								// The resize runs only when the resource flag allows it and the
								// provider's resizeMode is not RESIZE_NONE. It is posted to the
								// render thread and skipped if a folder is hovered by then; a
								// NoSuchFieldError while checking is printed and the resize
								// skipped.
								if(isWidgetResizable(mScene.getLauncher()) && (pinfo.resizeMode != AppWidgetProviderInfo.RESIZE_NONE)){
									final Runnable resizeRunnable = new Runnable() {
										@Override
										public void run() {
											mScene.getWorkspace().addWidget(info, hostView,
													cellLayout, cell);
										}
									};
									UIAndroidHelper.postToRenderThread(new Runnable() {
										@Override
										public void run() {
											if (!isFolderDragging()) {
												resizeRunnable.run();
											}
										}
									});
								}
							} catch (NoSuchFieldError e) {
								e.printStackTrace();
							}
						}
					}
					
					// Writes the new cell, screen and container for the item.
					LauncherModel.updateItemLocationInDatabase(UIAndroidHelper.getContext(),
							info, container, screen,cell.cellX, cell.cellY);
				}else{
					// Back to the source location when there is no space for the cell view.
					mTargetCell[0] = cell.cellX;
					mTargetCell[1] = cell.cellY;
					CellLayout2 layout = getLayoutOf(cell);
					if(layout != null){
						layout.restoreCell(cell);
					}
				}
            }
            // Runs whether or not a drop layout existed: actions stop, layout is re-enabled, the
            // parent is notified, and the drag view animates to the cell. The session stays
            // animating until the animation's callback runs.
            cell.stopAllActions();
            cell.setLayoutEnabled(true);
            CellLayout2 parent = getLayoutOf(cell);
            if(parent != null){
            	parent.onDropChild(cell);
            }
            Runnable onCompleteRunnable = new Runnable() {
            	@Override
                public void run() {
                	dragObject.animating = false;
                }
            };            
        	dragObject.animating = true;
        	float duration = 0.4f;
            animateViewToCell(dragObject.dragView, cell, duration,onCompleteRunnable,this);
            endDrag();
        }
	}

	/**
	 * Places an item dropped from another source. Pending items get a target cell and are handed
	 * to the Launcher by type; existing items get a new view, a folder attempt, a cell, then
	 * placement and an animation to the cell.
	 */
	public void placeDroppedItem(int[] touchXY, Object dragInfo, DragOutlineCellLayout cellLayout,
			boolean insertAtFirst, final DragSession dragObject) {
		ItemInfo info = (ItemInfo) dragInfo;
		int spanX = info.spanX;
		int spanY = info.spanY;
		// As in onDrop, the clamped span in mDragCellInfo takes priority over the item's span.
		if (mDragCellInfo != null) {
			spanX = mDragCellInfo.width;
			spanY = mDragCellInfo.height;
		}
		int screen = indexOfChild(cellLayout);
		if (screen != getCurrentPage()) {
			setCurrentPage(screen);
		}
		if (info instanceof PendingAddItemInfo) {
			PendingAddItemInfo pendingInfo = (PendingAddItemInfo) dragInfo;
			boolean findNearestVacantCell = true;
			// Only pending type 1 may target an occupied cell; when a merge or folder drop is
			// possible there, that cell is kept and no vacant cell is searched.
			if (pendingInfo.itemType == 1) {
				mTargetCell = pixelToCell(touchXY[0], touchXY[1], spanX, spanY, cellLayout, mTargetCell);
				float distance = cellLayout.getDistanceFromCell(mDragCenter[0], mDragCenter[1], mTargetCell);
				if (canMergeWithItem(dragObject, cellLayout, mTargetCell, distance, true)
						|| canDropIntoFolder(dragObject, cellLayout, mTargetCell, distance)) {
					findNearestVacantCell = false;
				}
			}
			ItemInfo item = (ItemInfo) dragObject.dragInfo;
			if (findNearestVacantCell) {
				int minSpanX = item.spanX;
				int minSpanY = item.spanY;
				int[] resultSpan = new int[2];
				// Reorder mode 2 finds room and writes the fitted span back into the item, which
				// the widget cases below then pass on.
				mTargetCell = cellLayout.performReorder((int) mDragCenter[0], (int) mDragCenter[1],
						minSpanX, minSpanY, info.spanX, info.spanY, null, mTargetCell, resultSpan, 2);
				item.spanX = resultSpan[0];
				item.spanY = resultSpan[1];
			}
			Launcher launcher = (Launcher) UIAndroidHelper.getGlobalContext();
			switch (pendingInfo.itemType) {
			case 1:
				if (launcher != null) {
					launcher.processShortcutFromDrop(pendingInfo.componentName, -100L, screen, mTargetCell, null);
				}
				break;
			case 4: {
				int[] span = new int[2];
				span[0] = item.spanX;
				span[1] = item.spanY;
				if (launcher != null) {
					launcher.addAppWidgetFromDrop((PendingAddWidgetInfo) pendingInfo, -100L, screen,
							mTargetCell, span, null);
				}
				break;
			}
			case 8: {
				int[] span = new int[2];
				span[0] = item.spanX;
				span[1] = item.spanY;
				if (launcher != null) {
					launcher.addLQWidgetFromDrop((PendingAddLQWidgetInfo) pendingInfo, -100L, screen,
							mTargetCell, span, null);
				}
				break;
			}
			// Pending types other than 1, 4 and 8 are rejected with an exception.
			default:
				throw new IllegalStateException("Unknown item type: " + pendingInfo.itemType);
			}
		} else {
			ItemNode view;
			switch (info.itemType) {
			case 0:
			case 1:
				// AppShortcut items from these four container cases are rebuilt as ShortcutInfo
				// before createItemView receives them.
				if (info.container == -1L && info instanceof AppShortcut) {
					info = new ShortcutInfo((AppShortcut) info);
				} else if (info.container == -101L && info instanceof AppShortcut) {
					info = new ShortcutInfo((AppShortcut) info);
				} else if (info.container == -200L && info instanceof AppShortcut) {
					info = new ShortcutInfo((AppShortcut) info);
				} else if (info.container > 0L && info instanceof AppShortcut) {
					info = new ShortcutInfo((AppShortcut) info);
				}
				view = createItemView((ShortcutInfo) info);
				break;
			case 2: {
				FolderInfo userFolderInfo = (FolderInfo) info;
				// A folder dragged as its preview view keeps that icon and folder object; a folder
				// from container -200 is copied instead.
				if (dragObject.dragNode instanceof SimplePreviewFolderView) {
					SimplePreviewFolderView folderIcon = (SimplePreviewFolderView) dragObject.dragNode;
					userFolderInfo.setFolderIcon(folderIcon);
					userFolderInfo.setFolder(folderIcon.getFolder());
				} else if (info.container == -200L) {
					userFolderInfo = new FolderInfo(userFolderInfo);
				}
				info = userFolderInfo;
				view = createFolderIcon(userFolderInfo);
				break;
			}
			default:
				throw new IllegalStateException("Unknown item type: " + info.itemType);
			}
			if (touchXY != null) {
				mTargetCell = pixelToCell(touchXY[0], touchXY[1], spanX, spanY, cellLayout, mTargetCell);
				float distance = cellLayout.getDistanceFromCell(mDragCenter[0], mDragCenter[1], mTargetCell);
				// When the item became part of a folder, the view just created for it is stopped,
				// detached and disposed, and nothing is added to the page.
				if (!mPageFlipping && tryCreateFolder(view, info, -100L, cellLayout, mTargetCell, distance, true,
						dragObject.dragView)) {
					if (view != null && !view.isDisposed()) {
						view.stopAllActions();
						view.removeFromParent();
						view.dispose();
					}
					return;
				}
				if (!mPageFlipping && tryAddToFolder(view, cellLayout, mTargetCell, distance, dragObject, true)) {
					if (view != null && !view.isDisposed()) {
						view.stopAllActions();
						view.removeFromParent();
						view.dispose();
					}
					return;
				}
			}
			// The reorder always uses a 1x1 span while placement uses the item's span; without a
			// touch point the first free 1x1 cell is used.
			if (touchXY != null) {
				mTargetCell = cellLayout.performReorder((int) mDragCenter[0], (int) mDragCenter[1], 1, 1, 1, 1,
						null, mTargetCell, null, 2);
			} else {
				cellLayout.findCellForSpan(mTargetCell, 1, 1);
			}
			addChildToScreen(view, screen, mTargetCell[0], mTargetCell[1], info.spanX, info.spanY);
			if (view instanceof FolderIcon) {
				// Registers the folder info in the scene's static folder map under its id.
				LauncherScene.folders.put(info.id, (FolderBase) info);
			}
			view.altX = view.cellX = mTargetCell[0];
			view.altY = view.cellY = mTargetCell[1];
			view.columnSpan = info.spanX;
			view.rowSpan = info.spanY;
			view.setTag(LauncherModel.packCellKey(-100L, screen, mTargetCell[0], mTargetCell[1],
					info.spanX, info.spanY));
			view.setLayoutEnabled(true);
			cellLayout.onDropChild(view);
			Runnable onCompleteRunnable = new Runnable() {
				@Override
				public void run() {
					dragObject.animating = false;
				}
			};
			dragObject.animating = true;
			// The animation and endDrag run only when the session has a drag view, so animating
			// stays true otherwise.
			if (dragObject.dragView != null) {
				animateViewToCell(dragObject.dragView, view, onCompleteRunnable);
				endDrag();
			}
		}
	}

	@Override
	public void onDragOver(DragSession dragObject,Vector2 vel) {
		
		
	}

	@Override
	public boolean isDraggable() {
		return true;
	}

	@Override
	public void onCancelDrag() {
		
		
	}

	@Override
	public void onDropEvent(DropTarget target, DragSession d, boolean isFlingToDelete,
			boolean success) {
		// A drop counts as done when it succeeded and the target is not an AbsDropTarget, or the
		// drag controller is accepting drops.
		boolean isDroppedOnTarget = success && (!(target instanceof AbsDropTarget)
	        || mScene.getWorkspace().getDragController().isAcceptingDrops());
	    if (isDroppedOnTarget) {
	        // Dropped on another target: the source cell is removed from its page here, since that
	        // target now owns the item.
	        if (target != this && mDragCellInfo != null) {
	        	CellView cell = mDragCellInfo.view;
	            CellLayout2 cellLayout = getLayoutOf(cell);
	            if (cellLayout != null && cell != null) {
	                cellLayout.removeCell(cell);
	            }
	        }
	    } else if (mDragCellInfo != null) {
	    	// Failed drop: the view goes back to its source screen taken from paddingX.
	    	CellLayout2 cellLayout = (CellLayout2)
	                getPage(mDragCellInfo.paddingX);
	        if (cellLayout != null) {
	        	cellLayout.onDropChild(mDragCellInfo.view);
	        	cellLayout.restoreCell(mDragCellInfo.view);
	        }
	    }
	    // Both branches below read mDragCellInfo.view, so this callback assumes a drag started by
	    // this workspace, with mDragCellInfo still set.
	    if (!isDroppedOnTarget || d.cancelled) {
	    	if(mDragCellInfo.view != null){
	    		mDragCellInfo.view.setVisible(true);
	    	}
	    }
	    
	    if(mDragOutline != null){
	    	mDragOutline.dispose();
	    	mDragOutline = null;
	    }
	    
	    if(mDragCellInfo.view != null){
	    	mDragCellInfo.view.setUserObject(null);
	    }
	    // Clearing the drag cell and user object ends the drag for this source; cleanupDragLayout
	    // then reverts the hovered page.
	    mDragCellInfo = null;
	    cleanupDragLayout();
		
	}

	@Override
	public void onPlaceCell(CellView child, int oldCellX, int oldCellY, int newCellX, int newCellY) {
		// Called by every page created here when a cell moves; the database is written only when
		// the position actually changed.
		clearFolderFocus();
		if(child instanceof ItemNode){
			ItemInfo info = ((ItemNode)child).getItemInfo();
			if(oldCellX != newCellX || oldCellY != newCellY){
				info.cellX = newCellX;
				info.cellY = newCellY;
				LauncherModel.updateItemInDatabase(UIAndroidHelper.getContext(),
						info, info.container, info.screen,info.cellX, info.cellY,info.spanX, info.spanY);
			}
		}
	}

	@Override
	public boolean handleTouchDown(UIView view, UIInputEvent event) {
		float[] touchPoint = {event.getStageX(), event.getStageY()};
		mDragLayer.convertToWorldSpace(touchPoint);
		// Every touch is forwarded to the wallpaper, with y flipped to top-down. Example: height
		// 1920 and world y 300 give 1620.
		mWallpaperController.sendTapCommand((int)touchPoint[0], Gdx.graphics.getHeight() - (int)touchPoint[1]);
		
		// Touches are refused while a drag runs or the workspace is hidden.
		if(mDragLayer != null && mDragLayer.isDragging()){
			return false;
		}

		if(!super.isVisibleFromRoot()){
			return false;
		}

		return super.handleTouchDown(view, event);
	}

	@Override
	public void dispose(){
		if (mPendingView != null) {
			mPendingView.dispose();
			mPendingView = null;
		}
		if (mAnimatingWidget != null) {
			mAnimatingWidget.dispose();
			mAnimatingWidget = null;
		}
		
		// The hover sprites are children, so super.dispose is left to handle them; here only the
		// references are dropped.
		mLeftHover = null;
		mRightHover = null;
		
		super.dispose();
	}
	
	public DragOutlineCellLayout createCellLayout(){
		// Sizes the shared config from the cell size, then builds a page from it, so every page
		// has the same grid and gaps.
		CellSizeUtils.setWorkspaceLayout(mCellLayoutConfig, mCellWidth, mCellHeight);
		DragOutlineCellLayout cellLayout = new DragOutlineCellLayout(mCellLayoutConfig.width,
				mCellLayoutConfig.height, mCellLayoutConfig.paddingLeft,
				mCellLayoutConfig.paddingTop, mCellLayoutConfig.paddingRight,
				mCellLayoutConfig.paddingBottom, mCellLayoutConfig.countX,
				mCellLayoutConfig.countY,
                mCellWidth, mCellHeight,
                mCellLayoutConfig.widthGap,
                mCellLayoutConfig.heightGap,
                mCellLayoutConfig.maxGapX,
                mCellLayoutConfig.maxGapY);
		
		// Registering this as placement listener is what lets onPlaceCell persist cells that a
		// page moves.
		cellLayout.setCellPlacementListener((CellPlacementListener)this);
		
		return cellLayout;
	}
	
	public void onAddPage(){
		
		
	}
	
	public void updateWallpaperOffset() {
		// Runs on the render thread and needs the focused view's window token. The step is
		// 1/(pages - 1) and the offset page/(pages - 1). Example: 5 pages on page 2 give a step of
		// 0.25 and an offset of 0.5; with one page both are 0.
		UIAndroidHelper.postToRenderThread(new Runnable() {
			@Override
			public void run() {
				Launcher launcher = (Launcher) UIAndroidHelper
						.getGlobalContext();
				if (launcher == null || launcher.getWindow() == null
						|| launcher.getWindow().getCurrentFocus() == null) {
					return;
				}

				View focus = null;
				if (launcher.getWindow().getCurrentFocus() != null) {
					focus = launcher.getWindow().getCurrentFocus();
				}
				IBinder token = focus.getWindowToken();

				float totalOffset = getPageCount() - 1;
				float xOffset, yOffset;
				if (token != null) {
					xOffset = totalOffset > 0 ? (1.0f / totalOffset) : 0.0f;
					yOffset = 0;

					mWallpaperController.clearOffsets(token);
					mWallpaperController.setOffsetSteps(xOffset, yOffset);
				}
				xOffset = totalOffset > 0 ? getCurrentPage() / totalOffset : 0;
				yOffset = 0;
				mWallpaperController.onWallpaperOffsetsChanged(token, xOffset, yOffset);
			}
		});
	}
	
	protected void endDrag() {
	    // The subclass clears its preview, and then the drag controller refreshes.
	    clearDragPreview();
	    mScene.getWorkspace().getDragController().refresh();
	}
	
	protected void cleanupDragLayout() {
        // Reverts any reorder preview on the hovered page and exits it, only while visible.
        if (super.isVisibleFromRoot() && mCurrentLayout != null) {
            mCurrentLayout.revertTempState();
            mCurrentLayout.onDragExit();
        }
    }
	
	@Override
	public int indexOfChild(Node child) {
		// Linear search over the pages; returns -1 for a node that is not a page.
		final int count = getPageCount();
		for (int i = 0; i < count; i++) {
			if (getPage(i) == child) {
				return i;
			}
		}
		return -1;
	}
	
	public void startDrag(Cell cellInfo) {
		CellView child = cellInfo.view;
		if (child != null) {
			// Hidden children are not dragged. The cell is copied because the page may reset its
			// own cell info before the drag ends.
			if (child.isVisible()) {
				// Make a copy of the cell info since it may be reset before the
				// drag completes
				mDragCellInfo = cellInfo.copy();
				startDragChild(child, this);
			} else {
				return;
			}
		}
	}

	/**
	 * Prepares a drag of child. For drags from another source it adopts the child's user object as
	 * the drag cell. It clamps the span, builds an outline by item kind, and plays a pick-up scale
	 * action; the drag layer drag starts only when that action finishes.
	 */
	public void startDragChild(final CellView child, final DragSource source) {
		mDragLayer.resetDropTime();
		if(source != this){
			mDragCellInfo = (Cell) child.getUserObject();
		}
		if (child instanceof ItemNode) {
			mDragCellInfo.width = ((ItemNode) child).getItemInfo().spanX;
			mDragCellInfo.height = ((ItemNode) child).getItemInfo().spanY;
			// Example: a widget with span 5 on a 4-column grid is dragged with width 4.
			if (mDragCellInfo.width > mMaxSpanX) {
				mDragCellInfo.width = mMaxSpanX;
			}
			if (mDragCellInfo.height > mMaxSpanY) {
				mDragCellInfo.height = mMaxSpanY;
			}
		}
		child.setOpacity(1.0f);
		final CellLayout2 layout = getLayoutOf(child);
		if(layout != null){
			layout.onDragChild(child);
		}
		
		Canvas canvas = new Canvas();

		/*
		 * Create the outline bitmap here.
		 * We need to classify kinds of icon and widget to choose what
		 * function should to be used for creating outlines.
		 */
		if(mDragOutline != null){
			mDragOutline.dispose();
			mDragOutline = null;
		}
		// Drawer items are scaled to the size of their span (Sprites to 0.7) just for the capture,
		// then their scale is restored.
		if(source instanceof DrawerContentBase
				&& child instanceof ItemNode){
			Node drawerWidgetOutline = ((ItemNode)child).asNode();
			ItemInfo info = ((ItemNode)child).getItemInfo();
			float oldScaleX = drawerWidgetOutline.getScaleX();
			float oldScaleY = drawerWidgetOutline.getScaleY();
			float scalex = CellSizeUtils.getWidthForSpan(info.spanX) / drawerWidgetOutline.getWidth();
			float scaley = CellSizeUtils.getHeightForSpan(info.spanY) / drawerWidgetOutline.getHeight();
		
			if (drawerWidgetOutline instanceof Sprite) {
				drawerWidgetOutline.setScale(0.7f);
			} else {
				drawerWidgetOutline.setScale(scalex, scaley);
			}

			mDragOutline = createOutlineBitmap(drawerWidgetOutline,
					canvas,2);
			drawerWidgetOutline.setScale(oldScaleX, oldScaleY);
			
		}else if(child instanceof PluginWidgetView){
			mDragOutline = createFolderOutline(child,canvas,2);
			
		}else if (child instanceof LauncherWidgetView){
			mDragOutline = createFolderOutline(child,canvas,2);
		}else{
			Node ndOutline = ((ItemNode)child).asNode();
			mDragOutline = createOutlineBitmap(ndOutline,
					canvas,2);
			// A node from asNode that has no parent is disposed once its outline is captured.
			if(ndOutline.getParentNode() == null){
				ndOutline.dispose();
			}
		}
		
		ScaleBy scaleAction = ScaleBy.obtain(
				0.15f, 1.1f);
		final float startScale = child.getScale();
		
		if (child instanceof LauncherWidgetView) {
			if (mAnimatingWidget != null) {
				mAnimatingWidget.dispose();
			}
			// Takes the child's origin point into drag layer space, so the snapshot starts where
			// the widget is; the pooled vector is returned afterwards.
			Vector2 pos = Pools.obtain(Vector2.class);
			pos.set(child.getX() + child.getOriginX(), child.getY() + child.getOriginY());
			child.getParentNode().convertToWorldSpace(pos);
			mDragLayer.convertToNodeSpace(pos);
			mAnimatingWidget = new RenderTarget(child);
			mAnimatingWidget.ignoreAnchorPointForPosition(false);
			mAnimatingWidget.setAnchorPoint(0.5f, 0.5f);
			mAnimatingWidget.setPosition(pos.x, pos.y);
			Pools.free(pos);
			child.setScale(startScale);
			UIAction animation = SequenceAction.obtain(scaleAction,
					CallFunc.obtain(new Runnable() {
				@Override
				public void run() {
					// Widgets drag a RenderTarget snapshot and hide the source view.
					mDragLayer.startDrag(child, mAnimatingWidget, BaseWorkspace.this,
							((LauncherWidgetView) child).getItemInfo(), DragLayer.MODE_HIDE_SOURCE);
					child.setScale(startScale);
				}

			}));
			// If the action is stopped early, the original scale is still restored.
			animation.addListener(new UIAction.EmptyActionListener(){

				@Override
				public void onActionStop(UIAction action) {
					child.setScale(startScale);
				}

			});
			child.runAction(animation);
		} else if (child instanceof ItemNode) {
			UIAction animation = SequenceAction.obtain(scaleAction,
					CallFunc.obtain(new Runnable() {
						@Override
						public void run() {
							child.setScale(startScale);
							// Drawer items keep their source view and close the drawer; other
							// items hide their source.
							if(source instanceof DrawerContentBase){
								mDragLayer.startDrag(child, null, source,
										((ItemNode)child).getItemInfo(), DragLayer.MODE_KEEP_SOURCE);
								mScene.hideDrawer();
							}else{
								mDragLayer.startDrag(child, null, BaseWorkspace.this,
										((ItemNode)child).getItemInfo(), DragLayer.MODE_HIDE_SOURCE);
							}
						}
						
					}));
			animation.addListener(new UIAction.EmptyActionListener(){

				@Override
				public void onActionStop(UIAction action) {
					child.setScale(startScale);
				}
			
			});
			child.runAction(animation);
		}
	}

	protected void addWidgetFeedback(final LauncherWidgetView widgetView,final int screen) {
		if(widgetView != null){
			// Overlay rectangle in top-down Android coordinates. Example: height 1920, widget y
			// 400 and height 600, workspace y 100 give 1920 - 400 - 600 - 100 = 820.
			final com.badlogic.gdx.math.Rectangle obRect = new com.badlogic.gdx.math.Rectangle(
					widgetView.getX() + getX(),
					0,
					widgetView.getWidth(),
					widgetView.getHeight());
			obRect.y = Gdx.graphics.getHeight()
					- widgetView.getY() - widgetView.getHeight() - getY();
			// Attaching is posted, and does nothing if no Launcher is available when it runs.
			UIAndroidHelper.postRunnable(new Runnable() {
				@Override
				public void run() {
					Launcher launcher = (Launcher)UIAndroidHelper.getGlobalContext();
					if(launcher != null){
						launcher.getAndroidOverlay().attachWidget(widgetView, screen, obRect);
					}
				}
			
			});
		}
	}

	public void removeWidgetFeedback(final LauncherWidgetView widgetView) {
		if(widgetView != null){
			// The overlay detaches first, and only then is the widget disposed on the render
			// thread, so it is never disposed while still attached.
			UIAndroidHelper.postRunnable(new Runnable() {
				@Override
				public void run() {
					Launcher application = (Launcher)UIAndroidHelper.getGlobalContext();
					if(application != null){
						application.getAndroidOverlay().detachWidget(widgetView);
					}

					UIAndroidHelper.postToRenderThread(new Runnable() {
						@Override
						public void run() {
							widgetView.dispose();
						}
					});
				}
			
			});
		}
	}
	
	protected void setCurrentLayout(DragOutlineCellLayout layout) {
        // Leaving a page reverts its temporary reorder. Any change cancels the hover alarm, hides
        // the folder focus and resets the touch position, which returns the mode to 0.
        if (mCurrentLayout != null) {
            mCurrentLayout.revertTempState();
            mCurrentLayout.onDragExit();
        }
        mCurrentLayout = layout;
        if (mCurrentLayout != null) {
            mCurrentLayout.onDragEnter();
        }
        resetHoverTarget(true);
        clearFolderFocus();
        setTouchPosition(-1, -1);
    }

    protected void setPreviousLayout(DragOutlineCellLayout layout) {
        // Only one page at a time carries the overlapping flag.
        if (mPreviousLayout != null) {
            mPreviousLayout.setDragOverlapping(false);
        }
        mPreviousLayout = layout;
        if (mPreviousLayout != null) {
            mPreviousLayout.setDragOverlapping(true);
        }
    }
    
    void setTouchPosition(int x, int y) {
        // A new cell starts the folder and reorder logic over in mode 0.
        if (x != mTouchPixelX || y != mTouchPixelY) {
            mTouchPixelX = x;
            mTouchPixelY = y;
            setDragMode(0);
        }
    }

    // Drag modes: 0 none, 1 create folder, 2 add to folder, 3 reorder
    void setDragMode(int dragMode) {
        // Each mode clears what does not belong to it. Mode 0 clears everything; 2 stops the alarm
        // and the focus animation; 1 stops only the alarm, keeping the focus animation; 3 clears
        // the folder hover and focus. Repeating the same mode does nothing.
        if (dragMode != mDragMode) {
            if (dragMode == 0) {
                clearFolderHover();
                resetHoverTarget(false);
                clearFolderFocus();
            } else if (dragMode == 2) {
                resetHoverTarget(true);
                clearFolderFocus();
            } else if (dragMode == 1) {
                resetHoverTarget(true);
                
            } else if (dragMode == 3) {
            	clearFolderHover();
            	clearFolderFocus();
            }
            
            mDragMode = dragMode;
        }
    }

    protected void clearFolderFocus() {
        if (mFolderFocusAnim != null) {
        	mFolderFocusAnim.onHide();
        	mFolderFocusAnim = null;
        }
    }
    
    private void clearFolderHover() {
        if (mDragFolderIcon != null) {
            mDragFolderIcon.onDragExit(null);
            mDragFolderIcon = null;
        }
    }

    
    public void resetHoverTarget(boolean cancelAlarm) {
        // Clearing the last target lets onHover arm a new alarm even on the same cell.
        if (cancelAlarm) {
            mHoverAlarm.stopAlarm();
        }
        mLastTargetX = -1;
        mLastTargetY = -1;        
    }
	
    public DragOutlineCellLayout getCurrentLayout() {
	    // getCurrentPage is already normalized, so the second normalization gives the same index.
	    int currentPage = getCurrentPage();
	    currentPage = normalizePageIndex(currentPage);
	    return (DragOutlineCellLayout) getPage(currentPage);
	}

    public DragOutlineCellLayout getActiveLayout() {
		int currentPage = getCurrentPage();
		currentPage = normalizePageIndex(currentPage);
		return (DragOutlineCellLayout) getPage(currentPage);
	}

	protected float[] getViewCenter(Node dragView, float[] recycle) {
		// Uses the view's X and Y converted to world space; a null recycle array gets a new one,
		// otherwise it is filled and returned.
		float res[] = recycle;
		if (res == null) {
			res = new float[2];
		}
		res[0] = dragView.getX();
		res[1] = dragView.getY();
		dragView.getParentNode().convertToWorldSpace(res);
		return res;
	}

	protected DragOutlineCellLayout getLayoutOf(CellView node) {
		// A page is the grandparent of its cells; any other parent chain, or an exception on the
		// way, yields null.
		try {
			if (node != null && node.getParentNode() != null 
					&& node.getParentNode().getParentNode() != null
					&& node.getParentNode().getParentNode()
					instanceof DragOutlineCellLayout) {
				return (DragOutlineCellLayout) node.getParentNode().getParentNode();
			}			
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Renders the node to a pixmap, converts it to an Android bitmap, draws the glow in the
	 * outline color and converts it back. The render target is disposed before the glow is drawn.
	 */
	protected Pixmap createOutlineBitmap(Node v,
			Canvas canvas,int padding){
		int outlineColor = UIAndroidHelper.getContext().getResources().getColor(R.color.lf_outline_color);
		RenderTarget renderTexture=new RenderTarget(v);
		Pixmap pixmap=renderTexture.capture(true);
		Bitmap b1=UIBitmapUtils.toBitmap(pixmap, true);
        renderTexture.dispose();
		mOutlinePainter.drawGlowDefault(b1, canvas,outlineColor, outlineColor);
		Pixmap pixmap2=UIBitmapUtils.toPixmap(b1, true);
		
		return pixmap2;
	}
	
	/**
	 * Draws only a frame 3 dip wide on the edges of the node's size. Example: at density 2.0 the
	 * border is 6 px.
	 */
	protected Pixmap createFolderOutline(Node v,
			Canvas canvas,int padding){
		int outlineColor =mScene.getLauncher().getResources().getColor(R.color.lf_engine_outline_color);
		
		int width=(int)v.getWidth();
		int height=(int)v.getHeight();
		Pixmap pixmap=new Pixmap(width, height, Pixmap.Format.RGBA8888);
		pixmap.setColor(outlineColor);
		
		int count=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,mScene
				.getLauncher()
				.getResources()
				.getDisplayMetrics());
		
		pixmap.fillRectangle(0, 0, width, count);//top border
		pixmap.fillRectangle(0, height-count, width, count);//bottom border
		pixmap.fillRectangle(0, 0, count, height);//left border
		pixmap.fillRectangle(width-count, 0, count, height);//right border
		
		return pixmap;
	}
	
	protected Pixmap createWhitePixmap(
			Canvas canvas,int padding){
		int width=getCellWidth();
		int height=getCellHeight();
		// A solid white cell-sized block, used as the outline for drags from other sources.
		Pixmap pixmap=new Pixmap(width,height,Pixmap.Format.RGBA8888);
		
		pixmap.setColor(com.badlogic.gdx.graphics.Color.rgba8888(1, 1, 1, 1));
		pixmap.fillRectangle(0, 0, width,height);
		
		return pixmap;
	}
	
	public void createDragOutline(Node dragNode){
		Canvas canvas = new Canvas();
		// Used by onDragEnter for drags that did not start here.
		mDragOutline = createWhitePixmap(canvas,2);
	}
	
	protected int[] pixelToCell(int pixelX,int pixelY,int spanX,int spanY,
			DragOutlineCellLayout layout,int[] recycle){
		// The nearest area for the span around the point, in the layout's own space.
		return layout.findNearestArea(pixelX, pixelY, spanX,spanY,recycle);
	}
	
	protected void convertToLayoutSpace(CellLayout2 layout,float[] xy){
		layout.convertToNodeSpace(xy);
	}
	
	/**
	 * Runs the hover mode changes. A possible merge in mode 0 schedules the focus animation. A
	 * folder that accepts the item switches to mode 2. Otherwise, a mode whose condition no longer
	 * holds falls back to 0.
	 */
	private void handleHoverOverCell(final DragSession dragObject,final CellLayout2 targetLayout,
			int[] targetCell, float distance, final Node dragOverView) {
		ItemInfo info = (ItemInfo) dragObject.dragInfo;

		// considerTimeout is false here, so hovering can show the merge feedback without the
		// pending flag.
		final boolean userFolderPending = canMergeWithItem(dragObject,
				targetLayout, targetCell, distance, false);

		if (mDragMode == 0 && userFolderPending) {
			// We're hovering over an icon that can make a folder. Start the animation
			// immediately.
            dragOverView.scheduleOnce(new UpdateTask(){

				@Override
				public void update(Object target, float deltaTime) {
					animateCellHover(targetLayout,dragOverView);
				}
            	
            },0);
		} else {
			final boolean willAddToFolder = canDropIntoFolder(dragObject,
					targetLayout, targetCell, distance);

			if (willAddToFolder && mDragMode == 0) {
				// The hovered folder is told about the item, and the page's drop highlight is
				// cleared.
				mDragFolderIcon = (FolderIcon) dragOverView;
				mDragFolderIcon.onDragEnter((Object) info);
				if(targetLayout != null){
					targetLayout.clearDropHighlight();
				}
				setDragMode(2);
			} else {
				if (mDragMode == 2 && !willAddToFolder) {
					setDragMode(0);
				}
				if (mDragMode == 1 && !userFolderPending) {

					setDragMode(0);
				}
			}
		}

	}
	
	/**
	 * Check whether the dragged item can be merged with the item under it into a new folder.
	 */
	protected boolean canMergeWithItem(DragSession dragObject,CellLayout2 targetCellLayout,
			int[] targetCell, float distance, boolean considerTimeout) {
		// Only a nearby app or shortcut item can be a merge target; widgets, folders, pending
		// items, the dragged view itself and drags of non-ItemNode views are rejected.
		if (distance > mCellDistanceThreshold) {
			return false;
		}

		if(dragObject.dragInfo instanceof PendingAddItemInfo){
			return false;
		}
		
		CellView dragOverView = targetCellLayout.getChildAt(targetCell[0], targetCell[1]);
		
		if (!(dragObject.dragNode instanceof ItemNode))return false;
		final ItemInfo info = (ItemInfo) dragObject.dragInfo;
		if (dragOverView != dragObject.dragNode
				&& dragOverView != null && dragOverView instanceof ItemNode
				&& !(dragOverView instanceof LauncherWidgetView)
				&& !(dragOverView instanceof PluginWidgetView)
				&& !(dragOverView instanceof FolderIcon)) {
			// An item shown displaced by a reorder preview does not count as the target.
			if (dragOverView.useAltPosition && (dragOverView.altX != dragOverView.cellX 
					|| dragOverView.altY != dragOverView.cellY)) {
				return false;
			}
			
			CellLayout2 sourceCellLayout = getLayoutOf((CellView)dragObject.dragNode);
			// Dropping back on the item's own cell of its own page is not a merge.
			boolean hasntMoved = false;
			if (sourceCellLayout == null) {
				hasntMoved = false;
			} else if ((info.cellX == targetCell[0] 
            		&& info.cellY == targetCell[1])
                    && sourceCellLayout == targetCellLayout) {
                hasntMoved = true;
            } else {
                hasntMoved = false;
            }
            // With considerTimeout set, a merge also needs mHoverPending, which onDragExit sets
            // only after hovering in mode 1.
            if (!hasntMoved && (!considerTimeout || mHoverPending)) {
                ItemInfo overViewInfo = ((ItemNode)dragOverView).getItemInfo();
                
                // Allow folder creation only when both are applications or shortcuts.
                return (info.itemType == 0 ||
                        info.itemType == 1) &&
                       (overViewInfo.itemType == 0 ||
                        overViewInfo.itemType == 1);
            }
		}
		
		return false;
	}

	private void animateCellHover(CellLayout2 layout, Node baseNode) {
		// Runs only while a drag is still active, since it is scheduled for a later update.
		if (mDragLayer.isDragging()) {
			layout.clearDropHighlight();
			setDragMode(1);
			IntRect appIconRect = mScene.getIconBounds();
			int appIconHeight = mScene.getWorkspaceHeight();
			IntRect realIconRect = new IntRect(mScene.getIconBounds());
			// Flips the icon bounds to the other vertical origin. Example: height 200, y 20,
			// height 100 give 200 - 20 - 100 = 80.
			realIconRect.setY(appIconHeight - appIconRect.y - appIconRect.height);
			if (mFolderFocusAnim != null) {
				IntRect oldIconRectangle = mFolderFocusAnim.getIconRectangle();
				// An existing focus animation at the same Y is left running instead of restarted.
				if (oldIconRectangle != null && oldIconRectangle.getY() == realIconRect.getY()) {
					return;
				}
				clearFolderFocus();
			}
			mFolderFocusAnim = FolderAnimation.loadFolderFromFile("kk_folderfocusanimation.xml", baseNode, realIconRect);
			mFolderFocusAnim.onShow();
		}
	}

	/**
	 * Check whether the dragged item can be dropped into the folder under it.
	 */
	protected boolean canDropIntoFolder(DragSession dragObject,
			CellLayout2 target, int[] targetCell, float distance) {
		if (distance > mCellDistanceThreshold) {
			return false;
		}
		if (dragObject.dragInfo == null || dragObject.dragInfo instanceof PendingAddItemInfo) {
			return false;
		}
		CellView dropOverView = target.getChildAt(targetCell[0], targetCell[1]);
		// A displaced item never counts; an empty cell fails the FolderIcon test, and the folder
		// itself decides acceptDrag.
		if ((dropOverView == null || !dropOverView.useAltPosition
				|| (dropOverView.altX == dropOverView.cellX && dropOverView.altY == dropOverView.cellY))
				&& dropOverView instanceof FolderIcon) {
			FolderIcon fi = (FolderIcon) dropOverView;
			if (fi.acceptDrag(dragObject.dragInfo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Merges two app or shortcut items into a new folder at the target cell. It applies the same
	 * target rules as canMergeWithItem, and also needs and consumes mHoverPending.
	 */
	protected boolean tryCreateFolder(ItemNode sourceItemView, ItemInfo sourceItemInfo, long container,
			CellLayout2 targetCellLayout, int[] targetCell, float distance,
			boolean external, Node dragView) {
		if (distance > mCellDistanceThreshold) {
			return false;
		}
		if (sourceItemView == null) {
			return false;
		}
		CellView dragOverView = targetCellLayout.getChildAt(targetCell[0], targetCell[1]);
		if (dragOverView == sourceItemView) {
			return false;
		}
		if (dragOverView == null || !(dragOverView instanceof ItemNode)) {
			return false;
		}
		if (dragOverView instanceof LauncherWidgetView || dragOverView instanceof PluginWidgetView) {
			return false;
		}
		if (dragOverView instanceof FolderIcon) {
			return false;
		}
		if (dragOverView.useAltPosition && (dragOverView.altX != dragOverView.cellX
				|| dragOverView.altY != dragOverView.cellY)) {
			return false;
		}
		boolean hasntMoved = false;
		if (mDragCellInfo != null) {
			CellLayout2 sourceCellLayout = getLayoutOf(mDragCellInfo.view);
			if (sourceCellLayout == null) {
				hasntMoved = false;
			} else if (sourceItemInfo.cellX == targetCell[0] && sourceItemInfo.cellY == targetCell[1]
					&& sourceCellLayout == targetCellLayout) {
				hasntMoved = true;
			} else {
				hasntMoved = false;
			}
		}
		// Without mHoverPending no folder is made; placeItem calls this too and relies on the same
		// flag.
		if (hasntMoved || !mHoverPending) {
			return false;
		}
		mHoverPending = false;
		int screen;
		if (targetCell == null) {
			screen = mDragCellInfo.paddingX;
		} else {
			screen = indexOfChild(targetCellLayout);
		}
		ItemInfo info = sourceItemView.getItemInfo();
		ItemInfo overViewInfo = ((ItemNode) dragOverView).getItemInfo();
		boolean willBecomeShortcut = (info.itemType == 0 || info.itemType == 1)
				&& (overViewInfo.itemType == 0 || overViewInfo.itemType == 1);
		if (!willBecomeShortcut) {
			return false;
		}
		ShortcutInfo sourceInfo = (ShortcutInfo) getItemInfo((Node) sourceItemView);
		ShortcutInfo destInfo = (ShortcutInfo) getItemInfo(dragOverView);
		// For internal drags the dragged view is removed and disposed here; for external ones the
		// caller disposes its own new view.
		if (!external) {
			CellLayout2 parent = getLayoutOf(mDragCellInfo.view);
			if (parent != null) {
				parent.removeCell(mDragCellInfo.view);
				mDragCellInfo.view.dispose();
			}
		}
		targetCellLayout.removeCell(dragOverView);
		dragOverView.dispose();
		// The folder is named from the source item's component and created through the scene at
		// the target cell.
		String folderName = FolderNameManager.getFolderName(mScene.getLauncher(), sourceInfo.getTargetComponent());
		FolderHolder iFolderIcon = mScene.addFolder(container, screen, targetCell[0], targetCell[1], folderName);
		if (!(iFolderIcon instanceof FolderIcon)) {
			Logcat.log("It must be AbsFolderIcon in workspace");
			return false;
		}
		if (iFolderIcon instanceof FolderIcon) {
			FolderIcon fi = (FolderIcon) iFolderIcon;
			// Both items lose their cell (-1) before being added, with the hovered item first.
			destInfo.cellX = -1;
			destInfo.cellY = -1;
			sourceInfo.cellX = -1;
			sourceInfo.cellY = -1;
			fi.addItem(destInfo);
			fi.addItem(sourceInfo);
		}
		return true;
	}

	/**
	 * Drops the item into the folder under the target cell when mFolderHoverPending is set; the
	 * flag is consumed whether or not a folder is there.
	 */
	protected boolean tryAddToFolder(Node newView, CellLayout2 target, int[] targetCell, float distance,
			DragSession dragObject, boolean external) {
		if (distance > mCellDistanceThreshold) {
			return false;
		}
		Node dropOverView = target.getChildAt(targetCell[0], targetCell[1]);
		if (!mFolderHoverPending) {
			return false;
		}
		mFolderHoverPending = false;
		if (dropOverView instanceof FolderIcon) {
			FolderIcon fi = (FolderIcon) dropOverView;
			if (fi.acceptDrag(dragObject.dragInfo)) {
				ItemInfo item = (ItemInfo) dragObject.dragInfo;
				// An item taken from this same folder is treated as external and the open folder
				// is closed, so the source view is not removed from any page.
				if (item.container == fi.getFolderInfo().id && dragObject.dragSource instanceof BaseFolderView) {
					external = true;
					fi.getFolder().closeFolder(null);
				}
				fi.onDrop(dragObject);
				if (!external) {
					CellLayout2 parent = getLayoutOf(mDragCellInfo.view);
					if (parent != null) {
						parent.removeCell(mDragCellInfo.view);
						mDragCellInfo.view.dispose();
					}
				}
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Runs a delayed reorder preview. It recomputes the target from the current drag center,
	 * records the cell, reorders with mode 0, and shows the outline at the fitted span.
	 */
	class DragHoverAlarm implements AlarmTimer.AlarmListener {
		float[] dragCenter;
        int minSpanX;
        int minSpanY;
        int spanX;
        int spanY;
        CellView child;
        Node dragView;
        public DragHoverAlarm (
        		float[] dragViewCenter,
        		int minSpanX,
        		int minSpanY,
        		int spanX,
        		int spanY,
        		Node dragView,
        		CellView child) {
        	// Is the mDragCenter array itself when onHover creates the alarm.
        	dragCenter = dragViewCenter;
        	this.minSpanX = minSpanX;
        	this.minSpanY = minSpanY;
        	this.spanX = spanX;
        	this.spanY = spanY;
        	this.child = child;
        	this.dragView = dragView;
        }
		@Override
		public void onAlarm(AlarmTimer alarm) {
			int[] resultSpan = new int[2];
	        // Reads mDragCenter and mCurrentLayout as they are when the alarm fires.
	        mTargetCell = pixelToCell((int) mDragCenter[0], (int) mDragCenter[1], spanX, spanY,
	                mCurrentLayout, mTargetCell);
	        mLastTargetX = mTargetCell[0];
	        mLastTargetY = mTargetCell[1];
	        if (mCurrentLayout != null) {
	        	mTargetCell = mCurrentLayout.performReorder((int)mDragCenter[0],
	    				(int)mDragCenter[1], minSpanX, minSpanY, spanX, spanY,
	    				child, mTargetCell, resultSpan, 0);
	        	// A found cell switches to mode 3; a failed reorder is reverted, and the outline
	        	// is still drawn with the returned values.
	        	if (mTargetCell[0] >= 0 && mTargetCell[1] >= 0) {
	        		setDragMode(3);
	        	} else {
	        		mCurrentLayout.revertTempState();
	        	}
	        	mCurrentLayout.visualizeDropLocation(child, mDragOutline, mTargetCell[0],
	                    mTargetCell[1], resultSpan[0], resultSpan[1]);
	        }			
		}
    }

	public abstract ItemNode createItemView(ItemInfo info,DragSession dragObject);
	
	public abstract Node createNewInstallEffect();
	
	/**
	 * Called first in the constructor, before settings or initHelpers, so it cannot rely on fields
	 * set later.
	 */
	protected abstract int computeCellCountX();
	
	protected abstract int computeCellCountY();
	
	/**
	 * Runs before the settings are applied and before any page is created.
	 */
	protected abstract void initHelpers();
	
	protected abstract void onEmptyTap();
	
	protected abstract void showWorkspaceMenu();
	
	public abstract void hideDragTargets();
	
	public abstract FolderIcon createFolderIcon(FolderInfo info);
	public abstract FolderIcon createUserFolderIcon(FolderInfo info);

	/**
	 * Called by endDrag before the drag controller refreshes.
	 */
	public abstract void clearDragPreview();
	
	/**
     * Restores the DragState to "no dragging" state
     */
    protected void resetDragState() {
        // Ends page flipping and clears the overlapping page; onDragExit calls this before leaving
        // the current layout.
        setPreviousLayout(null);
        mPageFlipping = false;
    }
    
    protected boolean isInWorkspaceArea(float x, float y) {
        // Strict lower bound. Example: with top 100, y = 100 is outside and 101 inside, up to the
        // workspace height. The result is also cached for isWorkspaceDragAllowed.
        if (y > mWorkspaceTop && y <= getHeight()) {
            mInWorkspaceArea = true;
        } else {
            mInWorkspaceArea = false;
        }

        return mInWorkspaceArea;
    }

    protected boolean isWorkspaceDragAllowed() {
        FolderController openFolder = mScene.getOpenFolder();
        // Uses the cached area flag, and any open folder blocks the drag.
        return (openFolder != null) ? false : mInWorkspaceArea;
    }
    
    /**
     * Adds a cell view to a page and, for ItemNodes, writes its position. It refuses null
     * children, screens out of range and missing pages. Negative spans disable layout for the
     * child.
     */
    public boolean addChildToScreen(CellView child, int screen,
    	    int cellX, int cellY, int spanX, int spanY, int zorder,String name) {
    	    	
    		if(child == null){
    			return false;
    		}
    		
    	    if (screen < 0 || screen >= getPageCount()) {
    	        Logcat.error("Workspace3D",
    	                "The screen must be >= 0 and < " + getPageCount()
    	                + " (was " + screen + "); skipping child");
    	        return false;
    	    }
    	
    	    CellLayout2 layout = (CellLayout2) getPage(screen);
    	    if (layout == null) {
    	    	return false;
    	    }
    	
    	    child.setCellBounds(cellX, cellY, spanX, spanY);
    	    if (spanX < 0 || spanY < 0) {
    	        child.setLayoutEnabled(false);
    	    }
    	
    	    // Refuse to add when the target cell is already occupied by another item.
    	    CellView oldCellView = layout.getChildAt(cellX, cellY);
    	    // Only the top-left cell is checked, and only when both views are ItemNodes; the
    	    // refused child goes to onBindApp.
    	    if (oldCellView != null && oldCellView instanceof ItemNode && child instanceof ItemNode) {
    	    	Logcat.debug("WorkspaceDebug", "UIWorkspace.addInScreen()==cell is occupied==" + ((ItemNode)oldCellView).getItemInfo());
    	    	onBindApp((ItemNode) child);
    	    	return false;
    	    }
    	
			if (layout.addViewToCellLayout(child, zorder, name, true)) {
	            // The tag packs container 0, while the database write below uses -100L.
	            int id = LauncherModel.packCellKey(0L,
	            		screen,cellX,cellY,spanX,spanY);
	            child.setTag(id);
	            if(child instanceof ItemNode){
					LauncherModel.addOrMoveItemInDatabase2(UIAndroidHelper
							.getContext(), ((ItemNode)child).getItemInfo(), -100L,
							screen,cellX,cellY);
				}
	            // Children that are drop targets are registered with the drag layer; removeViews
	            // unregisters them.
	            if (child instanceof DropTarget) {
	                mDragLayer.addDropTarget((DropTarget)child);
	            }
	            return true;
	        } else {
	        	Logcat.warn("Workspace3D", "Failed to add to item at ("+child.cellX+","+child.cellY+")" +
	    	                " to CellLayout");
	   	        return false;
	        }
    }

	protected void onBindApp(ItemNode view) {
		Logcat.debug("WorkspaceDebug","UIWorkspace.onBindApp()====");

	}

	public boolean addChildToScreen(CellView child, int screen, int cellX, int cellY, int spanX, int spanY) {
		// Uses the child's own z-order and name.
		return addChildToScreen(child, screen, cellX, cellY, spanX, spanY, child.getZOrder(),child.getName());
	}
	
	protected FolderIcon createFolderIconAt(FolderInfo info,
			int screen, int cellX, int cellY) {
	    // Folder icons are always placed with a 1x1 span.
	    FolderIcon newFolder = createFolderIcon(info);
	    addChildToScreen(newFolder,screen,cellX,cellY,1,1);
	    return newFolder;
	}
	
	/**
	 * Remove specific packages from the workspace.
	 * 
	 * @param packageNames the package names, used when permanent is true
	 * @param appInfos the apps whose components are removed, used when permanent is false
	 * @param permanent if true, remove by package name and delete the items from the database;
	 * 					otherwise remove by component
	 */
	public void removeItemsOfPackages(ArrayList<String>packageNames,
	    				ArrayList<ItemInfo> appInfos,boolean permanent){
		// Removal by package also deletes from the database; removal by component does not.
		if(permanent){
			removeAppsByPackage(packageNames);
		}else{
			removeAppsByComponent(appInfos);
		}
	}
	
	public void bindWorkspaceApps(ArrayList<ItemInfo> workSpaceAppsList) {

		// Items are bound in list order, so pages grow as needed.
		for (ItemInfo itemInfo : workSpaceAppsList) {
			bindItem(itemInfo);
		}
	}
	
	public void bindItem(ItemInfo iteminfo) {
		// Pages are added until the item's screen exists. Example: screen 4 with 3 pages adds 2
		// pages.
		if (iteminfo.screen + 1 > getPageCount()) {
			int addCount = iteminfo.screen + 1 - getPageCount();
			for (int i = 0; i < addCount; i++) {
				addPage();
			}
		}
		switch (iteminfo.itemType) {
		// Types -999, 0 and 1 become shortcut views and type 2 a folder; types not listed are
		// skipped.
		case -999:
		case 0:
			addChildToScreen(createItemView(
					(ShortcutInfo) iteminfo), iteminfo.screen,
					iteminfo.cellX, iteminfo.cellY,
					iteminfo.spanX, iteminfo.spanY);
			break;
		case 1:
			addChildToScreen(createItemView(
					(ShortcutInfo) iteminfo), iteminfo.screen,
					iteminfo.cellX, iteminfo.cellY,
					iteminfo.spanX, iteminfo.spanY);
			break;
		case 2:
			addChildToScreen(createFolderIcon(
					(FolderInfo) iteminfo), iteminfo.screen,
					iteminfo.cellX, iteminfo.cellY,
					iteminfo.spanX, iteminfo.spanY);
			break;
		case 8:
			LQWidgetItemInfo widgetInfo = (LQWidgetItemInfo) iteminfo;
			WidgetRegistry manager = WidgetRegistry.getInstance();
			WidgetInfo parsedWidgetInfo = manager.getWidget(widgetInfo.widgetId);
			
			// Widgets unknown to the registry are skipped; an existing bound record is replaced,
			// and the new one is registered only if the view was added.
			if (parsedWidgetInfo == null) {
				break;
			}
			if (WidgetRegistry.getInstance().getBoundWidget(
					parsedWidgetInfo.widgetId) != null) {
				// remove the existing one
				WidgetRegistry.getInstance().removeBoundWidget(
						parsedWidgetInfo.widgetId);
			}
			
			PluginWidgetView widgetView = createWidgetView(iteminfo);
			if (widgetView != null) {
				boolean isAddSuccessed = addChildToScreen(widgetView,
						iteminfo.screen, iteminfo.cellX, iteminfo.cellY,
						iteminfo.spanX, iteminfo.spanY);
				
				if (isAddSuccessed) {
					WidgetRegistry.getInstance().addBoundWidget(
							parsedWidgetInfo);
				}
			}
			break;
		case 1010:
			addChildToScreen(createUserFolderIcon(
					(FolderInfo) iteminfo), iteminfo.screen,
					iteminfo.cellX, iteminfo.cellY,
					iteminfo.spanX, iteminfo.spanY);
			break;
		default:
			break;
		}
	}
	
	public void bindWidget(LauncherAppWidgetInfo iteminfo) {
		// Grows the pages like bindItem and then adds the widget as a bind.
		if (iteminfo.screen + 1 > getPageCount()) {
			int addCount = iteminfo.screen + 1 - getPageCount();
			for (int i = 0; i < addCount; i++) {
				addPage();
			}
		}
		addLauncherWidget(iteminfo.screen, iteminfo.cellX,
				iteminfo.cellY, iteminfo, null, true);
	}
	
	protected PluginWidgetView createWidgetView(ItemInfo iteminfo) {
		// Null unless the info is an LQWidgetItemInfo that the registry knows.
		PluginWidgetView nativeView = null;
		WidgetRegistry manager = WidgetRegistry.getInstance();
		
		if (iteminfo instanceof LQWidgetItemInfo) {
			LQWidgetItemInfo widgetInfo = (LQWidgetItemInfo) iteminfo;
			WidgetInfo parsedWidgetInfo = manager.getWidget(widgetInfo.widgetId);
			if (parsedWidgetInfo != null) {
				nativeView = LQWidgetLoader.createWidgetView(parsedWidgetInfo);
				nativeView.setItemInfo(iteminfo);
			}
		}
		return nativeView;
	}
	
    /**
     * Remove apps by component name.
     * 
	 * @param appInfos
	 */
	private void removeAppsByComponent(ArrayList<ItemInfo> appInfos) {
        
        // Only AppShortcut infos contribute component names.
        HashSet<ComponentName> cns = new HashSet<ComponentName>();
        for (ItemInfo info : appInfos) {
            if (info instanceof AppShortcut) {
                cns.add(((AppShortcut) info).getComponentName());
            } 
        }

        ArrayList<Node> removes= new ArrayList<Node>();
        ArrayList<FolderInfo> folders = new ArrayList<FolderInfo>();
        int pageCount = getPageCount();
        for (int j = 0; j < pageCount; j++) {
            CellLayout2 layout = (CellLayout2) getPage(j);
            int childCount = layout.getChildrenContainer().getChildrenCount();
            for (int i = 0; i < childCount; i++) {
                // Every page child is cast to ItemNode.
                ItemNode view = (ItemNode) layout.getChildrenContainer().getChildAt(i);
                ItemInfo tag = view.getItemInfo();
                if (tag instanceof ShortcutInfo) {
                    ShortcutInfo info = (ShortcutInfo) tag;
                    ComponentName cn = info.intent.getComponent();
                    if (cn != null && cns.contains(cn)) {
                        // remove the shortcut.
                        UnavailableAppUtils.saveUnavailableItem(UIAndroidHelper.getContext(),info);
                        removes.add(view);
                    }
                } else if (tag instanceof FolderInfo) {
                    folders.add((FolderInfo)tag);
                } else if (tag instanceof LauncherAppWidgetInfo) {
                    LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) tag;
                    ComponentName cn = info.providerName;
                    if (cn != null && cns.contains(cn)) {
                        final LauncherAppWidgetInfo launcherAppWidgetInfo = 
                        		(LauncherAppWidgetInfo)tag;
                        Launcher launcher = mScene.getLauncher();
                        if (launcher != null) {
                            final LauncherAppWidgetHost appWidgetHost = launcher.getAppWidgetHost();
                            if (appWidgetHost != null) {
                                // The widget id is released on a new thread, and the view is
                                // removed from the page.
                                new Thread("deleteAppWidgetId") {
                                	@Override
                                    public void run() {
                                        appWidgetHost.deleteAppWidgetId(launcherAppWidgetInfo.appWidgetId);
                                    }
                                }.start();
                            }
						}
                        removes.add(view);
                    }
                }
            }
        }


        // Matching shortcuts inside folders are removed from the folder info only; the folder
        // views stay.
        for (FolderInfo info : folders) {
            
            ArrayList<ShortcutInfo> folderRemoves = new ArrayList<ShortcutInfo>();
            Iterator iterator = info.getContents().iterator();
            while (iterator.hasNext()) {
                ItemInfo s = (ItemInfo) iterator.next();
                if (s instanceof ShortcutInfo) {
                    ComponentName cn = ((ShortcutInfo)s).intent.getComponent();
                    if (cn != null && cns.contains(cn)) {
                        folderRemoves.add((ShortcutInfo) s);
                    }
                }
            }
            
            if (folderRemoves.size() > 0) {
                for (ShortcutInfo remove : folderRemoves) {
                    UnavailableAppUtils.saveUnavailableItem(UIAndroidHelper.getContext(),remove);
                    info.removeItem(remove,false);
                }
            }
            
        }
        
        // Non-permanent removal, so onViewRemoved is not called.
        removeViews(removes,false);
    }
	
	/**
	 * Remove apps by package name.
	 * 
	 * @param packageNames
	 */
	private void removeAppsByPackage(ArrayList<String> packageNames){
		HashSet<String> packages = new HashSet<String>();
		packages.addAll(packageNames);
		
        ArrayList<Node> removes= new ArrayList<Node>();
        ArrayList<FolderInfo> folders = new ArrayList<FolderInfo>();
        ArrayList<FolderIcon> folderIcons = new ArrayList<FolderIcon>();
        int pageCount = getPageCount();
        for (int j = 0; j < pageCount; j++) {
            CellLayout2 layout = (CellLayout2) getPage(j);
            int childCount = layout.getChildrenContainer().getChildrenCount();
            for (int i = 0; i < childCount; i++) {
                ItemNode view = (ItemNode) layout.getChildrenContainer().getChildAt(i);
                ItemInfo tag = view.getItemInfo();
                if (tag instanceof ShortcutInfo) {
                    ShortcutInfo info = (ShortcutInfo) tag;
                    // Matches on the target component's package. Each match is deleted from the
                    // database and cleared from the new-install records.
                    ComponentName cn = info.getTargetComponent();
                    if (cn != null && packages.contains(cn.getPackageName())) {
                        // remove the shortcut.
                        LauncherModel.deleteItemFromDatabase2(UIAndroidHelper.getContext(),info);
                        info.isNewInstall = false;
                        LauncherConfig.removeNewInstalled(UIAndroidHelper.getContext(),cn.flattenToString());
                        removes.add(view);
                    }
                } else if (tag instanceof FolderInfo) {
                    FolderInfo info = (FolderInfo)tag;
                    folders.add(info);
                    if(view instanceof FolderIcon){
						folderIcons.add((FolderIcon) view);
					}
                } else if (tag instanceof LauncherAppWidgetInfo) {
                    LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) tag;
                    ComponentName cn = info.providerName;
                    if (cn != null && packages.contains(cn.getPackageName())) {
                        final LauncherAppWidgetInfo launcherAppWidgetInfo = 
                        		(LauncherAppWidgetInfo)tag;
                        Launcher launcher = mScene.getLauncher();
                        if (launcher != null) {
                            final LauncherAppWidgetHost appWidgetHost = launcher.getAppWidgetHost();
                            if (appWidgetHost != null) {
                                new Thread("deleteAppWidgetId") {
                                	@Override
                                    public void run() {
                                        appWidgetHost.deleteAppWidgetId(launcherAppWidgetInfo.appWidgetId);
                                    }
                                }.start();
                            }
						}
                        LauncherModel.deleteItemFromDatabase2(UIAndroidHelper.getContext(), info);
                        removes.add(view);
                    }
                }
            }
        }


        for (FolderInfo info : folders) {
            ArrayList<ShortcutInfo> folderRemoves = new ArrayList<ShortcutInfo>();
        	
        	// Folders of type 1010 keep their contents.
        	if(info.itemType == 1010){
				continue;
			}
        	
        	Iterator iterator = info.getContents().iterator();
            while (iterator.hasNext()) {
                ItemInfo s = (ItemInfo) iterator.next();
                if (s instanceof ShortcutInfo) {
                    ComponentName cn = ((ShortcutInfo)s).getTargetComponent();
                    if (cn != null && packages.contains(cn.getPackageName())) {
                        folderRemoves.add((ShortcutInfo) s);
                    }
                }
            }
            if (folderRemoves.size() > 0) {
                for (ShortcutInfo remove : folderRemoves) {
                	LauncherModel.deleteItemFromDatabase2(UIAndroidHelper
							.getContext(), remove);
                	info.remove(remove);
                }
                
                // If the folder has at most one remaining shortcut, close the open folder,
                // or remove the folder from the DB and put the remaining item back.
    			if (info.getContents().size() <= 1) {
    				if (mScene.isFolderOpen()) {
    					mScene.closeOpenFolder();
    					continue;
    				}
					CellView child = null;
					Cell cellInfo = null;
					if (info.getContents().size() == 1) {
						
						ItemInfo finalItem =(ItemInfo) info
								.getContents().get(0);
						// The remaining item's view is built before the folder is deleted, with
						// the folder's cell, span and screen.
						child = createItemView((ShortcutInfo) finalItem);
						cellInfo = new Cell();
						cellInfo.x = info.cellX;
						cellInfo.y = info.cellY;
						cellInfo.width = info.spanX;
						cellInfo.height = info.spanY;
						cellInfo.paddingX = info.screen;
						child.setPosition(child.getPosition());
					}
					
					LauncherModel.deleteItemFromDatabase2(UIAndroidHelper
							.getContext(), info);
					mScene.removeFolder(info);
					
					if (child != null && info.container == -100L) {
						mScene.getWorkspace().getWorkspace().addChildToScreen(child, cellInfo.paddingX,
								cellInfo.x,
								cellInfo.y,
								cellInfo.width,
								cellInfo.height);
					}
    			}
            }
        }
        removeViews(removes,true);
	}
	
	protected void removeViews(ArrayList<Node> removes,boolean permanent){
		
        // Views that are not in a page are unregistered as drop targets but not disposed.
        for (Node remove : removes) {
            if (remove instanceof DropTarget) {
                mDragLayer.removeDropTarget((DropTarget) remove);
            }
            if (remove instanceof CellView) {
            	CellView removeCellView = (CellView)remove;
                CellLayout2 cellLayout = getLayoutOf(removeCellView);
                if (cellLayout != null) {
                    cellLayout.removeCell(removeCellView);
                    if(permanent){
                    	onViewRemoved(remove);
                    }
                    removeCellView.dispose();
                }
            }
        }
	}
	
	/**
	 * Places a shortcut on screen (-1 means the current page). An explicit cell tries a folder
	 * merge or add at distance 0, which always passes the threshold check. Otherwise it takes the
	 * nearest vacant 1x1 cell to touchXY, or the first free one.
	 */
	public void placeItem(ShortcutInfo info,long container,int screen
    	    ,int[]cellXY,int[] touchXY,boolean workspaceLocked, int cellX, int cellY,Runnable callback){
		
		ItemNode view = createItemView(info);
		if (cellXY == null) {
			cellXY = new int[2];
		}
		if(screen == -1){
			screen = getCurrentPage();
		}
		CellLayout2 layout = (CellLayout2)getPage(screen);
		
		boolean foundCellSpan = false;
		if(cellX >= 0 && cellY >= 0){
			cellXY[0] = cellX;
			cellXY[1] = cellY;
			foundCellSpan = true;
			// Returns without running callback when a folder takes the item.
			if (tryCreateFolder(view,info,container, layout,cellXY, 0,true,null)) {
				mCanDrop = true;
				return;
			}
			
			DragSession dragObject = new DragSession();
			dragObject.dragInfo = info;
			
			if(tryAddToFolder(view, layout, cellXY, 0, dragObject,true)){
				mCanDrop = true;
				return ;
			}
		}else{
			if (touchXY != null) {
				int[] result = layout.findNearestVacantArea(touchXY[0], touchXY[1],
						1, 1,cellXY);
				foundCellSpan = result != null;
			} else {
				foundCellSpan = layout.findCellForSpan(cellXY, 1, 1);
			}
		}
		
		// No room shows a toast and still runs callback; mCanDrop is set to true on every path.
		if (!foundCellSpan) {
			mCanDrop = true;
		    LauncherUtils.showToastById(R.string.out_of_space,1000);
		    if (callback != null) {
		        callback.run();
		    }
		    return;
		}
		
		addChildToScreen(view,screen,cellXY[0],cellXY[1],1,1);
		mCanDrop = true;
		if (callback != null) {
		    callback.run();
		}
	}
	
	public LauncherWidgetView addLauncherWidget(int workspaceScreen, int cellX, int cellY,
			LauncherAppWidgetInfo launcherInfo, Runnable callback, boolean isBind) {
		
		// isBind true means the widget does not come from the half drawer; the callback runs even
		// if adding failed.
		LauncherWidgetView view = addLauncherWidget(launcherInfo, workspaceScreen, cellX, cellY, 
				launcherInfo.spanX, launcherInfo.spanY, !isBind);
		
		if (callback != null) {
		    callback.run();
		}
		return view;
	}
	
	protected LauncherWidgetView addWidgetToScreen(LauncherAppWidgetInfo info,int workspaceScreen, 
			int cellX, int cellY, int spanX, int spanY) {

		// Sized from the span through CellSizeUtils before being added.
		LauncherWidgetView widget = new LauncherWidgetView(info,this);

		widget.setWidth(CellSizeUtils.getWidthForSpan(spanX));
		widget.setHeight(CellSizeUtils.getHeightForSpan(spanY));

		setUserObject(null);
	
		// A failed add yields null, and the host view is still given that result.
		if (!addChildToScreen(widget, workspaceScreen, cellX, cellY, spanX, spanY)) {
			widget = null;
		}
		((LauncherWidgetHostView)info.getHostView()).setAppWidgetView(widget);
		return widget;
	}

	public LauncherWidgetView addLauncherWidget(LauncherAppWidgetInfo info, int workspaceScreen,
			int cellX, int cellY, int spanX, int spanY, boolean isFromHalfDrawer) {
		return addWidgetToScreen(info,workspaceScreen, cellX, cellY, spanX, spanY);
	}
	
	public boolean addAppWidget(AppWidgetProviderInfo pendingWidgetInfo,
			ItemInfo pendingAddInfo, int resultCode, int appWidgetId,Runnable callback) {

		// Only RESULT_OK runs callback, which must be non-null; a screen of -1 becomes the current
		// page first.
		if (resultCode == Activity.RESULT_OK) {
			
			if (pendingAddInfo.screen == -1) {
				pendingAddInfo.screen = getCurrentPage();
			}
			
			callback.run();

			return true;
		}

		return false;
	}
	
	/**
	 * Adds a registry widget for appWidgetId to the screen in pendingAddInfo, or to the current
	 * page. It refuses widgets already bound, with a toast, and the cell is chosen explicitly,
	 * near dropPos, or at the first fit.
	 */
	public boolean bindAppWidget(ItemInfo pendingAddInfo, int appWidgetId) {
		
		if (pendingAddInfo.screen == -1) {
			pendingAddInfo.screen = getCurrentPage();
		}
		
		int[] cellXY = new int[2];
		int[] touchXY = pendingAddInfo.dropPos;
		
		WidgetRegistry lqAppWidgetManager = WidgetRegistry.getInstance();
		
		WidgetInfo parsedWidgetInfo = lqAppWidgetManager.getWidget(appWidgetId);
		PluginWidgetView lqWidgetView = LQWidgetLoader
				.createWidgetView(parsedWidgetInfo);
		
		LQWidgetItemInfo lQWidgetInfo = (LQWidgetItemInfo) lqWidgetView.getInfo();
		
		if (WidgetRegistry.getInstance().getBoundWidget(parsedWidgetInfo.widgetId) != null) {			
			LauncherUtils.showToastById(R.string.lf_widget_is_added,0);
			return false;
		}
		
		int[] spanXY = new int[2];
		spanXY[0] = parsedWidgetInfo.spanX;
		spanXY[1] = parsedWidgetInfo.spanY;
		
		int[] finalSpan = new int[2];
		
		CellLayout2 layout = (CellLayout2)getPage(pendingAddInfo.screen);

		boolean foundCellSpan = false;
		// An explicit cell also uses the span stored in pendingAddInfo.
		if (pendingAddInfo.cellX >= 0 && pendingAddInfo.cellY >= 0) {
			cellXY[0] = pendingAddInfo.cellX;
			cellXY[1] = pendingAddInfo.cellY;
			
			spanXY[0] = pendingAddInfo.spanX;
			spanXY[1] = pendingAddInfo.spanY;
			
			foundCellSpan = true;
		} else if (touchXY != null) {
			// when a widget respond to tap, then add the widget to the screen
			int[] found = findEmptyCell(getCurrentPage(),touchXY[0], touchXY[1], spanXY[0],
					spanXY[1], spanXY[0], spanXY[1], cellXY, finalSpan);
			
			spanXY[0] = finalSpan[0];
			spanXY[1] = finalSpan[1];
			
			foundCellSpan = found != null && found[0] != -1 && found[1] != -1;
		}else{
			foundCellSpan = layout.findCellForSpan(cellXY, spanXY[0], spanXY[1]);
		}
		
		if (!foundCellSpan) {
		    LauncherUtils.showToastById(R.string.out_of_space,1000);
		    return false;
		}

        // Cell and span are written into both the pending info and the widget's own info before
        // the add.
        pendingAddInfo.cellX = cellXY[0];
        pendingAddInfo.cellY = cellXY[1];

        pendingAddInfo.spanX = spanXY[0];
        pendingAddInfo.spanY = spanXY[1];
        
        lQWidgetInfo.cellX = cellXY[0];
        lQWidgetInfo.cellY = cellXY[1];

        lQWidgetInfo.spanX = spanXY[0];
        lQWidgetInfo.spanY = spanXY[1];
        
        lQWidgetInfo.screen = pendingAddInfo.screen;
		
		lqWidgetView.setWidth(CellSizeUtils
				.getWidthForSpan(lQWidgetInfo.spanX));
		lqWidgetView.setHeight(CellSizeUtils
				.getHeightForSpan(lQWidgetInfo.spanY));
		
		lqWidgetView.setItemInfo(lQWidgetInfo);
		
		addChildToScreen(lqWidgetView, pendingAddInfo.screen, pendingAddInfo.cellX, pendingAddInfo.cellY,
                pendingAddInfo.spanX, pendingAddInfo.spanY);

		// Registered as bound even if addChildToScreen refused the view.
		WidgetRegistry.getInstance().addBoundWidget(parsedWidgetInfo);
		
		return true;
	}
	
	/**
	 * Find the nearest empty cell on the given screen.
	 * @param workspaceScreen the screen to search
	 * @param touchX where the cell center point
	 * @param touchY where the cell center point
	 * @param minSpanX the cell at least should has span of minSpanX
	 * @param minSpanY the cell at least should has span of minSpanY
	 * @return
	 */
	public int[] findEmptyCell(int workspaceScreen,int touchX,int touchY,int minSpanX,int minSpanY,
			int spanX,int spanY,int[] cellXY,int[] finalSpan){
		// Finds the nearest vacant area on that page, with sizes allowed between the minimum and
		// the requested span.
		CellLayout2 cellLayout = (CellLayout2)getPage(workspaceScreen);
		return cellLayout.findNearestVacantArea(touchX, touchY, minSpanX,
				minSpanY, spanX, spanY, cellXY, finalSpan);
	}
	
	public void removeWidget(LauncherWidgetView node, LauncherAppWidgetInfo item) {
		int screen = item.screen;
		// Uses the item's screen to find the page; the overlay feedback is removed even if the
		// page is missing.
		CellLayout2 cellLayout = (CellLayout2) getPage(screen);
		if (cellLayout != null) {
			cellLayout.removeCell(node);
		}
		removeWidgetFeedback(node);
	}	
	
	public void animateViewToCell(final Node dragView, final CellView child,
			final Runnable onFinishAnimationRunnable) {
		// -1 selects the default duration of 0.4.
		animateViewToCell(dragView, child, -1,onFinishAnimationRunnable, null);
	}
		
	public void animateViewToCell(final Node dragView, final CellView child,
			float duration,final Runnable onFinishAnimationRunnable,Node anchorView) {
		
		if(duration == -1){
			duration = 0.4f;
		}

		float[] to = new float[2];
		
		// A child inside a page goes to its cell's point converted to world space; a detached
		// child goes to its own world position.
		CellLayout2 cellLayout = getLayoutOf(child);
		if(cellLayout == null){
			getViewCenter(child,to);
		}else{
			int[] toInt = new int[2];
			cellLayout.cellToPoint(child.cellX, child.cellY,
					child.columnSpan,child.rowSpan,toInt);
			to[0] = toInt[0];
			to[1] = toInt[1];

			if (usesWorldCoords()) {
				to = toWorldPositionScaled(cellLayout, to);
			} else {
				to = toWorldPosition(cellLayout, to);
			}
		}
		
		// The child stays hidden until the flying view lands, then reappears at full opacity
		// before the caller's runnable.
		child.setVisible(false);

		Runnable onCompleteRunnable = new Runnable() {
			@Override
			public void run() {
				child.setVisible(true);
				child.setOpacity(1.0f);

				if (onFinishAnimationRunnable != null) {
					onFinishAnimationRunnable.run();
				}
			}
		};
		
		animateView(dragView, to[0], to[1], 1,1,1,onCompleteRunnable,
                0,duration,anchorView);
	}

	protected float[] toWorldPosition(CellLayout2 cellLayout,
			float[] cellPosition) {
		// The workspace scale is reset to 1 during the conversion and then restored, so the target
		// ignores any current zoom.
		float scaleX = getScaleX();
		float scaleY = getScaleY();
		
		setScale(1, 1);
		
		cellLayout.convertToWorldSpace(cellPosition);
		
		setScale(scaleX, scaleY);

		return cellPosition;
	}
	
	protected float[] toWorldPositionScaled(CellLayout2 cellLayout,
			float[] cellPosition) {
		cellLayout.convertToWorldSpace(cellPosition);
		return cellPosition;
	}

	public void animateView(Node view,float toX,float toY,float finalAlpha,
			float finalScaleX,float finalScaleY,Runnable onCompleteRunnable,
			int animationEndStyle,float duration,Node anchorView){

		animateViewTo(view, toX, toY, finalAlpha, finalScaleX, finalScaleY,
                duration, (Interpolator)null, (Interpolator)null, onCompleteRunnable,
                animationEndStyle,anchorView);
	}
	
	public void animateViewTo(final Node dragView, float toX, float toY, float finalAlpha,
	        float finalScaleX, float finalScaleY, float duration, Interpolator motionInterpolator,
	        Interpolator alphaInterpolator, final Runnable onCompleteRunnable,
	        int animationEndStyle,Node anchorView) {

		Interpolator2 interpolator = null;
	    // With both interpolators null, as animateView passes, the default linear interpolator
	    // eases the group.
	    if (alphaInterpolator == null ||
	            motionInterpolator == null) {
	        interpolator = mDefaultInterpolator;
	    }

	    FadeTo alphaAction = FadeTo.obtain(
	    		duration, finalAlpha);
	    
	    ScaleTo scaleToAction = ScaleTo.obtain(
	    		duration, finalScaleX, finalScaleY);
	    
	    MoveTo moveToAction = MoveTo.obtain(
	    		duration, toX, toY);

	    // Fade, scale and move run in parallel over the same duration.
	    ParallelAction parallelAction = ParallelAction.obtain(
	    		alphaAction, scaleToAction,moveToAction);
	    
	    UIAction action = EaseAction.obtain(parallelAction, interpolator);

        // The completion runnable runs when the action stops.
        action.addListener(new UIAction.EmptyActionListener(){

			@Override
			public void onActionStop(UIAction action) {
				if(onCompleteRunnable != null){
		    		  onCompleteRunnable.run();
		          }
			}
        	
        });
        
        dragView.runAction(action);
	}
	
	protected boolean isWidgetResizable(Context context){
		// Read from the resource flag "widget_resizable"; the context argument is not consulted.
		boolean resizable = ResourceManager.getInstance().getBooleanByName("widget_resizable");
		return resizable;
	}
	
	public boolean isDragLocked(ItemNode child) {
		// No item is drag-locked by default.
		return false;
	}
	
	protected void addPage(){
		CellLayout2 page = createCellLayout();
		page.setOnGestureListener(mGestureListener);
		// The inherited acceptsDrop overload adds the page; setPageCount then syncs the field to
		// the new count, after the indicator refresh is queued.
		acceptsDrop(page);
		refreshPageIndicator();
		int pageCount = getPageCount();
		setPageCount(pageCount);
		onAddPage();
	}
	
	protected void refreshPageIndicator(){
		final Launcher launcher = (Launcher) UIAndroidHelper.getGlobalContext();
		// The indicator is updated on the Android UI thread via runOnUiThread.
		launcher.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				launcher.getAndroidOverlay().updateIndicator();
			}
			
		});
	}
	
	protected void refreshPageIndicatorTo(final int last){
		final Launcher launcher = (Launcher) UIAndroidHelper.getGlobalContext();
		launcher.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				launcher.getAndroidOverlay().updateIndicatorTo(last);
			}
			
		});
	}
	
	/**
	 * Removes the page at screen when it holds no items and is not the only page. The pages after
	 * it move down by one, and their items are stored with the new screen.
	 */
	public boolean removeEmptyScreen(int screen) {
		if (screen < 0 || screen >= getPageCount() || getPageCount() <= 1) {
			return false;
		}
		CellLayout2 layout = (CellLayout2) getPage(screen);
		if (layout.getChildrenContainer().getChildrenCount() > 0) {
			return false;
		}
		// Later pages shift down one index. Example: removing page 1 of 4 makes old pages 2 and 3
		// into 1 and 2, and their items are stored with screens 1 and 2.
		removePage(layout);
		layout.dispose();
		Context context = UIAndroidHelper.getContext();
		for (int i = screen; i < getPageCount(); i++) {
			for (Node child : ((CellLayout2) getPage(i)).getChildrenContainer().getChildren()) {
				if (child instanceof ItemNode && ((ItemNode) child).getItemInfo() != null) {
					ItemInfo info = ((ItemNode) child).getItemInfo();
					info.screen = i;
					LauncherModel.updateItemLocationInDatabase(context, info, info.container, i,
							info.cellX, info.cellY);
				}
			}
		}
		setPageCount(getPageCount());
		// If the current page index is now past the end, the last page becomes the initial page.
		if (getCurrentPage() >= getPageCount()) {
			setInitialPage(getPageCount() - 1);
		}
		refreshPageIndicatorTo(screen);
		return true;
	}

	/**
	 * Called by removeViews only for permanent removals, before the view is disposed.
	 */
	public void onViewRemoved(Node remove) {

	}
	
	public void onScreenChanged(int screen){

	}
}
