/*
 * Base scene for a libGDX-rendered launcher. It builds the node tree through overridable create
 * and attach hooks: a root view, a drag layer, a dialog host, and optional workspace, app drawer,
 * welcome and preview views. It then receives model callbacks through LauncherBridge and forwards
 * them to the workspace and drawer. Most callbacks queue their view work on the render thread with
 * postRunnable, and each queued task checks isDisposed first because dispose nulls the views it
 * would touch. Update callbacks that arrive before onAppsBound sets appsBound reschedule
 * themselves on a libGDX Timer until it does. The folders map and the label cache are static, so
 * every scene instance shares them.
 */
package com.milarix.launcherframework.scene;

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.android.launcher.sdk10.AppShortcut;
import com.android.launcher.sdk10.FolderBase;
import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.IconCache;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.Launcher;
import com.android.launcher.sdk10.LauncherAppWidgetInfo;
import com.android.launcher.sdk10.LauncherApplication;
import com.android.launcher.sdk10.LauncherModel;
import com.android.launcher.sdk10.PendingAddShortcutInfo;
import com.android.launcher.sdk10.PendingAddItemInfo;
import com.android.launcher.sdk10.PendingAddWidgetInfo;
import com.android.launcher.sdk10.ShortcutInfo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.milarix.launcher.LauncherBridge;
import com.milarix.launcher.dynamicIcon.ClockThemeBinder;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcher.update.notification.NotificationObserverHelper;
import com.milarix.launcherframework.R;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.factory.LFAbsAppIconFactory;
import com.milarix.launcherframework.factory.LFTextFactory;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.nodes.LauncherWidgetView;
import com.milarix.launcherframework.resources.AtlasCache;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.launcherframework.utils.CellSizeUtils;
import com.milarix.launcherframework.utils.IntRect;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.utils.UnavailableAppUtils;
import com.milarix.launcherframework.views.DrawerContainerView;
import com.milarix.launcherframework.views.LFLauncher;
import com.milarix.launcherframework.views.LauncherView;
import com.milarix.launcherframework.views.folder.FolderController;
import com.milarix.launcherframework.views.folder.FolderHolder;
import com.milarix.launcherframework.views.folder.FolderStateListener;
import com.milarix.launcherframework.views.preview.PreviewView;
import com.milarix.launcherframework.views.welcome.LoadingView;
import com.milarix.launcherframework.views.window.WindowViewRequests;
import com.milarix.launcherframework.wallpaper.WallpaperController;
import com.milarix.uiengine.events.GestureListener;
import com.milarix.uiengine.events.KeyBackMenuListener;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.font.BitmapFontDefinition;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.TouchLayer;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.utils.NotificationObserver;
import com.milarix.uiengine.widgets.draglayer.DragLayer;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses supply the icon and text factories, the zoom handlers, updateScene, prepareScene and
 * onDestroy. They may also return views from the create hooks. A hook that returns null just
 * leaves that part out, because each attach step checks its own view for null first.
 */
public abstract class LauncherScene extends TouchLayer implements LauncherBridge, FolderStateListener, GestureListener, KeyBackMenuListener {

    /**
     * Folder records keyed by folder id. The map is static so that getFolderInfo and
     * getFolderContainerId work without a scene reference. bindFolders replaces its whole
     * contents, while addFolder and removeFolder change single entries.
     */
    public static HashMap<Long, FolderBase> folders = new HashMap<Long, FolderBase>(1);

    /**
     * Template labels keyed by the label text alone. getCachedLabel hands out clones of them, and
     * dispose empties the map for all scenes because it is static.
     */
    private static Map<String, LabelTTF> textCache = new HashMap<String, LabelTTF>();

    // shortcut to get Launcher Application
    protected LFLauncher launcher;

    protected LFAbsAppIconFactory appIconFactory;
    protected LFTextFactory textFactory;

    // wallpaper
    protected WallpaperController wallpaper;
    // root view
    protected UIView rootView;
    /**
     * Parent of the workspace, drawer, welcome view, preview view and opened folders. Its direct
     * children are what getOpenFolder scans.
     */
    protected DragLayer dragLayer;
    // launcher view
    protected LauncherView workspace;
    // app drawer
    protected DrawerContainerView appDrawer;
    // welcome window
    protected LoadingView welcomeView;
    // preview view
    protected PreviewView previewView;

    protected boolean touchEnabled = false;
    protected boolean loaded = false;

    // config
    protected IntRect iconBounds;
    /**
     * Both icon and text rectangles are built only by initIconSize, so they stay null until
     * initLayout or a direct call to it has run.
     */
    protected IntRect textBounds;
    /**
     * workspaceWidth and workspaceHeight come from LauncherIconUtils in initIconSize. cellWidth
     * and cellHeight are read once from dimension resources in the constructor.
     */
    protected int workspaceWidth;
    protected int workspaceHeight;
    protected int cellWidth;
    protected int cellHeight;
    protected int displayHeight;

    /** 缩放的对象 */
    protected Sprite zoomTarget;
    /** 缩放的手势 */
    private long lastZoomTime;

    /**
     * Origin captured in onOpenStart and put back when an open fails or a close finishes.
     * savedScale is the target's scale at onOpenEnd and is the value setCloseProgress shrinks
     * from.
     */
    private float savedOriginX;
    private float savedOriginY;
    private float savedScale;
    /**
     * Minimum change in pinch distance, in pixels once the constructor multiplies it by display
     * density. The int field truncates, so density 2.625 gives 5 * 2.625 = 13.125, stored as 13.
     */
    private int zoomThreshold = 5;

    protected ArrayList<ItemInfo> allItems = new ArrayList<ItemInfo>(10);

    protected ArrayList<ItemInfo> pendingItems = new ArrayList<ItemInfo>(4);

    private ArrayList<LauncherAppWidgetInfo> appWidgets = new ArrayList<LauncherAppWidgetInfo>(1);

    /**
     * Widget and shortcut entries currently handed to the drawer. The bind and apply methods build
     * a new list from a copy, and only clear and refill this field inside a task queued on the
     * render thread.
     */
    protected ArrayList<PendingAddItemInfo> widgetsAndShortcuts = new ArrayList<PendingAddItemInfo>(10);

    /**
     * Set by onAppsBound and never cleared here. Until it is set, the add, install, remove and
     * widget update callbacks keep rescheduling themselves, and isLauncherBusy reports true.
     */
    protected boolean appsBound = false;

    private UIView dialogView;

