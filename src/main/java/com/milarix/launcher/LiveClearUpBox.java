/*
 * Keeps a one-row, multi-page strip of parked launcher icons at the top of the screen, and slides
 * it in and out with show and hide. Icons come in by a drop, where onDragOver animates the drag
 * view and then onDrop calls acceptItemAt, or through acceptItemAnimated. Both paths reserve the
 * target slot with a shared placeholder, delete the icon's database row, and on a later loop
 * iteration swap the real icon into the placeholder's slot. The items list holds the order: each
 * item's Variant intValue is its list index, index / 4 picks the page and index % 4 the column.
 * Clicks, drags out, ejectAllItems and removePackages take icons back out, and the remaining items
 * are then renumbered and re-placed with a short fly animation.
 */
package com.milarix.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;

import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.LauncherApplication;
import com.android.launcher.sdk10.LauncherModel;
import com.android.launcher.sdk10.ShortcutInfo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcher.dashbox.DashIconView;
import com.milarix.launcher.dashbox.DashInfo;
import com.milarix.launcher.dynamicIcon.CalendarAppIconView;
import com.milarix.launcher.dynamicIcon.ClockIcon;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.nodes.ItemNode;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.utils.CellSizeUtils;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.utils.ToastUtils;
import com.milarix.launcherframework.utils.UnavailableAppUtils;
import com.milarix.launcherframework.views.AppIconView;
import com.milarix.launcherframework.views.folder.BaseFolderView;
import com.milarix.launcherframework.views.folder.FolderController;
import com.milarix.launcherframework.views.folder.FolderIcon;
import com.milarix.launcherframework.views.hotseat.AbsHotSeat;
import com.milarix.launcherframework.views.icon.nqsdksign.SignIconView;
import com.milarix.launcherframework.views.icon.sign.SignIconConfig;
import com.milarix.launcherframework.views.icon.sign.UnreadCountIconView;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.ease.EaseOut;
import com.milarix.uiengine.actions.instant.CallFunc;
import com.milarix.uiengine.actions.interval.FadeTo;
import com.milarix.uiengine.actions.interval.MoveTo;
import com.milarix.uiengine.actions.interval.ScaleBy;
import com.milarix.uiengine.actions.interval.ScaleTo;
import com.milarix.uiengine.actions.interval.SequenceAction;
import com.milarix.uiengine.actions.interval.ParallelAction;
import com.milarix.uiengine.events.UIClickAdapter;
import com.milarix.uiengine.events.UIGestureAdapter;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.nodes.NinePatchSprite;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.utils.AssetPathResolver;
import com.milarix.uiengine.utils.Variant;
import com.milarix.uiengine.widgets.celllayout.Cell;
import com.milarix.uiengine.widgets.celllayout.CellLayout;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;
import com.milarix.uiengine.widgets.celllayout.CellView;
import com.milarix.uiengine.widgets.draglayer.DragLayer;
import com.milarix.uiengine.widgets.draglayer.DragSession;
import com.milarix.uiengine.widgets.draglayer.DragSource;
import com.milarix.uiengine.widgets.draglayer.DropTarget;
import com.milarix.uiengine.widgets.draglayer.EdgeListener;
import com.milarix.uiengine.widgets.pagectrol.PageControl;
import com.talletia.milarix.launcher.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class LiveClearUpBox extends PageControl  implements EdgeListener, DragSource , DropTarget {

	private final int maxColumns = 4;
	private final int maxRows = 1;
	/**
	 * Slot order of the parked icons. relayoutItems and removeItemAndCompact copy each position
	 * into the item's Variant intValue, which placeItem turns into a page and a column.
	 */
	private ArrayList<ItemNode> items = new ArrayList<ItemNode> ();
	private DragLayer dragLayer = null;
	/**
	 * False from the start of acceptItemAt or acceptItemAnimated until their posted runnable has
	 * swapped the item in. While it is false, onDrop, both accept methods and ejectAllItems do
	 * nothing, and isIdle reports it.
	 */
	private boolean acceptingDrops = true;
	/**
	 * One reusable empty ItemNode that holds the target slot during an accept. It is created
	 * lazily and keeps the size of the first item it stood in for.
	 */
	private ItemNode placeholderItem;
	protected LauncherScene liveScene;
	/**
	 * Set by startCellDrag and cleared in onDropEvent after every drop of a drag that started
	 * here.
	 */
	protected Cell pressedCellInfo;
	private CellLayout2 cellLayout = null;
	/**
	 * Scale of the drag view at drop time. It is used once by the next newly placed item in
	 * placeItem and then reset to 1.
	 */
	private float draggedScale = 1.0f;
	/**
	 * Set by onEdgeHover when the neighbouring page exists, and consumed by the next
	 * onEdgeReleased.
	 */
	private boolean pendingPageTurn;
	private int targetPage2;

	// xml static configs
	private float boxWidth;
	/**
	 * Read from the XML as an int. boxWidth is read the same way, but the constructor replaces it
	 * with the screen width.
	 */
	private float boxHeight;
	private String atlasName;
	private String backgroundName;
	
	/**
	 * Fixed at 4 columns and 1 row in the constructor, so every page is a single line of four
	 * cells.
	 */
	private int columns;
	private int rows;
	/**
	 * Cell size is the box size divided by the grid, truncated: a 1080-pixel-wide screen gives
	 * cellWidth 270.
	 */
	private int cellWidth;
	private int cellHeight;
	private CellSizeUtils.CellConfig cellLayoutConfig;
	/**
	 * showY is the starting y, the screen height, and hideY is one box height lower. show() moves
	 * the box to hideY, and hide() moves it back to showY.
	 */
	private float showY;
	private float hideY;
	
	/**
	 * Component-name strings from SignIconConfig. createSignIcon uses them to choose the
	 * unread-count variant 1 or 2, or the sign icon 3.
	 */
	private ArrayList<String> signPackages1;
	private ArrayList<String> signPackages2;
	private ArrayList<String> signPackages3;


	public LiveClearUpBox() {
		enableTouch();
		String configFile= "live_clearup_box.xml";
		// Must run before setSize, because boxHeight comes only from the XML. boxWidth is then
		// overwritten with the screen width.
		loadConfig(configFile);
		
		boxWidth = Gdx.graphics.getWidth();
		setSize(boxWidth, boxHeight);
		ignoreAnchorPointForPosition(true);
		// With the anchor point ignored, this puts the box's bottom-left corner at the top edge of
		// the screen.
		setPosition(0, Gdx.graphics.getHeight());
		
		columns = 4;
		rows = 1;
		cellWidth = (int) (boxWidth / columns);
		cellHeight = (int) (boxHeight / rows);
		// createCellLayout reads cellLayoutConfig, so this computation must come before the first
		// page is made.
		cellLayoutConfig = CellSizeUtils.computeLayout(0.5f, boxWidth, boxHeight,
				columns, rows, cellWidth, cellHeight);
		showY = getY();
		hideY = getY() - getHeight();
		CellLayout2 layout = createCellLayout();
		this.cellLayout = layout;
		// Passing a layout to acceptsDrop adds it as a page, as addPage does, so the box starts
		// with exactly this one page.
		acceptsDrop(layout);
		setCurrentPage(0);

		// Runs after setSize so that the nine-patch background takes the final box size.
		addBackground();
		setOnGestureListener(new UIGestureAdapter() {
			@Override
			public boolean onLongPress(UIInputEvent event, float x, float y) {
				return onBoxLongPress(event, x, y);
			}

		});
		Context context = UIAndroidHelper.getContext();
		SignIconConfig iconSignViewUtils = SignIconConfig.getInstance(context);
		signPackages1 = iconSignViewUtils.getCallLogIcons();
		signPackages2 = iconSignViewUtils.getSmsIcons();
		signPackages3 = iconSignViewUtils.getBrowserIcons();
	}
	
	public void setDragLayer(DragLayer dragLayer) {
		this.dragLayer = dragLayer;
		// Many methods use dragLayer without a null check (startCellDrag, placeItem, scrollLeft),
		// so this must be called before the box is used.
		this.dragLayer.addDropTarget(this);
	}

	private LiveWorkspace workspace;
	public void setWorkspace(LiveWorkspace workspace) {
		this.workspace = workspace;
	}
	public void setScene(LauncherScene scene) {
		this.liveScene = scene;
	}
	
	/**
	 * Takes the first child of content and then its first child. It returns null if that node is
	 * not a CellLayout or if any step throws, for example when content has no child.
	 */
	private CellLayout findCellContainer() {
		CellLayout cellcontainer = null;
		try {
			Node childAt = content.getFirstChild();
			Node node = childAt.getFirstChild();
			if (node instanceof CellLayout) {
				cellcontainer = (CellLayout) node;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cellcontainer;
	}
	
	@Override
	public void setVisible(boolean visible) {
		// The drag layer's active target follows visibility: this box while shown, the workspace's
		// drag controller while hidden. Hiding with a drag layer set therefore needs liveScene.
		super.setVisible(visible);
		if (dragLayer != null) {
			if (visible) {
				dragLayer.setActiveTarget(this);
			} else {
				dragLayer.setActiveTarget(liveScene.getWorkspace().getDragController());
			}
		}
	}
	
	@Override
	public void dispose() {
		super.dispose();
		if (cellLayout != null) {
			cellLayout.dispose();
			cellLayout = null;
		}
	}
	
	@Override
	public boolean acceptsTouch() {
		return isVisible();
	}
	
	@Override
	public DropTarget getChildTarget(DragSession dragSession) {
		return null;
	}

	@Override
	public void onDragEnter(DragSession dragSession) {
		// While a drag is over the box, edge hovers go to this box's page turning. onDragExit
		// hands them back to the workspace.
		if (dragLayer != null) {
			dragLayer.setEdgeListener(this);
		}
	}

	@Override
	public void onHover(DragSession dragSession) {
	}

	@Override
	public void onDragExit(DragSession dragSession) {

		if (dragLayer != null) {
			dragLayer.setEdgeListener(workspace);
		}
	}

	@Override
	public boolean acceptsDrop(DragSession dragSession) {
		boolean accept = false;
		if(isVisible()) {
			Node mDragView = dragSession.dragNode;
			// DashIconView is an AppIconView subclass, since createDashboxIcon returns one as an
			// AppIconView. This check must stay ahead of the AppIconView test, or dash icons would
			// be accepted. An invisible box rejects everything, and shows no toast.
			if(mDragView instanceof DashIconView) {
				ToastUtils.showGameToast(ResourceManager.getInstance().getString(R.string.dashicon_not_allowed_add_clearupbox));
				return accept;
			}
			if (mDragView instanceof AppIconView) {
				accept = true;
				return accept;
			}
			
			if (mDragView instanceof FolderIcon) {
				accept = true;
				return accept;
			}
		}
		return accept;
	}

	@Override
	public void onDrop(DragSession dragSession) {
		
		// A drop that started in this box does not reorder anything here; onDropEvent makes the
		// hidden source node visible again.
		if (dragSession.dragSource instanceof LiveClearUpBox) {
			return;
		}
		draggedScale = dragSession.dragView.getScale();
		final Node cView = dragSession.dragNode;
		if (cView instanceof ItemNode) {
			if (!acceptingDrops) {
				return;
			}
			// Taken before the node is detached: getColumnIndex reads the touch x from the drag
			// view's parent, which must be the LiveDragLayer.
			int spotDropIndex = getDropIndex(dragSession.dragView);

			ItemNode iv = (ItemNode) cView;
			if (iv.getParentNode() != null) {
				iv.removeFromParent();
			}
			// A node dragged out of a folder view is replaced by a new icon built from its info.
			// The cast assumes that info is a ShortcutInfo.
			if (dragSession.dragSource instanceof BaseFolderView) {
				ItemInfo itemInfo = (ItemInfo) iv.getItemInfo();
				ShortcutInfo info = (ShortcutInfo) itemInfo;
				iv = createItemView(info);
			}
			
			acceptItemAt(iv, spotDropIndex);
		}
	}

	@Override
	public void onDragOver(final DragSession dragSession, Vector2 vel) {
		// The drag view flies to the left edge of the target column, at the box's vertical middle,
		// while it shrinks and fades to 0.1 over 0.258 s. When that finishes, onDrop runs. Column
		// 4 (a touch past the last midpoint) gives x = 4 * 270 = 1080 with 270-pixel cells, which
		// is the right edge.
		int spotDropIndex = getColumnIndex(dragSession.dragView);
		float x = spotDropIndex * cellWidth;
		float[] wp = getParentNode().convertToWorldSpace(x, getY());
		MoveTo interval1 = MoveTo.obtain(
				0.258f, wp[0], wp[1] + getHeight() / 2f);
		ScaleTo interval2 = ScaleTo.obtain(0.258f, 0.1f);
		ParallelAction spawn = ParallelAction.obtain(
				interval1, interval2);
		EaseOut p = EaseOut.obtain(spawn,
				2.5f);
		FadeTo interval = FadeTo.obtain(0.258f, 0.1f);
		ParallelAction spawnAction = ParallelAction.obtain(p, interval);
		spawnAction.addListener(new UIAction.EmptyActionListener() {
			@Override
			public void onActionStop(UIAction action) {
				onDrop(dragSession);
			}
		});
		// Clears the previous flight before the new one starts, so repeated drag-over calls do not
		// stack animations on the drag view.
		dragSession.dragView.stopAllActions();
		dragSession.dragView.runAction(spawnAction);

	}

	@Override
	public boolean isDraggable() {
		return isVisible();
	}

	@Override
	public void onCancelDrag() {

	}

	@Override
	public void onDropEvent(DropTarget target, DragSession session,
							boolean isFlingToDelete, boolean success) {
		// A successful drop on the hotseat is not counted as outer: as with a failed drop or a
		// drop back on the box, the hidden source node is simply shown again.
		boolean isOuterDrop = success && !(target instanceof AbsHotSeat);
		if (target == this) {
			session.dragNode.setVisible(true);
		} else if (isOuterDrop) {
			// For any other successful drop, the box's own node leaves the items list, the rest
			// are compacted, and the node is disposed.
			if (session.dragNode instanceof ItemNode) {
				ItemNode dragView = (ItemNode) session.dragNode;
				dragView.stopAllActions();
				dragView.removeFromParent();
				removeItem(dragView);
				if (dragView != null && !dragView.isDisposed()) {
					dragView.dispose();
				}
			}
		} else {
			session.dragNode.setVisible(true);
		}
		pressedCellInfo = null;
	}

	@Override
	public boolean canScrollLeft() {
		return true;
	}

	@Override
	public boolean canScrollRight() {
		return false;
	}

	/**
	 * Only records that a turn is possible: placement 0 aims at the previous page and any other
	 * value at the next. The page turn itself happens in scrollLeft or scrollRight.
	 */
	@Override
	public boolean onEdgeHover(float x, float y, int placement) {
		if (!super.isVisibleFromRoot()) {
			return false;
		}
		int targetPage = getDisplayPage() + (placement == 0 ? -1 : 1);
		targetPage = normalizePageIndex(targetPage);
		if (targetPage >= 0 && targetPage < getPageCount()) {
			pendingPageTurn = true;
			return true;
		}
		return false;
	}

	@Override
	public boolean onEdgeReleased() {
		if (!super.isVisibleFromRoot()) {
			return false;
		}
		// Returns true once for each edge hover that found a valid page, then clears the flag.
		if (pendingPageTurn) {
			pendingPageTurn = false;
			return true;
		}
		return false;
	}

	@Override
	public void scrollLeft() {
		if (!super.isVisibleFromRoot()) {
			return;
		}
		// The target is always recorded, but the box snaps to it over 0.55 s only while a drag is
		// in progress.
		if (currentPage >= 0) {
			targetPage2 = currentPage - 1;
			if (dragLayer.isDragging()) {
				snapToPage(targetPage2, 0.55f);
			}
		}
	}

	@Override
	public void scrollRight() {
		if (!super.isVisibleFromRoot()) {
			return;
		}
		if (currentPage < getPageCount()) {
			targetPage2 = currentPage + 1;
			if (dragLayer.isDragging()) {
				snapToPage(targetPage2, 0.55f);
			}
		}
	}

	@Override
	public void scrollUp() {
	}

	@Override
	public void scrollDown() {
	}
	
	/**
	 * On a parse failure the fields keep their defaults, leaving a zero height. bg is optional and
	 * null when absent.
	 */
	public void loadConfig(String xmlPath) {
		XmlReader reader = new XmlReader();
		FileHandle fileHandle = AssetPathResolver.getInstance().resolve(xmlPath);
		try {
			// Only a SerializationException is caught. The required width, height and atlas
			// lookups can fail in other ways, which are not handled here.
			XmlReader.Element element = reader.parse(fileHandle);
			boxWidth=element.getInt("width");
			boxHeight=element.getInt("height");
			atlasName= element.getAttribute("atlas");
			backgroundName=element.getAttribute("bg",null);
		} catch (com.badlogic.gdx.utils.SerializationException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Maps the touch to a cell of the current page. If that cell holds a view, it starts a drag
	 * from the layout's getCellInfo, unless a drag is already running or the view is a folder
	 * while another folder is open. It always returns false, so the long press is never consumed
	 * here.
	 */
	protected boolean onBoxLongPress(UIInputEvent event, float x, float y) {
		
		CellLayout2 cl2=((CellLayout2)getPage(getCurrentPage()));
		if(cl2!=null){
				// The pooled vector only carries x and y into pointToCell. It is returned to the
				// pool before the result is used.
				Vector2 target=Pools.obtain(Vector2.class);
				target.set(x, y);
				int[] cellXy = new int[2];
				cl2.pointToCell((int)target.x, (int)target.y, cellXy);
				Pools.free(target);
				CellView child= cl2.getChildAt(cellXy[0], cellXy[1]);
				if(child!=null){
					if (child instanceof FolderIcon) {
						FolderController openFolder = liveScene.getOpenFolder();
						if (openFolder != null) {
							return false;
						}
					}
					Object object = cl2.getCellInfo();
					if(object!=null&&object instanceof Cell){
						Cell cellInfo=(Cell)object;
						if(!dragLayer.isDragging()){
							startCellDrag(cellInfo);
						}
					}
					return false;
				}
				return false;
		}
		return false;
	}
	
	/**
	 * Only a visible view starts a drag. The view's grandparent is taken as its page, because the
	 * view sits in the page's children container, as removeEmptyPages also assumes.
	 */
	protected void startCellDrag(Cell cellInfo) {
		final CellView child=cellInfo.view;
		if(child!=null&&child.isVisible()){
			pressedCellInfo=cellInfo;
			
			child.setOpacity(1f);
			
			final CellLayout2 cp= (CellLayout2)child.getParentNode().getParentNode();
			cp.onDragChild(child);
			final float startScale = child.getScale();
			// ItemNodes grow by 1.1 over 0.15 s before the drag starts in hide-source mode; after
			// that the original scale is restored. Other views only set pressedCellInfo and do not
			// drag.
			ScaleBy scaleAction = ScaleBy.obtain(0.15f, 1.1f);
			if(child instanceof ItemNode){
				child.runAction(SequenceAction.obtain(scaleAction, CallFunc.obtain(new Runnable() {
					
					@Override
					public void run() {
						if (child instanceof ItemNode){
							dragLayer.startDrag(child, null, LiveClearUpBox.this, ((ItemNode)child).getItemInfo(), DragLayer.MODE_HIDE_SOURCE);
						}
						child.setScale(startScale);
					}
				})));
			}
		}
	}

	/**
	 * Adds the page offset to the column: page 1 with a touch in column 2 gives 1 * 4 + 2 = 6.
	 */
	private int getDropIndex(Node mDragView) {
		int spotDropIndex = getColumnIndex(mDragView);
		spotDropIndex += this.getCurrentPage() * columns;
		return spotDropIndex;
	}
	
	/**
	 * Returns the first column whose midpoint lies right of the touch x, or columns (4) when the
	 * touch is past the last midpoint. With cellWidth 270, x 100 gives 0, x 200 gives 1 and x 1000
	 * gives 4. The drag view's parent must be the LiveDragLayer.
	 */
	private int getColumnIndex(Node mDragView) {
		int index = columns;
		float spotX = ((LiveDragLayer) mDragView.getParentNode()).getTouchX();
		for (int i = 0; i < columns; i++) {
			if (spotX < ((cellWidth * i) + (cellWidth / 2))) {
				index = i;
				break;
			}
		}
		return index;

	}
	
	/**
	 * A nine-patch with 5-pixel borders stretched to the box size. Z order -1 keeps it behind the
	 * pages.
	 */
	private void addBackground() {
		TextureRegion region = ThemeResourceLoader.loadTextureRegion(
				atlasName, backgroundName);
		NinePatchSprite clearBg = new NinePatchSprite(region,
				5, 5, 5, 5);
		clearBg.setSize(getSize());
		clearBg.ignoreAnchorPointForPosition(true);
		clearBg.setPosition(0, 0);
		addChild(clearBg, -1);
	}

	public void addItem(ItemNode item, Variant data) {
		// The user object is true on items entering through addItem. setPageChangeListener sets it
		// to false when the real item takes the placeholder's slot.
		item.setUserObject(true);
		// A parked icon leaves the database as in acceptItemAnimated; the placeholder has no item.
		if (item != placeholderItem) {
			deleteItemFromModel(item);
		}
		// Null data puts the item at the front with a fresh Variant. Otherwise the index is
		// clamped to the list size: with 2 items, index 4 becomes 2. A negative index makes
		// ArrayList.add throw.
		if (data == null) {
			data = new Variant();
			item.setUserData(data);
			items.add(0, item);
		} else {
			item.setUserData(data);
			int insertindex = data.intValue;
			if (insertindex > items.size()) {
				insertindex = items.size();
			}
			items.add(insertindex, item);
		}
		relayoutItems();

	}
	
	/**
	 * Adds at most one page per call when the item count needs more lines: 5 items need ceil(5 /
	 * 4) = 2 pages. It then renumbers every item by its list position and places it.
	 */
	private void relayoutItems() {
		int linecount = (int) Math.ceil(items.size() / 4f);
		int pagecount = getPageCount();
		if (linecount > pagecount) {
			addPage();
		}
		for (int i = 0; i < items.size(); i++) {
			ItemNode item = items.get(i);
			Variant data = item.getUserData();
			data.intValue = i;
			item.setUserData(data);
			placeItem(item);
		}
	}
	
	/**
	 * An item that already has a parent is moved with a fly animation. An unparented item, one
	 * just accepted, is shown in its cell at once. The index picks the cell: 6 gives page 1,
	 * column 2.
	 */
	private void placeItem(ItemNode item) {
		float[] showTarget = new float[2];
		if (item.getParentNode() != null) {

			// The current position is converted into world space in place, because the clone flies
			// inside the drag layer.
			showTarget[0] = item.getX();
			showTarget[1] = item.getY();
			item.getParentNode().convertToWorldSpace(showTarget);

			// a copy flies from the old spot while the real item waits hidden in its new cell
			final ItemNode flyItem = (ItemNode) item.clone();
			flyItem.disableTouch();
			item.removeFromParent();

			flyItem.setPosition(showTarget[0], showTarget[1]);
			dragLayer.addChild(flyItem, 1201);

			Variant data = item.getUserData();
			int index = data.intValue;
			int linenum = index / 4;
			int u = index % 4;
			int linePlace = u % 4;
			CellLayout2 linelayout = (CellLayout2) getPage(linenum);
			if (linelayout == null) {
				linelayout = createCellLayout();
				acceptsDrop(linelayout);
			}
			addChildToPage(item, linenum, linePlace, 0);
			item.setVisible(false);

			int[] cellXY = new int[2];
			linelayout.cellToPoint(linePlace, 0, 1, 1, cellXY);
			float[] wp = linelayout.convertToWorldSpace(cellXY[0], cellXY[1]);
			
			float duration = 0.3f;
			MoveTo moveAction = MoveTo.obtain(
					duration, wp[0], wp[1]);
			moveAction.addListener(new PostAnimationRemover(flyItem, item));
			flyItem.stopAllActions();
			flyItem.runAction(moveAction);

		} else {
			
			Variant data = item.getUserData();
			int index = data.intValue;
			int linenum = index / 4;
			int u = index % 4;
			int linePlace = u % 4;
			item.setVisible(true);
			// Only the first newly placed item after a drop starts at the drag view's scale. It
			// grows back to 1 over 0.258 s, and draggedScale is reset so that later items are
			// unaffected.
			if (draggedScale != 1.0f) {
				item.stopAllActions();
				item.setScale(draggedScale);
				draggedScale = 1.0f;
				ScaleTo scaleToAction = ScaleTo.obtain(0.258f, 1.0f);
				scaleToAction.addListener(new UIAction.EmptyActionListener() {
					@Override
					public void onActionStop(UIAction action) {
						item.setScale(1.0f);
					}
				});
				item.runAction(scaleToAction);
			}
			addChildToPage(item, linenum, linePlace, 0);
		}
	}

	private void removeItem(ItemNode item) {
		// Compaction runs even when the item was not in the list.
		if (items.contains(item)) {
			items.remove(item);
		}
		removeItemAndCompact(item);
	}
	
	/**
	 * Renumbers and re-places every remaining item, each with a fly animation. It then compares
	 * the page count with the lines still needed, ceil(size / 4): 5 items need 2 pages, 0 items
	 * need 0.
	 */
	private void removeItemAndCompact(final ItemNode itemView) {
		for (int i = 0; i < items.size(); i++) {
			ItemNode item = items.get(i);
			Variant data = item.getUserData();
			data.intValue = i;
			item.setUserData(data);
			placeItem(item);
		}
		int linecount = 0;
		if (items.size() % columns == 0) {
			linecount = items.size() / columns;
		} else {
			linecount = items.size() / columns + 1;
		}
		int pagecount = getPageCount();
		if (pagecount > linecount) {
			removeEmptyPages();
		} 
	}
	
	/**
	 * Removes at most one page: the first empty page after page 0. An index of 0 means no page was
	 * found, so page 0 is never removed here.
	 */
	private void removeEmptyPages() {
		int removeindex = 0;
		for (int i = 0; i < pages.size(); i++) {
			CellLayout2 cl = (CellLayout2) getPage(i);
			if (cl.getChildrenContainer().getChildrenCount() == 0) {
				removeindex = i;
				break;
			}
		}
		setCurrentPage(getCurrentPage());

		// If page 0 is shown, the current page stays as it is. If the shown page is the one
		// removed, the box steps back one page and snaps there with no animation. Otherwise it
		// steps back one page without snapping.
		if (removeindex != 0) {
			if (getCurrentPage() == 0) {
				removePageAt(removeindex);
				setCurrentPage(getCurrentPage());
			} else if (removeindex == getCurrentPage()) {
				removePageAt(removeindex);
				setCurrentPage(getCurrentPage() - 1);
				snapToPage(getCurrentPage(), 0);
			} else {
				removePageAt(removeindex);
				setCurrentPage(getCurrentPage() - 1);
			}
		}
	}
	
	/**
	 * Needs cellLayoutConfig and the cell size from the constructor. The gap values are passed
	 * twice.
	 */
	private CellLayout2 createCellLayout() {
		CellLayout2 page = new CellLayout2(cellLayoutConfig.width, cellLayoutConfig.height, cellLayoutConfig.paddingLeft,
				cellLayoutConfig.paddingTop, cellLayoutConfig.paddingRight, cellLayoutConfig.paddingBottom, 
				cellLayoutConfig.countX, cellLayoutConfig.countY, 
				cellWidth, cellHeight, 
				cellLayoutConfig.widthGap, cellLayoutConfig.heightGap,
				cellLayoutConfig.widthGap, cellLayoutConfig.heightGap);
		page.enableTouch();
		return page;
	}
	
	public void addChildToPage(CellView child, int screen,
			int cellX, int cellY) {
		CellLayout2 linelayout = (CellLayout2) getPage(screen);
		// A missing page is created and registered. The child goes into this local layout, and a
		// failed add is only logged, which leaves the child out of every page.
		if (linelayout == null) {
			linelayout = createCellLayout();
			acceptsDrop(linelayout);
		}
		child.layoutEnabled = true;
		child.useAltPosition = false;
		child.setCellBounds(cellX, cellY, 1, 1);
		boolean addsuc = linelayout.addViewToCellLayout(child, child.getZOrder(), child.getName(), true);
		if (!addsuc) {
			Logcat.debug(child.getName()+" add fail");
		}
	}
	
	/**
	 * Ends a fly animation from placeItem. The swap is posted with Gdx.app.postRunnable, so it
	 * runs on the render thread before a later frame rather than inside the action callback.
	 */
	class PostAnimationRemover extends UIAction.EmptyActionListener {

		private CellView uiCellView;
		private CellView itemView;

		public PostAnimationRemover(CellView uiCellView, CellView itemView) {
			this.uiCellView = uiCellView;
			this.itemView = itemView;
		}

		@Override
		public void onActionStop(UIAction action) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public synchronized void run() {
					uiCellView.removeFromParent();
					uiCellView.dispose();
					itemView.setVisible(true);
				}
			});
		}

	}
	
	private void addPage() {
		CellLayout2 page = createCellLayout();
		acceptsDrop(page);
	}
	
	public void show() {
		setVisible(true);
		// Slides down to hideY with an ease-out (rate 2.5) while it fades in over 0.1 s. The
		// listener then pins the final position. Any running show or hide is stopped first.
		EaseOut baction = EaseOut.obtain(MoveTo.obtain(0.1f, 0, hideY), 2.5f);
		FadeTo faction = FadeTo.obtain(0.1f, 1f);
		ParallelAction paction = ParallelAction.obtain(baction, faction);
		paction.addListener(new UIAction.EmptyActionListener() {
			@Override
			public void onActionStop(UIAction action) {
				setPosition(0, hideY);
			}

		});
		stopAllActions();
		runAction(paction);
	}
	
	public void hide() {
		// Keeps the box visible while it slides back to showY and fades to 0 over 0.2 s. Only when
		// the action stops is the box hidden, which also returns the drag layer's active target to
		// the workspace.
		setVisible(true);
		MoveTo baction = MoveTo.obtain(0.2f, 0, showY);
		FadeTo faction = FadeTo.obtain(0.2f, 0);
		ParallelAction paction = ParallelAction.obtain(baction, faction);
		paction.addListener(new UIAction.ActionListener() {
			@Override
			public void onActionUpdate(UIAction action, float percent) {
			}

			@Override
			public void onActionStop(UIAction action) {
				setVisible(false);
				setPosition(0, showY);
			}

			@Override
			public void onActionStart(UIAction action) {
			}
		});
		stopAllActions();
		runAction(paction);

	}
	
	/**
	 * Converts the item's position to world space and asks the workspace to fly it there. An item
	 * without a parent is never offered and gives false.
	 */
	private boolean canAcceptItem(ItemNode v) {
		boolean can = false;
		float[] p = new float[2];
		float xPos = v.getX();
		float yPos = v.getY();
		p[0] = xPos;
		p[1] = yPos;
		if (v.getParentNode() != null) {
			v.getParentNode().convertToWorldSpace(p);
			LiveWorkspace ws = workspace;
			can = ws.flyItemToWorkspace(v, p[0], p[1]);
		}
		return can;
	}
	
	/**
	 * Flies an item from a world point into the first slot of the current page: page 2 reserves
	 * index 2 * 4 = 8. The placeholder holds that slot until the posted runnable detaches the item
	 * from the drag layer and hands it to setPageChangeListener.
	 */
	public void acceptItemAnimated(final float worldX, final float worldY, final ItemNode itemView) {
		if (!acceptingDrops)
			return;
		acceptingDrops = false;
		if (isInMotion()) {
			handleTouchCancelled(this, null);
		}
		itemView.removeFromParent();
		if (itemView instanceof AppIconView) {
			AppIconView appiconView = (AppIconView) itemView;
			appiconView.resetIconState();
			// Resets an AppIconView's state and text color before it is shown in the drag layer.
			appiconView.setTextColor((Color.valueOf(LauncherIconUtils.getIconTextColor())));
		}
		liveScene.getWorkspace().getDragLayer()
				.addChild(itemView, 1201);
		CellLayout2 firstCellLayout = (CellLayout2) getPage(getCurrentPage());
		Variant data = new Variant();
		data.intValue = (columns * getCurrentPage());
		insertPlaceholder(itemView, data);

		int[] cellXY = new int[2];
		firstCellLayout.cellToPoint(0, 0, cellXY);

		// The target is cell (0, 0)'s point plus half the item's size, then converted to world
		// space for the drag layer.
		int finalXPos = (int) (cellXY[0] + itemView.getWidth() / 2f);
		int finalYPos = (int) (cellXY[1] + itemView.getHeight() / 2f);
		float[] wp = firstCellLayout.convertToWorldSpace(finalXPos, finalYPos);
		itemView.setPosition(worldX, worldY);

		float duration = 0.3f;

		MoveTo mUIMoveAction = MoveTo.obtain(
				duration, wp[0], wp[1]);
		mUIMoveAction.addListener(new UIAction.EmptyActionListener() {
			@Override
			public void onActionStop(UIAction action) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {

						if (itemView.getParentNode() != null) {
							itemView.removeFromParent();
						}
						setPageChangeListener(itemView);
						acceptingDrops = true;
					}
				});
			}
		});

		itemView.stopAllActions();
		itemView.runAction(mUIMoveAction);
		// The database row is removed at once, before the flight ends.
		deleteItemFromModel(itemView);
	
	}
	
	/**
	 * Places an item at a given slot index without a flight. The swap from placeholder to item is
	 * posted to a later loop iteration, and the database row is removed at once.
	 */
	public void acceptItemAt(final ItemNode itemView, int spotDropIndex) {

		if (!acceptingDrops)
			return;
		acceptingDrops = false;
		if (isInMotion()) {
			handleTouchCancelled(this, null);
		}
		itemView.removeFromParent();
		Variant data = new Variant();
		data.intValue = spotDropIndex;
		
		insertPlaceholder(itemView, data);
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {

				if (itemView.getParentNode() != null) {
					itemView.removeFromParent();
				}
				setPageChangeListener(itemView);
				acceptingDrops = true;
			}
		});

		deleteItemFromModel(itemView);

	}

	
	/**
	 * The placeholder keeps the size of the first item it was made for. It is detached before
	 * being inserted again, so only one copy of it is ever in the scene.
	 */
	private void insertPlaceholder(ItemNode itemView, Variant data) {
		if (placeholderItem == null) {
			placeholderItem = new ItemNode();
			placeholderItem.setSize(itemView.getSize());
		}
		if (placeholderItem.getParentNode() != null) {
			placeholderItem.removeFromParent();
		}
		addItem(placeholderItem, data);

	}
	
	private void removePlaceholder() {
		placeholderItem.removeFromParent();
	}
	
	/**
	 * Makes the item clickable. If the placeholder holds a slot, the item takes that slot and the
	 * placeholder's Variant object; the next insertPlaceholder gives the placeholder a fresh
	 * Variant. Both callers detach the item beforehand, so placeItem takes its unparented branch
	 * and shows the item at once.
	 */
	public void setPageChangeListener(ItemNode itemView) {
		itemView.enableTouch();
		itemView.setOnClickListener(itemClickListener);
		if (items.contains(placeholderItem)) {
			removePlaceholder();
			items.remove(placeholderItem);
			Variant data = placeholderItem.getUserData();
			itemView.setUserData(data);
			itemView.setUserObject(false);
			items.add(data.intValue, itemView);
			placeItem(itemView);
		}

	}
	
	/**
	 * A click sends a parked icon back to the workspace and removes it from the box only when
	 * flyItemToWorkspace succeeds. Folder clicks are ignored while a folder is open.
	 */
	protected final UIClickAdapter itemClickListener = new UIClickAdapter() {
		
		@Override
		public void onClick(UIView item, UIInputEvent event) {
			ItemNode itemView = (ItemNode) item;
			if(itemView instanceof FolderIcon){
				FolderController openFolder = liveScene.getOpenFolder();
				if (openFolder != null) {
					return;
				}
			}
			boolean addsuc = canAcceptItem(itemView);
			if (addsuc) {
				removeItem(itemView);
			}
			
		}
	};
	
	public boolean ejectAllItems() {
		// Returns false and does nothing while an accept is pending. Once acceptingDrops is true
		// again, the placeholder has already left the items list, so only real icons are ejected.
		if (!acceptingDrops)
			return acceptingDrops;
		ArrayList<ItemNode> itemsToRemove = new ArrayList<ItemNode>();
		if (items.size() > 0) {
			// Each icon is handed to the workspace at its current world position. The list is
			// emptied only after the loop, because removing items while the iterator runs would
			// throw ConcurrentModificationException.
			Iterator<ItemNode> iterator = items.listIterator();
			while (iterator.hasNext()) {
				ItemNode itemView = iterator.next();

				itemsToRemove.add(itemView);
				float xPos = itemView.getX();
				float yPos = itemView.getY();
				float[] wp = itemView.getParentNode().convertToWorldSpace(xPos, yPos);
				itemView.removeFromParent();
				itemView.setOnClickListener(null);
				LiveWorkspace ws = workspace;
				ws.addAppIconToWorkspace(itemView, wp[0], wp[1]);

			}

			LiveWorkspace ws = workspace;
			// Called once, after every icon has been queued with addAppIconToWorkspace.
			ws.flushPendingIcons();
			for (int i = 0; i < itemsToRemove.size(); i++) {
				ItemNode item = itemsToRemove.get(i);
				items.remove(item);
			}
			itemsToRemove.clear();
		}
		resetAndRefresh();
		return acceptingDrops;
	}

	/**
	 * Drops every page, registers the constructor's first layout as the only page again, and shows
	 * page 0.
	 */
	private void resetAndRefresh() {
		removeAllPages();
		acceptsDrop(cellLayout);
		setCurrentPage(0);
	}
	
	
	
	public void removePackages(ArrayList<String> packageNames,
			ArrayList<ItemInfo> shortcuts, boolean overall) {
		// The overall flag decides whether matching shortcuts inside the box are deleted from the
		// database.
		removePackagesFromItems(packageNames, overall);
	}
	
	/**
	 * Scans only the children of the layout returned by findCellContainer. Matching shortcuts are
	 * queued for removal, and folders are collected so their contents can be checked. Any folder
	 * left with 0 or 1 entries is removed, and its database row is deleted whatever deleteFromDB
	 * says.
	 */
	private void removePackagesFromItems(ArrayList<String> packageNames, boolean deleteFromDB) {
		HashSet<String> packageNameHash = new HashSet<String>();
		packageNameHash.addAll(packageNames);
		ArrayList<Node> forDeletion = new ArrayList<Node>();
		ArrayList<FolderInfo> relevantfolders = new ArrayList<FolderInfo>();
		ArrayList<Node> relevantfoldersView = new ArrayList<Node>();
		CellLayout cellcontainer = findCellContainer();
		if(cellcontainer!=null){
			int childCount = cellcontainer.getChildrenCount();
			for (int i = 0; i < childCount; ++i) {
				Node child = cellcontainer.getChildAt(i);
				if (child instanceof ItemNode) {
					ItemNode view = (ItemNode) child;
					ItemInfo tag = view.getItemInfo();
					if (tag instanceof ShortcutInfo) {
						ShortcutInfo info = (ShortcutInfo) tag;
						ComponentName cn = info.getComponentName();
						if (cn != null && packageNameHash.contains(cn.getPackageName())) {
							if(deleteFromDB){
								LauncherModel.deleteItemFromDatabase2(UIAndroidHelper.getContext(), info);
							}
							forDeletion.add(view);
						}
					} else if (tag instanceof FolderInfo) {
						FolderInfo info = (FolderInfo) tag;
						relevantfolders.add(info);
						relevantfoldersView.add(view);
					}

				}
			}
		}
		
		ArrayList<FolderInfo> removeFolder=new ArrayList<FolderInfo>();
		if (relevantfolders.size() > 0) {
			if(relevantfolders.size()==relevantfoldersView.size()){
				ArrayList<ShortcutInfo> folderRemoves = new ArrayList<ShortcutInfo>();
				for (int i = 0; i < relevantfolders.size(); i++) {
					FolderInfo info = relevantfolders.get(i);
					folderRemoves.clear();
					for (Object content : info.getContents()) {
						ItemInfo cInfo = (ItemInfo) content;
						if (cInfo instanceof ShortcutInfo) {
							ShortcutInfo linfo = (ShortcutInfo) cInfo;
							ComponentName cn = linfo.getComponentName();
							if (cn != null && packageNameHash.contains(cn.getPackageName())) {
								folderRemoves.add(linfo);
							}
						}
					}
					
					if(folderRemoves.size()>0){
						for (ItemInfo remove : folderRemoves) {
							if(deleteFromDB){
								LauncherModel.deleteItemFromDatabase2(UIAndroidHelper.getContext(), remove);
							}
							info.removeItem(remove);
						}
						// A folder with exactly one entry left is replaced by a plain icon at the
						// folder's slot: a folder of 3 apps, 2 of them from removed packages,
						// becomes 1 icon. acceptItemAt does nothing while an earlier accept is
						// still pending.
						if(info.getContents().size() <= 1){
							Node fView = relevantfoldersView.get(i);
							if(info.getContents().size() == 1){
								ItemInfo linfo = (ItemInfo) info.getContents().get(0);
								ShortcutInfo itemk=(ShortcutInfo) linfo;
								ItemNode item = createItemView(itemk);
								Variant data = fView.getUserData();
								int index = 0;
								if (data != null) {
									index = data.intValue;
								}
								acceptItemAt(item, index);
							}
							removeFolder.add(info);
							forDeletion.add(fView);
						}
					}
				}
			}
		}
		removeViews(forDeletion);
		for(FolderInfo info:removeFolder){
			LauncherModel.deleteItemFromDatabase2(UIAndroidHelper.getContext(), info);
			liveScene.removeFolder(info);
		}
	}
	
	private void removeViews(ArrayList<Node> forDeletion) {

		// Each removal compacts and re-animates the remaining items separately. Every node here
		// must be an ItemNode.
		for (int i = 0; i < forDeletion.size(); i++) {
			ItemNode removeView = (ItemNode) forDeletion.get(i);
			removeView.removeFromParent();
			removeItem(removeView);
		}
	}
	
	public boolean isIdle() {
		return acceptingDrops;
	}
	
	/**
	 * Returns null when there is no launcher context. The name is the component's string form when
	 * there is a component, and the intent string otherwise. A dynamic icon, a dash icon for
	 * DashInfo, a sign icon and then a plain AppIconView are tried in that order. Dynamic icons
	 * come back already carrying their info.
	 */
	protected ItemNode createItemView(ShortcutInfo iteminfo) {
		LauncherApplication context = (LauncherApplication) UIAndroidHelper.getContext();
		AppIconView itemView = null;
		if (context == null) {
			return itemView;
		}
		String name = LauncherUtils.intentToString(iteminfo.intent);
		ComponentName cn = iteminfo.getComponentName();
		if (cn != null) {
			name = cn.toString();
		}

		itemView = createIconView(iteminfo, name);
		if (itemView != null)
			return itemView;

		if (iteminfo instanceof DashInfo) {
			itemView = createDashboxIcon(iteminfo, name);
		}
		
		if (itemView == null) {
			itemView = createSignIcon(iteminfo, name);
		}
		
		if (itemView == null) {
			itemView = new AppIconView(iteminfo.title.toString(),
					liveScene.getWorkspaceWidth(), liveScene.getWorkspaceHeight(),
					liveScene.getIconBounds(), liveScene.getTextBounds(),
					liveScene.getTextFactory());
		}

		itemView.setItemInfo(iteminfo);
		return itemView;

	}
	
	/**
	 * Returns null unless the theme flag lq_dynamic_icon_valid is true; a missing resource is
	 * logged and counts as false. The name is compared with the calendar component string and then
	 * with each deskclock entry, so those resources must use the same string form as the name.
	 */
	protected AppIconView createIconView(ShortcutInfo iteminfo, String name) {
		LauncherApplication context = (LauncherApplication) UIAndroidHelper.getContext();

		if (context == null) {
			return null;
		}
		Resources resources = context.getResources();
		ResourceManager rm = ResourceManager.getOrCreate(context);

		boolean isDynamicIcon = false;
		try {
			isDynamicIcon = rm.getBooleanByNameOrDefault("lq_dynamic_icon_valid", false);
		} catch (Resources.NotFoundException ne) {
			Logcat.error("jdoe", "LiveClearUpBox.createDynamicIcon()", ne);
		}
		if (!isDynamicIcon) {
			return null;
		}

		boolean useCustomUI = resources.getBoolean(R.bool.calendar_use_dynamic_icon);
		if (useCustomUI) {
			String calendarAppComponent = resources.getString(R.string.calendar_component_name_string);
			if (name.equals(calendarAppComponent)) {
				CalendarAppIconView calendarIcon =		 new CalendarAppIconView(liveScene.getLauncher(), iteminfo.title.toString(), liveScene);
				calendarIcon.setItemInfo(iteminfo);
				calendarIcon.enableTouch();
				return calendarIcon;
			}
		}
		boolean hasDeskClockDynamicIcon = resources.getBoolean(R.bool.deskclock_use_dynamic_icon);
		if (hasDeskClockDynamicIcon) {
		String[] deskclock_names =
				UIAndroidHelper.getContext().getResources().getStringArray(R.array.deskclock_component_name_string);
		int len = deskclock_names.length;
		for (int i = 0; i < len; ++i) {
			if (name.equals(deskclock_names[i])) {
				ClockIcon clockIcon = new ClockIcon(iteminfo.title.toString(), liveScene);
				clockIcon.setItemInfo(iteminfo);
				clockIcon.enableTouch();
				return clockIcon;
			}
		}
	}
		return null;
	}
	
	/**
	 * Folders keep their database row. Other items are recorded as unavailable (their place, which
	 * restores them), deleted from the database and left with id and container -1.
	 */
	private void deleteItemFromModel(ItemNode itemView) {
		ItemInfo info = itemView.getItemInfo();
		if (!(info instanceof FolderInfo)) {
			UnavailableAppUtils.saveUnavailableItem(liveScene.getLauncher(), info);
			LauncherModel.deleteItemFromDatabase2(liveScene.getLauncher(),info);
			info.id = -1;
			info.container = -1;
		}
	}
	
	private AppIconView createDashboxIcon(ShortcutInfo iteminfo, String name) {
		
		// The name is not used here. createItemView sets the item info on the result.
		return 	new DashIconView(iteminfo.title.toString(),
					liveScene.getWorkspaceWidth(), liveScene.getWorkspaceHeight(),
					liveScene.getIconBounds(), liveScene.getTextBounds(),
					liveScene.getTextFactory());

	}
	
	/**
	 * Returns null when liveScene is unset or the name is in none of the lists. The lists are
	 * checked in order, so a name found in several lists gets the first match.
	 */
	private AppIconView createSignIcon(ShortcutInfo iteminfo, String name) {
		AppIconView itemView = null;
		if (liveScene != null) {
			if (signPackages1.contains(name)) {
				itemView = new UnreadCountIconView(iteminfo.title.toString(), 1, liveScene);
			} else if (signPackages2.contains(name)) {
				itemView = new UnreadCountIconView(iteminfo.title.toString(), 2, liveScene);
			} else if (signPackages3.contains(name)) {
				itemView = new SignIconView(iteminfo.title.toString(), 3, liveScene);
			}
		}
		return itemView;
	}
}
