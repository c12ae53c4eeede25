/*
 * Main scene of a live home screen. It layers a config center, a half drawer, an optional loading
 * guide and up to five dialogs over the drag layer, and routes key presses, home presses, swipes
 * and touches through one integer screen state. Drag-layer scroll callbacks open and close the
 * config center (state 3) or show the half drawer beside a scaled workspace (state 5). The helpers
 * that move between states check the current state first, so callers set the state before calling
 * them. Widget and shortcut lists are built in a separate list, swapped in by a posted runnable,
 * then pushed to the half drawer. Store callbacks forward downloaded themes, wallpapers and colors
 * to the config center's pages, and weather notifications set a weather theme index on the render
 * thread.
 */
package com.milarix.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

import com.android.launcher.sdk10.AppShortcut;
import com.android.launcher.sdk10.IconCache;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.Launcher;
import com.android.launcher.sdk10.LauncherAppWidgetInfo;
import com.android.launcher.sdk10.LauncherModel;
import com.android.launcher.sdk10.PendingAddShortcutInfo;
import com.android.launcher.sdk10.PendingAddWidgetInfo;
import com.android.launcher.sdk10.PendingAddItemInfo;
import com.android.launcher.sdk10.PendingAddLQWidgetInfo;
import com.android.launcher.sdk10.ShortcutInfo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.milarix.configcenter.LiveConfigCenter;
import com.milarix.launcher.dashbox.DashInfo;
import com.milarix.launcher.halfdrawer.HalfDrawerView;
import com.milarix.launcher.icon.IconScrollContainer;
import com.milarix.launcher.loading.LiveGuideNode;
import com.milarix.launcher.lqwidget.WidgetInfo;
import com.milarix.launcher.lqwidget.WidgetRegistry;
import com.milarix.launcher.nqsdk.NQSDKLiveAdapter;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcher.utils.AppUtils;
import com.milarix.launcher.views.dialog.AddWidgetDialog;
import com.milarix.launcher.views.dialog.ConfirmView;
import com.milarix.launcher.views.dialog.ConfirmViewStateModel;
import com.milarix.launcher.views.dialog.DissolveFolderDialog;
import com.milarix.launcher.views.dialog.RequestNetworkConfirmView;
import com.milarix.launcher.views.dialog.UninstallFolderDialog;
import com.milarix.launcher.views.dialog.WidgetEditConfirmView;
import com.milarix.launcher.views.folder.FolderData;
import com.milarix.launcher.views.folder.FolderView;
import com.milarix.launcher.walpaper.color.ColorWallpaperPage;
import com.milarix.launcher.wallpaper.WallpaperSettingPanel;
import com.milarix.launcher.zte.ColorSchemes;
import com.milarix.launcher.update.notification.NotificationItemHelper;
import com.milarix.launcher.update.notification.NotificationObserverHelper;
import com.milarix.launcher.config.LauncherConfig;
import com.milarix.launcherframework.config.FrameworkConfig;
import com.milarix.launcherframework.factory.LFAbsAppIconFactory;
import com.milarix.launcherframework.factory.LFSolidAppIconFactory;
import com.milarix.launcherframework.factory.LFSolidTextFactory;
import com.milarix.launcherframework.factory.LFTextFactory;
import com.milarix.launcherframework.keyevent.HomeKeyObserverHelper;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.nodes.ItemNode;
import com.milarix.launcherframework.nodes.LauncherWidgetView;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.theme.Theme2;
import com.milarix.launcherframework.resources.theme.ThemeManager2;
import com.milarix.launcherframework.utils.ItemUtils;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.views.DrawerContainerView;
import com.milarix.launcherframework.views.LFLauncher;
import com.milarix.launcherframework.views.LauncherView;
import com.milarix.launcherframework.views.TabHostView;
import com.milarix.launcherframework.views.folder.FolderController;
import com.milarix.launcherframework.views.folder.FolderHolder;
import com.milarix.launcherframework.views.preview.PreviewView;
import com.milarix.launcherframework.views.welcome.LoadingView;
import com.milarix.launcherframework.weathertheme.WeatherTheme;
import com.milarix.lqwidget.view.LauncherLoadingFinishedNotificationWeather;
import com.milarix.lqwidget.view.WeatherNotifyUtils;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.utils.NotificationCenter;
import com.milarix.uiengine.utils.NotificationObserver;
import com.milarix.uiengine.widgets.celllayout.CellLayout2;
import com.milarix.uiengine.widgets.draglayer.DragLayer;
import com.melrelix.live.LauncherListener;
import com.melrelix.live.LauncherSDK;
import com.melrelix.live.OnUpdateListener;
import com.melrelix.live.common.app.AppStatus;
import com.melrelix.live.store.module.App;
import com.melrelix.live.store.module.Color;
import com.melrelix.live.store.module.LiveWallpaper;
import com.melrelix.live.store.module.Locker;
import com.melrelix.live.store.module.Theme;
import com.melrelix.live.store.module.Wallpaper;
import com.melrelix.live.weather.model.Weather;

import java.util.ArrayList;

/**
 * Implements three interfaces: scroll callbacks from LiveDragLayer (onScrollStart, onScrolling,
 * onPageEnd, onScrollCancelled, onDragRelease), notification delivery through onReceive, and the
 * store update callbacks (onApply*, on*Download, on*Delete).
 */