    /**
     * Shows or hides the dialog host in response to the window requests registered in the
     * constructor. The payload must be a HashMap, and window_state is unboxed directly, so it has
     * to be present. A show request also needs window_width and window_height as Float and
     * content_view as a Node. A payload of any other type is ignored.
     */
    private NotificationObserver dialogHandler = new NotificationObserver() {
        private static final String CONTENT_VIEW_KEY = "content_view";

        private static final String WINDOW_STATE_KEY = "window_state";

        private static final String WINDOW_HEIGHT_KEY = "window_height";

        private static final String WINDOW_WIDTH_KEY = "window_width";
        @Override
        public void onReceive(Object userObject) {
            if (userObject instanceof HashMap<?, ?>) {
                HashMap<String, Object> userInfo = (HashMap<String, Object>) userObject;

                boolean showDialog = (Boolean)userInfo.get(WINDOW_STATE_KEY);
                if (showDialog) {
                    // 获取显示Dialog时的相关参数
                    float w = (Float) userInfo.get(WINDOW_WIDTH_KEY);
                    float h = (Float) userInfo.get(WINDOW_HEIGHT_KEY);
                    Node contentView = (Node) userInfo.get(CONTENT_VIEW_KEY);
                    contentView.setName("dialog");

                    // A show request while the host is already attached to rootView is ignored, so
                    // the content currently shown is not replaced.
                    if (rootView.getChildByName("dialog") == null) {
                        // 填充Dialog内容，并调整大小
                        dialogView.removeAllChildren();
                        dialogView.addChild(contentView);
                        dialogView.setSize(w, h);
                        dialogView.setPosition(getWidth() / 2, getHeight() / 2);

                        // onParentChanged is an empty hook in this class. Subclasses get it just
                        // before the host joins rootView at z-order 1100.
                        onParentChanged(rootView);
                        rootView.addChild(dialogView, 1100);
                    }
                } else {
                    if (rootView.getChildByName("dialog") != null) {
                        dialogView.removeAllChildren();
                        // Size goes back to zero, the same state createDialogView starts the host
                        // in. onDialogHidden runs while the host is still attached to rootView.
                        dialogView.setSize(0, 0);
                        onDialogHidden();
                        rootView.removeChild(dialogView);
                    }
                }
            }
        }
    };

    /**
     * Construction order matters. The drag layer has to be attached before the workspace, drawer,
     * welcome and preview steps, because each of those adds its view to dragLayer. attachDragLayer
     * adds to rootView without a null check, so createRootView must not return null when a drag
     * layer is created. The factories are assigned before any view is created, so the create hooks
     * can already reach them.
     */
    protected LauncherScene(LFLauncher context) {
        launcher = context;
        WindowViewRequests.registerWindowObserver(this, dialogHandler, null);

        LauncherUtils.initGlExtensions();

        // get basic resources
        Resources res = context.getResources();
        // getDimension yields pixels as a float, which is truncated to int here.
        cellWidth = (int)res.getDimension(R.dimen.lf_workspace_cell_width);
        cellHeight = (int)res.getDimension(R.dimen.lf_workspace_cell_height);
        zoomThreshold *= res.getDisplayMetrics().density;
        displayHeight = res.getDisplayMetrics().heightPixels;

        appIconFactory = createAppIconFactory();
        textFactory = createTextFactory();

        wallpaper = WallpaperController.getInstance();

        // create view
        rootView = createRootView(this);
        attachRootView();
        dragLayer = createDragLayer();
        attachDragLayer();
        createDialogView();
        workspace = createWorkspace();
        attachWorkspace();
        appDrawer = createAppDrawer();
        attachAppDrawer();
        welcomeView = createWelcomeView();
        attachWelcomeView();
        previewView = createPreviewView();
        attachPreviewView();

        // onCreated runs after all create and attach steps, so each non-null view a subclass
        // returned is already in the tree.
        onCreated();

        // The scene registers with the stage's event listener and as rootView's gesture-capture
        // listener. onZoom later passes that capture listener to cancelOtherTouchFocus.
        UIStage.getInstance().getEventListener().addListener(this);
        rootView.setOnGestureCaptureListener(this);
        new ClockThemeBinder();
    }

    @Override
    public void onStart() {
        WallpaperController.computeLuminanceAsync();
    }

    public void onCreated() {

    }

    public abstract LFAbsAppIconFactory createAppIconFactory();

    public abstract LFTextFactory createTextFactory();

    protected UIView createRootView(LauncherScene launcherScene) {
        UIView rootView = new UIView();
        rootView.enableTouch();
        return rootView;
    }

    protected DragLayer createDragLayer() {
        return new DragLayer();
    }

    /**
     * The host starts at size zero and is named "dialog", the name dialogHandler looks up on
     * rootView to tell whether a dialog is showing.
     */
    protected void createDialogView() {
        dialogView = new UIView();
        dialogView.enableTouch();
        dialogView.setName("dialog");
        dialogView.ignoreAnchorPointForPosition(false);
        dialogView.setSize(0, 0);
    }

    /**
     * These base create hooks return null, leaving the scene without that part. Subclasses
     * override them to supply one.
     */
    public LauncherView createWorkspace() {
        return null;
    }

    public DrawerContainerView createAppDrawer() {
        return null;
    }

    public PreviewView createPreviewView() {
        return null;
    }

    public void onParentChanged(Node newParent) {
        // do nothing
    }

    public void onDialogHidden() {

    }

    protected void attachRootView() {
        if (rootView != null) {
            addChild(rootView);
        }
    }

    protected void attachDragLayer() {
        if (dragLayer != null) {
            rootView.addChild(dragLayer);
        }
    }

    /**
     * The workspace is given the scene and the drag layer before it is added as a child of the
     * drag layer.
     */
    protected void attachWorkspace() {
        if (workspace != null) {
            workspace.setScene(this);
            workspace.attachDragLayer(dragLayer);
            dragLayer.addChild(workspace);
        }
    }

    protected void attachAppDrawer() {
        if (appDrawer != null) {
            appDrawer.setVisible(false);
            appDrawer.setScene(this);
            appDrawer.setDragLayer(dragLayer);
            dragLayer.addChild(appDrawer);
        }
    }

    protected void attachPreviewView() {
        if (previewView != null) {
            previewView.attachToScene(this);
            previewView.attachDragLayer(dragLayer);
            dragLayer.addChild(previewView);
            previewView.setVisible(false);
        }
    }

    /**
     * The welcome view is attached visible, unlike the drawer and preview view, which start
     * hidden.
     */
    protected void attachWelcomeView() {
        if (welcomeView != null) {
            welcomeView.setVisible(true);
            dragLayer.addChild(welcomeView);
        }
    }

    protected LoadingView createWelcomeView() {
        return null;
    }

    public LFLauncher getLauncher() {
        return launcher;
    }

    public IntRect getIconBounds() {
        return iconBounds;
    }

    public IntRect getTextBounds() {
        return textBounds;
    }

    public int getWorkspaceHeight() {
        return workspaceHeight;
    }

    public int getWorkspaceWidth() {
        return workspaceWidth;
    }

    public LFTextFactory getTextFactory() {
        return textFactory;
    }

    public LauncherView getWorkspace() {
        return workspace;
    }

    public DragLayer getDragLayer() {
        return dragLayer;
    }

