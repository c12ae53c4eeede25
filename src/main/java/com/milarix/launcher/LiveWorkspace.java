/*
 * Lays out the launcher's home pages as cell grids and places app shortcuts, folders and widgets
 * on them. It handles drags from the pages themselves and from drawers, and switches between
 * normal, zoomed-out and clear-up views. New shortcuts go through a fixed chain: restore from the
 * launcher database, then from the unavailable-app record, then the tool folder. Failing those,
 * they go after the last used cell of the last page, and the top-right slot of the last allowed
 * page becomes a shared overflow folder. A drag begins in startDragChild, ends in onDrop on the
 * target, and is cleaned up in onDropEvent on the source. Shared fields such as mDragCellInfo,
 * newPage, zoomedOut, clearUpMode, mStartPage, mCanDrop and iconFlyAllowed carry state between
 * these calls, so zoomOut must precede zoomIn, enterClearUpMode precede exitClearUpMode, and
 * addAppIconToWorkspace precede flushPendingIcons.
 */
package com.milarix.launcher;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;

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
import com.android.launcher.sdk10.PendingAddShortcutInfo;
import com.android.launcher.sdk10.PendingAddWidgetInfo;
import com.android.launcher.sdk10.ShortcutInfo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcher.dashbox.DashIconView;
import com.milarix.launcher.dashbox.DashInfo;
import com.milarix.launcher.halfdrawer.HalfDrawerView;
import com.milarix.launcher.halfdrawer.HalfDrawerItem;
import com.milarix.launcher.lqwidget.WidgetRegistry;
import com.milarix.launcher.lqwidget.WidgetInfo;
import com.milarix.launcher.lqwidget.LQWidgetLoader;
import com.milarix.launcher.lqwidget.LQWidgetItemInfo;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcher.views.dialog.DialogConfirmListener;
import com.milarix.launcher.views.dialog.ConfirmView;
import com.milarix.launcher.views.folder.FolderView;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.views.drawer.DrawerWidgetView;
import com.milarix.launcherframework.nodes.ItemNode;
import com.milarix.launcherframework.nodes.LauncherWidgetView;
import com.milarix.launcherframework.resources.AtlasCache;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.utils.CellSizeUtils;
import com.milarix.launcherframework.utils.ComponentResolver;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.utils.ToastUtils;
import com.milarix.launcherframework.utils.UnavailableAppUtils;
import com.milarix.launcherframework.utils.WidgetUtils;
import com.milarix.launcherframework.views.AbsDropTarget;
import com.milarix.launcherframework.views.AppIconView;
import com.milarix.launcherframework.views.BaseWorkspace;
import com.milarix.launcherframework.views.DragOutlineCellLayout;
import com.milarix.launcherframework.views.FolderAppIconView;
import com.milarix.launcherframework.views.drawer.DrawerContentBase;
import com.milarix.launcherframework.views.folder.BaseFolderView;
import com.milarix.launcherframework.views.folder.FolderIcon;
import com.milarix.launcherframework.views.folder.online.OnlineFolderInfo;
import com.milarix.launcherframework.views.hotseat.AbsHotSeat;
import com.milarix.launcherframework.views.icon.nqsdksign.SignIconView;
import com.milarix.launcherframework.views.icon.sign.SignIconConfig;
import com.milarix.launcherframework.views.icon.sign.UnreadCountIconView;
import com.milarix.launcherframework.views.plugins.widget.PluginWidgetView;
import com.milarix.launcherframework.views.preview.PreviewView;
import com.milarix.lqwidget.view.WeatherHSLQWidgetViewCallback;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.instant.CallFunc;
import com.milarix.uiengine.actions.interval.DelayTime;
import com.milarix.uiengine.actions.interval.FadeIn;
import com.milarix.uiengine.actions.interval.FadeOut;
import com.milarix.uiengine.actions.interval.MoveTo;
import com.milarix.uiengine.actions.interval.ParallelAction;
import com.milarix.uiengine.actions.interval.ScaleBy;
import com.milarix.uiengine.actions.interval.ScaleTo;
import com.milarix.uiengine.actions.interval.SequenceAction;
import com.milarix.uiengine.nodes.NinePatchSprite;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.RenderTarget;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.celllayout.Cell;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;
import com.milarix.uiengine.widgets.celllayout.CellView;
import com.milarix.uiengine.widgets.draglayer.DragLayer;
import com.milarix.uiengine.widgets.draglayer.DragSession;
import com.milarix.uiengine.widgets.draglayer.DragSource;
import com.milarix.uiengine.widgets.draglayer.DropTarget;
import com.milarix.uiengine.widgets.pagectrol.PageControl;
import com.talletia.milarix.launcher.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import com.milarix.uiengine.backends.UIPlatform;

/**
 * Workspace of the live launcher: a row of cell layout pages holding app icons,
 * folders and widgets, with page editing and clear-up modes.
 */
@SuppressLint("NewApi")
public class LiveWorkspace extends BaseWorkspace implements Launcher.WorkspaceCallbacks, DialogConfirmListener, WeatherHSLQWidgetViewCallback {

	/**
	 * Set through setHalfDrawerMode. While true, drag end, drop and drop events leave the
	 * transition type and the blank page alone, and addItemToLastCell grows the workspace with
	 * addNewPage instead of addPage.
	 */
	private boolean halfDrawerMode = false;
	private boolean addingPage = false;
	/**
	 * Blank page appended by addNewPage as a drop target during drags and edits. discardNewPage
	 * removes it only if it is still empty and then clears this field, and onScreenChanged leaves
	 * it in place while clear-up mode is on.
	 */
	private DragOutlineCellLayout newPage;
	/**
	 * Anchor Y captured before the pages shrink. zoomIn restores it when its scale-back action
	 * stops, and toWorldPosition applies it to compute coordinates as if the pages were at full
	 * size.
	 */
	private float savedAnchorY;
	/**
	 * Grid of cell backdrop sprites, built once by getCellBackgroundGrid. Each page gets a clone,
	 * so the group itself is never attached to a page.
	 */
	private Node cellBackgroundGroup;
	/**
	 * Every use is guarded by a null check, so grid backdrops are added to pages only while this
	 * texture is set.
	 */
	private TextureRegion cellBackgroundTexture;

	/**
	 * Loaded in initHelpers from the panel_focus theme attribute and drawn as a nine-patch with
	 * 4-pixel borders behind each page while the pages are zoomed out or edited.
	 */
	private TextureRegion backboardTexture;
	/**
	 * Child names used to find the two page decorations again: this one marks the backboard sprite
	 * and backboardAddName marks the cloned cell grid.
	 */
	private String backboardNamePrefix = "backboard_prefix_";
	private String backboardAddName = "backboard_add";
	private LiveMainScene mainScene;
	/**
	 * Returning icons that could neither fly back to their saved desktop cell nor into their
	 * folder. They wait here until flushPendingIcons attaches each one to the last page and
	 * empties the list.
	 */
	private ArrayList<ItemNode> pendingIcons = new ArrayList<ItemNode>();
	/**
	 * Lets only one flyItemToWorkspace animation run at a time. It is cleared when a flight starts
	 * and set back to true only after FlyActionListener has attached the icon to its cell.
	 */
	private boolean iconFlyAllowed = true;
	private TextureRegion newInstallTexture;
	/**
	 * Component strings read from SignIconConfig. createSignIconView checks an icon's key against
	 * these three lists in order and picks the badge kind: 1 or 2 for unread-count icons, 3 for
	 * the sign icon.
	 */
	private ArrayList<String> primarySignApps;
	private ArrayList<String> secondarySignApps;
	private ArrayList<String> nqsdkSignApps;
	/**
	 * True between enterClearUpMode and exitClearUpMode. It changes drag locking, page pruning,
	 * touch handling and whether drag ends restore the transition type.
	 */
	private boolean clearUpMode;
	/**
	 * Anchor Y from the last zoomOut. animateExitClearUp restores it, because animateEnterClearUp
	 * overwrites savedAnchorY with the already-shifted anchor.
	 */
	private float originalAnchorY;
	private LiveClearUpBox clearUpBox;
	/**
	 * Set by zoomOut and cleared by zoomIn, so both methods act at most once per cycle.
	 * animateEnterClearUp clears it right after its own zoomOut, so a later zoomIn does nothing
	 * while clear-up is on.
	 */
	private boolean zoomedOut;

	/**
	 * Takes the three sign-icon lists from the SignIconConfig instance for the current context. It
	 * registers as the launcher's workspace callback only when the global context is non-null.
	 */
	public LiveWorkspace() {
		Context context = UIAndroidHelper.getContext();
		SignIconConfig iconSignViewUtils = SignIconConfig.getInstance(context);
		primarySignApps = iconSignViewUtils.getCallLogIcons();
		secondarySignApps = iconSignViewUtils.getSmsIcons();
		nqsdkSignApps = iconSignViewUtils.getBrowserIcons();
		Launcher launcher = (Launcher)UIAndroidHelper.getGlobalContext();
		if (launcher != null) {
			launcher.setWorkspaceCallback(this);
		}

	}

	public void setHalfDrawerMode(boolean isInHalfDrawerMode) {
		halfDrawerMode = isInHalfDrawerMode;
	}
	
	/**
	 * Must be set before clear-up mode is used, because sendItemToClearUpBox and isDragLocked
	 * reach the box without a null check. createFolderIcon also hands it to folders as their drag
	 * layer.
	 */
	public void setClearUpBox(LiveClearUpBox clearUpBox) {
		this.clearUpBox = clearUpBox;
	}

	/**
	 * Places a newly bound view at the end of the last page. It looks for the cell after the last
	 * occupied one, adds one page if the last page is full and the page limit is not reached, and
	 * falls back to the top-right overflow slot when no cell is found.
	 */
	@Override
	protected void onBindApp(ItemNode view) {
		ShortcutInfo appShortcut = null;
		ItemInfo itemInfo = view.getItemInfo();
		if(itemInfo instanceof ShortcutInfo)
			appShortcut = (ShortcutInfo) itemInfo;
		
		// Every add in this method uses a 1×1 span.
		int[] xyPlan = new int[2];
		xyPlan[0] = 1;
		xyPlan[1] = 1;
		int lastscreen;
		CellLayout2 lastCellLayout = (CellLayout2) getPage(getLastPageIndex());
		// Returns the cell right after the last occupied one, or null when the page's top-right
		// slot is taken. Gaps before that cell are not reused.
		int[] findNextEmptyCell = findNextEmptyCell(lastCellLayout);
		boolean foundCellSpan = findNextEmptyCell == null ? false : true;
		boolean isLastPage = isLastPage();
		if (!foundCellSpan && !isLastPage) {
			addPage();
			CellLayout2 lastCellLayout1 = (CellLayout2) getPage(getLastPageIndex());
			findNextEmptyCell = findNextEmptyCell(lastCellLayout1);
		}
		// The fallback coordinate (mMaxSpanX - 1, 0) is the overflow slot that isLastCell tests
		// for. Any shortcut that lands here on the last allowed page is merged into a folder there
		// instead of being laid out normally.
		if (findNextEmptyCell == null) {
			findNextEmptyCell = new int[2];
			findNextEmptyCell[0] = mMaxSpanX - 1;
			findNextEmptyCell[1] = 0;
		}
		// The overflow branch runs only for shortcuts. Other views that reach this slot take the
		// normal branch below.
		if (isLastCell(getLastPageIndex(), findNextEmptyCell[0], findNextEmptyCell[1]) && appShortcut != null) {
			CellView cellView = getLastCellView();
			// A folder already in the slot simply takes the shortcut. The cell is set to -1,-1
			// because an item inside a folder has no page cell.
			if ((cellView != null) && (cellView instanceof FolderIcon)) {
				FolderIcon folderIcon = (FolderIcon) cellView;
				appShortcut.cellX = -1;
				appShortcut.cellY = -1;
				folderIcon.addItem(appShortcut);
			} else if (cellView != null && cellView instanceof AppIconView) {
				lastscreen = mMaxScreens - 1;
				CellLayout2 lastPageLayout = (CellLayout2) getPage(lastscreen);
				AppIconView appIconView = (AppIconView) cellView;
				lastPageLayout.removeCell(appIconView);
				ItemInfo itemAppInfo = appIconView.getItemInfo();
				FolderIcon folderView = (FolderIcon) mScene.addFolder(
						-100L, getLastPageIndex(),
						findNextEmptyCell[0], findNextEmptyCell[1]);

				folderView.addItem(appShortcut);
				folderView.addItem(itemAppInfo);
			} else if (cellView != null
					&& cellView instanceof LauncherWidgetView) {
				ItemInfo launcherAppWidgetInfo;
				
				Logcat.debug("tomas",
						"LiveWorkspace.onBindApp()=last page=last position=HSAppWidgetView");
				lastscreen = mMaxScreens - 1;
				CellLayout2 lastPageLayout = (CellLayout2) getPage(lastscreen);
				launcherAppWidgetInfo = ((ItemNode)cellView)
						.getItemInfo();
				LauncherModel.deleteItemFromDatabase2(
						UIAndroidHelper.getContext(), launcherAppWidgetInfo);
				lastPageLayout.removeCell(cellView);
				cellView.dispose();

				AppIconView appIconView = (AppIconView) createItemView(appShortcut);
				appShortcut.cellX = findNextEmptyCell[0];
				appShortcut.cellY = findNextEmptyCell[1];
				appShortcut.spanX = 1;
				appShortcut.spanY = 1;
				appShortcut.screen = lastscreen;
				appIconView.setItemInfo(appShortcut);
				addChildToScreen(appIconView, lastscreen, findNextEmptyCell[0],
						findNextEmptyCell[1], appShortcut.spanX, appShortcut.spanY);
			} else {
				FolderIcon folderView = (FolderIcon) mScene.addFolder(
						-100L, getLastPageIndex(),
						findNextEmptyCell[0], findNextEmptyCell[1]);

				folderView.addItem(appShortcut);
			}
		} else {
			// Normal case: the suggested cell is not the overflow slot.
			lastscreen = getLastPageIndex();
			CellLayout2 lastPageLayout = (CellLayout2) getPage(lastscreen);
			CellView suggestCellView = lastPageLayout.getChildAt(
					findNextEmptyCell[0], findNextEmptyCell[1]);
			boolean occupied = lastPageLayout.isOccupied(findNextEmptyCell[0],
					findNextEmptyCell[1]);
			// A cell can hold a child yet not count as occupied, for instance a view whose cells
			// startDragChild marked free while it was dragged. The nearest vacant 1×1 area around
			// that cell's pixel point is used in its place.
			if (!occupied && suggestCellView != null) {
				int[] vacantCell = { -1, -1 };
				lastPageLayout.cellToPoint(findNextEmptyCell[0],
						findNextEmptyCell[1], vacantCell);
				lastPageLayout.findNearestVacantArea(vacantCell[0], vacantCell[1], 1, 1, vacantCell);
				Logcat.warn("tomas", vacantCell[0]
						+ "===VacantArea===" + vacantCell[1]);
				// findNearestVacantArea leaves -1 in the result when nothing is free, so a page is
				// added and the view goes to the first free cell of that page.
				if (vacantCell[0] != -1 && vacantCell[1] != -1) {
					addChildToScreen(view, lastscreen, vacantCell[0],
							vacantCell[1], xyPlan[0], xyPlan[1]);
				} else {
					addPage();
					CellLayout2 lastCellLayout1 = (CellLayout2) getPage(getLastPageIndex());
					int[] findNextEmptyCell1 = findNextEmptyCell(lastCellLayout1);
					addChildToScreen(view, getLastPageIndex(), findNextEmptyCell1[0],
							findNextEmptyCell1[1], xyPlan[0], xyPlan[1]);
				}
			} else {
				addChildToScreen(view, lastscreen, findNextEmptyCell[0],
						findNextEmptyCell[1], xyPlan[0], xyPlan[1]);
			}
		}
	}

	public boolean isClearUpMode() {
		return clearUpMode;
	}

	/**
	 * Called after a child settles in its layout. It clears drag state, then saves to the database
	 * only when the cell actually changed, with container, screen and spans kept as they were.
	 */
	@Override
	public void onPlaceCell(CellView child, int oldX, int oldY, int newX, int newY) {
		resetDragState();
		if (child instanceof ItemNode) {
			ItemInfo item = ((ItemNode)child).getItemInfo();
			if (oldX != newX || oldY != newY) {
				item.cellX = newX;
				item.cellY = newY;
				LauncherModel.updateItemInDatabase(UIAndroidHelper.getContext(),
						item, item.container, item.screen, item.cellX, item.cellY, item.spanX, item.spanY);
			}
		}
	}

	/**
	 * Scrolls a page left only while something is being dragged over a visible workspace.
	 * Transition 0 is forced before snapping; onDropEvent and onDrop later restore the saved type
	 * through restoreTransitionType.
	 */
	@Override
	public void scrollLeft() {
		if (super.isVisibleFromRoot() && isWorkspaceDragAllowed() && currentPage >= 0) {
			targetPage = currentPage - 1;
			if (mDragLayer.isDragging()) {
				setTransitionType(0);
				prepareTransition(getTransitionType());

				snapToPage(targetPage, snapDuration);
			}
		}

	}

	/**
	 * Mirror of scrollLeft: the target is the next page and the same drag-only rule applies.
	 */
	@Override
	public void scrollRight() {
		if (super.isVisibleFromRoot() && isWorkspaceDragAllowed() && currentPage < getPageCount()) {
			targetPage = currentPage + 1;
			if (mDragLayer.isDragging()) {
				setTransitionType(0);
				prepareTransition(getTransitionType());

				snapToPage(targetPage, snapDuration);
			}
		}
	}

	@Override
	public void snapToPage(int whichPage) {
		super.snapToPage(whichPage, snapDuration);
	}

