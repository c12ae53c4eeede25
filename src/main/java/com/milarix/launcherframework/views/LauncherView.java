/*
 * Abstract root view of a launcher screen. The constructor asks subclasses, through the create
 * methods, for the workspace, hotseat, page indicator, drag controller, header and models. The
 * init methods then add these as children and tie the indicator to the workspace's page changes.
 * After construction, attachDragLayer registers the workspace, hotseat and drag controller with
 * the drag layer, and setScene passes the scene down to them. The key, home and item-drop handlers
 * use that scene, so it must be set first. Widget resize frames are tracked too: a touch hit test
 * picks the frame whose border was touched, and later drags and the release go to that frame.
 */
package com.milarix.launcherframework.views;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;

import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.Launcher;
import com.android.launcher.sdk10.LauncherModel;
import com.android.launcher.sdk10.LauncherWidgetHostView;
import com.android.launcher.sdk10.ShortcutInfo;
import com.android.launcher.sdk10.Workspace;
import com.badlogic.gdx.Gdx;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.log.ActionLogger;
import com.milarix.launcherframework.nodes.ItemNode;
import com.milarix.launcherframework.nodes.NotificationHelper;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.views.folder.FolderController;
import com.milarix.launcherframework.views.folder.FolderHolder;
import com.milarix.launcherframework.views.folder.FolderIcon;
import com.milarix.launcherframework.views.folder.model.FolderSelectThemeModel;
import com.milarix.launcherframework.views.hotseat.AbsHotSeat;
import com.milarix.launcherframework.views.model.LiveIconStateModel;
import com.milarix.launcherframework.views.widget.WidgetResizeFrame;
import com.milarix.uiengine.nodes.NinePatchSprite;
import com.milarix.uiengine.utils.NotificationCenter;
import com.milarix.uiengine.utils.NotificationObserver;
import com.milarix.uiengine.widgets.celllayout.CellView;
import com.milarix.uiengine.widgets.draglayer.DragLayer;

import java.util.ArrayList;

public abstract class LauncherView extends LauncherContentView implements NotificationObserver {

	private boolean disposeFlag = false;

	protected LauncherScene scene;

	protected PageIndicator pageIndicator;

	protected DragLayer dragLayer;

	protected AbsDropTarget dragController;

	protected NinePatchSprite headerNode;

	protected int maxChildren = 15;

	/**
	 * Frames added by addWidget, searched in list order by hitTestWidgets and removed all together
	 * by removeWidgets.
	 */
	protected final ArrayList<WidgetResizeFrame> widgetFrames = new ArrayList<WidgetResizeFrame>();

	private LiveIconStateModel model;

	private FolderSelectThemeModel folderModel;

	/**
	 * The create methods run inside this super constructor, before any subclass field
	 * initializers, so overrides cannot rely on subclass fields. The workspace must exist before
	 * initPageIndicator runs. The hotseat, drag controller, page indicator and header may be null,
	 * as each init step checks.
	 */
	public LauncherView() {
		enableTouch();
		headerNode = createHeaderNode();
		pageIndicator = createPageIndicator();
		workspaceView = createWorkspace();
		hotseatView = createHotseat();
		dragController = createDragController();
		model = createModel();
		folderModel = createFolderModel();

		initWorkspace();
		initHotseat();
		initDragController();
		initPageIndicator();
		initHeaderNode();
		// Paired with removeObserver in dispose; notifications then arrive in onReceive.
		NotificationHelper.addObserver(this, this, LauncherView.class.getSimpleName());
	}

	/**
	 * Call this once the drag layer exists. The workspace also becomes the edge listener, and the
	 * drag controller is registered last and made the active target.
	 */
	public void attachDragLayer(DragLayer dragLayer) {
		this.dragLayer = dragLayer;
		workspaceView.setDragLayer(dragLayer);
		dragLayer.addDropTarget(workspaceView);
		dragLayer.addDragListener(workspaceView);
		dragLayer.setEdgeListener(workspaceView);

		if (hotseatView != null) {
			hotseatView.setDragLayer(dragLayer);
			dragLayer.addDropTarget(hotseatView);
			dragLayer.addDragListener(hotseatView);
		}

		dragLayer.addDragListener(dragController);
		dragLayer.addDropTarget(dragController);
		dragLayer.setActiveTarget(dragController);
	}

	public LiveIconStateModel getModel() {
		return model;
	}

	public FolderSelectThemeModel getFolderModel() {
		return folderModel;
	}

	public DragLayer getDragLayer() {
		return dragLayer;
	}

	public BaseWorkspace getWorkspace() {
		return workspaceView;
	}

	public AbsHotSeat getHotseat() {
		return hotseatView;
	}

	public PageIndicator getPageIndicator() {
		return pageIndicator;
	}

	/**
	 * Must be called before onKeyBackUp, onKeyMenuUp, onHomePressed or onItemDropped, which use
	 * scene without a null check.
	 */
	public void setScene(LauncherScene scene) {
		this.scene = scene;
		workspaceView.setScene(scene);
		if (hotseatView != null) {
			hotseatView.setScene(scene);
		}

		if (dragController != null) {
			dragController.setLauncherScene(scene);
		}
	}