    /**
     * All touch and gesture handlers except onZoom are empty here. onLongPress returns false to
     * report the press as not handled.
     */
    @Override
    public void onTouchDown(UIInputEvent event, float x, float y, int pointer, int button) {

    }

    @Override
    public void onTouchDragged(UIInputEvent event, float x, float y, int pointer, int button) {

    }

    @Override
    public void onTouchUp(UIInputEvent event, float x, float y, int pointer, int button) {

    }

    @Override
    public void onTouchCancelled(UIInputEvent event, int pointer, int button) {

    }

    @Override
    public void onTap(UIInputEvent event, float x, float y, int count, int button) {

    }

    @Override
    public boolean onLongPress(UIInputEvent event, float x, float y) {
        return false;
    }

    @Override
    public void onFling(UIInputEvent event, float velocityX, float velocityY, int button) {

    }

    @Override
    public void onPan(UIInputEvent event, float x, float y, float deltaX, float deltaY) {

    }

    @Override
    public void onPinch(UIInputEvent event, Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {

    }

    /**
     * Pinch handling, skipped entirely while a drag is in progress. Each non-drag call first
     * cancels other touch focus, then acts only if more than 1000 ms have passed since the last
     * accepted zoom. Spreading the fingers by more than zoomThreshold calls onZoomIn, and closing
     * them by more than it calls onZoomOut. With a threshold of 13, going from 200 to 220 px
     * triggers onZoomIn, while 200 to 190 does nothing. Only an accepted zoom updates
     * lastZoomTime, so small movements do not restart the one-second wait.
     */
    @Override
    public void onZoom(UIInputEvent event, float initialDistance, float distance) {
        Logcat.debug("wangs","LauncherScene,onZoom(),1, isDragging:" + dragLayer.isDragging());
        if(!dragLayer.isDragging()){
            Logcat.debug("wangs","LauncherScene,onZoom(),2");
            rootView.cancelOtherTouchFocus(rootView.getOnGestureCaptureListener());
            long currentTimes = System.currentTimeMillis();
            Logcat.debug("wangs","LauncherScene,onZoom(),3,currentTimes:" + currentTimes);
            if (Math.abs(currentTimes - lastZoomTime) > 1000) {
                Logcat.debug("wangs","LauncherScene,onZoom(),4");
                // 判断是捏合还是张开
                if (distance > initialDistance && distance - initialDistance > zoomThreshold) {
                    lastZoomTime = currentTimes;
                    Logcat.debug("wangs","LauncherScene,onZoom(),5");
                    if (onZoomIn()) {
                    }
                }

                if (distance < initialDistance && initialDistance - distance > zoomThreshold) {
                    Logcat.debug("wangs","LauncherScene,onZoom(),6");
                    lastZoomTime = currentTimes;
                    if (onZoomOut()) {
                    }
                }
            }
            Logcat.debug("wangs","LauncherScene,onZoom(),7");
        }
    }

    public abstract void updateScene();

    protected abstract boolean onZoomIn();

    protected abstract boolean onZoomOut();

    @Override
    public abstract void onDestroy();

    @Override
    public void initLayout(AndroidApplication context) {
        initIconSize();

        context.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (!isDisposed()) {
                    // 清除数据
                    appWidgets.clear();
                    workspace.clearItems();
                }
            }
        });
    }

    /**
     * Works out the icon and text bounds of one workspace item from LauncherIconUtils.
     */
    public void initIconSize() {
        workspaceWidth = LauncherIconUtils.getWorkspaceCellWidth();
        workspaceHeight = LauncherIconUtils.getItemHeight();
        // This local shadows the cellHeight field; the resource-based field value is not used in
        // this method.
        int cellHeight = CellSizeUtils.getCellHeight();
        int iconWidth = LauncherIconUtils.getIconSize();
        int iconHeight = LauncherIconUtils.getIconSize();
        // Example: cell width 120, icon size 80, item height 140 and a CellSizeUtils cell height
        // of 160 give iconBounds (20, 10, 80, 80). With a text margin of 6 and a text height of
        // 30, textBounds becomes (0, 86, 120, 30). The text Y is measured without the iconY
        // offset.
        int iconX = (workspaceWidth - iconWidth) / 2;
        int iconY = (cellHeight - workspaceHeight) / 2;
        iconBounds = new IntRect(iconX, iconY, iconWidth, iconHeight);
        int textY = iconHeight + LauncherIconUtils.getIconTextMargin();
        int textWidth = workspaceWidth;
        int textHeight = LauncherIconUtils.getIconTextHeight();
        textBounds = new IntRect(0, textY, textWidth, textHeight);
    }

    /**
     * Runs on the calling thread to split the items. When hiding is configured, it also deletes
     * items whose package is hidden from the database; only the view updates are posted. Items
     * whose container is neither desktop (-100) nor hotseat (-101) end up in neither list.
     */
    @Override
    public void bindItems(AndroidApplication context, final ArrayList<ItemInfo> shortcuts, int start, int end) {
        Logcat.debug("LauncherScene", "onBindItems");
        final ArrayList<ItemInfo> workspaceItems = new ArrayList<ItemInfo>();
        final ArrayList<ItemInfo> hotseatItems = new ArrayList<ItemInfo>();

        boolean isNeedHideApp = LauncherConfig.isNeedHideApp(launcher);

        for (int i = 0, size = shortcuts.size(); i < size; i++) {
            ItemInfo item = shortcuts.get(i);

            // Only app entries and shortcut entries whose intent names a component are checked. An
            // item with no intent or no component is not hidden.
            if (isNeedHideApp) {
                if (item instanceof AppShortcut) {
                    AppShortcut applicationInfo = (AppShortcut) item;
                    if (applicationInfo != null && applicationInfo.intent != null && applicationInfo.intent.getComponent() != null) {
                        String pkgName = applicationInfo.intent.getComponent().getPackageName();
                        if (LauncherConfig.isHiddenPackage(launcher, pkgName)) {
                            Logcat.debug("liuwei", "LauncherScene.onBindItems.needHideApplication()==>" + pkgName);
                            // The item is deleted from the database, not merely skipped, so it is
                            // gone from the stored layout as well as from this bind.
                            LauncherModel.deleteItemFromDatabase2(launcher, item);
                            continue;
                        }
                    }
                } else if (item instanceof ShortcutInfo) {
                    ShortcutInfo shortcutInfo = (ShortcutInfo) item;
                    if (shortcutInfo != null && shortcutInfo.intent != null && shortcutInfo.intent.getComponent() != null) {
                        String pkgName = shortcutInfo.intent.getComponent().getPackageName();
                        if (LauncherConfig.isHiddenPackage(launcher, pkgName)) {
                            Logcat.debug("liuwei", "LauncherScene.onBindItems.needHideShortcut()==>" + pkgName);
                            LauncherModel.deleteItemFromDatabase2(launcher, item);
                            continue;
                        }
                    }
                }
            }

            // -100: desktop, -101: hotseat
            if (item.container == -100L) {
                workspaceItems.add(item);
            } else if (item.container == -101L) {
                hotseatItems.add(item);
            }
        }

        // set hotseat items
        context.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (!isDisposed()) {
                    // The hotseat task is posted before any workspace chunk task, so the hotseat
                    // items are set first.
                    workspace.setHotseatItems(hotseatItems);
                }
            }
        });

        // add workspace items. set items every 4 items
        final int size = workspaceItems.size();
        // Posts one task per group of up to four items, each adding the half-open range from s to
        // s + chunkSize. Ten items give the ranges 0-4, 4-8 and 8-10. Every task reads the same
        // workspaceItems list.
        for (int i = 0; i < size; i += 4) {
            final int s = i;
            final int chunkSize = (i + 4 <= size) ? 4 : size - i;
            context.postRunnable(new Runnable() {
                @Override
                public void run() {
                    if (!isDisposed()) {
                        workspace.addWorkspaceItems(workspaceItems, s, s + chunkSize);
                    }
                }
            });
        }
    }

    @Override
    public void bindFolders(AndroidApplication context, final HashMap<Long, FolderBase> folders) {
        context.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (!isDisposed()) {
                    LauncherScene.folders.clear();
                    LauncherScene.folders.putAll(folders);
                }
            }
        });
    }

    @Override
    public void finishBindingItems(AndroidApplication context) {
        Logcat.debug("LauncherScene", "onFinishBindingItems");
        context.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (!isDisposed()) {

                    ResourceManager.getInstance().refreshTheme();

                    onDestroy();

                }
            }
        });
    }

    @Override
    public void bindAppWidgetInfo(AndroidApplication context, final LauncherAppWidgetInfo item) {
        Logcat.debug("LauncherScene", "onBindAppWidget");
        context.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (!isDisposed()) {
                    appWidgets.add(item);
                    workspace.addItem(item);
                }
            }
        });
    }

    @Override
    public void bindAllApps(AndroidApplication context, final ArrayList<ItemInfo> apps) {
        if (!isDisposed()) {
            final ArrayList<ItemInfo> allAppsList = new ArrayList<ItemInfo>();

            for (ItemInfo item : apps) {
                if (item instanceof AppShortcut) {
                    AppShortcut app = (AppShortcut) item;
                    allAppsList.add(app);
                    // -200: all apps container
                    app.container = -200L;
                }
            }

            if (appDrawer != null) {
                appDrawer.setApps(apps);
            }
        }
    }

    @Override
    public void bindAppsAdded(final AndroidApplication context, final ArrayList<ItemInfo> apps, final boolean installed) {
        Logcat.debug("shibin", "LauncherScene.onBindAppsAdded()====" + appsBound);
        if (!appsBound) {
            // delay 0.2s
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    bindAppsAdded(context, apps, installed);
                }
            }, 0.2f);
        } else {
            context.postRunnable(new Runnable() {

                @Override
                public void run() {
                    applyAppsAdded(context, apps, installed);

                }
            });
        }
    }

    protected void applyAppsAdded(final AndroidApplication context, final ArrayList<ItemInfo> apps, final boolean installed) {
        if (!isDisposed() && appDrawer != null) {
            appDrawer.setAppsInstalled(apps, installed);
            refreshAppDrawer();
        }
    }

    @Override
    public void bindAppsInstalled(final AndroidApplication context, final ArrayList<ItemInfo> apps) {
        // wait until the apps are bound
        if (!appsBound) {
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    bindAppsInstalled(context, apps);
                }
            }, 0.2f);
        } else {
            context.postRunnable(new Runnable() {

                @Override
                public void run() {
                    handleAppsInstalled(context, apps);

                }
            });
        }
    }

    /**
     * For each installed AppShortcut that has a component, sends a notification named by the
     * component's string form. Other item types, and apps without a component, are skipped.
     */
    protected void handleAppsInstalled(final AndroidApplication context, final ArrayList<ItemInfo> apps) {
        if (!isDisposed()) {
            final int appCount = apps.size();
            for (int k = 0; k < appCount; k++) {
                ItemInfo item = apps.get(k);
                if (item instanceof AppShortcut) {
                    AppShortcut app = (AppShortcut) item;
                    Intent intent = app.intent;
                    LauncherUtils.intentToString(intent);

                    // 发出通知,更新通知桌面
                    ComponentName cn = app.getComponent();
                    if (cn != null) {
                        NotificationObserverHelper.sendNotification(cn.toString());
                    }
                }
            }
        }
    }

    @Override
    public void bindAppsRemoved(final AndroidApplication context, final ArrayList<String> packageNames, final ArrayList<ItemInfo> appInfos, final boolean permanent) {
        // wait until the apps are bound
        if (!appsBound) {
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    bindAppsRemoved(context, packageNames, appInfos, permanent);
                }
            }, 0.4f);
        } else {
            context.postRunnable(new Runnable() {

                @Override
                public void run() {
                    applyAppsRemoved(context, packageNames, appInfos, permanent);

                }
            });
        }
    }

    protected void applyAppsRemoved(final AndroidApplication context, final ArrayList<String> packageNames, final ArrayList<ItemInfo> appInfos, final boolean permanent) {
        // For permanent removals, each item is first passed to
        // UnavailableAppUtils.deleteUnavailableItem. Then the workspace and the drawer both get
        // the same package names and items, and the drawer is reset. A non-permanent removal only
        // updates the views.
        if (!isDisposed()) {
            if (permanent) {
                for (ItemInfo itemInfo : appInfos) {
                    UnavailableAppUtils.deleteUnavailableItem(context, itemInfo);
                }
            }

            // 刷新workspace
            if (workspace != null) {
                workspace.updateApps(packageNames, appInfos, permanent);
            }

            if (appDrawer != null) {
                appDrawer.updateAppsForPackages(packageNames, appInfos, permanent);
                refreshAppDrawer();
            }
        }
    }

    @Override
    public void bindWidgetsAndShortcuts(AndroidApplication context, ArrayList<Object> widgetsAndShortcuts) {
        if (!isDisposed()) {
            final ArrayList<PendingAddItemInfo> widgetsAndShortcut = new ArrayList<PendingAddItemInfo>(this.widgetsAndShortcuts);
            Launcher launcher = (Launcher) context;
            IconCache iconcache = launcher.getIconCache();
            for (Object obj : widgetsAndShortcuts) {
                collectWidgetOrShortcut(launcher, iconcache, obj, widgetsAndShortcut);
            }

            context.postRunnable(new Runnable() {

                @Override
                public void run() {
                    LauncherScene.this.widgetsAndShortcuts.clear();
                    LauncherScene.this.widgetsAndShortcuts.addAll(widgetsAndShortcut);

                    if (appDrawer != null) {
                        appDrawer.setShortcutsAndWidgets(widgetsAndShortcut);
                    }

                }
            });
        }

    }

    @Override
    public void bindNativeAppWidgets(AndroidApplication context, final ArrayList<ItemInfo> nativeAppWidgets) {
        context.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (!isDisposed()) {
                    workspace.updateAppWidgets(nativeAppWidgets);
                }
            }
        });
    }

    @Override
    public void bindWidgetsAdded(final AndroidApplication context, final ArrayList<Object> widgetsAndShortcuts) {
        if (!appsBound) {
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    bindWidgetsAdded(context, widgetsAndShortcuts);
                }
            }, 0.4f);
        } else {
            context.postRunnable(new Runnable() {

                @Override
                public void run() {
                    applyWidgetsAdded(context, widgetsAndShortcuts);

                }
            });
        }
    }

    @Override
    public void bindWidgetsUpdated(final AndroidApplication context, final ArrayList<ItemInfo> apps, final ArrayList<Object> widgetsAndShortcuts) {

        if (!appsBound) {
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    bindWidgetsUpdated(context, apps, widgetsAndShortcuts);
                }
            }, 0.4f);
        } else {
            context.postRunnable(new Runnable() {

                @Override
                public void run() {
                    applyWidgetsUpdated(context, apps, widgetsAndShortcuts);
                }
            });
        }
    }

    @Override
    public void bindWidgetsRemoved(final AndroidApplication context, final ArrayList<String> widgetsAndShortcuts) {
        if (!appsBound) {
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    bindWidgetsRemoved(context, widgetsAndShortcuts);
                }
            }, 0.4f);
        } else {
            context.postRunnable(new Runnable() {

                @Override
                public void run() {
                    applyWidgetsRemoved(context, widgetsAndShortcuts);
                }
            });

        }
    }

    @Override
    public void onOpenStart() {
        if (zoomTarget != null) {
            savedOriginX = zoomTarget.getOriginX();
            savedOriginY = zoomTarget.getOriginY();

            float x = zoomTarget.getX();
            float y = zoomTarget.getY();

            float orginX = x + Gdx.graphics.getWidth() / 2;
            float orginY = y + Gdx.graphics.getHeight() / 2;
            zoomTarget.setOrigin(orginX, orginY);

        }

    }

    @Override
    public void setProgress(float value) {
        if (zoomTarget != null) {
            zoomTarget.setScale(1 + value * 0.2f);
        }

    }

    @Override
    public void setVisibleState(boolean isSucceed) {
        if (zoomTarget != null) {
            if (isSucceed) {
                zoomTarget.setScale(1.2f);
            } else {
                zoomTarget.setScale(1f);
                zoomTarget.setOriginX(savedOriginX);
                zoomTarget.setOriginY(savedOriginY);

            }
        }
    }

    @Override
    public void onOpenEnd() {
        if (zoomTarget != null) {
            savedScale = zoomTarget.getScale();

        }

    }

    @Override
    public void setCloseProgress(float value) {
        if (zoomTarget != null) {
            zoomTarget.setScale(savedScale - value * 0.2f);
        }
    }

    @Override
    public void onCloseEnd() {
        if (zoomTarget != null) {
            zoomTarget.setScale(1f);
            zoomTarget.setOriginX(savedOriginX);
            zoomTarget.setOriginY(savedOriginY);
        }
    }

    /**
     * 通知refresh app drawer
     */
    public void refreshAppDrawer() {
        // Called by the apply methods in this class after they change drawer data.
        if (appDrawer != null) {
            appDrawer.reset();
        }
    }

    /**
     * 隐藏app drawer
     */
    public void hideDrawer() {
        if (appDrawer != null) {
            appDrawer.setVisible(false);
        }
    }

    /**
     * The launcher counts as busy until the model has bound all apps.
     */
    public boolean isLauncherBusy() {
        return !appsBound;
    }

    /**
     * Prepares the scene after a hotseat app item was launched.
     */
    public abstract void prepareScene();

    /**
     * 判断app drawer是否显示
     */
    public boolean isDrawerShowing() {
        return false;
    }

    @Override
    public void onAppsBound(AndroidApplication context) {
        // The only place appsBound becomes true. From then on, the update callbacks post their
        // work straight away instead of polling.
        appsBound = true;
    }

    /**
     * Placement and the space queries below all delegate to the workspace. Without a workspace,
     * placement does nothing and the queries answer false or null.
     */
    @Override
    public void placeItem(ShortcutInfo info, long container, int screen, int[] cellXY, int[] touchXY, boolean workspaceLocked, int cellX, int cellY,
            Runnable onComplete) {
        placeItemOnWorkspace(info, container, screen, cellXY, touchXY, workspaceLocked, cellX, cellY, onComplete);

    }

    @Override
    public void placeItemOnWorkspace(ShortcutInfo info, long container, int screen, int[] cellXY, int[] touchXY, boolean workspaceLocked, int cellX, int cellY,
            Runnable onComplete) {
        if (workspace != null) {
            workspace.placeItem(info, container, screen, cellXY, touchXY, workspaceLocked, cellX, cellY, onComplete);
        }
    }

    @Override
    public LauncherWidgetView createItemNode(int screen, int cellX, int cellY, LauncherAppWidgetInfo launcherInfo, Runnable onComplete) {
        return workspace != null ? workspace.createItemView(screen, cellX, cellY, launcherInfo, onComplete, false) : null;
    }

    @Override
    public void bindShortcutInfo(AndroidApplication context, ShortcutInfo info) {
        if (workspace != null) {
            // -100: desktop
            workspace.placeItem(info, -100L, -1, null, null, false, -1, -1, null);
        }
    }

    @Override
    public void attachLauncher(android.content.res.Configuration newConfig, Activity context) {
        LauncherUtils.restartActivity(context);
    }

    @Override
    public void refresh() {

    }

    public boolean isEditMode() {
        return false;
    }

    @Override
    public void onPause2() {
        if (isFolderOpen()) {
            closeOpenFolder();
        } else if (isDrawerShowing() && appDrawer != null) {
            appDrawer.refresh();
        } else if (workspace != null && workspace.isVisible()) {
            workspace.onHomePressed();
        } else if (previewView != null && previewView.isVisible()) {
            previewView.hideScene();
        }
    }

    @Override
    public boolean addWidget(AppWidgetProviderInfo pendingWidgetInfo, ItemInfo pendingAddInfo, int resultCode, int appWidgetId, Runnable onCompleteRunnable) {
        return workspace != null ? workspace.addAppWidget(pendingWidgetInfo, pendingAddInfo, resultCode, appWidgetId, onCompleteRunnable) : false;
    }

    @Override
    public boolean canPlace(ItemInfo pendingAddInfo, int appWidgetId) {
        return workspace != null ? workspace.bindAppWidget(pendingAddInfo, appWidgetId) : false;
    }

    @Override
    public boolean hasSpaceFor(long container, int screen, int[] xy, int cellSpanX, int cellSpanY) {
        return workspace != null ? workspace.isAreaFree(container, screen, xy, cellSpanX, cellSpanY) : false;
    }

    @Override
    public int[] findFreeSpace(long container, int screen, int touchX, int touchY, int minSpanX, int minSpanY, int spanX, int spanY, int[] cellXY, int[] finalSpan) {
        return workspace != null ? workspace.findEmptyCell(container, screen, touchX, touchY, minSpanX, minSpanY, spanX, spanY, cellXY, finalSpan) : null;
    }

    @Override
    public void addFolderWithCallback(long container, int screen, int cellX, int cellY, boolean insert, int intersectX, int intersectY, Runnable onCompleteRunnable) {
        // The callback runs synchronously on the same thread, right after addFolder returns.
        addFolder(container, screen, cellX, cellY);

        if (onCompleteRunnable != null) {
            onCompleteRunnable.run();
        }
    }

    @Override
    public void dispose() {
        if (!isDisposed()) {
            if (launcher != null) {
                // The cast requires the application object to be a LauncherApplication.
                LauncherApplication application = (LauncherApplication) launcher.getApplicationContext();
                if (application != null) {
                    IconCache iconCache = application.getIconCache();
                    if (iconCache != null) {
                        iconCache.clear();
                    }
                }
            }

            appIconFactory = null;
            textFactory = null;

            dragLayer = null;
            workspace = null;

            if (zoomTarget != null) {
            	zoomTarget.getTexture().dispose();
                zoomTarget = null;
            }

            if (appWidgets != null) {
                appWidgets.clear();
                appWidgets = null;
            }

            if (textCache != null) {
                textCache.clear();
            }

            AtlasCache.disposeAll();

            super.dispose();
        }

    }

    /**
     * 得到与container相关的folderinfo
     * 
     * @param cellId
     * @return
     */
    public static long getFolderContainerId(long cellId) {
        // Returns -1 when the id is not in the folders map; otherwise returns the container that
        // folder sits in.
        FolderBase info = getFolderInfo(cellId);
        return info != null ? info.container : -1;
    }

    public static FolderBase getFolderInfo(long cellId) {
        // Reads the shared static map, so it returns null for folders not yet bound or already
        // removed.
        FolderBase info = folders.get(cellId);
        return (info != null) ? info : null;
    }

    public FolderHolder addFolder(long container, int screen, int cellX, int cellY) {
        Context context = launcher.getApplicationContext();

        // The name is the localized default folder name from resources.
        return addFolder(container, screen, cellX, cellY, context.getString(R.string.folder_default_name));
    }

    public FolderHolder addFolder(long container, int screen, int cellX, int cellY, String name) {
        // Only the desktop (-100) and hotseat (-101) containers get a folder icon from the
        // workspace. For any other container, the folder is still put in the static map, but null
        // is returned. The id used as the map key is read only after workspace.addFolder has run.
        final FolderInfo folderInfo = new FolderInfo();
        folderInfo.setTitle((CharSequence) name);
        folderInfo.screen = screen;
        folderInfo.cellX = cellX;
        folderInfo.cellY = cellY;

        FolderHolder folderIcon = null;

        // -100: desktop, -101: hotseat
        if (container == -100L || container == -101L) {
            folderIcon = workspace.addFolder(folderInfo, container, screen, cellX, cellY);
        }
        folders.put(folderInfo.id, folderInfo);
        return folderIcon;
    }

    /**
     * The folder must be a FolderInfo, because its items are cleared through that type before its
     * entry is removed from the map.
     */
    public void removeFolder(FolderBase folder) {
        ((FolderInfo) folder).clearItems();
        folders.remove(Long.valueOf(folder.id));
    }

    public void openFolder(FolderHolder folderIcon) {
        openFolder(folderIcon, null);
    }

    public void openFolder(FolderHolder folderIcon, Object params) {
        // The controller is registered as a drop target first. If it is also a UIView, it is
        // detached from any old parent without cleanup, added to the drag layer at z-order 1200,
        // and given onDragStarted with this scene. A controller that is not a UIView is only
        // registered as a drop target.
        FolderController folder = folderIcon.getController();
        dragLayer.addDropTarget(folder);

        if (folder instanceof UIView) {
            UIView folderUIView = (UIView) folder;
            if (folderUIView.getParentNode() != null) {
                folderUIView.removeFromParentAndCleanup(false);
            }
            dragLayer.addChild(folderUIView, 1200);
            folderIcon.getController().onDragStarted(this);
        }
    }

    public void closeFolder(FolderController folder) {
        closeFolder(folder, null);
    }

    public void closeFolder(FolderController folder, Object params) {
        // Closing goes through the controller's onDragEnded with the optional params; the
        // one-argument form passes null.
        folder.onDragEnded(params);
    }

    public void closeOpenFolder() {
        // Does nothing when no open folder is found, which includes the case after dispose, when
        // dragLayer is null.
        FolderController folder = getOpenFolder();
        if (folder != null) {
            closeFolder(folder);
        }
    }

    public FolderController getOpenFolder() {
        // Scans the drag layer's direct children in order and returns the first FolderController
        // whose item reports isOpened. Folders placed anywhere else in the tree are not found.
        if (dragLayer != null) {
            final ArrayList<Node> list = dragLayer.getChildren();
            final int count = list.size();

            for (int i = 0; i < count; i++) {
                final Node child = list.get(i);
                if (child instanceof FolderController) {
                    final FolderController folder = (FolderController) child;
                    if (folder.getItemInfo().isOpened()) {
                        return folder;
                    }
                }
            }
        }
        return null;
    }

    public boolean isFolderOpen() {
        final FolderController folder = getOpenFolder();
        boolean folderOpen = folder != null && folder.getItemInfo().isOpened();
        return folderOpen;
    }

    /**
     * 收集数据
     * 
     * @param launcher
     * @param iconcache
     * @param obj
     * @param allShortcutAndWidgetsList
     */
    public void collectWidgetOrShortcut(Launcher launcher, IconCache iconcache, Object obj, ArrayList<PendingAddItemInfo> allShortcutAndWidgetsList) {
        // Adds one entry to the list unless an entry with the same key is already there, and the
        // key also becomes the entry's title. Widgets are handled only when
        // LauncherUtils.isFeatureSupported() is true; their key is the provider ComponentName's
        // string form. Shortcuts are keyed as package + "/" + activity name, for example
        // com.example.app/com.example.app.NewNote. Objects of any other type add nothing.
        if (obj instanceof AppWidgetProviderInfo) {
            AppWidgetProviderInfo widgetInfo = (AppWidgetProviderInfo) obj;
            String title = "";
            if (LauncherUtils.isFeatureSupported()) {
                title = widgetInfo.provider.toString();

                boolean find = false;
                for (PendingAddItemInfo resolveInfo : allShortcutAndWidgetsList) {
                    if (resolveInfo instanceof PendingAddWidgetInfo) {
                        String addWidgetKey = ((PendingAddWidgetInfo) resolveInfo).providerInfo.provider.toString();
                        if (addWidgetKey.equals(title)) {
                            find = true;
                        }
                    }
                }

                if (!find) {
                    // The span comes from the widget's minimum size. A widget whose span has a
                    // zero width or height is skipped, and otherwise the preview bitmap is
                    // rendered at that span.
                    int[] span = Launcher.getSpanForWidget(launcher, widgetInfo.provider, widgetInfo.minWidth, widgetInfo.minHeight);

                    if (span[0] != 0 && span[1] != 0) {
                        PendingAddWidgetInfo pengdingAddItemInfo = new PendingAddWidgetInfo(widgetInfo, (int) span[0], (int) span[1]);
                        // create thumbnail bitmap
                        Bitmap bitmap = Launcher.createWidgetPreview(launcher, iconcache, widgetInfo, span[0], span[1]);
                        pengdingAddItemInfo.icon = bitmap;
                        pengdingAddItemInfo.title = title;
                        allShortcutAndWidgetsList.add(pengdingAddItemInfo);
                    }
                }
            }
        } else if (obj instanceof ResolveInfo) {
            ResolveInfo info = (ResolveInfo) obj;
            String title = info.activityInfo.packageName + "/" + info.activityInfo.name;

            boolean find = false;
            for (PendingAddItemInfo resolveInfo : allShortcutAndWidgetsList) {
                if (resolveInfo instanceof PendingAddShortcutInfo) {
                    ActivityInfo activityInfo = ((PendingAddShortcutInfo) resolveInfo).activityInfo;
                    String activityInfoKey = activityInfo.packageName + "/" + activityInfo.name;
                    if (activityInfoKey.equals(title)) {
                        find = true;
                    }
                }
            }

            if (!find) {
                // The display label from the icon cache goes to the constructor. title is then
                // overwritten with the package/activity key used for the duplicate check.
                PendingAddShortcutInfo pendingAddActivityInfo = new PendingAddShortcutInfo(info.activityInfo, iconcache.getLabel(info));

                // create thumbnail bitmap
                Bitmap bitmap = Launcher.createShortcutPreview(info, iconcache);

                pendingAddActivityInfo.icon = bitmap;
                pendingAddActivityInfo.title = title;

                allShortcutAndWidgetsList.add(pendingAddActivityInfo);
            }

        }
    }

    protected void applyWidgetsAdded(final AndroidApplication context, final ArrayList<Object> widgetsAndShortcuts) {
        // Collects in the same way as bindWidgetsAndShortcuts, but sorts with
        // LauncherModel.LabelComparator before publishing. If the sort throws
        // IllegalArgumentException, the error is logged and the list is still published in
        // whatever order it has. This method already runs inside a posted task, so the swap
        // happens in a later task.
        if (!isDisposed()) {
            final ArrayList<PendingAddItemInfo> widgetsAndShortcutsItemInfos = new ArrayList<PendingAddItemInfo>(this.widgetsAndShortcuts);

            Launcher launcher = (Launcher) context;
            IconCache iconcache = launcher.getIconCache();
            for (Object obj : widgetsAndShortcuts) {
                collectWidgetOrShortcut(launcher, iconcache, obj, widgetsAndShortcutsItemInfos);
            }

            try {
                Collections.sort(widgetsAndShortcutsItemInfos, new LauncherModel.LabelComparator());
            } catch (IllegalArgumentException e) {
                Logcat.error("shibin", "doBindWidgetAndShortcutsAdded", e);
            }

            context.postRunnable(new Runnable() {

                @Override
                public void run() {
                    LauncherScene.this.widgetsAndShortcuts.clear();
                    LauncherScene.this.widgetsAndShortcuts.addAll(widgetsAndShortcutsItemInfos);

                    if (appDrawer != null) {
                        appDrawer.setShortcutsAndWidgets(widgetsAndShortcutsItemInfos);
                    }
                }
            });
        }

    }

    protected void applyWidgetsUpdated(final AndroidApplication context, final ArrayList<ItemInfo> apps, final ArrayList<Object> widgetsAndShortcuts) {
        // Entries matching any updated provider or activity are removed from the copy before the
        // new definitions are collected. This way an updated widget replaces its old entry instead
        // of being skipped as a duplicate. The result is sorted by label, and the drawer gets
        // updateShortcutsAndWidgets followed by a reset.
        if (!isDisposed()) {
            final ArrayList<PendingAddItemInfo> widgetsAndShortcutsItemInfos = new ArrayList<PendingAddItemInfo>(this.widgetsAndShortcuts);

            Launcher launcher = (Launcher) context;
            IconCache iconcache = launcher.getIconCache();

            removeUpdatedWidgets(widgetsAndShortcuts, widgetsAndShortcutsItemInfos);

            for (Object obj : widgetsAndShortcuts) {
                collectWidgetOrShortcut(launcher, iconcache, obj, widgetsAndShortcutsItemInfos);
            }

            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            Collections.sort(widgetsAndShortcutsItemInfos, new LauncherModel.LabelComparator());

            context.postRunnable(new Runnable() {

                @Override
                public void run() {
                    LauncherScene.this.widgetsAndShortcuts.clear();
                    LauncherScene.this.widgetsAndShortcuts.addAll(widgetsAndShortcutsItemInfos);

                    if (appDrawer != null) {
                        appDrawer.updateShortcutsAndWidgets(LauncherScene.this.widgetsAndShortcuts);
                        refreshAppDrawer();
                    }
                }
            });
        }
    }

    protected void applyWidgetsRemoved(final AndroidApplication context, final ArrayList<String> widgetsAndShortcuts) {
        // The list and the drawer are touched only when removeWidgetsByPackage actually removed
        // something; otherwise no task is queued.
        if (!isDisposed()) {
            final ArrayList<PendingAddItemInfo> widgetsAndShortcutsItemInfos = new ArrayList<PendingAddItemInfo>(this.widgetsAndShortcuts);

            boolean removeBoolean = removeWidgetsByPackage(widgetsAndShortcuts, widgetsAndShortcutsItemInfos);
            if (removeBoolean) {
                context.postRunnable(new Runnable() {

                    @Override
                    public void run() {

                        LauncherScene.this.widgetsAndShortcuts.clear();
                        LauncherScene.this.widgetsAndShortcuts.addAll(widgetsAndShortcutsItemInfos);

                        if (appDrawer != null) {
                            appDrawer.updateShortcutsAndWidgets(LauncherScene.this.widgetsAndShortcuts);
                            refreshAppDrawer();
                        }
                    }
                });
            }
        }
    }

    /**
     * 删除被更新的widget
     * 
     * @param updateWidgetAndShotcuts
     * @param allWidgetAndShortcuts
     */
    protected void removeUpdatedWidgets(ArrayList<Object> updateWidgetAndShotcuts, ArrayList<PendingAddItemInfo> allWidgetAndShortcuts) {
        // Matches on package and class against each entry's componentName. An
        // AppWidgetProviderInfo is compared through its provider, a ResolveInfo through its
        // application package and activity name. Matches for one update entry are gathered during
        // the scan and removed afterwards, so indices stay valid while scanning. The list passed
        // in is modified in place.
        ArrayList<Object> removed = new ArrayList<Object>();
        for (Object e : updateWidgetAndShotcuts) {
            for (int i = 0; i < allWidgetAndShortcuts.size(); i++) {
                if (e instanceof AppWidgetProviderInfo) {
                    AppWidgetProviderInfo updateWidget = (AppWidgetProviderInfo) e;
                    Object shortcutAndWidget = allWidgetAndShortcuts.get(i);
                    if (shortcutAndWidget instanceof PendingAddWidgetInfo) {
                        if (updateWidget.provider != null && updateWidget.provider.getPackageName() != null && updateWidget.provider.getClassName() != null) {
                            if (updateWidget.provider.getPackageName().equals(((PendingAddWidgetInfo) shortcutAndWidget).componentName.getPackageName())
                                    && updateWidget.provider.getClassName().equals(((PendingAddWidgetInfo) shortcutAndWidget).componentName.getClassName())) {
                                removed.add(shortcutAndWidget);
                            }
                        }
                    } else if (shortcutAndWidget instanceof PendingAddShortcutInfo) {
                        if (updateWidget.provider != null && updateWidget.provider.getPackageName() != null && updateWidget.provider.getClassName() != null) {
                            if (updateWidget.provider.getPackageName().equals(((PendingAddShortcutInfo) shortcutAndWidget).componentName.getPackageName())
                                    && updateWidget.provider.getClassName().equals(((PendingAddShortcutInfo) shortcutAndWidget).componentName.getClassName())) {
                                removed.add(shortcutAndWidget);
                            }
                        }
                    }
                } else if (e instanceof ResolveInfo) {
                    ResolveInfo updateWidget = (ResolveInfo) e;
                    Object shortcutAndWidget = allWidgetAndShortcuts.get(i);
                    if (shortcutAndWidget instanceof PendingAddWidgetInfo) {
                        if (updateWidget.activityInfo.applicationInfo != null && updateWidget.activityInfo.applicationInfo.packageName != null && updateWidget.activityInfo.name != null) {
                            if (updateWidget.activityInfo.applicationInfo.packageName.equals(((PendingAddWidgetInfo) shortcutAndWidget).componentName.getPackageName())
                                    && updateWidget.activityInfo.name.equals(((PendingAddWidgetInfo) shortcutAndWidget).componentName.getClassName())) {
                                removed.add(shortcutAndWidget);
                            }
                        }
                    } else if (shortcutAndWidget instanceof PendingAddShortcutInfo) {
                        if (updateWidget.activityInfo != null && updateWidget.activityInfo.applicationInfo.packageName != null && updateWidget.activityInfo.name != null) {
                            if (updateWidget.activityInfo.applicationInfo.packageName.equals(((PendingAddShortcutInfo) shortcutAndWidget).componentName.getPackageName())
                                    && updateWidget.activityInfo.name.equals(((PendingAddShortcutInfo) shortcutAndWidget).componentName.getClassName())) {
                                removed.add(shortcutAndWidget);
                            }
                        }
                    }
                }
            }
            if (removed.size() > 0) {
                allWidgetAndShortcuts.removeAll(removed);
                removed.clear();
            }
        }
    }

    /**
     * 删除属于给定包名的widget和快捷方式
     * 
     * @param removedWidgets
     * @param allShortcutAndWidgetsList
     * @return
     */
    protected boolean removeWidgetsByPackage(ArrayList<String> removedWidgets, ArrayList<PendingAddItemInfo> allShortcutAndWidgetsList) {
        // Each string is a package name, and every widget or shortcut entry whose componentName
        // has exactly that package is removed in place. Returns true if any entry was removed
        // across all the packages. For example, one package with two entries plus one with none
        // still gives true.
        boolean removeBoolean = false;
        ArrayList<Object> remove = new ArrayList<Object>();
        for (String removedWidget : removedWidgets) {

            for (int i = 0; i < allShortcutAndWidgetsList.size(); i++) {
                Object shortcutAndWidget = allShortcutAndWidgetsList.get(i);

                if (shortcutAndWidget instanceof PendingAddWidgetInfo) {
                    if (removedWidget.equals(((PendingAddWidgetInfo) shortcutAndWidget).componentName.getPackageName())) {
                        remove.add(shortcutAndWidget);

                    }
                } else if (shortcutAndWidget instanceof PendingAddShortcutInfo) {
                    if (removedWidget.equals(((PendingAddShortcutInfo) shortcutAndWidget).componentName.getPackageName())) {
                        remove.add(shortcutAndWidget);
                    }
                }
            }
            if (remove.size() > 0) {
                removeBoolean = true;
                allShortcutAndWidgetsList.removeAll(remove);
                remove.clear();
            }
        }
        return removeBoolean;
    }

    public static Sprite getCachedLabel(String label, String fontfile, float size, Color color, LFTextFactory factory) {
        // The cache key is the label text only. The first call for a given text builds the
        // LabelTTF with its font, size, colour and factory. Later calls with the same text get a
        // clone of that first label, whatever font, size or colour they pass. Callers always
        // receive a clone, never the cached instance.
        LabelTTF text = textCache.get(label);
        if (text == null) {
            text = new LabelTTF(label, fontfile, size, 0, 0, BitmapFontDefinition.HorizontalAlign.CENTER, BitmapFontDefinition.VerticalAlign.CENTER, factory);
            text.setTextColor(color);
            textCache.put(label, text);
        }
        return (Sprite) text.clone();
    }

    /**
     * 创建span label
     * 
     * @param text
     * @return
     */
    public static Sprite createSpanLabel(String text) {
        // 获取参数
        Resources res = UIAndroidHelper.getContext().getResources();
        float spanNameFontSize = res.getDimension(R.dimen.lf_widget_rank_fontSize);
        int color = res.getColor(R.color.lf_drawer_widget_span_color);
        // Splits the ARGB resource colour into channels. Alpha uses the unsigned shift so that a
        // set top bit does not sign-extend. For example, 0x80FF0000 gives a=128, r=255, g=0 and
        // b=0, so the colour is Color(1, 0, 0, 0.502). The label is then fetched through the
        // shared cache with a null text factory.
        int a = (color & 0xff000000) >>> 24;
        int r = (color & 0xff0000) >> 16;
        int g = (color & 0xff00) >> 8;
        int b = (color & 0xff);

        Color gdxColor = new Color(r / 255f, g / 255f, b / 255f, a / 255f);

        return getCachedLabel(text, "Helvetica", spanNameFontSize, gdxColor, null);
    }

}