	/**
	 * Begins a drag in two phases. First the child's cells are freed and a drag outline or clone
	 * is prepared. Then a 0.15-second scale-up by 1.1 plays, and only when it finishes does a
	 * CallFunc hand the drag to the drag layer. Both listeners put the child back to its starting
	 * scale when the action stops, so an interrupted lift does not leave it enlarged.
	 */
	@Override
	public void startDragChild(CellView child, DragSource src) {
		mDragLayer.cancelTouch();
		// For drags from other sources the cell info comes from the child's user object. For drags
		// from the workspace itself the field is kept as it was already set.
		if (src != this) {
			mDragCellInfo = (Cell) child.getUserObject();
		}
		child.setOpacity(1.0f);
		CellLayout2 cellLayout = getLayoutOf(child);
		if (cellLayout != null) {
			// Freeing the child's cells lets drop searches and reorders treat its original spot as
			// empty. onDropEvent marks them occupied again if the drop fails.
			cellLayout.markCellsAsUnoccupied(child);
		}
		Canvas canvas = new Canvas();
		if (mDragOutline != null) {
			mDragOutline.dispose();
			mDragOutline = null;
		}
		Node childNode;
		// Items dragged from a drawer get a clone sized to their span. If getWidthForSpan(2) were
		// 200 and the clone 100 wide, scalex would be 2. Sprite clones use a fixed 0.7 scale
		// instead.
		if (src instanceof DrawerContentBase && child  instanceof ItemNode) {
			childNode = ((ItemNode)child).asNode().clone();
			ItemInfo theItem = ((ItemNode)child).getItemInfo();
			float scalex = CellSizeUtils.getWidthForSpan(theItem.spanX) / childNode.getWidth();
			float scaley = CellSizeUtils.getHeightForSpan(theItem.spanY) / childNode.getHeight();
			if (childNode instanceof Sprite) {
				childNode.setScale(0.7f);
			} else {
				childNode.setScale(scalex, scaley);
			}
		}else if(child instanceof PluginWidgetView){
			// Widgets get a solid rectangle outline from createFolderOutline rather than an
			// outline drawn from their pixels.
			mDragOutline = createFolderOutline(child, canvas, 2);
		} else if (child instanceof LauncherWidgetView) {
			mDragOutline = createFolderOutline(child, canvas, 2);
		} else {
			// For other items, an outline of the node is drawn. The node is disposed only when it
			// has no parent.
			childNode = ((ItemNode)child).asNode();
			mDragOutline = createOutlineBitmap(childNode, canvas, 2);
			if (childNode.getParentNode() == null) {
				childNode.dispose();
			}
		}

		ScaleBy scaleAction = ScaleBy.obtain(0.15f, 1.1f);
		final float startScale = child.getScale();
		// A widget is dragged as a RenderTarget snapshot centred on the child. The child's centre
		// is converted from parent space to world space and then into drag-layer space, and the
		// pooled vector is returned afterwards.
		if (child instanceof LauncherWidgetView) {
			if (mAnimatingWidget != null) {
				mAnimatingWidget.dispose();
			}
			Vector2 v = Pools.obtain(Vector2.class);
			v.set(child.getX() + child.getOriginX(), child.getY() + child.getOriginY());
			child.getParentNode().convertToWorldSpace(v);
			mDragLayer.convertToNodeSpace(v);
			mAnimatingWidget = new RenderTarget(child);
			mAnimatingWidget.ignoreAnchorPointForPosition(false);
			mAnimatingWidget.setAnchorPoint(0.5f, 0.5f);
			mAnimatingWidget.setPosition(v.x, v.y);
			Pools.free(v);
			child.setScale(startScale);
			final CellView temp = child;
			// The widget drag starts with MODE_HIDE_SOURCE, so the real widget stays hidden until
			// onDropEvent makes it visible again.
			UIAction lastAction = SequenceAction.obtain(
					scaleAction, CallFunc.obtain(new Runnable() {
						@Override
						public void run() {
							mDragLayer.startDrag(temp, mAnimatingWidget, LiveWorkspace.this,
									((LauncherWidgetView) temp).getItemInfo(),
									DragLayer.MODE_HIDE_SOURCE);
							temp.setScale(startScale);
						}
					}));

			lastAction.setListener(new UIAction.EmptyActionListener() {
				@Override
				public void onActionStop(UIAction action) {
					temp.setScale(startScale);
				}

			});

			child.runAction(lastAction);
		} else if (child instanceof ItemNode) {
			final CellView temp1 = child;
			UIAction lastAction = SequenceAction.obtain(
					scaleAction, CallFunc.obtain(new Runnable() {
						@Override
						public void run() {
							// Items from the half drawer take their span from the item, clamped to
							// the grid; a 5×2 item on a 4-column grid becomes 4×2. A clone is
							// dragged with MODE_KEEP_SOURCE, and the half drawer is reported as
							// the source.
							if (src instanceof HalfDrawerView) {
								mDragCellInfo.width = ((ItemNode)temp1)
										.getItemInfo().spanX;
								mDragCellInfo.height = ((ItemNode)temp1)
										.getItemInfo().spanY;
								if (mDragCellInfo.width > mMaxSpanX) {
									mDragCellInfo.width = mMaxSpanX;
								}
								if (mDragCellInfo.height > mMaxSpanY) {
									mDragCellInfo.height = mMaxSpanY;
								}
								Node dragItemView = temp1.clone();
								mDragLayer.startDrag(temp1, dragItemView, src, ((ItemNode)temp1).getItemInfo(),
										DragLayer.MODE_KEEP_SOURCE);
							} else {
								mDragLayer.startDrag(temp1, null,
										LiveWorkspace.this, ((ItemNode)temp1).getItemInfo(),
										DragLayer.MODE_HIDE_SOURCE);
							}
						}
					}));

			lastAction.setListener(new UIAction.EmptyActionListener() {
				@Override
				public void onActionStop(UIAction action) {
					temp1.setScale(startScale);
				}
			});

			child.runAction(lastAction);
		}
	}

	/**
	 * After the base removal, empty pages are pruned, unless only one page is left.
	 */
	@Override
	protected void removeViews(ArrayList<Node> removes, boolean permanent) {
		super.removeViews(removes, permanent);
		if (getPageCount() > 1) {
			onScreenChanged(getCurrentPage());
		}
	}

	/**
	 * Runs on the source side once a drag ends. A drop counts as completed when it succeeded on a
	 * plain target, or on an AbsDropTarget while the drag controller still accepts drops. A
	 * completed move to another target removes the view from its old cell. A failed drop puts it
	 * back.
	 */
	@Override
	public void onDropEvent(DropTarget target, DragSession d,
			boolean isFlingToDelete, boolean success) {
		Logcat.debug("miller", "LiveWorkspace---onDropCompleted");
		resetDragState();
		boolean deferDropComplete = false;
		if (success) {
			if (target instanceof AbsDropTarget) {
				if (mScene.getWorkspace().getDragController().isAcceptingDrops())
					deferDropComplete = true;
			} else {
				deferDropComplete = true;
			}
		}
		// The view is disposed only when the target neither is an AbsDropTarget nor the clear-up
		// box, since those two go on using the view they received.
		if (deferDropComplete) {
			if (target != this && mDragCellInfo != null) {
				CellView cell = mDragCellInfo.view;
				if (cell != null) {
					CellLayout2 cellLayout = getLayoutOf(cell);
					if (cellLayout != null) {
						cellLayout.removeCell(cell);
					}
					if ((!(target instanceof AbsDropTarget))
							&& !(target instanceof LiveClearUpBox)) {
						cell.dispose();
					}
				}
			}
		} else {
			// On a failed drop the view returns to the page named by its item's screen, with
			// reordering switched off, and its cells are marked occupied again to undo
			// startDragChild.
			int lastScreen;
			if (mDragCellInfo != null && mDragCellInfo.view instanceof ItemNode) {
				lastScreen = ((ItemNode)mDragCellInfo.view).getItemInfo().screen;
				CellLayout2 lastPageLayout = (CellLayout2) getPage(lastScreen);
				if (lastPageLayout != null) {
					lastPageLayout.setReorderAllowed(false);
					lastPageLayout.onDropChild(mDragCellInfo.view);
					lastPageLayout.markCellsAsOccupied(mDragCellInfo.view);
				}
			}
		}

		// Half-drawer and clear-up modes manage the transition type themselves, so it is restored
		// only outside them.
		if (!(halfDrawerMode || clearUpMode)) {
			restoreTransitionType();
		}

		// MODE_HIDE_SOURCE hid the original view during the drag, so it is shown again whenever
		// the drop did not complete or was cancelled. The drag node is used when the cell info
		// holds no view.
		if (!deferDropComplete || d.cancelled) {
			Node nodeToShow = mDragCellInfo.view;
			if (nodeToShow == null) {
				nodeToShow = d.dragNode;
			}
			if (nodeToShow != null) {
				nodeToShow.setVisible(true);
			}
		}

		if (mDragOutline != null) {
			mDragOutline.dispose();
			mDragOutline = null;
		}
		hideScrollingIndicator();

		// After a completed drag from the workspace, empty pages are pruned, except in clear-up
		// mode or when a toolbar item was dragged. Because && binds tighter than ||, the second
		// test reads as: (AbsDropTarget with more than 2 pages) or (dropped back on the workspace
		// with at least 2 pages).
		if (!clearUpMode
				&& !(d.dragNode.getUserObject() instanceof ClearUpboxToolbar)
				&& deferDropComplete && d.dragSource == this) {
			if (target instanceof AbsHotSeat && getPageCount()>2) {
				onScreenChanged(getCurrentPage());
			} else if(target instanceof AbsDropTarget && getPageCount()>2 || 
					target == this && getPageCount()>=2){
				onScreenChanged(((ItemInfo)d.dragInfo).screen);
			}
		}

		// The view and the cell info are unlinked so the next drag starts from fresh state.
		if (mDragCellInfo.view != null) {
			mDragCellInfo.view.setUserObject(null);
		}
		mDragCellInfo = null;
	}

	/**
	 * Drags that start on the workspace or hotseat zoom the pages out and make sure a blank page
	 * exists as a drop target. Drags from the preview, half drawer or an open folder, and any drag
	 * in half-drawer or clear-up mode, skip this.
	 */
	@Override
	public void onDragStart(DragSource source, Node node, Object dragInfo,
			int dragAction) {
		if (!(source instanceof PreviewView)
				&& !(source instanceof HalfDrawerView)
				&& !(source instanceof FolderView)
				&& !halfDrawerMode && !clearUpMode) {
			addEmptyPageIfNeeded();
			zoomOut();
		}
		// Continuous rendering is switched on for the whole drag and is not switched off here.
		Gdx.graphics.setContinuousRendering(true);
	}

	/**
	 * Drops the blank page again if nothing was dropped on it, except in half-drawer and clear-up
	 * modes.
	 */
	@Override
	public void onDragEnd() {
		super.onDragEnd();
		if (!(halfDrawerMode || clearUpMode)) {
			discardNewPage();
		}
	}

	/**
	 * Handles a drop on the workspace. Items from other sources go to placeDroppedItem at the drag
	 * centre. For drags from the workspace itself it tries, in order, creating a folder, adding to
	 * a folder, and a reorder into free cells, and then animates the drag view into the final
	 * cell.
	 */
	@Override
	public void onDrop(DragSession d) {
		if (super.isVisibleFromRoot()) {
			DragOutlineCellLayout targetLayout = mDropTargetLayout;
			if (!(halfDrawerMode || clearUpMode)) {
				restoreTransitionType();
			}
			// mDragCenter comes from the drag hover and is truncated to whole pixels for
			// placeDroppedItem.
			if (d.dragSource != this) {
				int[] touchXY = new int[] { (int) mDragCenter[0],
						(int) mDragCenter[1] };
				placeDroppedItem(touchXY, d.dragInfo,
						targetLayout, false, d);
			} else if (mDragCellInfo != null) {
				// The centre is recomputed from the drag view and put into the target layout's
				// space before cells are looked up.
				mDragCenter = getViewCenter(
						d.dragView, mDragCenter);
				if(targetLayout != null)
					convertToLayoutSpace(targetLayout, mDragCenter);
				CellView cellView = mDragCellInfo.view;
				if (targetLayout != null) {
					// A view that has left the tree, or that is not an item, ends the drop here
					// without animation or endDrag.
					if (cellView == null || cellView.getParentNode() == null || !(cellView instanceof ItemNode)) {
						return;
					}

					boolean changed = false;
					ItemNode dragItemView = (ItemNode) cellView;
					changed = getLayoutOf(dragItemView) != targetLayout;

					// moveToHotseat is false in this method, so container resolves to -100 (the
					// desktop) and the hotseat checks below never pass.
					boolean moveToHotseat = false;
					final long container = moveToHotseat ? -101L : -100L;
					// A negative target cell means no hover target was found, so the cell info's
					// paddingX field gives the screen. Otherwise the index of the target layout
					// does.
					final int screen = (mTargetCell[0] < 0)
							? mDragCellInfo.paddingX : indexOfChild(targetLayout);

					int spanX = mDragCellInfo != null ? mDragCellInfo.width : 1;
					int spanY = mDragCellInfo != null ? mDragCellInfo.height : 1;
					// Identify the nearest neighbour cell
					mTargetCell = pixelToCell((int) mDragCenter[0],
							(int) mDragCenter[1], spanX, spanY, targetLayout,
							mTargetCell);
					float distance = targetLayout.getDistanceFromCell(mDragCenter[0],
							mDragCenter[1], mTargetCell);
					
					// Folder creation and folder insertion are skipped while a page flip is under
					// way, so hovering at a page edge cannot merge icons.
					if (!mPageFlipping && tryCreateFolder(dragItemView,
							(ItemInfo) d.dragInfo, container, targetLayout, mTargetCell, distance,
							false, d.dragView)) {
						endDrag();
						return;
					}

					if (!mPageFlipping && tryAddToFolder(dragItemView,
							targetLayout, mTargetCell, distance, d, false)) {
						endDrag();
						return;
					}

					// The reorder may shrink a widget to its minimum span, but only when both
					// minimum spans are positive. A 4×2 widget with minimum 2×1 may land as 2×1;
					// with minimum 0×0 it keeps 4×2.
					ItemInfo item = (ItemInfo) d.dragInfo;
					int minSpanX = item.spanX;
					int minSpanY = item.spanY;
					if (item.minSpanX > 0 && item.minSpanY > 0) {
						minSpanX = item.minSpanX;
						minSpanY = item.minSpanY;
					}

					// performReorder returns the chosen cell and writes the span it actually
					// achieved into result.
					int[] result = new int[2];
					mTargetCell = targetLayout.performReorder(
							(int) mDragCenter[0], (int) mDragCenter[1],
							minSpanX, minSpanY, spanX, spanY, cellView,
							mTargetCell, result, 1);
					// The drop succeeds only for a non-negative cell whose achieved span is at
					// least the dragged span.
					boolean foundCell = !(mTargetCell[0] < 0 || mTargetCell[1] < 0
							|| result[0] < spanX || result[1] < spanY);
					// Only widgets take on the span the reorder achieved; icons keep their own
					// span.
					if (foundCell
							&& (cellView instanceof LauncherWidgetView
									|| cellView instanceof PluginWidgetView)
							&& (result[0] != item.spanX || result[1] != item.spanY)) {
						item.spanX = result[0];
						item.spanY = result[1];
					}

					// The workspace snaps to the drop page when the drop lands on a page that is
					// not the current one.
					if (currentPage != screen
							&& !moveToHotseat) {
						snapToPage(screen);
					}

					if (foundCell) {
						if (!(cellView instanceof ItemNode)) {
							throw new RuntimeException(
									"onDrop target in workspace screen must be inherits HSItemView");
						}
						ItemInfo info = ((ItemNode)cellView).getItemInfo();
						// When the view moved to another layout, it is removed from the old one
						// and added to the new one at the target cell with the dragged span.
						// Widgets also get resize feedback.
						if (changed) {
							CellLayout2 cellLayout = getLayoutOf(cellView);
							if (cellLayout != null) {
								cellLayout.removeCell(cellView);
								if (cellView instanceof LauncherWidgetView) {
									LauncherWidgetView hswView = (LauncherWidgetView) cellView;
									addWidgetFeedback(hswView, screen);
								}
							}
							addChildToScreen(cellView, screen, mTargetCell[0],
									mTargetCell[1], mDragCellInfo.width,
									mDragCellInfo.height);
						} else if (cellView instanceof LauncherWidgetView) {
							cellView.altX = cellView.cellX = mTargetCell[0];
							cellView.altY = cellView.cellY = mTargetCell[1];

							LauncherWidgetView hswView = (LauncherWidgetView) cellView; 
							addWidgetFeedback(hswView, screen);
						}
						// The grid position, the alternate position and the spans are set on the
						// view so the layout places it at the drop cell.
						cellView.altX = cellView.cellX = mTargetCell[0];
						cellView.altY = cellView.cellY = mTargetCell[1];
						cellView.columnSpan = info.spanX;
						cellView.rowSpan = info.spanY;

						// The tag packs container, the cell info's paddingX, the cell and the
						// dragged span into the layout key.
						cellView.setTag(LauncherModel
								.packCellKey(container, mDragCellInfo.paddingX,
										mTargetCell[0], mTargetCell[1],
										mDragCellInfo.width, mDragCellInfo.height));
						// The resize frame is posted to the render thread and opens only if the
						// workspace is no longer in motion when the post runs. It needs resizing
						// enabled in settings and a provider whose resizeMode is not RESIZE_NONE.
						if (container != -101L && cellView instanceof LauncherWidgetView) {
							final DragOutlineCellLayout cellLayout = targetLayout;
							final LauncherAppWidgetInfo widget2dinfo = (LauncherAppWidgetInfo) ((LauncherWidgetView) cellView)
									.getItemInfo();
							final LauncherWidgetHostView hostView = (LauncherWidgetHostView) widget2dinfo.hostView;
							final AppWidgetProviderInfo pinfo = hostView.getAppWidgetInfo();
							if(isWidgetResizable(UIAndroidHelper.getContext())
									&& pinfo != null && pinfo.resizeMode!=AppWidgetProviderInfo.RESIZE_NONE){
								final Runnable resizeRunnable = new Runnable() {
									@Override
									public void run() {
										mScene.getWorkspace()
												.addWidget(info,
														hostView, cellLayout, cellView);
									}
								};
								Runnable addPageRunnable = new Runnable() {
									@Override
									public void run() {
										if (!isInMotion()){
											resizeRunnable.run();
										}
									}
								};
								UIAndroidHelper.postToRenderThread(addPageRunnable);
							}
							// With the widget manager enabled, the widget's state is refreshed and
							// it is reported as bound to the scene.
							if(ComponentResolver.isWidgetManagerEnabled()){
								WidgetUtils.updateWidgetState(widget2dinfo);
								WidgetUtils.onWidgetBound(mainScene, (LauncherWidgetView) cellView);
							}

						}
						// The new position is saved with the computed screen and the view's final
						// cell.
						LauncherModel.updateItemLocationInDatabase(
								UIAndroidHelper.getContext(), info, container,
								screen, cellView.cellX, cellView.cellY);
					} else {
						// No room was found, so the target is set back to the view's own cell and
						// its cells are marked occupied again.
						mTargetCell[0] = cellView.cellX;
						mTargetCell[1] = cellView.cellY;
						CellLayout2 cellLayout = getLayoutOf(cellView);
						if (cellLayout != null)
							cellLayout.markCellsAsOccupied(cellView);
					}
				}
				// The lift action is stopped and layout re-enabled before the layout settles the
				// child, so the fly-back targets its final cell.
				cellView.stopAllActions();
				cellView.setLayoutEnabled(true);
				// restore original parent
				CellLayout2 cellLayout = getLayoutOf(cellView);
				if (cellLayout != null) {
					cellLayout.onDropChild(cellView);
				}

				// d.animating stays true for the 0.4-second fly into the cell and is cleared only
				// by the completion runnable.
				Runnable onCompleteRunnable = new Runnable() {
					@Override
					public void run() {
						d.animating = false;
					}
				};
				d.animating = true;
				float animationDuration = 0.4f;
				animateViewToCell(d.dragView, cellView,
						animationDuration, onCompleteRunnable, this);
				endDrag();
			}
		}
	}

	@Override
	protected int computeCellCountX() {
		return R.array.live_workspace_effects_preference;
	}

	@Override
	protected int computeCellCountY() {
		Context context = UIAndroidHelper.getContext();
		return context.getResources()
				.getInteger(R.integer.live_workspace_default_effect_id);
	}

	/**
	 * Every hit test on the workspace resolves to the workspace itself, whatever the point and
	 * type.
	 */
	@Override
	public UIView hitSelf(float screenX, float screenY,
			boolean type) {
		return this;
	}

	/**
	 * Only a LiveMainScene is accepted; any other scene throws. mainScene is used without checks
	 * by taps, menus, widgets and state queries.
	 */
	@Override
	public void setScene(LauncherScene scene) {
		super.setScene(scene);
		if (scene instanceof LiveMainScene) {
			mainScene = (LiveMainScene) scene;
		} else {
			throw new RuntimeException("LiveWorkspace must be in LiveMainScene");
		}
	}

	/**
	 * Reads live_workspace.xml from the theme. It sets the hover indicators, textures, grid size
	 * and cell size, then stores the counts as launcher defaults. Any exception is printed and the
	 * remaining steps are skipped, so a failure midway leaves fields partly updated.
	 */
	@Override
	public void initHelpers() {
		try {
			String configFileName = "live_workspace.xml";
			XmlReader.Element root = ThemeResourceLoader
					.loadIconConfig(configFileName);
			final Resources r = Resources.getSystem();
			// load page left/right hover
			String hAtlasKey = root.getAttribute("atlas", null);
			String hLeftKey = root.getAttribute("page_left_hover", null);
			String hRightKey = root.getAttribute("page_right_hover", null);
			// Hover indicators are set only when the atlas and both hover keys are present.
			if (hAtlasKey != null && hLeftKey != null && hRightKey != null) {
				TextureRegion hLeft = AtlasCache.getRegion(hAtlasKey,
						hLeftKey);
				TextureRegion hRight = AtlasCache.getRegion(hAtlasKey,
						hRightKey);
				setHoverIndicators(hLeft, hRight);
			}

			// This getAttribute has no default, so a missing panel_focus attribute throws in
			// libGDX XmlReader and ends the method through the catch.
			String backboardKey = root.getAttribute("panel_focus");
			backboardTexture = ThemeResourceLoader.loadTextureRegion(
					"launcher.atlas", backboardKey);
			newInstallTexture = ThemeResourceLoader.loadTextureRegion(
					"launcher.atlas", "lf_new_install");
			// load cell x/y
			mMaxSpanX = root.getIntAttribute("cell_x", mMaxSpanX);
			mMaxSpanY = root.getIntAttribute("cell_y", mMaxSpanY);
			// load cell dimension
			float fValue = root.getFloatAttribute("cell_width", -1.0f);
			// -1 means the attribute is absent. Values are in dp and converted with the system
			// display density: 64 at density 2 gives 128 pixels.
			if (fValue != -1.0f) {
				mCellWidth = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, fValue, r.getDisplayMetrics());
			}
			fValue = root.getFloatAttribute("cell_height", -1.0f);
			if (fValue != -1.0f) {
				mCellHeight = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, fValue, r.getDisplayMetrics());
			}
			// load drag scale ratio
			float ratio = root.getFloatAttribute("ratio", 1.0f);
			// calculate default cell dimension
			float screenWidth = mScreenWidth;
			// The usable height excludes the top offset and the bottom inset.
			float screenHeight = mScreenHeight
					- mWorkspaceTop
					- mWorkspaceBottomInset;
			// A -1 for either count lets computeLayout choose both counts from the sizes.
			// Otherwise the configured counts are kept and only the layout is computed.
			if ((mMaxSpanX == -1) || (mMaxSpanY == -1)) {
				mCellLayoutConfig = CellSizeUtils.computeLayout(ratio, screenWidth,
						screenHeight, mCellWidth, mCellHeight);
				mMaxSpanX = mCellLayoutConfig.countX;
				mMaxSpanY = mCellLayoutConfig.countY;
			} else {
				mCellLayoutConfig = CellSizeUtils.computeLayout(ratio, screenWidth,
						screenHeight, mMaxSpanX, mMaxSpanY,
						mCellWidth, mCellHeight);
			}
			