public class LiveMainScene extends LiveWallpaperScene implements LiveDragLayer.DragScrollListener,
		NotificationObserver, OnUpdateListener {
	/**
	 * Typed references to the drag layer and workspace returned by createDragLayer and
	 * createWorkspace, kept so later code can call Live-specific methods without casting the
	 * inherited fields.
	 */
	private LiveDragLayer dragLayer2;
	private LiveScreen workspace2;

	/**
	 * Touch-down point, recorded only when the touch lands on workspace widgets; drag, release and
	 * cancel measure their deltas from it.
	 */
	private float touchDownX;
	private float touchDownY;
	/**
	 * True when the last touch-down hit workspace widgets; onLongPress keeps the widgets shown in
	 * that case.
	 */
	private boolean hitWorkspace;

	/**
	 * Set by weatherListener. While true, onKeyMenuUp returns at once and onZoomOut reports true.
	 */
	private boolean notifyFlag;

	/**
	 * Pairs menu downs with menu ups so that only the up of a single, unrepeated press is handled;
	 * see onKeyMenuUp.
	 */
	private int menuDownCount = 0;

	// Scene state: 0 before loading, 2 home, 3 config center shown, 5 workspace zoomed out, 6 edit mode
	private int screenState = 0;

	/**
	 * Receives the index from weatherToIndex in onReceive, on the render thread; every use is
	 * guarded against null.
	 */
	private WeatherTheme weatherTheme = null;

	/**
	 * Set while a swipe in direction -1 on the home state has passed half its range (value > 0.5);
	 * onSwipeEndHome then expands the status bar and clears the flag.
	 */
	private boolean pullingConfig = false;
	/**
	 * True while the clear-up box mode is on (set by openFolder(), cleared by closeFolder() only
	 * once the box releases touch). isEditMode reports this flag, which is separate from the base
	 * class's isFolderOpen.
	 */
	private boolean folderOpen = false;

    /**
     * The lq widget entries rebuilt by loadLqWidgets; bindWidgetsAndShortcuts puts them ahead of
     * the system widgets and shortcuts.
     */
    protected ArrayList<PendingAddItemInfo> pendingWidgets = new ArrayList<PendingAddItemInfo>(1);

	/**
	 * Forwards the brightness-changed action to the items on the workspace's current page.
	 */
	private final BroadcastReceiver brightnessReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			ItemUtils.notifyBrightnessChanged(LiveMainScene.this, getWorkspace().getWorkspace().getCurrentPage());
		}
	};

	/**
	 * Handles SCREEN_OFF; onScreenOff runs on the render thread, not on the receiver's thread.
	 */
	private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("android.intent.action.SCREEN_OFF".equals(action)) {
				// The post to the render thread is made from a newly started thread, so onReceive
				// returns without waiting on it.
				new Thread() {
					@Override
					public void run() {
						UIAndroidHelper.postToRenderThread(new Runnable() {
							@Override
							public void run() {
								onScreenOff();
							}
						});
					}
				}.start();
			}
		}
	};

	private NotificationObserver weatherListener = new NotificationObserver() {
		@Override
		public void onReceive(Object object) {
			// Boolean.parseBoolean gives true only for the text "true", in any letter case; any
			// other payload clears the flag.
			notifyFlag = Boolean.parseBoolean(object.toString());
		}
	};

	/**
	 * Field initializers run after super(context) returns and before the constructor body, so the
	 * drawer exists when attachHalfDrawer runs.
	 */
	private HalfDrawerView halfDrawer = createHalfDrawer();

	protected LiveConfigCenter configCenter;

	private LiveGuideNode loadingView;

	private ConfirmViewStateModel stateModel;

	/**
	 * Holds a DissolveFolderDialog (see createConfirmDialog). The back, menu, screen-off and home
	 * handlers all consult it first.
	 */
	protected ConfirmView confirmDialog;

	/**
	 * Holds an AddWidgetDialog, and stays null when adding the same widget twice is allowed, which
	 * is why every use checks for null.
	 */
	protected ConfirmView secondDialog;

	/**
	 * Holds a WidgetEditConfirmView; third in line after the two dialogs above in every key
	 * handler.
	 */
	protected WidgetEditConfirmView settingsDialog;

	/**
	 * Holds an UninstallFolderDialog. Of the key, screen-off and home handlers, only onScreenOff
	 * checks it.
	 */
	protected UninstallFolderDialog menuDialog;

	/**
	 * Holds a RequestNetworkConfirmView; the key, screen-off and home handlers in this class do
	 * not consult it.
	 */
	private RequestNetworkConfirmView widgetDialog;

	/**
	 * Builds and layers the overlays, then registers receivers and observers. The config center is
	 * created before the loading view and attached after it, and the state model exists before the
	 * first dialog is built, since each dialog gets this scene.
	 */
	public LiveMainScene(LFLauncher context) {

		super(context);

		attachHalfDrawer();

		configCenter = createConfigCenter();
		// The loading guide exists only in this configuration; it is attached hidden and made
		// visible in onAppsBound.
		if (LauncherConfig.isScrollFirst(UIAndroidHelper.getContext())) {
			loadingView = createLoadingView();
			attachLoadingView();
		}

		attachConfigCenter();

		stateModel = createStateModel();
		confirmDialog = createConfirmDialog();

		attachConfirmDialog();

		// When the same widget may be added again, no AddWidgetDialog is built and secondDialog
		// stays null.
		if (!LauncherConfig.isAddSameWidget(context)) {
			secondDialog = createSecondDialog();
			attachSecondDialog();
		}

		settingsDialog = createSettingsDialog();
		attachSettingsDialog();

		menuDialog = createMenuDialog();
		attachMenuDialog();

		widgetDialog = createWidgetDialog();
		attachWidgetDialog();

		// dispose undoes the update-listener, notification and receiver registrations made here.
		registerEvents();
		registerBrightnessReceiver();
		registerScreenOffReceiver();
		registerNqSdk();
		WeatherNotifyUtils.registerListener(this, weatherListener);
	}

	public int getScreenState() {
		return screenState;
	}

	public HalfDrawerView getHalfDrawer() {
		return halfDrawer;
	}

	public LiveConfigCenter getConfigCenter() {
		return configCenter;
	}

	public int getCurrentState() {
		return screenState;
	}

	public LiveGuideNode getLoadingView() {
		return loadingView;
	}

	public ConfirmViewStateModel getStateModel() {
		return stateModel;
	}

	/** A dimension of the app's resources, in pixels (the dialogs lay themselves out with these). */
	public static float getDimension(int id) {
		return UIAndroidHelper.getContext().getResources().getDimension(id);
	}

	/** A string of the app's resources. */
	public static String getString(int id) {
		return UIAndroidHelper.getContext().getString(id);
	}

	public ConfirmView getConfirmDialog() {
		return confirmDialog;
	}

	public ConfirmView getSecondDialog() {
		return secondDialog;
	}

	public ConfirmView getMenuDialog() {
		return menuDialog;
	}

	public ConfirmView getWidgetDialog() {
		return widgetDialog;
	}

	public LiveScreen getWorkspace3() {
		return workspace2;
	}


	/**
	 * Both names deliver to this class's onReceive, which acts only on Weather payloads.
	 */
	void registerEvents() {
		NotificationCenter.getInstance().addObserver(this, this, "com.lqlauncher.LocalWallpaper", null);
		NotificationCenter.getInstance().addObserver(this, this, "weather_update", null);
	}

	void unregisterEvents() {
		NotificationCenter.getInstance().removeObserver(this, "com.lqlauncher.LocalWallpaper");
		NotificationCenter.getInstance().removeObserver(this, "weather_update");
	}

	private void registerNqSdk() {
		NQSDKLiveAdapter.registerUpdateListener(launcher, this);
	}

	private void unregisterNqSdk() {
		NQSDKLiveAdapter.unregisterUpdateListener(launcher, this);
	}

	/**
	 * Adds the shortcut to the first free cell; if the workspace or its inner workspace is not
	 * built yet, the shortcut is dropped.
	 */
	@Override
	public void bindShortcutInfo(AndroidApplication context, ShortcutInfo info) {
		if (workspace2 != null && workspace2.getWorkspace2() != null) {
			workspace2.getWorkspace2().addShortcutToFreeCell(info);
		}
	}

	@Override
	protected void createRootView(Callback callback) {
		// Set before super.createRootView so the value is in place when that call runs.
		useWallpaperBackground = LauncherConfig.isWallpaperSeekbarStatus(getLauncher());
		super.createRootView(callback);
	}

	/**
	 * Also stores the layer in dragLayer2 so that drag-lock, threshold and scroll-lock calls need
	 * no cast.
	 */
	@Override
	public DragLayer createDragLayer() {
		dragLayer2 = new LiveDragLayer(this);
		return dragLayer2;
	}

	@Override
	public LauncherView createWorkspace() {
		workspace2 = new LiveScreen();
		return workspace2;
	}

	/**
	 * No app drawer is built or attached; the widgets and shortcuts list goes to the half drawer
	 * instead.
	 */
	@Override
	public DrawerContainerView createAppDrawer() {
		return null;
	}

	@Override
	public void attachAppDrawer() {
	}

	/**
	 * Once the base class attaches the workspace, its drag controller is pointed at the live drag
	 * layer, when all three exist.
	 */
	@Override
	protected void attachWorkspace() {
		super.attachWorkspace();
		if (workspace2 != null && dragLayer2 != null && workspace2.getDragController() != null) {
			workspace2.getDragController().setDragLayer(dragLayer2);
		}
	}

	@Override
	protected LoadingView createWelcomeView() {
		return null;
	}

	@Override
	public PreviewView createPreviewView() {
		return null;
	}

	/**
	 * Keeps only AppShortcut items in a new list, so the posted runnable does not share the
	 * caller's list, and binds them to the workspace on the libGDX render thread.
	 */
	@Override
	public void bindAllApps(AndroidApplication context, final ArrayList<ItemInfo> apps) {
		if (!isDisposed()) {
			final ArrayList<ItemInfo> allAppsList = new ArrayList<ItemInfo>();
			for (ItemInfo item : apps) {
				if (item instanceof AppShortcut) {
					AppShortcut app = (AppShortcut) item;
					allAppsList.add(app);
				}
			}

			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					if (workspace2 != null) {
						workspace2.bindAllApps(allAppsList);
					}
				}
			});
		}
	}
	/**
	 * Builds the full widget and shortcut list with collectItem appending in model order, then
	 * replaces the shared list inside a posted runnable. In this class the shared list is changed
	 * only inside such runnables.
	 */
	@Override
	public void bindWidgetsAndShortcuts(AndroidApplication context,
			final ArrayList<Object> widgetsAndShortcuts) {
		if (!isDisposed()) {
			final ArrayList<PendingAddItemInfo> widgetsAndShortcut = new ArrayList<PendingAddItemInfo>();
			final Launcher launcher = (Launcher) context;
			IconCache iconcache = launcher.getIconCache();
			for (Object obj : widgetsAndShortcuts) {
				collectItem(launcher, iconcache, obj, widgetsAndShortcut, false);
			}

			// Post the drawer items back onto the UI thread
			context.postRunnable(new Runnable() {
				@Override
				public void run() {
					// Result order: lq widgets first, then the filtered system entries. For
					// example system [A, B] and lq widgets [X, Y] give [X, Y, A, B].
					LiveMainScene.this.widgetsAndShortcuts.clear();
					LiveMainScene.this.widgetsAndShortcuts.addAll(ItemUtils.filterWidgets(widgetsAndShortcut));
                    // loadLqWidgets clears and refills pendingWidgets each time, so repeated binds
                    // do not stack lq entries.
                    loadLqWidgets(WidgetRegistry.getInstance().getWidgets());
                    if (pendingWidgets.size() > 0) {
                        LiveMainScene.this.widgetsAndShortcuts.addAll(0, pendingWidgets);
                    }
					if (halfDrawer != null) {
						halfDrawer.setItems(LiveMainScene.this.widgetsAndShortcuts);
					}
				}
			});
		}
	}

	/**
	 * Starts from a copy of the current list and has collectItem insert each new entry at the
	 * front, skipping any provider or activity already listed. For example [X, A] plus new widget
	 * W gives [W, X, A].
	 */
	@Override
	protected void applyWidgetsAdded(AndroidApplication context,
			final ArrayList<Object> widgetsAndShortcuts) {
		if (!isDisposed()) {
			final ArrayList<PendingAddItemInfo> widgetsAndShortcutsItemInfos = new ArrayList<PendingAddItemInfo>(
					this.widgetsAndShortcuts);
			final Launcher launcher = (Launcher) context;
			IconCache iconcache = launcher.getIconCache();
			for (Object obj : widgetsAndShortcuts) {
				// The last argument true makes collectItem insert at index 0.
				collectItem(launcher, iconcache, obj, widgetsAndShortcutsItemInfos, true);
			}

			// Update the widgets/shortcuts
			context.postRunnable(new Runnable() {
				@Override
				public void run() {
					LiveMainScene.this.widgetsAndShortcuts.clear();
					LiveMainScene.this.widgetsAndShortcuts.addAll(widgetsAndShortcutsItemInfos);
					ItemUtils.refreshItems(widgetsAndShortcutsItemInfos);

					if (halfDrawer != null) {
						halfDrawer.updateItems(LiveMainScene.this.widgetsAndShortcuts);
					}
				}
			});
		}
	}

	/**
	 * Same as applyWidgetsAdded, except that removeUpdatedWidgets runs on the copy first.
	 */
	@Override
	protected void applyWidgetsUpdated(AndroidApplication context, ArrayList<ItemInfo> apps,
			final ArrayList<Object> widgetsAndShortcuts) {
		if (!isDisposed()) {
			final ArrayList<PendingAddItemInfo> widgetsAndShortcutsItemInfos = new ArrayList<PendingAddItemInfo>(
					this.widgetsAndShortcuts);
			Launcher launcher = (Launcher) context;
			IconCache iconcache = launcher.getIconCache();

			// Runs before collectItem because collectItem skips any key already present, so an
			// entry left in the list would not be rebuilt.
			removeUpdatedWidgets(widgetsAndShortcuts, widgetsAndShortcutsItemInfos);
			for (Object obj : widgetsAndShortcuts) {
				collectItem(launcher, iconcache, obj, widgetsAndShortcutsItemInfos, true);
			}

			// Update the widgets/shortcuts
			context.postRunnable(new Runnable() {
				@Override
				public void run() {
					LiveMainScene.this.widgetsAndShortcuts.clear();
					LiveMainScene.this.widgetsAndShortcuts.addAll(widgetsAndShortcutsItemInfos);

					if (halfDrawer != null) {
						halfDrawer.updateItems(LiveMainScene.this.widgetsAndShortcuts);
					}
				}
			});
		}
	}

	/**
	 * Filters the copy by removed package names; the shared list and drawer are updated only if at
	 * least one entry was removed.
	 */
	@Override
	protected void applyWidgetsRemoved(AndroidApplication context, final ArrayList<String> widgetsAndShortcuts) {
		if (!isDisposed()) {
			final ArrayList<PendingAddItemInfo> widgetsAndShortcutsItemInfos = new ArrayList<PendingAddItemInfo>(
					this.widgetsAndShortcuts);
			boolean removed = removeWidgetsByPackage(widgetsAndShortcuts, widgetsAndShortcutsItemInfos);
			if (removed) {
				context.postRunnable(new Runnable() {
					@Override
					public void run() {
						LiveMainScene.this.widgetsAndShortcuts.clear();
						LiveMainScene.this.widgetsAndShortcuts.addAll(widgetsAndShortcutsItemInfos);
						ItemUtils.refreshItems(LiveMainScene.this.widgetsAndShortcuts);

						if (halfDrawer != null) {
							halfDrawer.updateItems(LiveMainScene.this.widgetsAndShortcuts);
						}
					}
				});
			}
		}

	}

	/**
	 * Turns one model object into a pending drawer entry. A widget is keyed by its provider's
	 * ComponentName.toString(), a shortcut by "package/activity", and the key also becomes the
	 * entry's title. An object whose key already appears among entries of the same kind adds
	 * nothing, and objects of any other type are ignored. isChanged chooses insertion at the front
	 * (true) or at the end (false).
	 */
	public void collectItem(Launcher launcher, IconCache iconcache, Object widgetObject,
                                                ArrayList<PendingAddItemInfo> allShortcutAndWidgetsList, boolean isChanged) {
        String key;
        if (widgetObject instanceof AppWidgetProviderInfo) {
            // Build a pending widget entry unless one for this provider exists
            AppWidgetProviderInfo appWidgetProviderInfo = (AppWidgetProviderInfo) widgetObject;
            // When this feature check fails, widgets are skipped entirely while shortcuts are
            // still collected.
            if (LauncherUtils.isFeatureSupported()) {

                key = appWidgetProviderInfo.provider.toString();
                boolean find = false;
                for (PendingAddItemInfo allPendingAddItemInfo : allShortcutAndWidgetsList) {
                    if (allPendingAddItemInfo instanceof PendingAddWidgetInfo) {
                        String addWidgetKey = ((PendingAddWidgetInfo) allPendingAddItemInfo).providerInfo.provider.toString();
                        if (addWidgetKey.equals(key)) {
                            find = true;
                        }
                    }
                }
                if (!find) {
                    int[] span = Launcher.getSpanForWidget(launcher, appWidgetProviderInfo.provider, appWidgetProviderInfo.minWidth,
                            appWidgetProviderInfo.minHeight);
                    // A zero span in either direction means the widget cannot be placed, so no
                    // entry is made for it.
                    if (span[0] != 0 && span[1] != 0) {
                        PendingAddItemInfo pengdingAddItemInfo = new PendingAddWidgetInfo(appWidgetProviderInfo, span[0],
                                span[1]);
                        pengdingAddItemInfo.icon = Launcher.createWidgetPreview(launcher, iconcache, appWidgetProviderInfo, span[0],
                                span[1]);
                        pengdingAddItemInfo.title = key;
                        if (isChanged) {
                            allShortcutAndWidgetsList.add(0, pengdingAddItemInfo);
                        } else {
                            allShortcutAndWidgetsList.add(pengdingAddItemInfo);
                        }
                    }
                }
            }
        } else if (widgetObject instanceof ResolveInfo) {
            // Build a pending shortcut entry unless one for this activity exists
            ResolveInfo resolveInfo = (ResolveInfo) widgetObject;

            // For example package pkg with activity pkg.Main gives the key "pkg/pkg.Main", which
            // is compared only with PendingAddShortcutInfo entries.
            key = resolveInfo.activityInfo.packageName + "/" + resolveInfo.activityInfo.name;
            boolean find = false;
            for (PendingAddItemInfo allPendingAddItemInfo : allShortcutAndWidgetsList) {
                if (allPendingAddItemInfo instanceof PendingAddShortcutInfo) {
                    ActivityInfo activityInfo = ((PendingAddShortcutInfo) allPendingAddItemInfo).activityInfo;
                    String activityInfoKey = activityInfo.packageName + "/" + activityInfo.name;
                    if (activityInfoKey.equals(key)) {
                        find = true;
                    }
                }
            }
            if (!find) {
                PendingAddItemInfo pengdingAddItemInfo = new PendingAddShortcutInfo(resolveInfo.activityInfo,
                        iconcache.getLabel(resolveInfo));
                Bitmap bitmap = Launcher.createShortcutPreview(resolveInfo, iconcache);
                pengdingAddItemInfo.icon = bitmap;
                pengdingAddItemInfo.title = key;
                if (isChanged) {
                    allShortcutAndWidgetsList.add(0, pengdingAddItemInfo);
                } else {
                    allShortcutAndWidgetsList.add(pengdingAddItemInfo);
                }
            }
        }
    }

	/**
	 * Only defers to the base class; the bind and apply paths in this class call collectItem
	 * instead.
	 */
	@Override
	public void collectWidgetOrShortcut(Launcher launcher, IconCache iconcache, Object widgetObject,
			ArrayList<PendingAddItemInfo> allShortcutAndWidgetsList) {
		super.collectWidgetOrShortcut(launcher, iconcache, widgetObject, allShortcutAndWidgetsList);
	}

	/**
	 * The posted runnable runs after the base class's handling. setWallpaperChangedRegister, below
	 * it, runs at once on the calling thread.
	 */
	@Override
	public void onAppsBound(final AndroidApplication context) {
		super.onAppsBound(context);
		context.postRunnable(new Runnable() {
			@Override
			public void run() {
				// Moves to home only from the initial state, so a state already set, for example
				// by onDestroy, is left alone.
				if (screenState == 0) {
					screenState = 2;
				}

				if (welcomeView != null) {
					welcomeView.stopLoading();
				}
				if (loadingView != null) {
					loadingView.setVisible(true);
				}

				// Empty folders are removed once all apps are bound; with more than one page the
				// workspace also gets onScreenChanged(-1).
				if (workspace != null && workspace.getWorkspace() instanceof LiveWorkspace) {
					((LiveWorkspace) workspace.getWorkspace()).removeEmptyFolders();

					if (workspace.getWorkspace().getPageCount() > 1) {
						((LiveWorkspace) workspace.getWorkspace()).onScreenChanged(-1);
					}
				}

				if (dragLayer != null && dragLayer instanceof LiveDragLayer) {
					dragLayer2.setDragListener(LiveMainScene.this);
				}

				// On the first load the flag is cleared and no weather notification is sent; every
				// later load sends one.
				if (LauncherConfig.isLoadingFirstWeather(getLauncher())) {
					LauncherConfig.setLoadingFirstWeather(getLauncher(), false);
				} else {
					LauncherLoadingFinishedNotificationWeather.notifyLauncherLoadingFinishedNotificationWeather();
				}

			}
		});

		NQSDKLiveAdapter.setWallpaperChangedRegister(true);
	}

	@Override
	public LFAbsAppIconFactory createAppIconFactory() {
		return new LFSolidAppIconFactory();
	}

	@Override
	public LFTextFactory createTextFactory() {
		LFTextFactory textFactory = new LFSolidTextFactory();
		return textFactory;
	}

	@Override
	public boolean isDrawerShowing() {
		return false;
	}

	/**
	 * From the initial state the workspace is shown and the state goes to home; from the config
	 * center state the overlay is closed. Other states are left as they are.
	 */
	@Override
	public void onDestroy() {
		if (screenState != 2) {
			if (screenState == 0) {
				workspace2.setVisible(true);
				setScreenState(2);
			} else if (screenState == 3) {
				closeOverlayState();
			} else if (screenState == 5) {

			}
		}
	}

	@Override
	public void prepareScene() {
	}

	/**
	 * Priority: the first visible dialog of confirm, second and settings takes the key; otherwise
	 * the home state passes it to the workspace and state 3 to the config center.
	 */
	@Override
	public void onKeyBackDown() {

		if (confirmDialog != null && confirmDialog.isVisible()) {
			confirmDialog.onKeyBackDown();
		} else if (secondDialog != null && secondDialog.isVisible()) {
			secondDialog.onKeyBackDown();
		} else if (settingsDialog != null && settingsDialog.isVisible()) {
			settingsDialog.onKeyBackDown();
		} else {
			switch (screenState) {
			case 2:
				workspace2.onKeyBackDown();
				break;
			case 3:
				configCenter.onKeyBackDown();
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Order: hide the launcher overlay, close an open framework folder, then leave clear-up mode,
	 * then let a visible dialog take the key, and only then act on the screen state.
	 */
	@Override
	public void onKeyBackUp() {
		Launcher mLauncher = (Launcher) UIAndroidHelper.getGlobalContext();
		if (mLauncher != null) {
			mLauncher.hideLauncherOverlay();
		}

		// An open folder consumes the back press; nothing else runs for it.
		if (isFolderOpen()) { // 有打开的folder,先关掉folder
			closeOpenFolder();

		} else {
			LiveScreen homeScreen = (LiveScreen) getWorkspace();
			LiveClearUpBox clearUpBox = homeScreen.getClearUpBox();
			// While the clear-up box is still busy the whole back press is ignored. Once idle,
			// closeFolder() runs and handling goes on even if it did not leave clear-up mode.
			if (clearUpBox != null && folderOpen) {
				// LiveClearUpBox还没idle
				if (!clearUpBox.isIdle()) {
					return;
				}
				closeFolder();
			}

			if (confirmDialog != null && confirmDialog.isVisible()) {
				confirmDialog.onKeyBackUp();
			} else if (secondDialog != null && secondDialog.isVisible()) {
				secondDialog.onKeyBackUp();
			} else if (settingsDialog != null && settingsDialog.isVisible()) {
				settingsDialog.onKeyBackUp();
			} else {

				// Shown workspace widgets are removed before the state is acted on.
				workspace2.removeWidgets();

				switch (screenState) {
				case 2:
					// 已捏合
					if (getWorkspace().getWorkspace().getScale() != 1f) {
						// The state is set to 5 first because settleFromScaled acts only in state
						// 5; it then returns to 2 through setScreenState.
						screenState = 5;
						settleFromScaled();
						break;
					}

					// The config center is closed only when it is visible and has no running
					// actions; state 3 is set first because closeOverlayState acts only in that
					// state.
					if (configCenter.getNumberOfRunningActions() == 0 && configCenter.isVisible()) {
						screenState = 3;
						configCenter.onKeyBackUp();
						closeOverlayState();
					} else {
						workspace2.onKeyBackUp();
					}
					break;
                case 3:
                    configCenter.onKeyBackUp();
                    closeOverlayState();
                    break;
                case 5:
                    settleAfterDown();
                    break;
                default:
                    break;
                }
			}
		}
	}

	/**
	 * Dismisses the first visible dialog, now including the menu dialog, without notifying;
	 * otherwise it removes widgets and settles the state. In state 3 the config center is hidden
	 * at once and the state set to 2 directly, rather than going through closeOverlayState.
	 */
	public void onScreenOff() {
		if (confirmDialog != null && confirmDialog.isVisible()) {
			confirmDialog.dismissSilently();
		} else if (secondDialog != null && secondDialog.isVisible()) {
			secondDialog.dismissSilently();
		} else if (settingsDialog != null && settingsDialog.isVisible()) {
			settingsDialog.dismissSilently();
		} else if (menuDialog != null && menuDialog.isVisible()) {
			menuDialog.dismissSilently();
		} else {
			workspace2.removeWidgets();

			switch (screenState) {
			case 2:
				workspace2.onKeyBackUp();
				break;
			case 3:
				configCenter.hideInstantly();
				setScreenState(2);
				break;
			case 5:
				settleFromScaled();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The counter goes up before dispatch, even when a dialog takes the key.
	 */
	@Override
	public void onKeyMenuDown() {
		++menuDownCount;
		if (confirmDialog != null && confirmDialog.isVisible()) {
			confirmDialog.onKeyMenuDown();
		} else if (secondDialog != null && secondDialog.isVisible()) {
			secondDialog.onKeyMenuDown();
		} else if (settingsDialog != null && settingsDialog.isVisible()) {
			settingsDialog.onKeyMenuDown();
		} else {
			switch (screenState) {
			case 2:
				workspace2.onKeyMenuDown();
				break;
			case 3:
				configCenter.onKeyMenuDown();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onKeyMenuUp() {

		// While notifyFlag is set the up is dropped before the counter is touched.
		if (notifyFlag) {
			return;
		}
		// A single press goes 0→1→0 and is handled. A held key that repeated its down twice goes
		// 0→2→1, so this up is dropped and the counter is reset to 0 for the next press.
		if (--menuDownCount != 0) {
            Logcat.info("jdoe", "onKeyMenuUp():mKeyMenuDownCount=" +
                    menuDownCount);
            menuDownCount = 0;
            return;
        }
        if (confirmDialog != null && confirmDialog.isVisible()) {
            confirmDialog.onKeyMenuUp();
        } else if (secondDialog != null && secondDialog.isVisible()) {
            secondDialog.onKeyMenuUp();
        } else if (settingsDialog != null && settingsDialog.isVisible()) {
            settingsDialog.onKeyMenuUp();
        } else {
            workspace2.removeWidgets();

            switch (screenState) {
                case 2:
                    // Same rule as back-up: the config center is closed only when it is visible,
                    // idle and not disposed; state 3 is set so closeOverlayState acts.
                    if (configCenter != null && !configCenter.isDisposed() && configCenter.getNumberOfRunningActions() == 0
                            && configCenter.isVisible()) {
                        screenState = 3;

						configCenter.onKeyMenuUp();
						closeOverlayState();

					} else {
						workspace2.onKeyMenuUp();
					}
					break;
				case 3:

					if (configCenter != null && !configCenter.isDisposed()) {
						configCenter.onKeyMenuUp();

						closeOverlayState();
					}
					break;
				default:
					break;

            }
        }
    }

    @Override
    protected boolean onZoomIn() {
        return false;
    }

	/**
	 * Reports the weather listener's flag as the result of a zoom-out.
	 */
	@Override
	protected boolean onZoomOut() {
		return notifyFlag;
	}

	/**
	 * Acts only at home, with launcher focus and outside clear-up mode: the mode is entered first,
	 * then the tapped item goes into the clear-up box.
	 */
	protected void onItemTapped(final ItemNode item) {
		if (!folderOpen && screenState == 2 && LauncherConfig.isLauncherFocus()) {
			openFolder();
			workspace2.getWorkspace2().sendItemToClearUpBox(item, false);
		}
	}
	/**
	 * Handles a home press. Unlike the back key, every visible dialog among the three gets a
	 * negative click, not just the first. Focus is restored at the end in every case except a busy
	 * clear-up box, which returns early.
	 */
	@Override
	public void updateScene() {

		LiveScreen homeScreen = (LiveScreen) getWorkspace();
		LiveClearUpBox clearUpBox = homeScreen.getClearUpBox();
		if (clearUpBox != null && folderOpen) {
			// LiveClearUpBox还没idle
			if (!clearUpBox.isIdle()) {
				return;
			}
			closeFolder();
		}

		if (confirmDialog != null && confirmDialog.isVisible()) {
			confirmDialog.notifyNegativeClick();
		}
		if (secondDialog != null && secondDialog.isVisible()) {
			secondDialog.notifyNegativeClick();
		}
		if (settingsDialog != null && settingsDialog.isVisible()) {
			settingsDialog.notifyNegativeClick();
		}

		// Runs only once the clear-up box is idle or not in use; a busy box returned above.
		workspace2.removeWidgets();
		if (isFolderOpen()) {
			closeOpenFolder();
		} else {
			switch (screenState) {
			case 2:
				// Without launcher focus (cleared by onPause) the home state does nothing here,
				// but focus is still set to true below.
				if (LauncherConfig.isLauncherFocus()) {
					if (getWorkspace().getWorkspace().getScale() != 1f) {
						screenState = 5;
						settleFromScaled();
						break;
					}

					// The home-key observer is removed before the workspace handles the press.
					HomeKeyObserverHelper.removeHomeKeyObserver();

					workspace2.onHomePressed();
				}
				break;
			case 3:
				if (configCenter != null && !configCenter.isDisposed()) {
					configCenter.dismissPanel();
					closeOverlayState();
				}
				break;
			case 5:
				settleAfterDown();
				break;

			default:
				break;
			}
		}
		// Pairs with onPause and onResume, which clear and set the same focus flag.
		LauncherConfig.setLauncherFocus(true);
	}

	@Override
	public void onPause() {
		super.onPause();
		LauncherConfig.setLauncherFocus(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		LauncherConfig.setLauncherFocus(true);
	}

	/**
	 * A release outside the config center while it is shown acts as a back press, then cancels
	 * other touch focus on the drag layer.
	 */
	@Override
	public void onDragRelease(float x, float y) {
		switch (screenState) {
		case 3:
			if (!getConfigCenter().isHitSelf(x, y)) {
				onKeyBackUp();
				dragLayer2.cancelOtherTouchFocus(null);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The four scroll callbacks route by state: in home (2) direction 1 drives the config center
	 * open and -1 the status-bar pull; in state 3 direction -1 drives it closed. Other states
	 * ignore scrolls.
	 */
	@Override
	public void onScrollStart(int direct) {
		switch (screenState) {
		case 2:
			onSwipeDownStart(direct);
			break;
		case 3:
			onSwipeUpStart(direct);
			break;
		default:
			break;
		}
	}

	@Override
	public void onScrolling(int direct, float value) {
		switch (screenState) {
		case 2:
			onSwipeScroll(direct, value);
			break;
		case 3:
			onSwipeScrollConfig(direct, value);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageEnd(int direct) {
		switch (screenState) {
		case 2:
			onSwipeEndHome(direct);
			break;
		case 3:
			onSwipeEndUpConfig(direct);
			break;
		default:
			break;
		}
	}

	/**
	 * A cancelled scroll settles the panel: releasePanel decides whether the config center stays
	 * shown (state 3) or not (state 2).
	 */
	@Override
	public void onScrollCancelled(int direct) {
		switch (screenState) {
		case 2:
			onSwipeEndConfig(direct);
			break;
		case 3:
			onSwipeEndUpHome(direct);
			break;
		default:
			break;
		}
	}

	/**
	 * A hit on workspace widgets records the origin and locks drag-layer scrolling until up or
	 * cancel; a miss removes any shown widgets.
	 */
	@Override
	public void onTouchDown(UIInputEvent event, float x, float y, int pointer, int button) {
		if (workspace2 != null) {
			hitWorkspace = workspace2.hitTestWidgets(x, y);
			if (hitWorkspace) {
				touchDownX = x;
				touchDownY = y;

				dragLayer2.lockScroll();
			} else if (workspace2.hasWidgets()) {
				workspace2.removeWidgets();
			}
		}
	}

	/**
	 * The widgets are removed only when the touch-down missed them.
	 */
	@Override
	public boolean onLongPress(UIInputEvent event, float x, float y) {
		if (workspace2 != null && !hitWorkspace) {
			workspace2.removeWidgets();
		}
		return super.onLongPress(event, x, y);
	}

	@Override
	public void onTouchDragged(UIInputEvent event, float x, float y, int pointer, int button) {
		if (workspace2 != null) {
			// The vertical delta is down minus current, the reverse of the horizontal one: down at
			// (100, 400), now at (130, 350), gives (30, 50).
			workspace2.dragWidget(x - touchDownX, touchDownY - y);
		}
	}

	/**
	 * Scrolling is unlocked here on every touch-up while the workspace exists, not only after
	 * widget drags.
	 */
	@Override
	public void onTouchUp(UIInputEvent event, float x, float y, int pointer, int button) {
		super.onTouchUp(event, x, y, pointer, button);
		if (workspace2 != null) {
			workspace2.releaseWidget(x - touchDownX, touchDownY - y);

			dragLayer2.unlockScroll();
		}
	}

	/**
	 * No coordinates are passed on cancel, so the event's own coordinates are used for the final
	 * delta.
	 */
	@Override
	public void onTouchCancelled(UIInputEvent event, int pointer, int button) {
		super.onTouchCancelled(event, pointer, button);
		if (workspace2 != null) {
			workspace2.releaseWidget(event.getCoordX() - touchDownX, touchDownY - event.getCoordY());

			dragLayer2.unlockScroll();
		}
	}

	/**
	 * The path "default" switches to the bundled default theme and reports success; any other path
	 * is passed with the theme name to ThemeManager2, whose result is returned.
	 */
	@Override
	public boolean onApplyTheme(Theme theme) {
		String themeFilePath = theme.getStrThemePath();
		if (themeFilePath != null && themeFilePath.equals("default")) {
			Theme2 defaultTheme = ResourceManager.getInstance().getDefaultTheme();
			ResourceManager.getInstance().prepareTheme(defaultTheme);
			return true;
		}
		return ThemeManager2.saveImportedTheme(themeFilePath, theme.getStrName());
	}

	/**
	 * Returns false when the config center or its color wallpaper page is missing; otherwise the
	 * page's result is returned.
	 */
	@Override
	public boolean onApplyColor(Color color) {
		if (configCenter != null) {
			ColorWallpaperPage lqWallpaper = configCenter.getColorWallpaper();
			if (lqWallpaper != null) {
				return lqWallpaper.getPage().setColorWallpaper(color);
			}
		}

		return false;
	}

	@Override
	public void onColorDownload(Color color) {
		if (configCenter != null) {
			ColorWallpaperPage lqWallpaper = configCenter.getColorWallpaper();
			if (lqWallpaper != null) {
				lqWallpaper.getPage().addDownloadedColor(color);
			}
		}
	}

	@Override
	public void onColorDelete(Color color) {
		if (configCenter != null) {
			ColorWallpaperPage lqWallpaper = configCenter.getColorWallpaper();
			if (lqWallpaper != null) {
				lqWallpaper.getPage().removeDownloadedColor(color);
			}
		}
	}

	@Override
	public boolean onApplyLockerWallpaper(Wallpaper arg0) {
		return false;
	}

	@Override
	public void onDailyListUpdate(LauncherListener.DailyListListener arg0) {
	}

	@Override
	public void onCurrentThemeUpdate(Theme arg0) {
	}

	@Override
	public void onWallpaperDownload(Wallpaper wallpaper) {
		if (configCenter != null) {
			WallpaperSettingPanel lqWallpaper = configCenter.getWallpaper();
			if (lqWallpaper != null) {
				lqWallpaper.getPage().applyStoreWallpaper(wallpaper);
			}
		}
	}

	@Override
	public void onLiveWallpaperDownload(LiveWallpaper liveWallpaper) {
		if (configCenter != null) {
			WallpaperSettingPanel lqWallpaper = configCenter.getWallpaper();
			if (lqWallpaper != null) {
				lqWallpaper.getPage().applyLiveWallpaper(liveWallpaper);
			}
		}
	}

	@Override
	public void onThemeDownload(Theme theme) {
		if (configCenter != null) {
			IconScrollContainer lqIcons = configCenter.getIconCenter();
			if (lqIcons != null) {
				lqIcons.getScrollView().loadThemePreview(theme);
			}
		}
	}

	@Override
	public void onWallpaperDelete(Wallpaper wallpaper) {
		if (configCenter != null) {
			WallpaperSettingPanel lqWallpaper = configCenter.getWallpaper();
			if (lqWallpaper != null) {
				lqWallpaper.getPage().removeStoreWallpaper(wallpaper);
			}
		}
	}

	@Override
	public void onLiveWallpaperDelete(LiveWallpaper liveWallpaper) {
		if (configCenter != null) {
			WallpaperSettingPanel lqWallpaper = configCenter.getWallpaper();
			if (lqWallpaper != null) {
				lqWallpaper.getPage().removeLiveWallpaper(liveWallpaper);
			}
		}
	}

	@Override
	public void onThemeDelete(Theme theme) {
		if (configCenter != null) {
			IconScrollContainer lqIcons = configCenter.getIconCenter();
			if (lqIcons != null) {
				lqIcons.getScrollView().removeTheme(theme);
			}
		}
	}

	@Override
	public void onCurrentWallpaperUpdate(Wallpaper arg0) {
	}

	@Override
	public void onLockerDeleted(Locker arg0) {
	}

	@Override
	public void onLockerDownload(Locker arg0) {
	}

	/**
	 * Both names registered in registerEvents arrive here. Only a Weather payload while the nature
	 * effect id is -2 goes on; the index is computed on this thread and applied on the render
	 * thread.
	 */
	@Override
	public void onReceive(final Object userObject) {
		final int effectID = FrameworkConfig.getNatureEffectId(UIAndroidHelper.getContext());

		// -2 is the weather effect
		if (userObject == null || !(userObject instanceof Weather) || effectID != -2) {
			return;
		}
		final Weather weather = (Weather) userObject;
		final int weatherIndex = weatherToIndex(weather);
		final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				if (weatherTheme != null) {
					weatherTheme.setWeatherIndex(weatherIndex);
				}
			}
		};
		UIAndroidHelper.postToRenderThread(runnable);
	}

	/**
	 * Base disposal runs first, then the update listener, notification observers and both
	 * receivers are released.
	 */
	@Override
	public void dispose() {
		super.dispose();
		unregisterNqSdk();
		unregisterEvents();
		unregisterScreenOffReceiver();
		unregisterBrightnessReceiver();
	}

	/**
	 * For a FolderView in clear-up mode, edit mode is entered once and the base openFolder still
	 * runs. Outside clear-up mode, a FolderData drag reparents the folder onto the drag layer and
	 * starts the drag itself, skipping the base openFolder.
	 */
	@Override
	public void openFolder(FolderHolder folderHolder, Object object) {
		final FolderController f = folderHolder.getController();
		if (f instanceof FolderView) {
			FolderView zteFolder = (FolderView) f;
			if (folderOpen) {
				if (!zteFolder.isInEditMode()) {
					zteFolder.enterEditMode();
					CellLayout2 layout = (CellLayout2) getWorkspace().getWorkspace().getPage(0);
					// Placed at the screen midpoint (integer halves: a 1080×1920 screen gives 540,
					// 960) with the anchor point in use, and sized to three quarters of page 0,
					// e.g. a 1000×1600 page gives 750×1200, drawn at scale 0.9.
					zteFolder.setPosition(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
					zteFolder.setSize(layout.getWidth() * 0.75f, layout.getHeight() * 0.75f);
					zteFolder.setScale(0.9f);
					zteFolder.ignoreAnchorPointForPosition(false);
					zteFolder.resetDropAlarm(true);
					zteFolder.populate();
				}
			} else {
				// Outside clear-up mode the folder fills the screen from the origin at full scale.
				zteFolder.setScale(1.0f);
				zteFolder.setPosition(0, 0);
				zteFolder.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
				zteFolder.ignoreAnchorPointForPosition(true);
				zteFolder.resetDropAlarm(true);
				zteFolder.populate();
				// The object's folderView is set to this scene before the folder becomes the
				// active drop target.
				if (object instanceof FolderData) {
					FolderData folderObject = (FolderData) object;
					folderObject.folderView = this;
					dragLayer.setActiveTarget(f);
					if (f instanceof UIView) {
						UIView folderUIView = (UIView) f;
						if (folderUIView.getParentNode() != null) {
							folderUIView.removeFromParentAndCleanup(false);
						}

						// Added at order 1200, a higher value than the dialogs' 1100, after being
						// detached from any previous parent.
						dragLayer.addChild(folderUIView, 1200);
						f.onDragStarted(object);
						return;
					}
				}
			}
		}
		super.openFolder(folderHolder, object);
	}

	/**
	 * Edit mode is left before the base class closes the folder, so a folder opened in clear-up
	 * mode does not stay in edit mode.
	 */
	@Override
	public void closeFolder(FolderController f, Object object) {
		if (f instanceof FolderView) {
			FolderView zteFolder = (FolderView) f;
			zteFolder.exitEditMode();
		}
		super.closeFolder(f, object);
	}

	/**
	 * Edit mode here means the clear-up box mode, not the framework folder state.
	 */
	@Override
	public boolean isEditMode() {
		return folderOpen;
	}

	/**
	 * The icon load is started from the libGDX render thread.
	 */
	@Override
	public void onAppStubAdd(final App app, final Intent Intent) {

		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				loadDashIcon(LiveMainScene.this.launcher, app, Intent);
			}
		});
	}

	@Override
	public void onAppStubStatusUpdate(App app, AppStatus status) {
	}

	/**
	 * For each AppShortcut, sends an installed notification and posts its ShortcutInfo under the
	 * package name. Items without a component still send the notification but post nothing.
	 */
	@Override
	protected void handleAppsInstalled(final AndroidApplication context, final ArrayList<ItemInfo> apps) {
		if (!isDisposed()) {
			AppShortcut app;
			ShortcutInfo shortcutInfo;

			int appCount = apps.size();
			for (int k = 0; k < appCount; k++) {
				ItemInfo item = apps.get(k);
				if (item instanceof AppShortcut) {
					app = (AppShortcut) item;
					Intent intent = app.intent;
					// The component's string, when there is a component, replaces the intent
					// string as the base of the notification text; the title is appended as a
					// suffix.
					String name = LauncherUtils.intentToString(intent);

					ComponentName cn = app.getComponent();
					if (cn != null) {
						name = cn.toString();
					}

					NotificationObserverHelper.sendNotification(LauncherUtils.appendSuffix(name, app.title.toString()));

					String packageName = cn != null ? cn.getPackageName() : null;
					if (packageName != null) {
						shortcutInfo = app.createShortcutInfo();
						NotificationItemHelper.postItemInfo(packageName, shortcutInfo);
					}
				}
			}
		}
	}

	/**
	 * Binds only the added apps that have no shortcut yet for their package; apps without a
	 * component cannot be checked and are always bound.
	 */
	@Override
	protected void applyAppsAdded(final AndroidApplication context, final ArrayList<ItemInfo> apps, final boolean installed) {
		Logcat.info("asmith", this.isDisposed() + "==" + "LiveMainScene.doBindAppsAdded()====" + apps.size());

		if (!isDisposed()) {
			ArrayList<AppShortcut> allAppsList = new ArrayList<AppShortcut>();
			AppShortcut app;
			ShortcutInfo shortcutInfo;
			boolean isExitsInDashDb;

			for (ItemInfo item : apps) {

				if (item instanceof AppShortcut) {
					app = (AppShortcut) item;
					String packageName = app.getComponent() != null ? app.getComponent().getPackageName() : null;
					isExitsInDashDb = false;
					if (packageName != null) {
						shortcutInfo = app.createShortcutInfo();
						isExitsInDashDb = isShortcutInstalled(shortcutInfo);

						NotificationItemHelper.postItemInfo(packageName, shortcutInfo);
					}
					// Apps whose package already has a shortcut are left out of the bind; their
					// ShortcutInfo was still posted above.
					if (!isExitsInDashDb) {

						allAppsList.add(app);
					}
				}
			}
			if (workspace2 != null) {
				workspace2.bindAddedApps(allAppsList, installed);
			}
		}
	}

	/**
	 * The drag layer hears of removed packages before the base class handles them.
	 */
	@Override
	protected void applyAppsRemoved(final AndroidApplication context, final ArrayList<String> packageNames, final ArrayList<ItemInfo> appInfos,
			final boolean permanent) {
		if (!isDisposed()) {
			if (dragLayer2 != null) {
				dragLayer2.onPackagesRemoved(packageNames, appInfos, permanent);
			}

			super.applyAppsRemoved(context, packageNames, appInfos, permanent);
		}
	}

	// 判断快捷方式是否在dash中
	private boolean isShortcutInstalled(ShortcutInfo shortcutInfo) {
		boolean isInstall = false;
		// Without an intent, a component or a package name the answer is false; otherwise it comes
		// from LauncherModel for that package.
		if (shortcutInfo.intent != null && shortcutInfo.intent.getComponent() != null
				&& shortcutInfo.intent.getComponent().getPackageName() != null) {
			return LauncherModel.hasShortcutForPackage(shortcutInfo.intent.getComponent().getPackageName(), UIAndroidHelper.getContext());
		}
		return isInstall;
	}

	/**
	 * Requests the app's icon asynchronously. On failure only a message is printed and nothing is
	 * added; on success the item is built and placed on the render thread.
	 */
	private void loadDashIcon(final Context context, final App app, final Intent intent) {
		LauncherSDK.getInstance(context).getIconBitmap(app, new LauncherListener.LoadIconListener() {

			@Override
			public void onErr() {

				System.out.println("LiveMainScene.onBindDashIcon(...).new LoadIconListener() {...}.onErr()");

			}

			@Override
			public void onLoadComplete(final Bitmap bitmap) {

				UIAndroidHelper.postToRenderThread(new Runnable() {

					@Override
					public void run() {
						Launcher launcher = (Launcher) context;
						launcher.getIconCache();

						// The item carries the store app, the loaded bitmap and the launch intent
						// passed to onAppStubAdd, and goes to the workspace's last cell.
						DashInfo dashInfo = new DashInfo(app);
						dashInfo.setIcon(bitmap);
						dashInfo.setLaunchIntent(intent);
						// Add the item to the dash layout
						LiveWorkspace liveWorkspace = (LiveWorkspace) getWorkspace().getWorkspace();
						liveWorkspace.addItemToLastCell(dashInfo);

					}
				});

			}
		});
	}

	/**
	 * Leaves clear-up mode: the box ejects its icons first. Unless all were ejected, drag stays
	 * locked and folderOpen stays true.
	 */
	public void closeFolder() {
		// The state returns to home and the flag clears only in the same step as the drag unlock,
		// so all three stay together.
		if (workspace2 != null && workspace2.enableTouchIfReady()) {
			dragLayer2.unlockDrag();
			setScreenState(2);
			folderOpen = false;
		}
	}

	/**
	 * Drag is locked before anything else. folderOpen becomes true even without a workspace, but
	 * state 6 and the reset happen only with one.
	 */
	public void openFolder() {
		dragLayer2.lockDrag();
		if (workspace2 != null) {
			workspace2.resetLive();
			setScreenState(6);
		}
		folderOpen = true;
	}

	private LiveGuideNode createLoadingView() {
		return new LiveGuideNode(this);
	}

	/**
	 * Added hidden, with no order value; onAppsBound makes it visible.
	 */
	private void attachLoadingView() {
		if (loadingView != null) {
			loadingView.setVisible(false);
			dragLayer.addChild(loadingView);
		}
	}

	private HalfDrawerView createHalfDrawer() {
		return new HalfDrawerView();
	}

	/**
	 * Added hidden at order 2, one above the config center's order 1.
	 */
	private void attachHalfDrawer() {
		if (halfDrawer != null) {
			halfDrawer.setScene(this);
			halfDrawer.setVisible(false);
			dragLayer.addChild(halfDrawer, 2);
		}
	}

	/**
	 * Built from live_config_center.xml with tabs at the top and placement at the bottom,
	 * positioned at the origin with its anchor point ignored.
	 */
	private LiveConfigCenter createConfigCenter() {
		LiveConfigCenter configCenter = new LiveConfigCenter("live_config_center.xml", TabHostView.TabPosition.Top,
				TabHostView.Placement.Bottom);
		configCenter.ignoreAnchorPointForPosition(true);
		configCenter.setPosition(0, 0);
		return configCenter;
	}

	/**
	 * Each dialog builder places its dialog at the origin with the anchor point ignored; the
	 * dialog gets this scene, and through it the shared state model.
	 */
	private ConfirmView createConfirmDialog() {
		DissolveFolderDialog liveConfirmView = new DissolveFolderDialog(this);
		liveConfirmView.ignoreAnchorPointForPosition(true);
		liveConfirmView.setPosition(0, 0);
		return liveConfirmView;
	}

	private AddWidgetDialog createSecondDialog() {
		AddWidgetDialog liveConfirmView = new AddWidgetDialog(this);
		liveConfirmView.ignoreAnchorPointForPosition(true);
		liveConfirmView.setPosition(0, 0);
		return liveConfirmView;
	}

	private WidgetEditConfirmView createSettingsDialog() {
		WidgetEditConfirmView liveConfirmView = new WidgetEditConfirmView(this);
		liveConfirmView.ignoreAnchorPointForPosition(true);
		liveConfirmView.setPosition(0, 0);
		return liveConfirmView;
	}

	private UninstallFolderDialog createMenuDialog() {
		UninstallFolderDialog liveConfirmView = new UninstallFolderDialog(this);
		liveConfirmView.ignoreAnchorPointForPosition(true);
		liveConfirmView.setPosition(0, 0);
		return liveConfirmView;
	}

	private RequestNetworkConfirmView createWidgetDialog() {
		RequestNetworkConfirmView liveConfirmView = new RequestNetworkConfirmView(this);
		liveConfirmView.ignoreAnchorPointForPosition(true);
		liveConfirmView.setPosition(0, 0);
		return liveConfirmView;
	}

	/**
	 * The scene is set before the panels are created; the center is added hidden at order 1.
	 */
	private void attachConfigCenter() {
		if (configCenter != null) {
			configCenter.setScene(this);
			configCenter.createPanels();
			configCenter.setVisible(false);
			dragLayer.addChild(configCenter, 1);
		}
	}

	/**
	 * Dialogs are added hidden at order 1100, the same value for all five.
	 */
	private void attachConfirmDialog() {
		if (confirmDialog != null) {
			confirmDialog.setVisible(false);
			dragLayer.addChild(confirmDialog, 1100);
		}
	}

	private void attachSecondDialog() {
		if (secondDialog != null) {
			secondDialog.setVisible(false);
			dragLayer.addChild(secondDialog, 1100);
		}
	}

	private void attachSettingsDialog() {
		if (settingsDialog != null) {
			settingsDialog.setVisible(false);
			dragLayer.addChild(settingsDialog, 1100);
		}
	}

	private void attachMenuDialog() {
		if (menuDialog != null) {
			menuDialog.setVisible(false);
			dragLayer.addChild(menuDialog, 1100);
		}
	}

	private void attachWidgetDialog() {
		if (widgetDialog != null) {
			widgetDialog.setVisible(false);
			dragLayer.addChild(widgetDialog, 1100);
		}
	}

	/**
	 * Only entering state 5 passes true to resetHoverTarget. The direct assignments of screenState
	 * elsewhere skip this call; the helpers they lead to then call this method. Assumes the inner
	 * workspace is a LiveWorkspace.
	 */
	public void setScreenState(int state) {

		screenState = state;
		((LiveWorkspace) workspace.getWorkspace()).resetHoverTarget(screenState == 5);

	}

	/**
	 * Opens the config center as a full swipe in direction 1 would, start then end, only from the
	 * home state.
	 */
	public void onSwipeStartHome() {
		if (screenState == 2) {
			onSwipeDownStart(1);
			onSwipeEndHome(1);
		}
	}

	/**
	 * From home, hides the page indicator and runs the half-drawer show and end steps; the state
	 * becomes 5 if either the drawer or the workspace reports the move.
	 */
	public void onSwipeStartUp() {
		if (screenState == 2) {
			hideTopBar();
			onSwipeDownHalf(1);
			onSwipeEndHalf(1);
		}
	}

	private void hideTopBar() {
		getWorkspace().getPageIndicator().setVisible(false);

	}

	private void showTopBar() {
		getWorkspace().getPageIndicator().setVisible(true);
	}

	/**
	 * Closes the config center with direction -1 only in state 3; togglePanel decides whether the
	 * state goes back to home.
	 */
	public void closeOverlayState() {
		if (screenState == 3) {
			onSwipeUpStart(-1);
			onSwipeEndUpConfig(-1);
		}
	}

	/**
	 * Reverses the half-drawer move in state 5: the drawer is shown for direction -1, then the
	 * workspace and drawer reset, and home is restored if either reports the move.
	 */
	public void settleAfterDown() {
		if (screenState == 5) {
            onSwipeUpHalf(-1);
            onSwipeResetUp(-1);
        }
    }

	/**
	 * Unlike the reset above, this ends in state 2 whatever the reset calls report.
	 */
	public void settleFromScaled() {
		if (screenState == 5) {
			showTopBar();
			onSwipeResetDown(-1);
			setScreenState(2);
		}
	}

	/**
	 * Direction 1 sets the drag layer's page threshold to the config center's height and starts
	 * showing it; the threshold is reset when the swipe ends or is cancelled.
	 */
	private void onSwipeDownStart(int direction) {
		switch (direction) {
		case 1:
			dragLayer2.setPageThreshold(configCenter.getHeight());
			configCenter.showPanel(direction);
			break;
		default:
			break;
		}
	}

	/**
	 * Direction 1 moves the panel with the drag. Direction -1 only records, past half its range,
	 * that the status bar should expand on release.
	 */
	private void onSwipeScroll(int direction, float value) {
		switch (direction) {
		case 1:
			configCenter.dragPanel(direction, value);
			break;
		case -1:
			if (value > 0.5f) {
				pullingConfig = true;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * togglePanel's answer decides whether the config center is now shown (state 3). In every case
	 * the page threshold is reset at the end.
	 */
	private void onSwipeEndHome(int direction) {
		switch (direction) {
		case 1:
			boolean comsume = configCenter.togglePanel(direction);
			if (comsume) {
				setScreenState(3);
			}
			break;
		case -1:
			// The status bar expands only if the scroll passed 0.5; touch focus is cancelled first
			// and the flag is cleared afterwards.
			if (pullingConfig) {
				dragLayer2.cancelOtherTouchFocus(null);
				AppUtils.expandStatusBar();
				pullingConfig = false;
			}
		default:
			break;
		}
		dragLayer2.resetPageThreshold();
	}

	/**
	 * Only direction 1 settles the panel, but the threshold is reset for either direction.
	 */
	private void onSwipeEndConfig(int direction) {
		if (direction == 1) {
			boolean comsume = configCenter.releasePanel(direction);
			if (comsume) {
				setScreenState(3);
			} else {
				setScreenState(2);
			}
		}
		dragLayer2.resetPageThreshold();
	}

	/**
	 * Direction -1 sets the same height threshold and starts hiding the panel from state 3.
	 */
	private void onSwipeUpStart(int direction) {
		switch (direction) {
		case -1:
			dragLayer2.setPageThreshold(configCenter.getHeight());
			configCenter.showPanel(direction);
			break;
		default:
			break;
		}
	}

	private void onSwipeScrollConfig(int direction, float value) {
		switch (direction) {
		case -1:
			configCenter.dragPanel(direction, value);
			break;
		default:
			break;
		}
	}

	/**
	 * The state returns to home only if togglePanel reports the change; otherwise state 3 stays.
	 */
	private void onSwipeEndUpConfig(int direction) {
		switch (direction) {
		case -1:
			boolean configConsume = configCenter.togglePanel(direction);
			if (configConsume) {
				setScreenState(2);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Unlike onSwipeEndConfig, this does not reset the page threshold.
	 */
	private void onSwipeEndUpHome(int direction) {
		if (direction == -1) {
			boolean comsume = configCenter.releasePanel(direction);
			if (comsume) {
				setScreenState(3);
			} else {
				setScreenState(2);
			}
		}
	}

	/**
	 * Direction 1 shows the half drawer and starts the workspace's matching move.
	 */
	private void onSwipeDownHalf(int direction) {
		switch (direction) {
		case 1:
			halfDrawer.show(direction);
			workspace2.onSwipeStart(direction);
			break;
		default:
			break;
		}
	}

	private void onSwipeEndHalf(int direction) {
		switch (direction) {
		case 1:

			// Both calls run before their results are combined, so the drawer and the workspace
			// each start their move; either result enters state 5.
			boolean configConsume = halfDrawer.dragTo(direction);
			boolean homeScreenConsume = workspace2.scrollWorkspace(direction);

			if (homeScreenConsume || configConsume) {
				setScreenState(5);
			}

			break;
		default:
			break;
		}

		dragLayer2.resetPageThreshold();
	}

	/**
	 * The receiver is added with the launcher's addReceiver and removed in dispose.
	 */
	private void registerBrightnessReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.milarix.launcher.action.brightness.changed");
		getLauncher().addReceiver(brightnessReceiver, filter);
	}

	/**
	 * SCREEN_OFF is not delivered to manifest-declared receivers, so it is added here at run time.
	 */
	private void registerScreenOffReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.SCREEN_OFF");
		getLauncher().addReceiver(screenOffReceiver, filter);
	}

	private void unregisterScreenOffReceiver() {
		getLauncher().removeReceiver(screenOffReceiver);
	}

	private void unregisterBrightnessReceiver() {
		getLauncher().removeReceiver(brightnessReceiver);
	}

	/**
	 * Direction -1 shows the drawer for the reverse move and starts the workspace's move back.
	 */
	private void onSwipeUpHalf(int direction) {
		switch (direction) {
		case -1:
			halfDrawer.show(direction);
			workspace2.onSwipeStart(direction);
			break;
		default:
			break;
		}
	}

	/**
	 * Both calls run before the check; either one reporting the move returns the state to home.
	 */
	private void onSwipeResetUp(int direction) {
		switch (direction) {
		case -1:
			boolean homeScreenConsume = workspace2.scrollWorkspace(direction);
			boolean configConsume = halfDrawer.dragTo(direction);
			if (homeScreenConsume || configConsume) {
				setScreenState(2);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * As above, with the workspace's home-to-drawer step and the drawer's finishDrag; either one
	 * returns the state to home.
	 */
	private void onSwipeResetDown(int direction) {
		switch (direction) {
		case -1:
			boolean homeScreenConsume = workspace2.onHomeToHalfDrawer(direction);
			boolean configConsume = halfDrawer.finishDrag(direction);
			if (homeScreenConsume || configConsume) {
				setScreenState(2);
			}
			break;
		default:
			break;
		}
	}

	// Maps the weather icon code to the weather theme index
	private int weatherToIndex(Weather weather) {
		int weatherInt;
		// Codes fall into four groups, 0 to 3, and any unlisted code gives -1, which is passed on
		// as it is. For example code 22 gives 3, code 12 gives 2 and code 9 gives -1.
		switch (weather.getCurrentWeather().getWeatherIcon()) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 14:
		case 17:
		case 21:
		case 33:
		case 34:
			weatherInt = 0;
			break;
		case 6:
		case 7:
		case 8:
		case 11:
		case 13:
		case 16:
		case 23:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
		case 41:
		case 42:
		case 43:
		case 44:
			weatherInt = 1;
			break;
		case 12:
		case 18:
		case 20:
		case 26:
		case 29:
			weatherInt = 2;
			break;
		case 22:
		case 24:
		case 25:
			weatherInt = 3;
			break;
		default:
			weatherInt = -1;
			break;
		}
		return weatherInt;
	}

	/**
	 * Builds a widget view at the given page and cell, passing false as the last flag; returns
	 * null while there is no workspace.
	 */
	@Override
	public LauncherWidgetView createItemNode(final int screen, final int cellX, final int cellY, LauncherAppWidgetInfo launcherInfo, Runnable runnable) {
		if (workspace != null) {
			LauncherWidgetView widgetView = workspace.createItemView(screen, cellX, cellY,
					launcherInfo, runnable,false);
			return widgetView;
		}
		return null;
	}

	private ConfirmViewStateModel createStateModel() {
		ConfirmViewStateModel liveConfirmViewStateModel = new ConfirmViewStateModel();
		return liveConfirmViewStateModel;
	}


	/**
	 * Resolves the color wallpaper to a scheme, sends its nine colors to the items on the current
	 * page, then stores the primary color in LauncherConfig.
	 */
	public void sendColorWallpaper(Color colorWallpaper) {
		ColorSchemes.ColorScheme scheme = ColorSchemes.fromWallpaper(getLauncher(), colorWallpaper);
		// No colour (a picture wallpaper): the default scheme, as for a colour the store does not list.
		final ColorSchemes.ColorScheme zteColors = scheme != null ? scheme : new ColorSchemes.ColorScheme();
		ItemUtils.sendColorWallpaper(this, getWorkspace().getWorkspace().getCurrentPage(),
				zteColors.primaryColor,
				zteColors.highlightColor,
                zteColors.cardColor,
				zteColors.contentBgColor,
				zteColors.contentIconColor,
                zteColors.menuBgColor,
				zteColors.backgroundColor,
				zteColors.statusBarColor,
				zteColors.sideBarColor);
		Logcat.debug("asmith", "sendColorWallpaperChanged===" + zteColors);
		// Stored after sending, so the saved primary color matches the scheme the items just got.
		LauncherConfig.setColorChanged(getLauncher(), zteColors.primaryColor);
	}

    /**
     * Builds the pending drawer items for the built-in lq widgets.
     */
    private void loadLqWidgets(ArrayList<WidgetInfo> lqAppWidgetInfos) {
        // Cleared first so each rebuild holds exactly the registry's current widgets.
        pendingWidgets.clear();
        for (WidgetInfo lqParseWidgetInfo : lqAppWidgetInfos) {
            PendingAddItemInfo pengdingAddItemInfo = new PendingAddLQWidgetInfo(lqParseWidgetInfo);
            pengdingAddItemInfo.preview = lqParseWidgetInfo.preview;
            // Every lq entry is given item type 8, with its span copied from the widget info.
            pengdingAddItemInfo.itemType = 8;
            pengdingAddItemInfo.spanX = lqParseWidgetInfo.spanX;
            pengdingAddItemInfo.spanY = lqParseWidgetInfo.spanY;
            pengdingAddItemInfo.name = lqParseWidgetInfo.title;
            // The title field is given the preview value and name the widget's title, so the title
            // here is not a provider or activity key as in collectItem.
            pengdingAddItemInfo.title = lqParseWidgetInfo.preview;
            pengdingAddItemInfo.icon = lqParseWidgetInfo.icon;

            pendingWidgets.add(pengdingAddItemInfo);
        }
    }
}