	public AbsDropTarget getDragController() {
		return dragController;
	}

	/**
	 * Sets workspace and hotseat visibility directly before this node's own.
	 */
	@Override
	public void setVisible(boolean visible) {
		workspaceView.setVisible(visible);
		if (hotseatView != null) {
			hotseatView.setVisible(visible);
		}
		super.setVisible(visible);
	}

	/**
	 * By default no overlay counts as open, so closeOverlay is reached only when a subclass
	 * overrides this.
	 */
	public boolean hasOpenOverlay() {
		return false;
	}

	protected NinePatchSprite createHeaderNode() {
		return null;
	}

	protected LiveIconStateModel createModel() {
		return null;
	}

	protected FolderSelectThemeModel createFolderModel() {
		return null;
	}

	protected abstract void openMenu();

	protected abstract void closeOverlay();

	/**
	 * Back closes an open folder first; only if none is open does it close an overlay, and with
	 * neither open it does nothing.
	 */
	@Override
	public void onKeyBackUp() {
		if (scene.isFolderOpen()) {
			scene.closeOpenFolder();
		} else if (hasOpenOverlay()) {
			closeOverlay();
		}
	}

	/**
	 * Menu is ignored while a folder is open; otherwise it closes an open overlay or, if none is
	 * open, opens the menu.
	 */
	@Override
	public void onKeyMenuUp() {
		if (!scene.isFolderOpen()) {
			if (hasOpenOverlay()) {
				closeOverlay();
			} else {
				openMenu();
			}
		}
	}