			// The final counts are saved as defaults so other code reading LauncherConfig sees the
			// same grid.
			LauncherConfig.setDefaultCellCountX(UIAndroidHelper.getContext(),
					mMaxSpanX);
			LauncherConfig.setDefaultCellCountY(UIAndroidHelper.getContext(),
					mMaxSpanY);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs while a drag hovers at a page edge. It returns true only when the workspace is visible,
	 * the point lies in the workspace area, and the neighbour page exists. mPageFlipping is set
	 * even when it returns false.
	 */
	@Override
	public boolean onEdgeHover(float screenX, float screenY, int direction) {
		boolean tip = false;
		if (!super.isVisibleFromRoot()) {
			return tip;
		}
		if (!isInWorkspaceArea(screenX, screenY)) {
			return tip;
		}
		mPageFlipping = true;
		int nextPage = getDisplayPage();
		// Direction 0 means the left neighbour (page − 1); any other value means the right
		// neighbour (page + 1). The result is normalised before the range check.
		nextPage += direction == 0 ? -1 : 1;
		nextPage = normalizePageIndex(nextPage);
		// The current layout is cleared so no page takes the drop during the flip, and the
		// neighbour is kept as the previous layout.
		setCurrentLayout((DragOutlineCellLayout) null);
		if (nextPage >= 0 && nextPage < getPageCount()) {
			DragOutlineCellLayout previousLayout = (DragOutlineCellLayout)content.getChildAt(nextPage);
			setPreviousLayout(previousLayout);
			tip = true;
		}
		// The hover sprite covers the full page height at the matching edge, so the left one sits
		// at x 0 and the right one at width minus its own width.
		if (tip) {
			if (mLeftHover != null && direction == 0) {
				mLeftHover.setVisible(true);
				mLeftHover.setHeight(getPage(0).getHeight());
				mLeftHover.setPosition(0,
						getPage(0).getY());
			}
			if (mRightHover != null && direction == 1) {
				mRightHover.setVisible(true);
				mRightHover.setHeight(getPage(0).getHeight());
				mRightHover.setPosition(getWidth() - mRightHover.getWidth(),
						getPage(0).getY());
			}
		}
		// show page effect
		if (tip) {
			// The page beyond the neighbour is highlighted, and the neighbour loses its grid. From
			// page 2 hovering left, nextPage is 1, so page 0 is highlighted.
			if (direction == 0 && nextPage > 0) {
				int next = nextPage - 1;
				clearPageHighlight(nextPage);
				showFocusPage(next);
			} else if (direction == 1
					&& nextPage < getPageCount() - 1) {
				int next = nextPage + 1;
				clearPageHighlight(nextPage);
				showFocusPage(next);
			}
		}
		return tip;
	}

		/**
	 * Hides the left and right page-hover sprites that edge scrolling shows while an item is
	 * dragged.
	 */
	private void hideScrollingIndicator() {
		if (mLeftHover != null) {
			mLeftHover.setVisible(false);
		}
		if (mRightHover != null) {
			mRightHover.setVisible(false);
		}
	}

	/**
	 * Ends an edge flip: the current layout also becomes the previous one, mPageFlipping is
	 * cleared, and both hovers are hidden. Backgrounds are refreshed only when a flip was actually
	 * in progress.
	 */
	@Override
	public boolean onEdgeReleased() {
		if (!super.isVisibleFromRoot() || !isWorkspaceDragAllowed()) {
			return false;
		}
		boolean success = false;
		if (mPageFlipping) {
			DragOutlineCellLayout previousLayout = getCurrentLayout();
			setCurrentLayout(previousLayout);
			setPreviousLayout(previousLayout);
			success = true;
			mPageFlipping = false;
		}
		if (mLeftHover != null) {
			mLeftHover.setVisible(false);
		}
		if (mRightHover != null) {
			mRightHover.setVisible(false);
		}
		if (success) {
			refreshPageBackgrounds();
		}
		return success;
	}

	/**
	 * Positive page spacing means the pages are zoomed out or being edited, so their backgrounds
	 * follow the new page.
	 */
	@Override
	public void onPageSelected(PageControl pageControl, int index) {
		super.onPageSelected(pageControl, index);
		if (super.getPageSpacing() > 0) {
			refreshPageBackgrounds();
		}
		// In clear-up mode only the current page takes touch, so touch is re-limited to the newly
		// selected page.
		if (clearUpMode) {
			disablePageTouch();
		}
	}

	@Override
	public void onPageScrolled(PageControl pageControl, int index) {
		super.onPageScrolled(pageControl, index);
		if (super.getPageSpacing() > 0) {
			refreshPageBackgrounds();
		}
	}

	/**
	 * A tap on empty space only closes an open folder.
	 */
	@Override
	protected void onEmptyTap() {
		if (mainScene.isFolderOpen()) {
			mainScene.closeFolder();
		}
	}

	/**
	 * The swipe-up action runs only in screen state 2 and outside clear-up mode.
	 */
	@Override
	protected void showWorkspaceMenu() {
		if (mainScene.getScreenState() == 2
				&& !clearUpMode) {
			mainScene.onSwipeStartUp();
		}
	}

	/**
	 * The info drops the bindings of any earlier icon before the new icon is built. In clear-up
	 * mode, folders get the box so their items can be sent to it.
	 */
	@Override
	public FolderIcon createFolderIcon(FolderInfo info) {
		info.unbind();
		FolderIcon folderIcon =FolderIcon.create(mScene,
				"kk_foldericon.xml", "live_folder.xml", info, mScene.getWorkspaceWidth(), 
				mScene.getWorkspaceHeight(), mScene.getIconBounds(), mScene.getTextBounds(), mScene.getTextFactory());
		folderIcon.setDragLayer(mDragLayer);
		if (clearUpBox != null) {
			BaseFolderView absFolder = folderIcon.getFolder();
			if (absFolder instanceof FolderView) {
				FolderView liveFolder = (FolderView) absFolder;
				liveFolder.setDragLayer(clearUpBox);
			}
		}
		return folderIcon;
	}

	/**
	 * Builds an icon for an online folder from its own layout files. Unlike createFolderIcon, it
	 * neither unbinds the info nor hands the clear-up box to the folder, and an OnlineFolderInfo
	 * keeps a reference back to the new icon.
	 */
	@Override
	public FolderIcon createUserFolderIcon(FolderInfo info) {
		FolderIcon folderIcon =FolderIcon.create(mScene,
				"kk_foldericon_online.xml", "live_online_folder.xml", info, mScene.getWorkspaceWidth(), 
				mScene.getWorkspaceHeight(), mScene.getIconBounds(), mScene.getTextBounds(), mScene.getTextFactory());
		folderIcon.setDragLayer(mDragLayer);
		if(info instanceof OnlineFolderInfo){
			((OnlineFolderInfo) info).setFolderIcon(folderIcon);
		}
		return folderIcon;
	}

	/**
	 * Only the title and scene metrics are used; the caller sets the item info afterwards.
	 */
	private AppIconView createDashIconView(ShortcutInfo iteminfo, String pkgname) {
		return new DashIconView(
				iteminfo.title.toString(), mScene.getWorkspaceWidth(), mScene
						.getWorkspaceHeight(), mScene.getIconBounds(), mScene.getTextBounds(), mScene.getTextFactory());
	}

	/**
	 * Builds a workspace icon for a shortcut, or returns null when the application context is
	 * missing. The base createAppIconView hook is tried first, then a dash icon for DashInfo, then
	 * a sign icon for listed apps, then a plain AppIconView.
	 */
	@Override
	protected ItemNode createItemView(ShortcutInfo iteminfo) {
		LauncherApplication app = (LauncherApplication) UIAndroidHelper.getContext();
		if (app == null)
			return null;

		AppIconView viewB = null;
		// The component string is the lookup key when a component exists; otherwise the intent's
		// string form is used.
		String pkgname = LauncherUtils.intentToString(iteminfo.intent);
		ComponentName componentName = iteminfo.getComponentName();
		if (componentName != null)
			pkgname = componentName.toString();
		{
			viewB = createAppIconView(iteminfo, pkgname);

			if (viewB == null) {
				AppIconView appIconView = null;
				if (iteminfo instanceof DashInfo) {
					appIconView = createDashIconView(iteminfo, pkgname);
				}
				if (appIconView == null) {
					appIconView = createSignIconView(iteminfo, pkgname);
				}
				if (appIconView == null) {
					appIconView = new AppIconView(
							iteminfo.title.toString(), mScene.getWorkspaceWidth(), mScene
									.getWorkspaceHeight(), mScene.getIconBounds(), mScene.getTextBounds(), mScene.getTextFactory());
				}
				appIconView.setItemInfo(iteminfo);

				// A new-install marker is added unless the component's package is com.android.stk.
				// The item must also be flagged as a new install, or LauncherConfig must record
				// its flattened component as newly installed.
				if ((iteminfo.intent.getComponent() == null ||
						!"com.android.stk".equals(iteminfo.intent.getComponent().getPackageName()) )&& (iteminfo.isNewInstall || (
				        (iteminfo.intent != null) && (iteminfo.intent.getComponent() != null) && (LauncherConfig
								.isNewInstalled(app,
										iteminfo.intent.getComponent()
												.flattenToString())))) ) {
					Node newInstallEffect = createNewInstallEffect();
					appIconView.addNewInstallEffect(newInstallEffect);
				}
				viewB = appIconView;
			}
		}
		return viewB;
	}

	/**
	 * Returns null when there is no scene or the key is in none of the lists. The first list that
	 * contains the key decides the badge kind.
	 */
	private AppIconView createSignIconView(ShortcutInfo iteminfo, String pkgname) {
		if(mScene == null)
			return null;
		AppIconView viewB = null;
		if (primarySignApps.contains(pkgname)) {
			viewB = new UnreadCountIconView(
					iteminfo.title.toString(),
					1, mScene);
		} else if (secondarySignApps.contains(pkgname)) {
			viewB = new UnreadCountIconView(
					iteminfo.title.toString(),
					2, mScene);
		} else if (nqsdkSignApps.contains(pkgname)) {
			viewB = new SignIconView(iteminfo.title.toString(),
					3, mScene);
		}
		return viewB;
	}

	@Override
	public void setTransitionType(int effect) {
		super.setTransitionType(effect);
	}

	/**
	 * BaseWorkspace calls this when a drag starts on or enters the workspace: the pages zoom out.
	 */
	@Override
	public void hideDragTargets() {
		zoomOut();
	}

	/**
	 * BaseWorkspace calls this on every path that ends a drag: the pages zoom back in.
	 */
	@Override
	public void clearDragPreview() {
		zoomIn();
	}

	/**
	 * Shrinks the pages for a drag. It paints backboards, stores the anchor, moves it to 0.15, and
	 * sets spacing to the screen width over 32, using integer division: 1080 gives 33. Then a
	 * 0.2-second ScaleTo to 0.8 runs. It does nothing when already zoomed.
	 */
	public void zoomOut() {
		if (canZoomOut()) {
			prepareDragPages();
			originalAnchorY = savedAnchorY = getAnchorPointY();
			setAnchorPointY(0.15f);
			// The current page is re-applied after the spacing change so the pages are laid out
			// again around it.
			super.setPageSpacing((float) (Gdx.graphics.getWidth() / 32));
			setInitialPage(getCurrentPage());
			ScaleTo scaleAction = ScaleTo.obtain(0.2f, 0.8f, 0.8f);
			runAction(scaleAction);
			zoomedOut = true;
		}
	}

	/**
	 * Undoes zoomOut. Spacing and backgrounds are removed at once, and the scale returns to 1 over
	 * 0.2 seconds. zoomedOut is cleared immediately, so a second call during the animation does
	 * nothing.
	 */
	public void zoomIn() {
		if (isZoomedOut()) {
			float spacing = 0;
			super.setPageSpacing(spacing);
			setAnchorPointY(0.15f);
			setInitialPage(currentPage);
			clearPageBackgrounds();
			ScaleTo scaleActionBack = ScaleTo.obtain(0.2f, 1.0f);
			// When scaling ends, the saved anchor comes back, and the current page is clamped in
			// case a page was removed while zoomed. With 3 pages and current page 3, the page
			// becomes 2.
			scaleActionBack.setListener(new UIAction.EmptyActionListener() {

				@Override
				public void onActionStop(UIAction action) {
					setAnchorPointY(savedAnchorY);
					int currentPage = getCurrentPage();
					if (currentPage >= getPageCount()) {
						setInitialPage(getPageCount() - 1);
					}
				}
			});
			runAction(scaleActionBack);
			zoomedOut = false;
		}

	}

	public boolean isZoomedOut() {
		return zoomedOut;
	}

	public boolean canZoomOut() {
		return !zoomedOut;
	}

	/**
	 * Returns true, which blocks the drag, only for plain icons and only in clear-up mode; folders
	 * and widgets are never locked. As a side effect in clear-up mode, a dash icon shows a refusal
	 * toast and any other icon is sent to the clear-up box with animation.
	 */
	@Override
	public boolean isDragLocked(ItemNode itemv) {
		boolean isEmptyScreenLocked = false;
		if (!(itemv instanceof FolderIcon) && !(itemv instanceof LauncherWidgetView) && !(itemv instanceof PluginWidgetView)) {
			if (clearUpMode) {
				if(itemv instanceof DashIconView){
					ToastUtils.showToast(UIAndroidHelper.getContext(), ResourceManager.getInstance().getString(R.string.dashicon_not_allowed_add_clearupbox));
				}else{
					sendItemToClearUpBox(itemv, true);
				}
			}
			isEmptyScreenLocked = clearUpMode;
		}
		return isEmptyScreenLocked;
	}
	
	/**
	 * In screen states 3 and 5 a tap acts as back and reports that the tap was not consumed.
	 */
	@Override
	protected boolean isTapEnabled() {
		boolean consumed = true;
		if (mainScene.getScreenState() == 5
				|| mainScene.getScreenState() == 3) {
			mainScene.onKeyBackUp();
			consumed = false;
		}
		return consumed;
	}
	
	/**
	 * Long press is off in screen states 3 and 5.
	 */
	@Override
	protected boolean isLongPressEnabled() {
		boolean ret = true;
		if (mainScene.getScreenState() == 3
				|| mainScene.getScreenState() == 5) {
			ret = false;
		}
		return ret;
	}

	/**
	 * Undoes the zoom only for the conversion: scale 1 and the saved anchor are applied, the
	 * layout point is converted, and then the zoomed anchor and scale are restored. The result is
	 * where the point lies at full size.
	 */
	@Override
	protected float[] toWorldPosition(CellLayout2 layout, float[] xy) {
		float previousScaleX = getScaleX();
		float previousScaleY = getScaleY();
		float previousAnchorY = getAnchorPointY();
		setScale(1.0f, 1.0f);
		setAnchorPointY(savedAnchorY);
		layout.convertToWorldSpace(xy);
		setAnchorPointY(previousAnchorY);
		setScale(previousScaleX, previousScaleY);
		return xy;
	}
	
	/**
	 * Goes through addLauncherWidget with isFromHalfDrawer false, so the widget is bound directly
	 * without a confirm dialog.
	 */
	@Override
	protected LauncherWidgetView addWidgetToScreen(LauncherAppWidgetInfo widget,
			int screen, int cellX, int cellY, int spanX, int spanY) {
		return addLauncherWidget(widget, screen, cellX, cellY, spanX, spanY, false);
	}
	
	/**
	 * Sizes the widget view from its spans and adds pages until its screen exists; screen 4 with 3
	 * pages adds 2. It then places the view at its saved cell. The host view is always told the
	 * result: the widget view on success, or null when the view is disposed or the cell cannot
	 * take it.
	 */
	public void bindLauncherWidget(LauncherWidgetView widgetView) {
		LauncherAppWidgetInfo launcherAppWidgetInfo = (LauncherAppWidgetInfo) widgetView
				.getItemInfo();
		widgetView.setWidth(CellSizeUtils
				.getWidthForSpan(launcherAppWidgetInfo.spanX));
		widgetView.setHeight(CellSizeUtils
				.getHeightForSpan(launcherAppWidgetInfo.spanY));
		setUserObject(null);

		int currentPageCount = getPageCount();
		if (launcherAppWidgetInfo.screen + 1 > currentPageCount) {
			int addCount = launcherAppWidgetInfo.screen + 1 - currentPageCount;
			for (int i = 0; i < addCount; i++) {
				addPage();
			}
		}
		// On success the widget is reported as bound to the scene.
		if (widgetView == null
				|| widgetView.isDisposed()
				|| !addChildToScreen(widgetView, launcherAppWidgetInfo.screen,
						launcherAppWidgetInfo.cellX, launcherAppWidgetInfo.cellY, launcherAppWidgetInfo.spanX,
						launcherAppWidgetInfo.spanY)) {
			widgetView = null;
		} else {
			WidgetUtils.onWidgetBound(mScene, widgetView);
		}
		LauncherWidgetHostView appwidgetHostView = (LauncherWidgetHostView) launcherAppWidgetInfo
				.getHostView();
		appwidgetHostView.setAppWidgetView(widgetView);
	}

	/**
	 * Closes the gap left by a removed shortcut, but only when the move-forward setting is on.
	 * Folders and widgets leave their gaps. Each later icon or folder moves into the current hole,
	 * and its old cell becomes the next hole.
	 */
	@Override
	public void onViewRemoved(Node removedView) {
		boolean cleanLayoutExist = (LauncherConfig
				.isMoveForward(UIAndroidHelper
				.getContext()) == true);
		if (!cleanLayoutExist) {
			return;
		}
		// The column count comes from the computed layout config, not from mMaxSpanX.
		int cellnumber = mCellLayoutConfig.countX;
		ItemNode itemNode = (ItemNode)removedView;
		ItemInfo userObject = itemNode.getItemInfo();
		if (userObject == null) {
			return;
		}
		// abort if this is an appwidget or folder
		if (userObject instanceof LauncherAppWidgetInfo
				|| userObject instanceof FolderBase) {
			Logcat.debug("ortega",
					"moveForwardAfterRMApp():don't forward lead on the folder or appwidget,itemtype="
							+ userObject.itemType);
			return;
		}

		ShortcutInfo moveForwardapp=(ShortcutInfo)((ItemNode)removedView).getItemInfo();
		int removescreen = moveForwardapp == null ? -1 : moveForwardapp.screen;
		int removecellx = moveForwardapp == null ? -1 : moveForwardapp.cellX;
		int removecelly = moveForwardapp == null ? -1 : moveForwardapp.cellY;
		if (!(removescreen == -1)) {
			Context context = null;
			if (UIPlatform.host != null) {
				context = (Context) UIPlatform.host.getAppContext();
			}
			if (context == null) {
				return;
			}
			CellLayout2 removelayout = (CellLayout2) getPage(removescreen);
			if (removelayout == null) {
				return;
			}

			Logcat.debug("ortega",
					"LiveWorkspace=>moveForwardAfterRMApp() "
							+ "app info:title:" + moveForwardapp.title
							+ "||screen=" + removescreen + "||cellx="
							+ removecellx + "/celly=" + removecelly);
			// The walk starts at the cell after the removed one. When x wraps to 0, y drops by
			// one. With 4 columns and a removal at (3,2), the first cell checked is (0,1).
			int tempCellx = (removecellx + 1) % cellnumber;
			int tempCelly = removecelly;
			if (tempCellx == 0)
				tempCelly--;
			if (tempCelly >= 0) {
				int tempcellx = removecellx;
				int tempcelly = removecelly;
				// The loop runs until y goes below 0. A widget along the way is not moved but the
				// hole stays, so the next icon jumps over the widget into the hole before it. Each
				// move is saved to the database.
				while (tempCelly >= 0) {
					try {
						ItemNode aitemview = (ItemNode) removelayout
								.getChildAt(tempCellx, tempCelly);
						// Children that are not items raise ClassCastException, which is caught so
						// the walk continues.
						if (aitemview != null
								&& (aitemview instanceof AppIconView || aitemview instanceof FolderIcon)) {
							removelayout.removeCell(aitemview);
							int tempx = aitemview.cellX;
							int tempy = aitemview.cellY;
							aitemview.cellX = tempcellx;
							aitemview.cellY = tempcelly;
							addChildToScreen(aitemview, removescreen,
									tempcellx, tempcelly, 1, 1);
							Logcat.debug(
									"ortega",
									"LiveWorkspace-move app info"
											+ "(cellx and celly):" + tempcellx
											+ "/" + tempcelly);

							if (context != null) {
								ItemInfo userInfo = aitemview.getItemInfo();
								LauncherModel
										.updateItemLocationInDatabase(
												context,
												userInfo,
												userInfo.container,
												removescreen,
												tempcellx,
												tempcelly);
							}
							tempcellx = tempx;
							tempcelly = tempy;
						}
					} catch (ClassCastException ex) {
						ex.printStackTrace();
					}
					// With 4 columns, (3,1) advances to (0,0), and (3,0) advances to y −1, which
					// ends the loop.
					tempCellx = (tempCellx + 1) % cellnumber;
					tempCelly = tempCellx == 0 ? tempCelly - 1 : tempCelly;
				}
			}
			Gdx.graphics.requestRendering();

		}
	}

	/**
	 * Builds a plugin widget only for an LQWidgetItemInfo whose id is registered; any other item
	 * or an unknown id gives null.
	 */
	@Override
	protected PluginWidgetView createWidgetView(
			ItemInfo iteminfo) {
		PluginWidgetView viewWidget = null;
		WidgetRegistry LQwidgetManager = WidgetRegistry.getInstance();
		if (iteminfo instanceof LQWidgetItemInfo) {
			LQWidgetItemInfo lqWidgetInfo = (LQWidgetItemInfo) iteminfo;
			WidgetInfo lqParseWidgetInfo = LQwidgetManager
					.getWidget(lqWidgetInfo.widgetId);
			if (lqParseWidgetInfo != null) {
				viewWidget = LQWidgetLoader.createWidgetView(lqParseWidgetInfo, mainScene.getWidgetDialog(), Boolean.valueOf(true), this);
				viewWidget.setItemInfo(iteminfo);
			}
		}
		return viewWidget;
	}
	