	/**
	 * Broadcasts the home press, closes any folder and overlay, then scrolls back to the default
	 * page only if another page is showing.
	 */
	public void onHomePressed() {
		NotificationCenter.getInstance().postNotification("pressed_home_button");
		scene.closeOpenFolder();
		if (hasOpenOverlay()) {
			closeOverlay();
		}
		if (workspaceView.getCurrentPage() != workspaceView.getDefaultPage()) {
			workspaceView.snapToPage(workspaceView.getDefaultPage(), workspaceView.getScrollOffset());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * The release work runs only while not yet disposed, and the header's texture is disposed with
	 * it; the observer is removed on every call.
	 */
	@Override
	public void dispose() {
		if (!isDisposed()) {
			dragLayer = null;
			if (headerNode != null) {
				headerNode.getTexture().dispose();
				headerNode = null;
			}
			super.dispose();
		}
		disposeFlag = false;
		NotificationHelper.removeObserver(this);
	}

	/**
	 * Any notification sent to this observer closes an open overlay; the payload is not read.
	 */
	@Override
	public void onReceive(Object object) {
		if (hasOpenOverlay()) {
			closeOverlay();
		}
	}

	/**
	 * Page index and count are read here, before the runnable is posted, so the overlay is set up
	 * with this moment's values.
	 */
	protected void initWorkspace() {
		addChild(workspaceView);
		final Workspace workspace2D = ((Launcher) UIAndroidHelper.getGlobalContext()).getAndroidOverlay();
		final int currentPage = workspaceView.getCurrentPage();
		final int pageCount = workspaceView.getPageCount();
		// The 2D workspace is an Android view: it is set up on the UI thread, as the other overlay calls are.
		UIAndroidHelper.postRunnable(new Runnable() {
			@Override
			public void run() {
				workspace2D.initPages(currentPage, pageCount);
			}
		});

		workspaceView.onAddPage();
	}

	protected void initHotseat() {
		if (hotseatView != null) {
			addChild(hotseatView);
		}
	}

	/**
	 * An indicator without a workspace throws; otherwise it starts at the workspace's page count
	 * and default page and then follows page changes.
	 */
	protected void initPageIndicator() {
		if (pageIndicator != null) {
			addChild(pageIndicator);
			if (workspaceView == null) {
				throw new RuntimeException("workspace must be not null");
			}
			workspaceView.setPageChangeListener(pageIndicator);
			pageIndicator.setPages(workspaceView.getPageCount(), workspaceView.getDefaultPage());
		}
	}

	/**
	 * The drag controller is added hidden.
	 */
	private void initDragController() {
		if (dragController != null) {
			dragController.setVisible(false);
			addChild(dragController);
		}
	}

	abstract protected AbsDropTarget createDragController();

	protected abstract PageIndicator createPageIndicator();

	protected void initHeaderNode() {
		if (headerNode != null)
			addChild(headerNode, -1);
	}

	/**
	 * Acts only if the workspace does not lock the item. A shortcut gets launch bounds and a click
	 * effect whose callback logs the launch; a folder toggles between open and closed.
	 */
	public void onItemDropped(final ItemNode child) {
		if (!getWorkspace().isDragLocked(child)) {
			final ItemInfo tag = child.getItemInfo();
			if (tag instanceof ShortcutInfo) {
				final Intent intent = ((ShortcutInfo) tag).intent;
				float[] pos = { child.getX(), child.getY() };
				pos = child.getParentNode().convertToWorldSpace(pos[0], pos[1]);
				// The world position is the item centre: x loses half the width, y is flipped.
				// E.g. centre (200, 900), size 80x80, screen height 1920 gives Rect(160, 980, 240,
				// 1060).
				pos[0] = pos[0] - child.getWidth() / 2;
				// flip y: the scene's origin is bottom-left, Android's is top-left
				pos[1] = Gdx.graphics.getHeight() - pos[1] - child.getHeight() / 2;
				intent.setSourceBounds(new Rect((int) pos[0], (int) pos[1], (int) pos[0] + (int) child.getWidth(),
						(int) pos[1] + (int) child.getHeight()));
				final ShortcutInfo info = (ShortcutInfo) tag;
				// The component's package takes priority over the intent's. The package launch is
				// logged only with a package name and a positive launchCount, while logLaunch runs
				// either way.
				Runnable cb = new Runnable() {

					@Override
					public void run() {
						String packageName = info.intent.getPackage();
						ComponentName componentName = info.getComponentName();
						if (componentName != null) {
							packageName = componentName.getPackageName();
						}
						if (packageName != null && info.launchCount > 0) {
							ActionLogger.logPackageLaunch(UIAndroidHelper.getContext(), packageName, info.launchCount);
						}
						ActionLogger.logLaunch(intent, tag, 0);
					}
				};
				child.playClickEffect(LauncherConfig.getMinScreenCount(UIAndroidHelper.getContext()), cb);
				// Clears the new mark; for items with a component this also drops the stored
				// new-install entry, and the child must then be an AppIconView or the cast throws.
				info.isNew = false;
				if (info.getComponentName() != null) {
					LauncherConfig.removeNewInstalled(UIAndroidHelper.getContext(), info.getComponentName()
							.flattenToString());
					((AppIconView) child).removeNewInstallEffect();
				}
			} else if (tag instanceof FolderInfo) {
				// A node carrying FolderInfo must be a FolderIcon here.
				final FolderIcon folderIcon = (FolderIcon) child;
				FolderInfo folderInfo = (FolderInfo) tag;
				if (folderInfo.isOpen()) {
					scene.closeFolder((FolderController) folderIcon.getFolder());
				} else {
					scene.openFolder(folderIcon);
				}
			}
		}
	}

	/**
	 * Returns null for a container that is neither the workspace nor the hotseat, or for the
	 * hotseat when there is no hotseat view. Only the hotseat path writes the folder to the
	 * database here, before binding its icon.
	 */
	public FolderHolder addFolder(FolderInfo info, long container, int screen, int x, int y) {
		FolderIcon folder = null;
		// container -100: workspace, -101: hotseat
		if (container == -100L) {
			folder = workspaceView.createFolderIconAt(info, screen, x, y);
		} else if (container == -101L) {
			if (hotseatView != null) {
				LauncherModel.addItemToDatabase2(UIAndroidHelper.getContext(), info, container, screen, x, y, false);
				folder = hotseatView.bindFolderIcon(info);
			}
		}

		return folder;
	}

	public abstract BaseWorkspace createWorkspace();

	public abstract AbsHotSeat createHotseat();

	/**
	 * Set only by a border hit in hitTestWidgets; cleared by releaseWidget and removeWidgets.
	 */
	private WidgetResizeFrame focusedFrame;

	/**
	 * Returns true for the first frame whose rectangle holds the point, border or not; only a
	 * border hit focuses it. The border test gets coordinates from the left and top edges, e.g.
	 * point (150, 700) on a frame at x 100, top 800 gives (50, 100).
	 */
	public boolean hitTestWidgets(float x, float y) {
		for (WidgetResizeFrame frame : widgetFrames) {
			RectF f = new RectF(frame.getFrameX(), frame.getFrameY(), frame.getFrameX() + frame.getFrameWidth(),
					frame.getFrameTop());
			if (f.contains(x, y)) {
				if (frame.checkBorderTouch(x - frame.getFrameX(), frame.getFrameTop() - y)) {
					focusedFrame = frame;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Commits the resize at the release point and ends focus; without a focused frame nothing
	 * happens.
	 */
	public void releaseWidget(float stageX, float stageY) {
		if (focusedFrame != null) {
			focusedFrame.commitResize(stageX, stageY);
			focusedFrame = null;
		}
	}

	public void dragWidget(float stageX, float stageY) {
		if (focusedFrame != null) {
			focusedFrame.onResizeDrag(stageX, stageY);
		}
	}

	public boolean hasWidgets() {
		return widgetFrames.size() > 0;
	}

	public void addWidget(ItemInfo item, LauncherWidgetHostView widget, DragOutlineCellLayout layout, CellView cell) {
		WidgetResizeFrame frame = new WidgetResizeFrame(UIAndroidHelper.getContext(), item, widget, layout, cell);
		addChild(frame);
		widgetFrames.add(frame);
		frame.updateFromCell(false);
	}

	/**
	 * Also clears focus, so later drag and release calls do nothing until a new border hit.
	 */
	public void removeWidgets() {
		if (widgetFrames.size() > 0) {
			for (WidgetResizeFrame frame : widgetFrames) {
				removeChild(frame);
			}
			widgetFrames.clear();
		}
		focusedFrame = null;
	}
}