	/**
	 * Binds a registered plugin widget to the workspace. It returns false with a toast when the
	 * widget is already bound or no room exists. mCanDrop is set back to true on every path shown,
	 * so the next fly or drop can proceed.
	 */
	@Override
	public boolean bindAppWidget(ItemInfo pStructuredItemInfo,
			int appWidgetId) {
		// A screen of -1 means no page was chosen, so the current page is used.
		if (pStructuredItemInfo.screen == -1) {
			pStructuredItemInfo.screen = getCurrentPage();
		}
		int[] xyPlan = new int[2];
		int[] touchXY = pStructuredItemInfo.dropPos;
		boolean foundCellSpan = false;

		if (WidgetRegistry.getInstance().getBoundWidget(appWidgetId) != null) {
			LauncherUtils.showToastById(R.string.lf_widget_is_added,
					0);
			mCanDrop = true;
			return false;
		}

		WidgetRegistry LQwidgetManager = WidgetRegistry.getInstance();
		WidgetInfo lqParseWidgetInfo = LQwidgetManager.getWidget(appWidgetId);
		PluginWidgetView widgetView = LQWidgetLoader.createWidgetView(lqParseWidgetInfo, mainScene.getWidgetDialog(),
				Boolean.valueOf(false), this);
		LQWidgetItemInfo lQWidgetInfo = (LQWidgetItemInfo) widgetView
				.getItemInfo();
		int[] spans = new int[2];
		spans[0] = lqParseWidgetInfo.spanX;
		spans[1] = lqParseWidgetInfo.spanY;
		int[] result = new int[2];
		CellLayout2 layout = (CellLayout2) getPage(pStructuredItemInfo.screen);
		// A saved cell takes priority, along with the saved spans.
		if (pStructuredItemInfo.cellX >= 0 && pStructuredItemInfo.cellY >= 0) {
			xyPlan[0] = pStructuredItemInfo.cellX;
			xyPlan[1] = pStructuredItemInfo.cellY;
			spans[0] = pStructuredItemInfo.spanX;
			spans[1] = pStructuredItemInfo.spanY;
			foundCellSpan = true;
		} else if (touchXY != null) {
			// when drag to workspace,find the nearest cell
			final int[] cellXY = findEmptyCell(getCurrentPage(), touchXY[0], touchXY[1],
					spans[0], spans[1], spans[0], spans[1],
					xyPlan, result);
			spans[0] = result[0];
			spans[1] = result[1];
			// A drop point searches the current page near the touch point, and findEmptyCell may
			// return a smaller span in result. That smaller span replaces the widget's default
			// span.
			foundCellSpan = !(cellXY == null || cellXY[0] == -1 || cellXY[1] == -1);
		} else {
			// With no cell and no drop point, the first cell on the page that fits the full span
			// is used.
			foundCellSpan = layout.findCellForSpan(xyPlan, spans[0], spans[1]);
		}
		if (!foundCellSpan) {
			LauncherUtils.showToastById(R.string.out_of_space,
					1000);
			mCanDrop = true;
			return false;
		}

		pStructuredItemInfo.cellX = xyPlan[0];
		pStructuredItemInfo.cellY = xyPlan[1];
		pStructuredItemInfo.spanX = spans[0];
		pStructuredItemInfo.spanY = spans[1];
		lQWidgetInfo.cellX = xyPlan[0];
		lQWidgetInfo.cellY = xyPlan[1];
		lQWidgetInfo.spanX = spans[0];
		lQWidgetInfo.spanY = spans[1];
		lQWidgetInfo.screen = pStructuredItemInfo.screen;
		widgetView.setWidth(CellSizeUtils
				.getWidthForSpan(lQWidgetInfo.spanX));
		widgetView.setHeight(CellSizeUtils
				.getHeightForSpan(lQWidgetInfo.spanY));
		widgetView.setItemInfo(lQWidgetInfo);
		addChildToScreen(widgetView, pStructuredItemInfo.screen,
				pStructuredItemInfo.cellX, pStructuredItemInfo.cellY, pStructuredItemInfo.spanX,
				pStructuredItemInfo.spanY);
		// The widget is recorded as bound so a second bind of the same id is refused by the check
		// above.
		WidgetRegistry.getInstance().addBoundWidget(lqParseWidgetInfo);
		mCanDrop = true;
		return true;
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	/**
	 * Positive answer of the confirm dialog: the widget is bound. If binding throws, the
	 * app-widget id is released on a background thread, and the widget is detached from the
	 * overlay and disposed in a posted runnable.
	 */
	@Override
	public void onPositiveButtonClick(Object object, boolean animation) {
		hideConfirmDialog(true);
		if (object != null && object instanceof HalfDrawerItem) {
			final HalfDrawerItem widget = (HalfDrawerItem) object;
			try {
				bindLauncherWidget(widget);
			} catch (Exception e) {
				e.printStackTrace();
				final Launcher application = (Launcher) UIAndroidHelper
						.getGlobalContext();
				final LauncherAppWidgetHost appWidgetHost = application
						.getAppWidgetHost();
				final LauncherAppWidgetInfo widgetInfo = (LauncherAppWidgetInfo) widget
						.getItemInfo();
				// An id of -1 means none was allocated, so nothing is released.
				if (widgetInfo.appWidgetId != -1) {

					new Thread("deleteAppWidgetId") {
						@Override
						public void run() {
							Logcat.info("LiveWorkspace",
									"deleteAppWidgetId->" + widgetInfo.appWidgetId);
							appWidgetHost.deleteAppWidgetId(widgetInfo.appWidgetId);
						}
					}.start();

				}

				final Runnable removeRunnable = new Runnable() {
					@Override
					public void run() {
						if (application != null) {
							application.getAndroidOverlay()
									.detachWidget(widget);
							widget.dispose();
						}
					}
				};
				UIAndroidHelper.postRunnable(removeRunnable);
			}
		}
	}

	@Override
	public void onNegativeButtonClick(boolean animation) {
	}

	/**
	 * This confirm callback discards the half-drawer widget instead of binding it: the dialog
	 * closes, the app-widget id is released off the calling thread, and detaching and disposal are
	 * posted.
	 */
	@Override
	public void onConfirmed(Object object, boolean animation) {
		hideConfirmDialog(true);
		if (object != null && object instanceof HalfDrawerItem) {
			final HalfDrawerItem widget = (HalfDrawerItem) object;
			final Launcher application = (Launcher) UIAndroidHelper
					.getGlobalContext();
			final LauncherAppWidgetHost appWidgetHost = application
					.getAppWidgetHost();
			final LauncherAppWidgetInfo widgetInfo = (LauncherAppWidgetInfo) widget
					.getItemInfo();
			if (widgetInfo.appWidgetId != -1) {

				new Thread("deleteAppWidgetId") {
					@Override
					public void run() {
						Logcat.info("LiveWorkspace", "deleteAppWidgetId->"
								+ widgetInfo.appWidgetId);
						appWidgetHost.deleteAppWidgetId(widgetInfo.appWidgetId);
					}
				}.start();

			}

			final Runnable removeRunnable = new Runnable() {
				@Override
				public void run() {
					if (application != null) {
						application.getAndroidOverlay()
								.detachWidget(widget);
						widget.dispose();
					}
				}
			};
			UIAndroidHelper.postRunnable(removeRunnable);
		}
	}
	/**
	 * Every outline here is the folder outline: a solid opaque white rectangle the size of the
	 * node, truncated to whole pixels, so 95.7×120.2 becomes 95×120. The caller owns the Pixmap;
	 * startDragChild and onDropEvent dispose it.
	 */
	@Override
	protected Pixmap createOutlineBitmap(Node v, Canvas canvas,
			int padding) {
		return createFolderOutline(v, canvas, padding);
	}

	@Override
	protected Pixmap createFolderOutline(Node v, Canvas canvas,
			int padding) {
		int width = (int)v.getWidth();
		int height = (int)v.getHeight();
		Pixmap bmp = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		bmp.setColor(com.badlogic.gdx.graphics.Color.rgba8888(1f, 1f, 1f, 1f));
		bmp.fillRectangle(0, 0, width, height);
		return bmp;
	}

	/**
	 * Re-opens the mCanDrop gate that flyWidgetToScreen closes.
	 */
	public void beginSnap() {
	    mCanDrop = true;
    }
	/**
	 * Registers a weather widget's receiver through the launcher; returns false when there is no
	 * scene yet.
	 */
	@Override
	public boolean weatherRegisterSceneReceiver(BroadcastReceiver receiver,
			IntentFilter filter) {
		return mScene != null ? mScene.getLauncher().addReceiver(receiver, filter)
				: false;
	}

	@Override
	public void weatherUnregisterSceneReceiver(BroadcastReceiver receiver) {
		if (mScene != null) {
			mScene.getLauncher().removeReceiver(receiver);
		}
	}

	/**
	 * With spacing on and more than two pages, it puts the far edge page next to the current one
	 * so the wrap-around neighbour is visible. On page 0 the last page moves to −(width +
	 * spacing). On the last page, page 0 moves to N × (width + spacing); 4 pages, width 1080 and
	 * spacing 33 give 4452.
	 */
	private void adjustEdgePages() {
		int currentPage = getCurrentPage();

		if (getPageSpacing() > 0 && getPageCount() > 2) {
			if (currentPage == 0) {
				getPage(getPageCount() - 1).setX(
						-getWidth() - getPageSpacing());
			} else if (currentPage == getPageCount() - 1) {
				getPage(0).setX(
						getPageCount() * getWidth() + getPageCount()
								* getPageSpacing());
			}
		}
	}

	/**
	 * mStartPage holds the transition type saved by prepareAddPage or enterClearUpMode, despite
	 * its name.
	 */
	private void restoreTransitionType() {
		if (mStartPage != getTransitionType()) {
			setTransitionType(mStartPage);
		}
	}

	/**
	 * Makes sure every page has a backboard, and keeps the cell grid only on the current page,
	 * wrapped into range. Grids on all other pages are removed and disposed.
	 */
	private void refreshPageBackgrounds() {
		int N = getPageCount();
		int currentPage = getCurrentPage();
		for (int i = 0; i < N; i++) {
			Node oldpage = getPage(i);
			Node uiSprite = oldpage
					.getChildByName(backboardNamePrefix);
			if (uiSprite == null) {
				uiSprite = new NinePatchSprite(
						backboardTexture, 4, 4, 4, 4);
				uiSprite.ignoreAnchorPointForPosition(true);
				uiSprite.setSize(oldpage.getWidth(),
						oldpage.getHeight());
				uiSprite.setName(backboardNamePrefix);
				oldpage.addChild(uiSprite, -1);
			}
			if (cellBackgroundTexture != null) {
				uiSprite = oldpage.getChildByName(backboardAddName);
				// wrapPageIndex maps −1 to the last page and the page count to 0, covering one
				// step past either end.
				int next = wrapPageIndex(currentPage);
				if (uiSprite != null && i != next) {
					uiSprite.removeFromParent();
					uiSprite.dispose();
				}
				if (uiSprite == null && i == next
						&& oldpage instanceof CellLayout2) {
					CellLayout2 layout = (CellLayout2) oldpage;
					uiSprite = getCellBackgroundGrid(layout).clone();
					uiSprite.setName(backboardAddName);
					oldpage.addChild(uiSprite, -1);
				}
			}
		}
	}

	/**
	 * Adds the backboard and, when a grid texture exists, a grid clone to the page, unless it
	 * already has them.
	 */
	private void showFocusPage(int next) {
		Node page = getPage(next);
		Node uiSprite = page.getChildByName(backboardNamePrefix);
		if (uiSprite == null) {
			uiSprite = new NinePatchSprite(
					backboardTexture, 4, 4, 4, 4);
			uiSprite.ignoreAnchorPointForPosition(true);
			uiSprite.setSize(page.getWidth(), page.getHeight());
			uiSprite.setName(backboardNamePrefix);
			page.addChild(uiSprite, -1);
		}
		if (cellBackgroundTexture != null
				&& page.getChildByName(backboardAddName) == null
				&& page instanceof CellLayout2) {
			CellLayout2 cellLayout = (CellLayout2) page;
			uiSprite = getCellBackgroundGrid(cellLayout).clone();
			uiSprite.setName(backboardAddName);
			page.addChild(uiSprite, -1);
		}
	}

	/**
	 * Keeps or creates the page's backboard but removes its cell grid.
	 */
	private void clearPageHighlight(int last) {
		Node page = getPage(last);
		Node uiSprite = page
				.getChildByName(backboardNamePrefix);
		if (uiSprite == null) {
			uiSprite = new NinePatchSprite(
					backboardTexture, 4, 4, 4, 4);
			uiSprite.ignoreAnchorPointForPosition(true);
			uiSprite.setSize(page.getWidth(), page.getHeight());
			uiSprite.setName(backboardNamePrefix);
			page.addChild(uiSprite, -1);
		}
		uiSprite = page.getChildByName(backboardAddName);
		if (uiSprite != null) {
			uiSprite.removeFromParent();
			uiSprite.dispose();
		}
	}
	
	/**
	 * Direction 1 starts page editing with a blank page and backgrounds. Any other value ends it:
	 * spacing and transition return, the blank page is dropped, and backgrounds go. Other empty
	 * pages are pruned only when discarding the blank page removed nothing.
	 */
	public void switchPageDirection(int direct){
		if(direct == 1){
			addEmptyPageIfNeeded();
			prepareDragPages();
		}else{
			finishPageEdit();
			boolean success = discardNewPage();
			clearPageBackgrounds();
			addingPage = false;
			if (!success) {
				onScreenChanged(getCurrentPage());
			}
		}
		
	}
	
	/**
	 * Fades out over 0.3 seconds the backboards of the current page and its two neighbours; the
	 * sprites are not removed here. With loopback, neighbour indices wrap: 5 pages with current 0
	 * gives neighbours 4 and 1.
	 */
	public void fadePageBackgrounds(){
		int N = getPageCount();
		int previous;
		int next;
		int nextpage = getCurrentPage();
		if (isLoopback()) {
            previous = (nextpage - 1 + N) % N;
        } else {
            previous = nextpage - 1;
        }
		if (isLoopback()) {
            next = (nextpage + 1) % N;
        } else {
            next = nextpage + 1;
        }

		// Without loopback, previous can be −1 and next can equal the page count, and those
		// neighbours are skipped.
		Node uiSprite_current = getPage(nextpage).getChildByName(backboardNamePrefix);
		// Without loopback the first page has no left and the last no right neighbour.
		Node uiSprite_left = previous >= 0 ? getPage(previous).getChildByName(backboardNamePrefix) : null;
		Node uiSprite_right = next < N ? getPage(next).getChildByName(backboardNamePrefix) : null;
		
		if (uiSprite_current != null) {
			FadeOut fadeOutAction = FadeOut.obtain(0.3f);
			uiSprite_current.runAction(fadeOutAction);
		}
		if (uiSprite_left != null) {
			FadeOut fadeOutAction = FadeOut.obtain(0.3f);
			uiSprite_left.runAction(fadeOutAction);
		}
		if (uiSprite_right != null) {
			FadeOut fadeOutAction = FadeOut.obtain(0.3f);
			uiSprite_right.runAction(fadeOutAction);
		}
		
	}
	
	/**
	 * Gives every page a backboard, dims the two neighbours to half opacity and sets the rest to
	 * full. The current page gets the cell grid. Without loopback, page 0 has no dimmed left
	 * neighbour because previous is −1.
	 */
	private void prepareDragPages() {
		int N = getPageCount();
		int previous;
		int next;
		int nextpage = getCurrentPage();
		if (isLoopback()) {
            previous = (nextpage - 1 + N) % N;
        } else {
            previous = nextpage - 1;
        }
		if (isLoopback()) {
            next = (nextpage + 1) % N;
        } else {
            next = nextpage + 1;
        }
		int currentPage = getCurrentPage();
		for (int i = 0; i < N; i++) {
			Node oldpage = getPage(i);

			Node uiSprite = oldpage
					.getChildByName(backboardNamePrefix);
			if (uiSprite == null) {
				uiSprite = new NinePatchSprite(
						backboardTexture, 4, 4, 4, 4);
				uiSprite.ignoreAnchorPointForPosition(true);
				uiSprite.setSize(oldpage.getWidth(), oldpage.getHeight());
				uiSprite.setName(backboardNamePrefix);
				oldpage.addChild(uiSprite, -1);
			}

			if (i == previous || i == next) {
				oldpage.setOpacity(0.5f);
			} else {
				oldpage.setOpacity(1.0f);
			}

			if (cellBackgroundTexture != null
					&& oldpage.getChildByName(backboardAddName) == null
					&& i == currentPage && oldpage instanceof CellLayout2) {
				CellLayout2 cellLayout = (CellLayout2) oldpage;
				uiSprite = getCellBackgroundGrid(cellLayout).clone();
				uiSprite.setName(backboardAddName);
				oldpage.addChild(uiSprite, -1);
			}
		}

		// adjustEdgePages is posted to the render thread, so it runs on a later frame.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				adjustEdgePages();
			}
		});
	}

	/**
	 * Resets every page to full opacity and removes both decorations.
	 */
	private void clearPageBackgrounds() {
		int N = getPageCount();
		for (int i = 0; i < N; i++) {
			Node oldpage = getPage(i);

			Node uiSprite = oldpage
					.getChildByName(backboardNamePrefix);

			oldpage.setOpacity(1.0f);
			if (uiSprite != null) {
				uiSprite.removeFromParent();
				uiSprite.dispose();
			}

			uiSprite = oldpage.getChildByName(backboardAddName);
			if (uiSprite != null) {
				uiSprite.removeFromParent();
				uiSprite.dispose();
			}
		}

	}
	
	/**
	 * Builds the grid on the first call, from the layout passed then, and reuses it for later
	 * layouts. Sprites cover columns 1 to mMaxSpanX−1 and rows 1 to mMaxSpanY−1, so a 4×5 grid
	 * gets 3×4 = 12 sprites. Each is offset by half a cell from the point that cellToPoint
	 * returns.
	 */
	private Node getCellBackgroundGrid(CellLayout2 layout) {
		if (cellBackgroundTexture == null) {
			return null;
		}
		if (cellBackgroundGroup == null) {
			Sprite cellBackground;
			int[] outXY = new int[2];
			cellBackgroundGroup = new Node();
			cellBackgroundGroup.setName(backboardAddName);
			for (int i = 1; i < mMaxSpanX; i++) {
				for (int j = 1; j < mMaxSpanY; j++) {
					cellBackground = new Sprite(cellBackgroundTexture);
					layout.cellToPoint(i, j, 1, 1, outXY);
					cellBackground.setPosition(
							outXY[0] - layout.getCellWidth() / 2, outXY[1]
									- layout.getCellHeight() / 2);
					cellBackgroundGroup.addChild(cellBackground);
				}
			}
		}
		return cellBackgroundGroup;
	}

	/**
	 * Widens the spacing to 35 for page editing, re-applies the current page, and saves the
	 * transition type before forcing type 0.
	 */
	private void prepareAddPage() {
		float spacing = 35;
		super.setPageSpacing(spacing);
		setInitialPage(getCurrentPage());
		mStartPage = getTransitionType();
		setTransitionType(0);
	}

	/**
	 * Ends page editing: spacing goes back to 0 and the saved transition returns.
	 * prepareTransition is called only when pages exist. mCanDrop is re-opened.
	 */
	public void finishPageEdit(){
		super.setPageSpacing(0);
		setInitialPage(getCurrentPage());
		if (mStartPage != getTransitionType()) {
			setTransitionType(mStartPage);
			if (getPageCount() > 0) {
				prepareTransition(getTransitionType());
			}
		}
		mCanDrop = true;
	}
	
	/**
	 * Adds a blank page only below the page limit and when no empty page exists. hasEmptyPage
	 * ignores a lone page, so a workspace with one empty page still gets a second page.
	 */
	protected void addEmptyPageIfNeeded() {
		if (getPageCount() < mMaxScreens) {
			if (!hasEmptyPage()) {
				addNewPage();
				setInitialPage(getCurrentPage());
				refreshPageIndicator();
			}
		}
	}

	/**
	 * The field is cleared even when the page was kept because it held items.
	 */
	private boolean discardNewPage() {
		boolean success = removeEmptyPage(newPage);
		newPage = null;
		return success;
	}

	/**
	 * Removes the page only if it is non-null and has no children. Its user object, stored by
	 * addNewPage, minus one is passed to the page indicator. The current page is clamped into the
	 * new range.
	 */
	private boolean removeEmptyPage(DragOutlineCellLayout layout) {
		boolean removed = false;
		int currentPage = getCurrentPage();
		if (layout != null && layout.getChildrenContainer().getChildrenCount() == 0) {
			removePage(layout);
			if(layout.getUserObject() != null){
				refreshPageIndicatorTo(Integer.parseInt(layout.getUserObject().toString())-1);
			}
			if (currentPage >= getPageCount()) {
				currentPage = getPageCount() - 1;
			}
			setInitialPage(currentPage);
			layoutPages();
			refreshPageIndicator();
			removed = true;
		}
		return removed;
	}

	/**
	 * Collects empty folders first and removes them afterwards, so the indexed walk over each
	 * page's children is not disturbed. Each one is also deleted from the database and from the
	 * scene's folder records.
	 */
	public void removeEmptyFolders() {
		ArrayList<ItemNode> folderIcons = new ArrayList<ItemNode>();
		int count = getPageCount();
		for (int i = 0; i < count; i++) {
			CellLayout2 layout = (CellLayout2) getPage(i);
			int cellCount = layout.getChildrenContainer()
					.getChildrenCount();
			for (int j = 0; j < cellCount; j++) {
				ItemNode view = (ItemNode)layout.getChildrenContainer()
						.getChildAt(j);
				ItemInfo tag = view.getItemInfo();
				if (tag instanceof FolderInfo) {
					FolderInfo realTag = (FolderInfo) tag;
					if (realTag.getContents().size() == 0) {
						folderIcons.add(view);
					}
				}
			}
		}
		for (ItemNode view : folderIcons) {
			view.removeFromParent();
			ItemInfo tag = view.getItemInfo();
			if (tag instanceof FolderInfo) {
				FolderInfo realTag = (FolderInfo) tag;
				LauncherModel.deleteFolderFromDatabase(
						UIAndroidHelper.getContext(), realTag);
				mScene.removeFolder(realTag);
			}
		}
	}

	/**
	 * Removes every empty page, except the blank page while clear-up mode is on. Surviving pages
	 * get new indices and their items get updated screens. The overlay's matching screens are
	 * removed in a posted runnable.
	 */
	@Override
	public void onScreenChanged(int currentPageIndex) {
		int layoutCount = getPageCount();
		ArrayList<DragOutlineCellLayout> removesCellLayout = new ArrayList<DragOutlineCellLayout>(layoutCount);
		removesCellLayout.clear();
		ArrayList<Integer> removes = new ArrayList<Integer>(layoutCount);
		removes.clear();
		for (int i = 0; i < layoutCount; i++) {
			DragOutlineCellLayout cellLayout = (DragOutlineCellLayout) getPage(i);
			// Each page records its old index as source index before removal, so
			// updateItemPageIndexes can detect pages that moved.
			if (!clearUpMode || cellLayout != newPage) {
				cellLayout.setSourceIndex(i);
				if (cellLayout.getChildrenContainer().getChildrenCount() == 0) {
					removes.add(i);
					removesCellLayout.add(cellLayout);
					// currentPage drops once for every empty page before currentPageIndex. With
					// pages 0–3, current 3 and page 1 empty, it becomes 2.
					if (i < currentPageIndex)
						currentPage--;
				}
			}

		}
		if (removes.size() > 0) {
			Runnable removeRunnable = new Runnable() {
				@Override
				public void run() {
					Launcher launcher = (Launcher)UIAndroidHelper
							.getGlobalContext();
					launcher.getAndroidOverlay()
							.removeScreens(removes);

				}
			};
			// The overlay removal runs later through the posted runnable, while the pages are
			// removed at once.
			UIAndroidHelper.postRunnable(removeRunnable);
			for (CellLayout2 view : removesCellLayout) {
				removePage(view);
			}

			currentPage = MathUtils.clamp(currentPage, 0,
					getPageCount() - 1);
			setInitialPage(currentPage);
			setDefaultPage(0);
			setPageCount(getPageCount()); 
			layoutPages();
			refreshPageIndicator();
			// After removal each page's target index is its new position; it differs from the
			// source index only for pages that moved down.
			for (int i = 0; i < getPageCount(); i++) {
				DragOutlineCellLayout cellLayout = (DragOutlineCellLayout) getPage(i);
				cellLayout.setTargetIndex(i);
			}
			setCurrentPage(currentPage);
			updateItemPageIndexes();
		}
	}

	/**
	 * Returns true if any page is empty, but only when there are at least two pages.
	 */
	private boolean hasEmptyPage() {
		int count = getPageCount();
		if (count > 1) {
			for (int i = count - 1; i >= 0; i--) {
				DragOutlineCellLayout cellLayout = (DragOutlineCellLayout) getPage(i);
				if (cellLayout.getChildrenContainer().getChildrenCount() == 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * For every page whose index changed, each child's screen is rewritten and saved. With page 1
	 * removed, items on the old page 3 get screen 2.
	 */
	private void updateItemPageIndexes() {
		int N = getPageCount();
		for (int i = 0; i < N; i++) {
			DragOutlineCellLayout cellLayout = (DragOutlineCellLayout) getPage(i);
			int oldPageIndex = cellLayout.getSourceIndex();
			int newPageIndex = cellLayout.getTargetIndex();
			if (newPageIndex != oldPageIndex) {
				int cellCount = cellLayout.getChildrenContainer()
						.getChildrenCount();
				for (int j = 0; j < cellCount; j++) {
					ItemNode hsItemView = (ItemNode)cellLayout
							.getChildrenContainer().getChildAt(j);
					ItemInfo tag = hsItemView.getItemInfo();
					tag.screen = newPageIndex;
					Context context = UIAndroidHelper.getContext();
					LauncherModel.addOrMoveItemInDatabase2(context,
							tag, tag.container, tag.screen, tag.cellX,
							tag.cellY);
				}
			}
		}
	}

	/**
	 * Adds a blank page below the page limit, wires its gestures and drop acceptance, and re-lays
	 * out the pages. The count stored as its user object is what removeEmptyPage later passes,
	 * minus one, to the page indicator.
	 */
	private void addNewPage() {
		if (getPageCount() < mMaxScreens) {
			newPage = createCellLayout();
			newPage.setOnGestureListener(mGestureListener);
			acceptsDrop(newPage);
			resetPageProperties();
			layoutPages();
			int last = getPageCount();
			newPage.setUserObject(last);
			setPageCount(last);
		}
	}

	/**
	 * Flies a drawer widget's clone from (x, y) to the first cell that fits on the current page,
	 * then asks the launcher to add the pending item there. mCanDrop stays false from the start of
	 * the flight until an add path such as addLauncherWidget or bindAppWidget sets it true. Early
	 * exits reset it themselves.
	 */
	public void flyWidgetToScreen(PendingAddItemInfo itemInfo, float x, float y,
			DrawerWidgetView drawerWidgetView) {
		if(isScrolling()){
			handleTouchUp(this, null);
		}
		final int screen = getCurrentPage();
		if (itemInfo instanceof PendingAddItemInfo && mCanDrop) {
			mCanDrop = false;
			// Spans are clamped to the grid, so 5×2 on a 4-column grid becomes 4×2.
			final int[] span = {itemInfo.spanX, itemInfo.spanY};
			if (span[0] > mMaxSpanX) {
				span[0] = mMaxSpanX;
			}
			if (span[1] > mMaxSpanY) {
				span[1] = mMaxSpanY;
			}
			CellLayout2 currentCellLayout = (CellLayout2) getPage(screen);
			if (currentCellLayout == null) {
				mCanDrop = true;
				return;
			}

			final int[] cellXY = new int[2];
			// The first fitting cell is taken; no toast appears if the drawer view is missing, but
			// the gate still reopens.
			boolean foundCellSpan = currentCellLayout.findCellForSpan(cellXY, span[0],
					span[1]);
			if (!foundCellSpan) {
				LauncherUtils.showToastById(R.string.out_of_space,
						0);
				mCanDrop = true;
				return;
			}
			if (drawerWidgetView == null) {
				mCanDrop = true;
				return;
			}
			itemInfo.cellX = cellXY[0];
			itemInfo.cellY = cellXY[1];
			mTargetCell[0] = cellXY[0];
			mTargetCell[1] = cellXY[1];
			final Node widgetView = drawerWidgetView
					.clone();
			// The drawer background child is hidden on the clone so only the widget itself flies.
			if (widgetView.getChildByName("HSDrawerWidgetView_bg") != null) {
				widgetView.getChildByName("HSDrawerWidgetView_bg")
						.setVisible(false);
			}
			mScene.getDragLayer().addChild(widgetView, 2);
			widgetView.setPosition(x, y);

			int xy[] = new int[2];
			currentCellLayout.cellToPoint(cellXY[0], cellXY[1], span[0],
					span[1], xy);
			// The end point is the cell's point for the full span, converted to world space. Scale
			// moves to the workspace's scale at the same time.
			float[] endXY = currentCellLayout.convertToWorldSpace(xy[0], xy[1]);
			float animationDuration = 0.3f;

			ScaleTo flyToScreenScaleAction = ScaleTo.obtain(animationDuration,
					getScale());
			MoveTo flyToScreenAction = MoveTo.obtain(animationDuration, endXY[0],
					endXY[1]);
			ParallelAction parallelAction = ParallelAction
					.obtain(flyToScreenScaleAction, flyToScreenAction);
			// When the flight stops, the add is dispatched by the pending item type to the desktop
			// container at the saved screen and cell. The clone is removed and disposed on the
			// render thread.
			parallelAction.setListener(new UIAction.EmptyActionListener() {

				@Override
				public void onActionStop(UIAction action) {
					Launcher launcher = mScene.getLauncher();
					if (itemInfo instanceof PendingAddWidgetInfo) {
						if (launcher != null) {
							launcher.addAppWidgetFromDrop((PendingAddWidgetInfo) itemInfo,
									-100L, screen, cellXY, span,
									null);
						}
					} else if (itemInfo instanceof PendingAddShortcutInfo) {
						if (launcher != null) {
							launcher.processShortcutFromDrop(((PendingAddShortcutInfo)itemInfo).componentName,
									-100L, screen, cellXY, null);
						}
					} else if (itemInfo instanceof PendingAddLQWidgetInfo && launcher != null) {
						launcher.addLQWidgetFromDrop((PendingAddLQWidgetInfo) itemInfo,
								-100L, screen, cellXY, span, null);
					}
					Runnable removeRunnable = new Runnable() {
						@Override
						public void run() {
							widgetView.removeFromParent();
							widgetView.dispose();
						}
					};
					UIAndroidHelper.postToRenderThread(removeRunnable);
				}

			});
			widgetView.runAction(parallelAction);
		}

	}
	
	@Override
	public Node createNewInstallEffect() {
	    return new Sprite(newInstallTexture);
    }

	/**
	 * Only direction 1 prepares a page addition; other values do nothing.
	 */
	public void handleAddPageRequest(int direct) {
		if(direct == 1){
			prepareAddPage();
		}
		
	}

	/**
	 * Writes the placement into the item, reopens mCanDrop, and lets addWidgetFromHalfDrawer
	 * decide between binding directly and asking first.
	 */
	@Override
	public LauncherWidgetView addLauncherWidget(LauncherAppWidgetInfo item,
			int screen, int cellX, int cellY, int spanX, int spanY, boolean isFromHalfDrawer) {
		item.screen = screen;
		item.cellX = cellX;
		item.cellY = cellY;
		item.spanX = spanX;
		item.spanY = spanY;
		mCanDrop = true;
		return addWidgetFromHalfDrawer(item, isFromHalfDrawer);
	}

	/**
	 * Items from the half drawer may need confirmation. When confirmation is disabled, the widget
	 * is bound directly. While a confirm dialog is already up, the new widget is discarded and its
	 * id released. Otherwise a dialog is shown, and the answer arrives at onPositiveButtonClick or
	 * onConfirmed.
	 */
	private LauncherWidgetView addWidgetFromHalfDrawer(final LauncherAppWidgetInfo widgetInfo,
			boolean isFormDrawer) {
		final HalfDrawerItem widget = new HalfDrawerItem(mScene, widgetInfo);
		if (isFormDrawer) {
			if (WidgetUtils
					.needsConfirm(widget)) {
				if (com.milarix.launcher.config.LauncherConfig.isAddSameWidget(mScene.getLauncher())) {
					bindLauncherWidget(widget);

				} else {
					if(mScene instanceof LiveMainScene) {
						ConfirmView confirmView = ((LiveMainScene)mScene).getConfirmDialog();
						if (confirmView.isVisible()) {
							// already a dialog is visible
							final Launcher application = (Launcher) UIAndroidHelper.getGlobalContext();
							final LauncherAppWidgetHost appWidgetHost = application.getAppWidgetHost();
							final LauncherAppWidgetInfo widgetInfo1 = (LauncherAppWidgetInfo) widget.getItemInfo();
							if (widgetInfo1.appWidgetId != -1) {
								new Thread("deleteAppWidgetId") {

									@Override
									public void run() {
										Logcat.info("LiveWorkspace","deleteAppWidgetId->"+ widgetInfo1.appWidgetId);
										appWidgetHost.deleteAppWidgetId(widgetInfo1.appWidgetId);
									}
								}.start();

							}
							final Runnable removeRunnable = new Runnable() {
									@Override
									public void run() {
										if (application != null) {
											application.getAndroidOverlay().detachWidget(widget);
											widget.dispose();
										}
									}
								};
							UIAndroidHelper.postRunnable(removeRunnable);
						} else {
							showConfirmDialog(widget, true);
						}
					}
				}
			} else {

				bindLauncherWidget(widget);
			}
		} else {
			bindLauncherWidget(widget);
		}
		return widget;
	}
	
	/**
	 * The payload lets the dialog return this widget to onPositiveButtonClick or onConfirmed,
	 * through this class registered as its listener.
	 */
	private void showConfirmDialog(Object param, boolean animation) {
		if(mScene instanceof LiveMainScene) {
			ConfirmView dialog = ((LiveMainScene)mScene).getConfirmDialog();
			if(dialog != null){
				dialog.show(animation);
				dialog.setPayload(param);
				dialog.setConfirmListener(this);
			}
		}
	}
	
	private void hideConfirmDialog(boolean animation) {
		if(mScene instanceof LiveMainScene) {
			ConfirmView dialog = ((LiveMainScene)mScene).getConfirmDialog();
			if(dialog != null){
				dialog.hide(animation);
			}
		}
	}

	/**
	 * Touch is limited to the current page first, and a blank page is ensured before the shrink
	 * animation. The transition type is saved before type 0 is forced.
	 */
	public void enterClearUpMode() {
		disablePageTouch();
		clearUpMode = true;
		addEmptyPageIfNeeded();
		animateEnterClearUp(); 
		mStartPage = getTransitionType();
		setTransitionType(0);
	}

	/**
	 * Undoes clear-up mode in reverse. Touch returns to all pages, the blank page is dropped if
	 * still empty, the pages grow back, and the saved transition returns. Finally, empty pages
	 * left by items moved into the box are pruned.
	 */
	public void exitClearUpMode() {
		enablePageTouch();
		clearUpMode = false;
		discardNewPage();
		animateExitClearUp(); 
		
		if (mStartPage != getTransitionType()) {
			setTransitionType(mStartPage);
			if (getPageCount() > 0) {
				prepareTransition(getTransitionType());
			}
		}
		onScreenChanged(getCurrentPage());
	}
	
	/**
	 * Reuses zoomOut for backboards, anchor capture and spacing, then clears zoomedOut so a later
	 * zoomIn does nothing. savedAnchorY now holds the already-shifted anchor; the original is kept
	 * in originalAnchorY.
	 */
	private void animateEnterClearUp() {
    	zoomOut();
    	zoomedOut = false;
	    savedAnchorY = getAnchorPointY();
    	setAnchorPointY(0.1f);
    	super.setPageSpacing((float) (Gdx.graphics.getWidth() / 32));
    	setInitialPage(currentPage);
    	ScaleTo scaleAction = ScaleTo.obtain(0.2f, 0.75f, 0.75f);
	   	scaleAction.setListener(new UIAction.EmptyActionListener() {

	   		@Override
	   		public void onActionStop(UIAction action) {
	   			setScale(0.75f);
	   		}
	   		
	   	});
    	// Stopping all actions cancels zoomOut's 0.8 scale so the 0.75 scale is not overridden,
    	// and the listener pins the final scale at 0.75.
    	stopAllActions();
    	runAction(scaleAction);
    }

    /**
     * Any scroll in progress is ended with a touch-up first, then spacing drops to 0 and the pages
     * grow back over 0.2 seconds.
     */
    private void animateExitClearUp() {
    	if(isScrolling()){
	    	handleTouchUp(this, null);
	    }
    	float spacing = 0;
    	super.setPageSpacing(spacing);
    	setAnchorPointY(0.1f);
    	setInitialPage(currentPage);
    	clearPageBackgrounds();
    	ScaleTo scaleActionBack = ScaleTo.obtain(0.2f, 1.0f);
    	scaleActionBack.setListener(new UIAction.EmptyActionListener() {

    		@Override
    		public void onActionStop(UIAction action) {
    			// On stop, the anchor from before clear-up mode returns, spacing is set to 0 again
    			// and scale is pinned at 1.
    			setAnchorPointY(originalAnchorY);
    			setInitialPage(currentPage);
    			LiveWorkspace.super.setPageSpacing(0);
    			setScale(1.0f);
    		}

    	});
    	stopAllActions();
    	runAction(scaleActionBack);
    }
	
	/**
	 * Turns touch off on every page and then back on for the current layout, so in clear-up mode
	 * only the visible page takes touch.
	 */
	private void disablePageTouch() {
		for(Node page : pages){
			if(page instanceof UIView){
				((UIView)page).disableTouch();
			}
		}
		getCurrentLayout().enableTouch();
	}
	
	private void enablePageTouch() {
		for(Node page : pages){
			if(page instanceof UIView){
				((UIView)page).enableTouch();
			}
		}
	}

	/**
	 * Sends a tapped icon to the workspace. With a folder open, an AppIconView goes to the folder,
	 * which decides by hit test. Otherwise the icon flies to the first free 1×1 cell of the
	 * current page. Returns false if a flight is already running or the page is full.
	 */
	public boolean flyItemToWorkspace(ItemNode itemView, float x,
			float y) {
		boolean addSuccessed = false;
		if(isScrolling()){
			handleTouchUp(this, null);
		}
		if (itemView instanceof AppIconView && mScene.getOpenFolder() != null) {
			BaseFolderView folder = (BaseFolderView) mScene
					.getOpenFolder();
			addSuccessed = folder.hitTestChild(itemView,
					x, y);
		} else {
			CellLayout2 currentCellLayout = (CellLayout2) getPage(currentPage);
			// iconFlyAllowed false means another flight has not landed yet, so this request is
			// refused.
			if (currentCellLayout == null || !iconFlyAllowed) {
				return false;
			}
			
			int[] spanXY = { 1, 1 };
			int[] cellXY = new int[2];
			boolean foundCellSpan = currentCellLayout.findCellForSpan(cellXY, spanXY[0],
					spanXY[1]);
			if (!foundCellSpan) {
				LauncherUtils.showToastById(R.string.out_of_space,
						0);
				return false;
			}
			itemView.removeFromParent();
			itemView.setOnClickListener(null);
			// The icon is moved to the drag layer at z order 1201 so it draws above the pages
			// while it flies.
			mScene.getDragLayer().addChild(itemView, 1201);
			itemView.setPosition(x, y);
			int[] endXY = new int[2];
			currentCellLayout.cellToPoint(cellXY[0], cellXY[1], endXY);
			float[] xy = currentCellLayout.convertToWorldSpace(endXY[0], endXY[1]);
			float animationDuration = 0.3f;

			ScaleTo flyToScreenScaleAction = ScaleTo.obtain(animationDuration,
					getScale());
			MoveTo flyToScreenAction = MoveTo.obtain(animationDuration, xy[0],
					xy[1]);
			ParallelAction parallelAction = ParallelAction
					.obtain(flyToScreenScaleAction, flyToScreenAction);
			FlyActionListener flyActionListener = new FlyActionListener(
					itemView, cellXY, spanXY, currentPage);
			parallelAction.setListener(flyActionListener);
			itemView.stopAllActions();
			itemView.runAction(parallelAction);
			// The flag is cleared here as well as in the listener, so a second request in the same
			// frame is refused.
			iconFlyAllowed = false;
			addSuccessed = true;
		}
		return addSuccessed;
	}

	/**
	 * Brings an icon back from somewhere else, starting from (x, y) on the drag layer. A desktop
	 * item flies to its saved cell if that cell is free. A folder item returns if its folder still
	 * holds more than one item. Anything else waits in pendingIcons.
	 */
	public void addAppIconToWorkspace(final ItemNode appIconView, final float x,
			final float y) {
		mScene.getDragLayer().addChild(appIconView, 1201);
		appIconView.setPosition(x, y);
		ItemInfo itemInfo = appIconView.getItemInfo();
		if (itemInfo != null) {
			//Directly return to workspace
			if (itemInfo.container == -100L) { 
				int cellX = itemInfo.cellX;
				int cellY = itemInfo.cellY;
				int screen = itemInfo.screen;
				CellLayout2 layout = (CellLayout2) getPage(screen);
				// A missing page or an occupied saved cell sends the icon to the pending list
				// instead.
				if (layout != null && !layout.isOccupied(cellX, cellY)) {
					flyIconToCell(appIconView, itemInfo);
				} else {
					pendingIcons.add(appIconView);
				}
			} else if (itemInfo.container > 0L) { // Returned to folder
				boolean returnToFoldeSuccess = returnIconToFolder(appIconView,
						itemInfo);
				if (!returnToFoldeSuccess) {
					pendingIcons.add(appIconView);
				}
			} else {
				pendingIcons.add(appIconView);
			}
		}
	}

	/**
	 * The blank page is discarded first, so pending icons go to the last real page rather than the
	 * blank one.
	 */
	public void flushPendingIcons() {
		discardNewPage();
		if (pendingIcons.size() > 0) {
			for (ItemNode icon : pendingIcons) {
				attachToLastPage(icon);
			}
		}
		pendingIcons.clear();

	}

	/**
	 * Looks up the folder by id in the scene's folder map and returns the view at its saved cell
	 * only if that view is a FolderIcon; otherwise null.
	 */
	public FolderIcon findFolderIcon(long id) {
		FolderInfo folderInfo = (FolderInfo) LauncherScene.folders.get(id);
		if (folderInfo != null) {
			int cellX = folderInfo.cellX;
			int cellY = folderInfo.cellY;
			int screen = folderInfo.screen;
			CellLayout2 layout = (CellLayout2) getPage(screen);
			CellView cellView = layout.getChildAt(cellX, cellY);
			if (cellView != null && cellView instanceof FolderIcon) {
				return (FolderIcon) cellView;
			}

		}
		return null;
	}

	/**
	 * Flies the icon onto its folder's cell and, once there, disposes the flying view and adds the
	 * info to the folder at once. It refuses, returning false, when the folder is not found or
	 * holds one item or fewer.
	 */
	public boolean returnIconToFolder(final ItemNode appIconView, final ItemInfo itemInfo) {
		long folderId = itemInfo.container;
		final FolderIcon folderIcon = findFolderIcon(folderId);
		if (folderIcon != null) {
			FolderInfo info = folderIcon.getFolderInfo();
			if (info.getContents().size() > 1) {
				int cellX = info.cellX;
				int cellY = info.cellY;
				int screen = info.screen;
				CellLayout2 layout = (CellLayout2) getPage(screen);
				int[] endXY = new int[2];
				layout.cellToPoint(cellX, cellY, endXY);
				float[] xy = layout.convertToWorldSpace(endXY[0], endXY[1]);
				float animationDuration = 0.3f;
				MoveTo flyToScreenAction = MoveTo.obtain(animationDuration, xy[0],
						xy[1]);
				flyToScreenAction.setListener(new UIAction.EmptyActionListener() {

					@Override
					public void onActionStop(UIAction action) {
						Runnable removeRunnable = new Runnable() {
							@Override
							public void run() {
								appIconView.removeFromParent();
								appIconView.dispose();
								folderIcon.addItemInstant(itemInfo);

							}
						};
						UIAndroidHelper.postToRenderThread(removeRunnable);

					}

				});
				appIconView.runAction(flyToScreenAction);
				return true;
			}

		}

		return false;
	}

	/**
	 * The real view is placed in its cell at once but hidden, so the cell counts as taken
	 * immediately. A clone flies from the old position and is removed when it lands, and only then
	 * is the real view shown.
	 */
	private void flyIconToCell(final ItemNode appIconView, ItemInfo itemInfo) {
		if(isScrolling()){
			handleTouchUp(this, null);
		}
		
		int cellX = itemInfo.cellX;
		int cellY = itemInfo.cellY;
		int spancellX=itemInfo.spanX;
		int spancellY=itemInfo.spanY;
		int screen = itemInfo.screen;
		final float[] startXY = new float[] { appIconView.getX(), appIconView.getY() };
		appIconView.removeFromParent();
		appIconView.setItemInfo(itemInfo);
		addChildToScreen(appIconView, screen, cellX, cellY, spancellX, spancellY);

		final Node iconView = appIconView.clone();
		iconView.setPosition(startXY[0], startXY[1]);
		mDragLayer.addChild(iconView, 1201);
		appIconView.setVisible(false);

		CellLayout2 layout = (CellLayout2) getPage(screen);
		int[] endXY = new int[2];
		layout.cellToPoint(cellX, cellY, endXY);
		float[] xy = layout.convertToWorldSpace(endXY[0], endXY[1]);
		float animationDuration = 0.3f;
		MoveTo flyToScreenAction = MoveTo.obtain(animationDuration, xy[0], xy[1]);
		flyToScreenAction.setListener(new UIAction.EmptyActionListener() {

			@Override
			public void onActionStop(UIAction action) {
				Runnable removeRunnable = new Runnable() {
					@Override
					public synchronized void run() {
						appIconView.setVisible(true);
						iconView.removeFromParent();
						iconView.dispose();
					}
				};

				UIAndroidHelper.postToRenderThread(removeRunnable);
			}
		});
		iconView.stopAllActions();
		iconView.runAction(flyToScreenAction);

	}

	/**
	 * Does nothing while the clear-up box is hidden. Animated sends start from the view's world
	 * position and remove it from the current page. A folder icon entry is rebuilt as a new
	 * workspace view. Other views are handed over as they are.
	 */
	public void sendItemToClearUpBox(final ItemNode itemView, boolean animation) {
		if (clearUpBox.isVisible()) {
			float xPos = itemView.getX();
			float yPos = itemView.getY();
			if (animation) {
				float[] pos = itemView.getParentNode().convertToWorldSpace(xPos, yPos);
				CellLayout2 cellLayout = getCurrentLayout();
				cellLayout.removeCell(itemView);
				clearUpBox.acceptItemAnimated(pos[0], pos[1], itemView);
			} else if (itemView instanceof FolderAppIconView) {
				ShortcutInfo appShortcut = (ShortcutInfo) itemView
						.getItemInfo();
				ItemNode appIconView = createItemView(appShortcut);
				clearUpBox.addItem(appIconView, null);
			} else {
				clearUpBox.addItem(itemView, null);
			}
		}
	}
	
	/**
	 * Adds a shortcut to the tool folder when its flattened component is listed in the resource
	 * array. Returns false when the component is not listed, or when it is listed but the tool
	 * folder cannot be found.
	 */
	private boolean addToToolFolder(ShortcutInfo info){
		boolean ret = false;
		String component =  info.getComponentName().flattenToString();
		String [] array = getToolFolderApps();
		if(TextUtils.isEmpty(component)){
			return false;
		}
		for(String item: array){
			if(component.equals(item)){
				CellView cellView = findToolFolderCell();
				if ((cellView != null) && (cellView instanceof FolderIcon)) {
					FolderIcon folderIcon = (FolderIcon)cellView;
					folderIcon.addItem(info);
					ret = true;
				}
				break;
			}
		}
		return ret;
	}
	
	/**
	 * Binds a newly added app. When bind is true it is first marked as newly installed. It then
	 * goes through the same chain as other shortcuts: database restore, unavailable-app restore,
	 * tool folder, and finally the end of the last page with the overflow-folder rule.
	 */
	public void onBindAppsAdded(AppShortcut itemInfo, boolean bind){
		ShortcutInfo appInfo = itemInfo.createShortcutInfo();
		int lastscreen = getLastPageIndex();
		if(bind){
			appInfo.isNewInstall = true;
			LauncherConfig.setNewInstalled(UIAndroidHelper.getContext(),
					appInfo.getComponentName().flattenToString(), true);
			if(isExistsInDb(appInfo)){
				Logcat.warn("tomas","LiveWorkspace.isExitsInDb()====true");
			}
			
		}
		Logcat.debug("miller","LiveWorkspace,onBindAppsAdded(), onBindUnavailableAppQueryDB(),installed:"+bind+"|||||"+appInfo.toString());
		// A true result means the app was placed at, or found in, its saved position, so the
		// search stops.
		if(restoreFromDatabase(appInfo)){
			return;
		}
		Logcat.debug("miller","LiveWorkspace,onBindAppsAdded():onBindUnavailableApp(),installed:"+bind+"|||||"+appInfo.toString());
		if(restoreUnavailableApp(appInfo)){
			return;
		}
		
		if(addToToolFolder(appInfo)){
			return;
		}
		CellLayout2 lastPageLayout = (CellLayout2) getPage(lastscreen);
		int[] lastCellXY = findNextEmptyCell(lastPageLayout);
		boolean hasEmpty = lastCellXY==null?false:true;
		if(!hasEmpty && !isLastPage()){
			addPage();
			Logcat.debug("keller","\u5982\u679c\u6ca1\u6709\u627e\u5230\u7a7a\u4f4d\uff0c\u65b0\u589e\u52a0\u4e00\u9875\uff0c\u7ee7\u7eed\u627e\u7a7a\u4f4d");
			lastscreen = getLastPageIndex();
			lastPageLayout = (CellLayout2) getPage(lastscreen);
			lastCellXY = findNextEmptyCell(lastPageLayout);
		}
		if(lastCellXY==null){
			lastCellXY = new int[2];
			lastCellXY[0] = mMaxSpanX - 1;
			lastCellXY[1] = 0;
		}
		Logcat.debug("keller", "\u627e\u6700\u540e\u4e00\u5c4f\u6700\u540e\u4e00\u4e2a\u7a7a\u4f4d\u7f6e"+lastCellXY);
		// Same overflow handling as onBindApp, without the shortcut check, because appInfo is
		// always a shortcut here.
		if (isLastCell(lastscreen, lastCellXY[0], lastCellXY[1])) {
			CellView cellView = getLastCellView();
			if ((cellView != null) && (cellView instanceof FolderIcon)) {
				FolderIcon folderIcon = (FolderIcon)cellView;
				appInfo.cellX=-1;
				appInfo.cellY=-1;
				folderIcon.addItem(appInfo);
			}else if (cellView != null && cellView instanceof AppIconView) {
				int page = mMaxScreens - 1;
				CellLayout2 lastPageLayout1 = (CellLayout2) getPage(page);
				AppIconView appIconView = (AppIconView) cellView;
				lastPageLayout1.removeCell(appIconView);
				ItemInfo itemAppInfo = appIconView.getItemInfo();
				FolderIcon folderView = (FolderIcon) mScene.addFolder(-100L,
						getLastPageIndex(), lastCellXY[0], lastCellXY[1]);

				folderView.addItem(appInfo);
				folderView.addItem(itemAppInfo);
			} else if (cellView != null
					&& cellView instanceof LauncherWidgetView) {
				ItemInfo launcherAppWidgetInfo;
				
				Logcat.debug("tomas",
						"LiveWorkspace.onBindAppsAdded()=last page=last position=HSAppWidgetView");
				int page = mMaxScreens - 1;
				CellLayout2 lastPageLayout1 = (CellLayout2) getPage(page);
				launcherAppWidgetInfo = ((ItemNode)cellView)
						.getItemInfo();
				LauncherModel.deleteItemFromDatabase2(
						UIAndroidHelper.getContext(), launcherAppWidgetInfo);
				lastPageLayout1.removeCell(cellView);
				cellView.dispose();

				AppIconView appIconView = (AppIconView) createItemView(appInfo);
				appInfo.cellX = lastCellXY[0];
				appInfo.cellY = lastCellXY[1];
				appInfo.spanX = 1;
				appInfo.spanY = 1;
				appInfo.screen = lastscreen;
				appIconView.setItemInfo(appInfo);
				addChildToScreen(appIconView, lastscreen, lastCellXY[0],
						lastCellXY[1], appInfo.spanX, appInfo.spanY);
			} else {
				FolderIcon folderView = (FolderIcon) mScene.addFolder(-100L,
						getLastPageIndex(), lastCellXY[0], lastCellXY[1]);

				folderView.addItem(appInfo);
			}
		} else {
			AppIconView viewB = (AppIconView) createItemView(appInfo);
			appInfo.cellX = lastCellXY[0];
			appInfo.cellY = lastCellXY[1];
			appInfo.spanX = 1;
			appInfo.spanY = 1;
			appInfo.screen = lastscreen;
			viewB.setItemInfo(appInfo);
			addChildToScreen(viewB, lastscreen, lastCellXY[0], lastCellXY[1],
					appInfo.spanX, appInfo.spanY);
		}
	}

    private String[] getToolFolderApps() {
        String[] packageName = UIAndroidHelper.getContext().getResources().getStringArray(R.array.should_add_in_tool_folder_app);
        return packageName;
    }
    

    /**
     * Scans all scene folders for the one titled like the tool_folder string. A later match
     * replaces an earlier one, and the view at that folder's saved cell is returned.
     */
    private CellView findToolFolderCell() {
    	CellView cellView = null;
        Iterator<Map.Entry<Long, FolderBase>> iterator = LauncherScene.folders.entrySet().iterator();
        while(iterator.hasNext()){   
        	Map.Entry<Long, FolderBase> ele = iterator.next();
        	FolderBase folderInfo = ele.getValue();
        	String toolFolder = UIAndroidHelper.getContext().getResources().getString(R.string.tool_folder);
        	if(toolFolder.equals(folderInfo.title)){
        		CellLayout2 layout = (CellLayout2) getPage(folderInfo.screen);
        		cellView = layout.getChildAt(folderInfo.cellX, folderInfo.cellY);
        	}
        }
        return cellView;
	}
    
	/**
	 * Shortcuts with a saved or remembered position are restored there, other shortcuts go to the
	 * end of the last page with no delay.
	 */
	public void bindItem(ItemInfo itemInfo) {
		// AppShortcut items are turned into ShortcutInfo first. Anything that is neither goes to
		// the base bindItem.
		ShortcutInfo appShortcut = null;
		if (itemInfo instanceof AppShortcut) {
			appShortcut = ((AppShortcut) itemInfo).createShortcutInfo();
		} else if (itemInfo instanceof ShortcutInfo) {
			appShortcut = (ShortcutInfo) itemInfo;
		}
		if (appShortcut != null) {
			if(restoreFromDatabase(appShortcut)){
				return;
			} 
			
			if(restoreUnavailableApp(appShortcut)){
				return;
			}

		} else {
			// Folders and LQ widgets keep their saved cells.
			super.bindItem(itemInfo);
			return;
		}
		bindItemWithDelay(itemInfo, 0);
	}
	
	/**
	 * Same placement rules as onBindApp. With a delay above 0 the icon fades in after the
	 * delay, its existing database row is moved, and the view snaps to the last page. With no
	 * delay a new row is added.
	 */
	public void bindItemWithDelay(ItemInfo itemInfo, float delay) {
		ShortcutInfo appShortcut = null;
		if (itemInfo instanceof AppShortcut) {
			appShortcut = ((AppShortcut) itemInfo).createShortcutInfo();
		} else if (itemInfo instanceof ShortcutInfo) {
			appShortcut = (ShortcutInfo) itemInfo;
		}
		if (appShortcut != null) {
			int[] xyPlan = new int[2];
			xyPlan[0] = 1;
			xyPlan[1] = 1;
			int lastscreen;
			CellLayout2 lastCellLayout = (CellLayout2) getPage(getLastPageIndex());
			int[] findNextEmptyCell = findNextEmptyCell(lastCellLayout);
			boolean foundCellSpan = findNextEmptyCell == null ? false : true;
			boolean isLastPage = isLastPage();
			if (!foundCellSpan && !isLastPage) {
				addPage();
				CellLayout2 lastCellLayout1 = (CellLayout2) getPage(getLastPageIndex());
				findNextEmptyCell = findNextEmptyCell(lastCellLayout1);
			}
			if (findNextEmptyCell == null) {
				findNextEmptyCell = new int[2];
				findNextEmptyCell[0] = mMaxSpanX - 1;
				findNextEmptyCell[1] = 0;
			}
			if (isLastCell(getLastPageIndex(), findNextEmptyCell[0], findNextEmptyCell[1])) {
				CellView cellView = getLastCellView();
				if ((cellView != null) && (cellView instanceof FolderIcon)) {
					FolderIcon folderIcon = (FolderIcon) cellView;
					appShortcut.cellX = -1;
					appShortcut.cellY = -1;
					folderIcon.addItem(appShortcut);
				} else if (cellView != null && cellView instanceof AppIconView) {
					lastscreen = mMaxScreens - 1;
					CellLayout2 lastPageLayout = (CellLayout2) getPage(lastscreen);
					AppIconView appIconView = (AppIconView) cellView;
					lastPageLayout.removeCell(appIconView);
					ItemInfo itemAppInfo = appIconView.getItemInfo();
					FolderIcon folderView = (FolderIcon) mScene.addFolder(
							-100L, getLastPageIndex(),
							findNextEmptyCell[0], findNextEmptyCell[1]);

					folderView.addItem(appShortcut);
					folderView.addItem(itemAppInfo);
				} else if (cellView != null
						&& cellView instanceof LauncherWidgetView) {
					ItemInfo launcherAppWidgetInfo;
					
					Logcat.debug("tomas",
							"LiveWorkspace.onBindApp()=last page=last position=HSAppWidgetView");
					lastscreen = mMaxScreens - 1;
					CellLayout2 lastPageLayout = (CellLayout2) getPage(lastscreen);
					launcherAppWidgetInfo = ((ItemNode)cellView)
							.getItemInfo();
					LauncherModel.deleteItemFromDatabase2(
							UIAndroidHelper.getContext(), launcherAppWidgetInfo);
					lastPageLayout.removeCell(cellView);
					cellView.dispose();

					AppIconView appIconView = (AppIconView) createItemView(appShortcut);
					appShortcut.cellX = findNextEmptyCell[0];
					appShortcut.cellY = findNextEmptyCell[1];
					appShortcut.spanX = 1;
					appShortcut.spanY = 1;
					appShortcut.screen = lastscreen;
					appIconView.setItemInfo(appShortcut);
					addChildToScreen(appIconView, lastscreen, findNextEmptyCell[0],
							findNextEmptyCell[1], appShortcut.spanX, appShortcut.spanY);
				} else {
					FolderIcon folderView = (FolderIcon) mScene.addFolder(-100L,
							getLastPageIndex(), findNextEmptyCell[0], findNextEmptyCell[1]);

					folderView.addItem(appShortcut);
				}
			} else {
				AppIconView viewB = (AppIconView) createItemView(appShortcut);
				if (delay > 0) {
					viewB.setOpacity(0f);
					FadeIn fadein = FadeIn.obtain(0.3f);
					DelayTime delayaction = DelayTime.obtain(delay);
					SequenceAction action = SequenceAction.obtain(
							delayaction, fadein);
					action.setListener(new UIAction.EmptyActionListener() {
						@Override
						public void onActionStop(UIAction action) {
							// Opacity is forced to 1 when the action stops, so an interrupted fade
							// does not leave the icon invisible.
							super.onActionStop(action);
							if (viewB != null) {
								viewB.setOpacity(1.0f);
							}
						}
					});
					viewB.runAction(action);
					LauncherModel.updateItemLocationInDatabase(
							UIAndroidHelper.getContext(),
							appShortcut,
							-100L,
							getLastPageIndex(),
							findNextEmptyCell[0],
							findNextEmptyCell[1]);
					snapToPage(getLastPageIndex());
				} else {
					LauncherModel.addItemToDatabase2(
							UIAndroidHelper.getContext(),
							appShortcut,
							-100L,
							getLastPageIndex(),
							findNextEmptyCell[0],
							findNextEmptyCell[1],
							true);
				}

				viewB.setItemInfo(appShortcut);
				addChildToScreen(viewB, getLastPageIndex(), findNextEmptyCell[0], findNextEmptyCell[1],
						xyPlan[0], xyPlan[1]);
			}
		} 
	}

	/**
	 * Attaches an icon at the end of the last page by the same rules as attachItemToScreen.
	 */
	private void attachToLastPage(ItemNode appIconView) {
		attachItemToScreen(appIconView, getLastPageIndex());
	}

	/**
	 * Like onBindApp but for a chosen screen, and it accepts folders too. Shortcuts first try both
	 * restore paths, which may place a new view and leave this one detached. In the overflow slot
	 * a folder's contents are merged one by one.
	 */
	private void attachItemToScreen(ItemNode itemView, int screon) {
		if (itemView.getParentNode() != null) {
			itemView.removeFromParent();
		}
		ShortcutInfo appInfo = null;
		FolderInfo folderInfo = null;
		ItemInfo temp = itemView.getItemInfo();
		if (temp instanceof ShortcutInfo) {
			appInfo = (ShortcutInfo) temp;
		} else if (temp instanceof FolderInfo) {
			folderInfo = (FolderInfo) temp;
		}

		if (appInfo != null) {
			if(restoreFromDatabase(appInfo)){
				return;
			} 
			
			if(restoreUnavailableApp(appInfo)){
				return;
			}

		}
		
		int[] xyPlan = new int[2];
		xyPlan[0] = 1;
		xyPlan[1] = 1;
		int lastscreen = -1;
		CellLayout2 lastCellLayout = (CellLayout2) getPage(screon);
		int[] findNextEmptyCell = findNextEmptyCell(lastCellLayout);
		boolean foundCellSpan = findNextEmptyCell == null ? false : true;
		boolean isLastPage = isLastPage();
		// When the chosen page is full, a page is appended and the search moves there, so the item
		// may land on a later screen than requested.
		if (!foundCellSpan && !isLastPage) {
			addPage();
			screon = getLastPageIndex();
			CellLayout2 lastCellLayout1 = (CellLayout2) getPage(screon);
			findNextEmptyCell = findNextEmptyCell(lastCellLayout1);
		}
		if (findNextEmptyCell == null) {
			findNextEmptyCell = new int[2];
			findNextEmptyCell[0] = mMaxSpanX - 1;
			findNextEmptyCell[1] = 0;
		}
		if (isLastCell(screon, findNextEmptyCell[0], findNextEmptyCell[1])) {
			CellView cellView = getLastCellView();
			if ((cellView != null) && (cellView instanceof FolderIcon)) {
				FolderIcon folderIcon = (FolderIcon) cellView;
				if (appInfo != null) {
					appInfo.cellX = -1;
					appInfo.cellY = -1;
					folderIcon.addItem(appInfo);
				} else if (folderInfo != null) {
					ArrayList<ItemInfo> contents = folderInfo.getContents();
					for (ItemInfo info : contents) {
						folderIcon.addItem(info);
					}
				}
			} else if (cellView != null && cellView instanceof AppIconView) {
				lastscreen = mMaxScreens - 1;
				CellLayout2 lastPageLayout = (CellLayout2) getPage(lastscreen);
				AppIconView appIconView = (AppIconView) cellView;
				lastPageLayout.removeCell(appIconView);
				ItemInfo itemAppInfo = appIconView.getItemInfo();
				FolderIcon folderView = (FolderIcon) mScene.addFolder(-100L,
						getLastPageIndex(), findNextEmptyCell[0], findNextEmptyCell[1]);
				if (appInfo != null) {
					folderView.addItem(appInfo);
				} else if (folderInfo != null) {
					ArrayList<ItemInfo> contents = folderInfo.getContents();
					for (ItemInfo info : contents) {
						folderView.addItem(info);
					}
				}
				folderView.addItem(itemAppInfo);
			} else if (cellView != null
					&& cellView instanceof LauncherWidgetView) {
				ItemInfo launcherAppWidgetInfo;
				
				Logcat.debug("tomas",
						"LiveWorkspace.onBindOrinalApps()=last page=last position=HSAppWidgetView");
				lastscreen = mMaxScreens - 1;
				CellLayout2 lastPageLayout = (CellLayout2) getPage(lastscreen);
				launcherAppWidgetInfo = ((ItemNode)cellView)
						.getItemInfo();
				LauncherModel.deleteItemFromDatabase2(
						UIAndroidHelper.getContext(), launcherAppWidgetInfo);
				lastPageLayout.removeCell(cellView);
				cellView.dispose();

				AppIconView appIconView = (AppIconView) createItemView(appInfo);
				appInfo.cellX = findNextEmptyCell[0];
				appInfo.cellY = findNextEmptyCell[1];
				appInfo.spanX = 1;
				appInfo.spanY = 1;
				appInfo.screen = lastscreen;
				appIconView.setItemInfo(appInfo);
				addChildToScreen(appIconView, lastscreen, findNextEmptyCell[0],
						findNextEmptyCell[1], appInfo.spanX, appInfo.spanY);
			} else {
				FolderIcon folderView = (FolderIcon) mScene.addFolder(-100L,
						getLastPageIndex(), findNextEmptyCell[0], findNextEmptyCell[1]);
				if (appInfo != null) {
					folderView.addItem(appInfo);
				} else if (folderInfo != null) {
					ArrayList<ItemInfo> contents = folderInfo.getContents();
					for (ItemInfo info : contents) {
						folderView.addItem(info);
					}
				}
			}
		} else {
			itemView.setItemInfo(temp);
			addChildToScreen(itemView, screon, findNextEmptyCell[0],
					findNextEmptyCell[1], xyPlan[0], xyPlan[1]);
		}

	}
	
	/**
	 * Places an item at a chosen cell. The overflow slot is handled as in attachItemToScreen.
	 * Otherwise the item goes to the cell with the given span, or, when the page is missing or the
	 * cell is taken, to the end of that page through attachItemToScreen.
	 */
	private void attachItemAt(ItemNode itemView, int screon, int [] location,int[] spanXY) {
		if (itemView.getParentNode() != null) {
			itemView.removeFromParent();
		}
		ShortcutInfo appInfo = null;
		FolderInfo folderInfo = null;
		ItemInfo temp = itemView.getItemInfo();
		if (temp instanceof ShortcutInfo) {
			appInfo = (ShortcutInfo) temp;
		} else if (temp instanceof FolderInfo) {
			folderInfo = (FolderInfo) temp;
		}
		int lastscreen = -1;
		int [] findNextEmptyCell = location;
		if (findNextEmptyCell == null) {
			findNextEmptyCell = new int[2];
			findNextEmptyCell[0] = mMaxSpanX - 1;
			findNextEmptyCell[1] = 0;
		}
		if (isLastCell(screon, findNextEmptyCell[0], findNextEmptyCell[1])) {
			CellView cellView = getLastCellView();
			if ((cellView != null) && (cellView instanceof FolderIcon)) {
				FolderIcon folderIcon = (FolderIcon) cellView;
				if (appInfo != null) {
					appInfo.cellX = -1;
					appInfo.cellY = -1;
					folderIcon.addItem(appInfo);
				} else if (folderInfo != null) {
					ArrayList<ItemInfo> contents = folderInfo.getContents();
					for (ItemInfo info : contents) {
						folderIcon.addItem(info);
					}
				}
			} else if (cellView != null && cellView instanceof AppIconView) {
				lastscreen = mMaxScreens - 1;
				CellLayout2 lastPageLayout = (CellLayout2) getPage(lastscreen);
				AppIconView appIconView = (AppIconView) cellView;
				lastPageLayout.removeCell(appIconView);
				ItemInfo itemAppInfo = appIconView.getItemInfo();
				FolderIcon folderView = (FolderIcon) mScene.addFolder(-100L,
						getLastPageIndex(), findNextEmptyCell[0], findNextEmptyCell[1]);
				if (appInfo != null) {
					folderView.addItem(appInfo);
				} else if (folderInfo != null) {
					ArrayList<ItemInfo> contents = folderInfo.getContents();
					for (ItemInfo info : contents) {
						folderView.addItem(info);
					}
				}
				folderView.addItem(itemAppInfo);
			} else if (cellView != null
					&& cellView instanceof LauncherWidgetView) {
				ItemInfo launcherAppWidgetInfo;
				
				Logcat.debug("tomas",
						"LiveWorkspace.onBindApp()=last page=last position==HSAppWidgetView");
				lastscreen = mMaxScreens - 1;
				CellLayout2 lastPageLayout = (CellLayout2) getPage(lastscreen);
				launcherAppWidgetInfo = ((ItemNode)cellView)
						.getItemInfo();
				LauncherModel.deleteItemFromDatabase2(
						UIAndroidHelper.getContext(), launcherAppWidgetInfo);
				lastPageLayout.removeCell(cellView);
				cellView.dispose();

				AppIconView appIconView = (AppIconView) createItemView(appInfo);
				appInfo.cellX = findNextEmptyCell[0];
				appInfo.cellY = findNextEmptyCell[1];
				appInfo.spanX = 1;
				appInfo.spanY = 1;
				appInfo.screen = screon;
				appIconView.setItemInfo(appInfo);
				addChildToScreen(appIconView, screon, findNextEmptyCell[0],
						findNextEmptyCell[1], appInfo.spanX, appInfo.spanY);
			} else {
				FolderIcon folderView = (FolderIcon) mScene.addFolder(-100L,
						getLastPageIndex(), findNextEmptyCell[0], findNextEmptyCell[1]);
				if (appInfo != null) {
					folderView.addItem(appInfo);
				} else if (folderInfo != null) {
					ArrayList<ItemInfo> contents = folderInfo.getContents();
					for (ItemInfo info : contents) {
						folderView.addItem(info);
					}
				}
			}
		} else {
			CellLayout2 currentLayout = (CellLayout2) getPage(screon);
			if (currentLayout == null || currentLayout.isOccupied(findNextEmptyCell[0], findNextEmptyCell[1])) {
				attachItemToScreen(itemView, screon);
			} else {
				itemView.setItemInfo(temp);
				addChildToScreen(itemView, screon, findNextEmptyCell[0],
						findNextEmptyCell[1], spanXY[0], spanXY[1]);
			}
		}
		
	}

	/**
	 * Adds a 1×1 shortcut at a free cell found from the current page onwards. Nothing happens for
	 * a null shortcut or when the search ends at the overflow slot.
	 */
	public void addShortcutToFreeCell(ShortcutInfo appShortcut) {
		if (appShortcut == null) {
			return;
		}
		int[] screenAndCell = findFreeCellFromScreen(getCurrentPage());
		if (screenAndCell != null) {
			int[] xyPlan = new int[] { 1, 1 };

			AppIconView appIconView = (AppIconView) createItemView(appShortcut);
			appIconView.setItemInfo(appShortcut);
			addChildToScreen(appIconView, screenAndCell[0], screenAndCell[1],
					screenAndCell[2], xyPlan[0], xyPlan[1]);
		}
	}

	/**
	 * Looks up the shortcut's saved row by intent and restores it there. It returns true when the
	 * icon is placed, or an icon with the same component is already at that place. It returns
	 * false when the saved cell holds something else or no usable row exists, and the caller then
	 * places it elsewhere.
	 */
	private boolean restoreFromDatabase(ShortcutInfo appInfo) {
		if (appInfo != null && appInfo.intent != null) {
			ItemInfo result = LauncherModel.findItemByIntent(
					mScene.getLauncher(), appInfo.intent);

			if (result != null) {
				// The saved id, container, screen and cell are copied in, and the span is forced
				// to 1×1.
				appInfo.id = result.id;
				appInfo.container = result.container;
				appInfo.screen = result.screen;
				appInfo.cellX = result.cellX;
				appInfo.cellY = result.cellY;
				appInfo.spanX = 1;
				appInfo.spanY = 1;
				Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():1:result:"+appInfo.toString());
				// Pages are appended until the saved screen exists; screen 3 with 2 pages adds 2.
				if (appInfo.screen + 1 > getPageCount()) {
					int addCount = appInfo.screen + 1 - getPageCount();
					Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():2:addCount:"+addCount);
					for (int i = 0; i < addCount; i++) {
						addPage();
					}
				}
				if (appInfo.container == -100L) {
					CellLayout2 cellLayout = (CellLayout2) getPage(appInfo.screen);
					if (cellLayout != null) {
						Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():3:cellLayout\u4e0d\u4e3a\u7a7a");
						// Components are compared through ComponentName.toString; an equal one
						// means the icon is already shown.
						if (cellLayout.isOccupied(
								appInfo.cellX, appInfo.cellY)) {
							Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():4:\u67e5\u627e\u7684\u4f4d\u7f6e\u88ab\u5360\u7528");
							CellView child = cellLayout.getChildAt(
									appInfo.cellX, appInfo.cellY);
							if(child instanceof ItemNode){
								ItemNode itemView = (ItemNode) child;
								ItemInfo itemInfo = itemView.getItemInfo();
								if(itemInfo instanceof ShortcutInfo){
									ShortcutInfo itemShortcutInfo = (ShortcutInfo) itemInfo;
									if(itemShortcutInfo != null && itemShortcutInfo.intent != null && itemShortcutInfo.intent.getComponent() != null
											&& appInfo != null && appInfo.intent != null && appInfo.intent.getComponent() != null){
										String itemShortcutInfoToString = itemShortcutInfo.intent.getComponent().toString();
										String shortcutInfoToString = appInfo.intent.getComponent().toString();
										if(itemShortcutInfoToString != null && itemShortcutInfoToString.equals(shortcutInfoToString)){
											Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():5:\u67e5\u627e\u7684\u4f4d\u7f6eicon\u548c\u9700\u8981\u52a0\u8f7d\u7684icon\u76f8\u540c");
											return true;
										}
									}
								}
							}
							// The saved cell holds a different item, so restoring fails.
							return false;
						} else {
							Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():6:\u67e5\u627e\u7684\u4f4d\u7f6e\u672a\u5360\u7528");
							AppIconView appIconView = (AppIconView) createItemView(appInfo);
							if(appIconView != null) {
								appIconView.setItemInfo(appInfo);
								addChildToScreen(appIconView, appInfo.screen,
										appInfo.cellX, appInfo.cellY, appInfo.spanX, appInfo.spanY);
								Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():7:\u52a0\u5230\u684c\u9762\u6210\u529f");
								return true;
							}
						}
					}
				} else if (appInfo.container > 0L) {
					// Folder members are restored only when their folder sits on the desktop. A
					// missing folder view is created at its saved cell, with its title when it has
					// one.
					FolderBase folderInfo = LauncherScene.getFolderInfo(appInfo.container);
					if (folderInfo != null
							&& folderInfo.container == -100L) {
						Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():8:\u627e\u5230icon\u6240\u5728\u7684\u6587\u4ef6\u5939folderInfo:"+folderInfo.toString());
						if (folderInfo.screen + 1 > getPageCount()) {
							Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():9:\u6587\u4ef6\u5939\u6240\u5728\u7684screen\u5927\u4e8e\u603b\u5c4f\u5e55\uff0c\u521b\u5efascreen");
							int addCount = folderInfo.screen + 1
									- getPageCount();
							for (int i = 0; i < addCount; i++) {
								addPage();
							}
						}
						CellLayout2 cellLayout = (CellLayout2) getPage(
								folderInfo.screen);
						if (cellLayout != null) {
							Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():10:\u627e\u5230\u6587\u4ef6\u5939\u6240\u5728\u7684cellLayout");
							Node child = cellLayout.getChildAt(
									folderInfo.cellX, folderInfo.cellY);
							if (child == null) {
								Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():11:icon\u6240\u5728\u7684\u6587\u4ef6\u5939\u8fd8\u672a\u88ab\u521b\u5efa");
								FolderIcon folderIcon = null;
								if (folderInfo.title != null) {
									folderIcon = (FolderIcon) mScene.addFolder(
											-100L,
											folderInfo.screen,
											folderInfo.cellX, folderInfo.cellY,
											folderInfo.title.toString());
								} else {
									folderIcon = (FolderIcon) mScene.addFolder(
											-100L,
											folderInfo.screen,
											folderInfo.cellX, folderInfo.cellY);
								}
								folderIcon.addItem(appInfo);
								Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():12:icon\u6240\u5728\u7684\u6587\u4ef6\u5939\u521b\u5efa\u6210\u529f\uff0c\u5e76\u4e14\u6dfb\u52a0icon\u6210\u529f");
								return true;
							} else if (child instanceof FolderIcon) {
								Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():13:\u627e\u5230icon\u6240\u5728\u7684\u6587\u4ef6\u5939");
								FolderIcon folderIcon = (FolderIcon) child;
								FolderInfo userFolderInfo = folderIcon
										.getFolderInfo();
								ArrayList<ItemInfo> contents = userFolderInfo
										.getContents();
								// An item with the same component already in the folder counts as
								// restored, so no duplicate is added.
								for (ItemInfo info : contents) {
									if(info instanceof ShortcutInfo){
										ShortcutInfo itemShortcutInfo = (ShortcutInfo) info;
										if(itemShortcutInfo != null && itemShortcutInfo.intent != null && itemShortcutInfo.intent.getComponent() != null
												&& appInfo != null && appInfo.intent != null && appInfo.intent.getComponent() != null){
											String itemShortcutInfoToString = itemShortcutInfo.intent.getComponent().toString();
											String shortcutInfoToString = appInfo.intent.getComponent().toString();
											if(itemShortcutInfoToString != null && itemShortcutInfoToString.equals(shortcutInfoToString)){
												Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():14:icon\u6240\u5728\u7684\u6587\u4ef6\u5939\u5185\u6709\u76f8\u540c\u7684icon");
												return true;
											}
										}
									}
								}
								appInfo.cellX = -1;
								appInfo.cellY = -1;
								folderIcon.addItem(appInfo);
								Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():14:icon\u6dfb\u52a0\u5230\u6587\u4ef6\u5939\u6210\u529f");
								return true;
							}
						}

					}

				}
			}
		
		}
		return false;

	}
	
	
	/**
	 * Same restore flow as restoreFromDatabase, but the position comes from the unavailable-app
	 * record. A desktop placement adds a database row only when none exists for the intent;
	 * otherwise the existing id is reused.
	 */
	private boolean restoreUnavailableApp(ShortcutInfo appInfo) {
		ItemInfo result = UnavailableAppUtils.queryUnavailableItem(UIAndroidHelper.getContext(),appInfo);
		if (result != null) {
			Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():1:result:"+result.toString());
			if (result.screen + 1 > getPageCount()) {
				int addCount = result.screen + 1 - getPageCount();
				Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():2:addCount:"+addCount);
				for (int i = 0; i < addCount; i++) {
					addPage();
				}
			}
			if (result.container == -100L) {
				CellLayout2 cellLayout = (CellLayout2) getPage(result.screen);
				if (cellLayout != null) {
					Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():3:cellLayout\u4e0d\u4e3a\u7a7a");
					if (cellLayout.isOccupied(
							result.cellX, result.cellY)) {
						Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():4:\u67e5\u627e\u7684\u4f4d\u7f6e\u88ab\u5360\u7528");
						CellView child = cellLayout.getChildAt(
								result.cellX, result.cellY);
						if(child instanceof ItemNode){
							ItemNode itemView = (ItemNode) child;
							ItemInfo itemInfo = itemView.getItemInfo();
							if(itemInfo instanceof ShortcutInfo){
								ShortcutInfo itemShortcutInfo = (ShortcutInfo) itemInfo;
								if(itemShortcutInfo != null && itemShortcutInfo.intent != null && itemShortcutInfo.intent.getComponent() != null
										&& appInfo != null && appInfo.intent != null && appInfo.intent.getComponent() != null){
									String itemShortcutInfoToString = itemShortcutInfo.intent.getComponent().toString();
									String shortcutInfoToString = appInfo.intent.getComponent().toString();
									if(itemShortcutInfoToString != null && itemShortcutInfoToString.equals(shortcutInfoToString)){
										Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():5:\u67e5\u627e\u7684\u4f4d\u7f6eicon\u548c\u9700\u8981\u52a0\u8f7d\u7684icon\u76f8\u540c");
										return true;
									}
								}
							}
						}
						return false;
					} else {
						Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():6:\u67e5\u627e\u7684\u4f4d\u7f6e\u672a\u5360\u7528");
						int [] screenAndCell = new int[2];
						int screon = result.screen;
						screenAndCell[0] = result.cellX;
						screenAndCell[1] = result.cellY;
						AppIconView appIconView = (AppIconView) createItemView(appInfo);
						if(appIconView != null) {
							appInfo.cellX = screenAndCell[0];
							appInfo.cellY = screenAndCell[1];
							appInfo.spanX = 1;
							appInfo.spanY = 1;
							appInfo.screen = screon;
							appInfo.container = -100L;
							appIconView.setItemInfo(appInfo);
							long id = LauncherModel.findItemIdByIntent(UIAndroidHelper.getContext(),
									appInfo.intent);
							if (id < 0) {
								LauncherModel.addItemToDatabase2(UIAndroidHelper.getContext(),
										appInfo, appInfo.container, appInfo.screen, screenAndCell[0],
										screenAndCell[1],true);
							} else {
								Logcat.warn("tomas", "LiveWorkspace.onBindUnavailableApp()====" + id);
								appInfo.id = id;
							}
							addChildToScreen(appIconView, screon, screenAndCell[0], screenAndCell[1], appInfo.spanX, appInfo.spanY);
							Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():7:\u52a0\u5230\u684c\u9762\u6210\u529f");
							return true;
						}
					}
				}
			} else if (result.container > 0L) {
				FolderBase folderInfo = LauncherScene.getFolderInfo(result.container);
				if (folderInfo != null
						&& folderInfo.container == -100L) {
					Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():8:\u627e\u5230icon\u6240\u5728\u7684\u6587\u4ef6\u5939folderInfo:"+folderInfo.toString());
					if (folderInfo.screen + 1 > getPageCount()) {
						Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():9:\u6587\u4ef6\u5939\u6240\u5728\u7684screen\u5927\u4e8e\u603b\u5c4f\u5e55\uff0c\u521b\u5efascreen");
						int addCount = folderInfo.screen + 1
								- getPageCount();
						for (int i = 0; i < addCount; i++) {
							addPage();
						}
					}
					CellLayout2 cellLayout = (CellLayout2) getPage(
							folderInfo.screen);
					if (cellLayout != null) {
						Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():10:\u627e\u5230\u6587\u4ef6\u5939\u6240\u5728\u7684cellLayout");
						Node child = cellLayout.getChildAt(
								folderInfo.cellX, folderInfo.cellY);
						if (child == null) {
							Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():11:icon\u6240\u5728\u7684\u6587\u4ef6\u5939\u8fd8\u672a\u88ab\u521b\u5efa");
							FolderIcon folderIcon = null;
							if (folderInfo.title != null) {
								folderIcon = (FolderIcon) mScene.addFolder(
										-100L,
										folderInfo.screen,
										folderInfo.cellX, folderInfo.cellY,
										folderInfo.title.toString());
							} else {
								folderIcon = (FolderIcon) mScene.addFolder(
										-100L,
										folderInfo.screen,
										folderInfo.cellX, folderInfo.cellY);
							}
							folderIcon.addItem(appInfo);
							Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():12:icon\u6240\u5728\u7684\u6587\u4ef6\u5939\u521b\u5efa\u6210\u529f\uff0c\u5e76\u4e14\u6dfb\u52a0icon\u6210\u529f");
							return true;
						} else if (child instanceof FolderIcon) {
							Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():13:\u627e\u5230icon\u6240\u5728\u7684\u6587\u4ef6\u5939");
							FolderIcon folderIcon = (FolderIcon) child;
							FolderInfo userFolderInfo = folderIcon
									.getFolderInfo();
							ArrayList<ItemInfo> contents = userFolderInfo
									.getContents();
							for (ItemInfo info : contents) {
								if(info instanceof ShortcutInfo){
									ShortcutInfo itemShortcutInfo = (ShortcutInfo) info;
									if(itemShortcutInfo != null && itemShortcutInfo.intent != null && itemShortcutInfo.intent.getComponent() != null
											&& appInfo != null && appInfo.intent != null && appInfo.intent.getComponent() != null){
										String itemShortcutInfoToString = itemShortcutInfo.intent.getComponent().toString();
										String shortcutInfoToString = appInfo.intent.getComponent().toString();
										if(itemShortcutInfoToString != null && itemShortcutInfoToString.equals(shortcutInfoToString)){
											Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():14:icon\u6240\u5728\u7684\u6587\u4ef6\u5939\u5185\u6709\u76f8\u540c\u7684icon");
											return true;
										}
									}
								}
							}
							appInfo.cellX = -1;
							appInfo.cellY = -1;
							// Before joining the folder, the item takes the id and container of
							// its database row when one exists.
							ItemInfo infoQueryDB = LauncherModel.findItemByIntent(
									mScene.getLauncher(), appInfo.intent);
							if (infoQueryDB != null) {
								appInfo.id = infoQueryDB.id;
								appInfo.container = infoQueryDB.container;
							}
							folderIcon.addItem(appInfo);
							Logcat.debug("miller", "LiveWorkspace,onBindUnavailableApp():14:icon\u6dfb\u52a0\u5230\u6587\u4ef6\u5939\u6210\u529f");
							return true;
						}
					}

				}

			}
		}
		
		return false;

	}

	/**
	 * Returns screen, x and y of a free cell, starting from this screen's last empty cell. A full
	 * page moves the search to the next screen, first adding a page when this is the last one. The
	 * result becomes null when it is the overflow slot.
	 */
	private int[] findFreeCellFromScreen(int screon) {
		int[] screenAndCell = new int[3];
		CellLayout2 currentLayout = (CellLayout2) getPage(screon);
		int[] location = findLastEmptyCell(currentLayout);
		boolean foundCellSpan = location == null ? false : true;
		if (foundCellSpan) {
			screenAndCell[0] = screon;
			screenAndCell[1] = location[0];
			screenAndCell[2] = location[1];
		} else {
			if (screon == getLastPageIndex()) {
				addPage();
			}
			screenAndCell = findFreeCellFromScreen(screon + 1);
		}
		// The overflow slot is reserved for the overflow folder, so a free cell there is not
		// handed out.
		if (isLastCell(screenAndCell[0], screenAndCell[1], screenAndCell[2])) {
			screenAndCell = null;
		}
		return screenAndCell;
	}

	private boolean isExistsInDb(ShortcutInfo appInfo) {
		return appInfo.intent != null ? LauncherModel
				.hasIntentInDatabase(UIAndroidHelper
						.getContext(), appInfo.intent)
				: false;
	}
	
	/**
	 * The overflow slot is column mMaxSpanX−1, row 0, on page mMaxScreens−1. With 9 screens and 4
	 * columns that is (8, 3, 0).
	 */
	private boolean isLastCell(int screen, int cellX, int cellY) {
		int lastScreen = mMaxScreens - 1;
		int lastCellX = mMaxSpanX - 1;
		int lastCellY = 0;
		return screen == lastScreen && cellX == lastCellX && cellY == lastCellY;
	}

	/**
	 * Reads the view in the overflow slot, or null when the slot is empty.
	 */
	private CellView getLastCellView() {
		int lastScreen = mMaxScreens - 1;
		int lastCellX = mMaxSpanX - 1;
		int lastCellY = 0;
		CellLayout2 lastPageLayout = (CellLayout2) getPage(lastScreen);
		CellView suggestCellView = lastPageLayout.getChildAt(lastCellX,
				lastCellY);
		return suggestCellView;
	}

	/**
	 * True once the page count has reached mMaxScreens, so no further page may be added.
	 */
	private boolean isLastPage() {
		int lastPage = mMaxScreens - 1;
		return getLastPageIndex() == lastPage;
	}

	/**
	 * Index of the last existing page; −1 when there are no pages.
	 */
	private int getLastPageIndex() {
		return pages.size() - 1;
	}
	
	private int wrapPageIndex(int page) {
		if (page == -1) {
			page = getPageCount() - 1;
		} else if (page == getPageCount()) {
			page = 0;
		}
		return page;
	}
	
	/**
	 * Scans rows from 0 upwards and, within each row, columns from right to left, stopping at the
	 * first occupied cell. It returns the cell to its right, or (0, y−1) when that cell is the
	 * right edge. In a 4×4 grid, an item at (2,3) gives (3,3); an item at (3,3) gives (0,2).
	 */
	private int[] findNextEmptyCell(CellLayout2 lastCellLayout) {
		int[] findNextEmptyCell = new int[2];
		for (int y = 0; y < mMaxSpanY; y++) {
			for (int x = mMaxSpanX - 1; x >= 0; x--) {
				boolean occupied = lastCellLayout.isOccupied(x, y);
				if (occupied) {
					if (x == mMaxSpanX - 1 && y == 0) {
						return null;
					}
					x++;
					if (x < (mMaxSpanX )) {
						findNextEmptyCell[0] = x;
						findNextEmptyCell[1] = y;
					} else {
						findNextEmptyCell[0] = 0;
						findNextEmptyCell[1] = y - 1;
					}
					return findNextEmptyCell;
				}
			}
		}
		// A page with no occupied cell returns (0, mMaxSpanY−1).
		findNextEmptyCell[0] = 0;
		findNextEmptyCell[1] = mMaxSpanY - 1;
		return findNextEmptyCell;
	}

	/**
	 * Scans rows from mMaxSpanY−1 down to 0 and, in each row, columns from left to right. It
	 * returns the first free cell, or null when all are taken. With row 3 full and (0,2) free, it
	 * returns (0,2).
	 */
	private int[] findLastEmptyCell(CellLayout2 lastCellLayout) {
		int[] findLastEmptyCell = new int[2];
		for (int y = mMaxSpanY - 1; y >= 0; y--) {
			for (int x = 0; x < (mMaxSpanX); x++) {
				boolean occupied = lastCellLayout.isOccupied(x, y);
				if (!occupied) {
					findLastEmptyCell[0] = x;
					findLastEmptyCell[1] = y;
					return findLastEmptyCell;
				}
			}
		}
		return null;
	}

	/**
	 * In screen state 3 a press that starts a scroll acts as back. On the last page, page 0 is
	 * moved back to x 0, undoing adjustEdgePages, and the transition is re-prepared.
	 */
	@Override
	public void onScrollStarted(PageControl view) {
		if (mainScene.getScreenState() == 3
				&& isPressed()) {
			mainScene.onKeyBackUp();
		}
		if(getCurrentPage() == getPageCount() -1) {
			getPage(0).setX(0f);
			dirty = true;
			prepareTransition(getTransitionType());
		}
	}

	/**
	 * One-shot hook run when scrolling stops at zero spacing. The listener must run the given
	 * Runnable to clear itself and its object, or it fires again on the next stop.
	 */
	interface EndMovingListener {
		void onMovingEnd(LiveWorkspace workspace, Object target,
				Runnable action);
	}

	private EndMovingListener endMovingListener;
	private Object endMovingObject;

	/**
	 * The base handling and the end-of-moving hook run only when the pages are not spaced.
	 * adjustEdgePages runs on every stop and does nothing at zero spacing.
	 */
	@Override
	public void onScrollStopped(PageControl view) {
		if (getPageSpacing() == 0) {
			super.onScrollStopped(view);
			if (endMovingListener != null && endMovingObject != null) {
				endMovingListener.onMovingEnd(this, endMovingObject,
						new Runnable() {
							@Override
							public void run() {
								endMovingListener = null;
								endMovingObject = null;
							}
						});
			}
		}
		adjustEdgePages();
	}
	
	@Override
	public void onPageReset(PageControl pageControl) {
		
	}

	/**
	 * Replaces the dragged cell view with a fresh 1×1 icon at the shortcut's saved screen and
	 * cell. Non-shortcut infos give null.
	 */
	@Override
	public ItemNode createItemView(ItemInfo pInfo, DragSession drag) {
		AppIconView dragIcon = null;
		if (pInfo instanceof ShortcutInfo) {
			ShortcutInfo appInfo = (ShortcutInfo) pInfo;
			dragIcon = (AppIconView) createItemView(appInfo);
			dragIcon.setVisible(true);
			CellView cell = mDragCellInfo.view;
			CellLayout2 cellLayout = getLayoutOf(cell);
			if (cellLayout != null && cell != null) {
				cellLayout.removeCell(cell);
			}
			addChildToScreen(dragIcon, appInfo.screen, appInfo.cellX,
					appInfo.cellY, 1, 1);
		}
		return dragIcon;
	}

	public void setEndMovingListener(EndMovingListener endMovingListener,
			Object object) {
		this.endMovingListener = endMovingListener;
		this.endMovingObject = object;
	}

	/**
	 * Appends a shortcut after the last used cell of the last non-empty page, adding a page when
	 * needed. Half-drawer mode uses addNewPage, so the page counts as blank. Unlike the bind paths
	 * it has no overflow folder and shows an out-of-space toast when no cell is found. It always
	 * adds a database row.
	 */
	public void addItemToLastCell(ItemInfo itemInfo) {
		int lastscreen = findLastNonEmptyPage();

		ShortcutInfo appShortcut = null;
		if (itemInfo instanceof AppShortcut) {
			appShortcut = ((AppShortcut) itemInfo).createShortcutInfo();
		} else if (itemInfo instanceof ShortcutInfo) {
			appShortcut = (ShortcutInfo) itemInfo;
		}
		if (appShortcut != null) {
			int[] xyPlan = new int[2];
			xyPlan[0] = 1;
			xyPlan[1] = 1;

			CellLayout2 lastCellLayout = (CellLayout2) getPage(lastscreen);
			int[] findNextEmptyCell = findNextEmptyCell(lastCellLayout);
			boolean foundCellSpan = findNextEmptyCell == null ? false : true;
			if (!foundCellSpan) {
				if(halfDrawerMode){
					addNewPage();
				}else {
					addPage();
				}
				lastscreen = getLastPageIndex();
				CellLayout2 lastCellLayout1 = (CellLayout2) getPage(lastscreen);
				findNextEmptyCell = findNextEmptyCell(lastCellLayout1);
			}
			if (findNextEmptyCell == null) {
				LauncherUtils.showToastById(R.string.out_of_space, 0);
				return;
			}

			AppIconView viewB = (AppIconView) createItemView(appShortcut);
			appShortcut.cellX = findNextEmptyCell[0];
			appShortcut.cellY = findNextEmptyCell[1];
			appShortcut.spanX = xyPlan[0];
			appShortcut.spanY = xyPlan[1];
			appShortcut.screen = lastscreen;
			appShortcut.container = -100L;
			viewB.setItemInfo(appShortcut);
			// A DashInfo is also stored as a shortcut record before the general item row is added.
			if(appShortcut instanceof DashInfo) {
				DashInfo dashInfo = (DashInfo) appShortcut;
				LauncherModel.addShortcutToDatabase(UIAndroidHelper.getContext(),dashInfo);
			}
			LauncherModel.addItemToDatabase2(UIAndroidHelper.getContext(),
					appShortcut, appShortcut.container, appShortcut.screen, findNextEmptyCell[0],
					findNextEmptyCell[1], false);
			addChildToScreen(viewB, lastscreen, findNextEmptyCell[0],
					findNextEmptyCell[1], xyPlan[0], xyPlan[1]);
		}

	}
	
	/**
	 * Returns the highest page above 0 that has children. Page 0 is never checked, so with items
	 * only on page 0 of pages 0–3 the result is 3.
	 */
	private int findLastNonEmptyPage() {
		int lastPage = getLastPageIndex();
		for(int i = lastPage;i > 0; i--){
			CellLayout2 cellLayout = (CellLayout2) getPage(i);
			if(cellLayout.getChildrenContainer().getChildrenCount() > 0){
				lastPage = i;
				break;
			}
		}
		return lastPage;
	}

	/**
	 * Listener for flyItemToWorkspace. It keeps iconFlyAllowed false for the whole flight. When
	 * the flight stops, it posts to the render thread to reset scale and z order, attach the item
	 * at its target cell, and only then allow the next flight.
	 */
	class FlyActionListener extends UIAction.EmptyActionListener {
		private int[] cellXY;
		private int[] spanXY;
		private ItemNode itemView;
		private int screen;

		FlyActionListener(ItemNode itemView, int[] cellXY, int[] spanXY,
				int screen) {
			this.cellXY = cellXY;
			this.spanXY = spanXY;
			this.itemView = itemView;
			this.screen = screen;
		}

		@Override
		public void onActionStart(UIAction action) {
			super.onActionStart(action);
			iconFlyAllowed = false;
		}

		@Override
		public void onActionUpdate(UIAction action, float s) {
			super.onActionUpdate(action, s);
			iconFlyAllowed = false;
		}

		@Override
		public void onActionStop(UIAction action) {
			Runnable addViewRunnable = new Runnable() {
				@Override
				public synchronized void run() {
					itemView.removeFromParent();
					itemView.setScale(1.0f);
					itemView.setZOrder(0);
					attachItemAt(itemView, screen, cellXY, spanXY);
					iconFlyAllowed = true;
				}
			};
			Gdx.app.postRunnable(addViewRunnable);
		}
	}
}
