package com.android.launcher.sdk10;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milarix.launcherframework.R;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.utils.CellSizeUtils;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.views.AbsDropTarget;
import com.milarix.launcherframework.views.model.LiveIconStateModel;
import com.milarix.uiengine.backends.android.HiddenEditText;
import com.milarix.uiengine.backends.android.UIAndroidActivity;
import com.milarix.uiengine.utils.FocusManager;
import com.milarix.uiengine.utils.FocusTarget;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home activity: it hosts the GL scene (the content view set up by the subclass), the hidden
 * text field for typing, and behind them the Android workspace that holds the app widgets' views.
 * It is the model's callbacks, and hands each bind to the main scene. It also adds the items
 * dropped from the widget and shortcut picker, and shows the folder rename dialog.
 */
public abstract class Launcher extends UIAndroidActivity implements LauncherModel.Callbacks {

	private static final String TAG = "Launcher";

	static final int REQUEST_CREATE_SHORTCUT = 1;

	static final int REQUEST_BIND_APPWIDGET = 2;

	static final int REQUEST_CREATE_APPWIDGET = 3;

	static final int REQUEST_PICK_APPWIDGET = 4;

	/** The hidden field that takes the keyboard's text. */
	protected HiddenEditText inputView;

	/** An editor action (done, go, search) ends the typing: the focused node lets go of the keyboard. */
	protected TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_NULL && event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
				return true;
			}
			FocusTarget target = FocusManager.getInstance().getTarget();
			if (target != null) {
				FocusManager.getInstance().detachTarget(target);
			}
			setKeyboardVisible(false);
			return true;
		}
	};

	/** The scene part that draws the wallpaper; refreshed when a live wallpaper may have changed. */
	protected WallpaperHandler wallpaperHandler;

	private FrameLayout rootView;

	private Workspace workspace;

	private LauncherModel model;

	private IconCache iconCache;

	private LauncherAppWidgetHost appWidgetHost;

	private LauncherScene mainScene;

	private WorkspaceCallbacks workspaceCallbacks;

	/** The Android dialog shown over the scene (the rename dialog), while it shows. */
	private Dialog overlayDialog;

	/** Where a shortcut or widget being added from the picker goes, while its activity runs. */
	private final PendingAdd pendingAdd = new PendingAdd();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LauncherApplication app = (LauncherApplication) getApplication();
		iconCache = app.getIconCache();

		appWidgetHost = new LauncherAppWidgetHost(this, LauncherConfig.getHostId(this));
		appWidgetHost.startListening();

		rootView = new FrameLayout(this);
		// The widget views lie under the GL view: they draw into bitmaps that the scene shows.
		workspace = new Workspace(this);
		rootView.addView(workspace, createLayoutParams());
		setupContentView(rootView);
		setupInputView(rootView);
		if (inputView != null) {
			inputField = inputView;
		}
		setContentView(rootView);
	}

	/**
	 * Adds the GL content view to the parent.
	 */
	protected abstract void setupContentView(FrameLayout parent);

	/**
	 * Adds the view that takes typed text to the parent and sets inputView.
	 */
	protected abstract void setupInputView(FrameLayout parent);

	public FrameLayout.LayoutParams createLayoutParams() {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	protected void onResume() {
		super.onResume();
		final WorkspaceCallbacks callbacks = workspaceCallbacks;
		if (callbacks != null) {
			postRunnable(new Runnable() {
				@Override
				public void run() {
					callbacks.onResume();
				}
			});
		}
	}

	/** HOME pressed while the launcher shows: the scene goes back to its home state. */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		final LauncherScene scene = mainScene;
		if (Intent.ACTION_MAIN.equals(intent.getAction()) && scene != null) {
			postRunnable(new Runnable() {
				@Override
				public void run() {
					scene.updateScene();
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (model != null) {
			model.stopLoader();
		}
		try {
			appWidgetHost.stopListening();
		} catch (NullPointerException ex) {
			Logcat.warn(TAG, "problem while stopping AppWidgetHost during Launcher destruction", ex);
		}
	}

	public void setMainScene(LauncherScene scene) {
		mainScene = scene;
		if (scene instanceof WallpaperHandler) {
			wallpaperHandler = (WallpaperHandler) scene;
		}
	}

	public LauncherScene getMainScene() {
		return mainScene;
	}

	/**
	 * Takes the model and starts loading the desktop and the apps into the scene.
	 */
	public void setLauncherModel(LauncherModel model) {
		this.model = model;
		model.startLoader(this, true);
	}

	public IconCache getIconCache() {
		return iconCache;
	}

	@Override
	public LauncherAppWidgetHost getAppWidgetHost() {
		return appWidgetHost;
	}

	/** The Android workspace behind the GL view, which holds the widgets' host views. */
	public Workspace getAndroidOverlay() {
		return workspace;
	}

	public void setWorkspaceCallback(WorkspaceCallbacks callbacks) {
		workspaceCallbacks = callbacks;
	}

	public AbsDropTarget getDragController() {
		return mainScene != null && mainScene.getWorkspace() != null
				? mainScene.getWorkspace().getDragController() : null;
	}

	public LiveIconStateModel getIconStateModel() {
		return mainScene != null && mainScene.getWorkspace() != null
				? mainScene.getWorkspace().getModel() : null;
	}

	/**
	 * A long press on an empty part of the desktop: the workspace menu comes up, so any typing
	 * ends.
	 */
	public void onWorkspaceLongPress(float x, float y) {
		setKeyboardVisible(false);
	}

	/** After boot, apps on external storage are there again: everything is loaded anew. */
	public void onBootCompleted() {
		if (model != null) {
			model.resetLoadedState(true, true);
			model.startLoader(this, false);
		}
	}

	/** Asks the scene to refresh what it shows. */
	public void refresh() {
		final LauncherScene scene = mainScene;
		if (scene != null) {
			postRunnable(new Runnable() {
				@Override
				public void run() {
					scene.refresh();
				}
			});
		}
	}

	/** Called once the loader has bound everything. */
	protected void onInitComplete() {
		Logcat.info(TAG, "loading finished");
	}

	// ---------------------------------------------------------------------------------------
	// LauncherModel.Callbacks: each bind is handed to the main scene.

	@Override
	public void startBinding() {
		if (mainScene != null) {
			mainScene.initLayout(this);
		}
	}

	@Override
	public void bindItems(ArrayList<ItemInfo> shortcuts, int start, int end) {
		if (mainScene != null) {
			mainScene.bindItems(this, shortcuts, start, end);
		}
	}

	@Override
	public void bindFolders(HashMap<Long, FolderBase> folders) {
		if (mainScene != null) {
			mainScene.bindFolders(this, folders);
		}
	}

	@Override
	public void bindAppWidgets(ArrayList<LauncherAppWidgetInfo> infos) {
		if (mainScene != null) {
			for (LauncherAppWidgetInfo info : infos) {
				mainScene.bindAppWidgetInfo(this, info);
			}
		}
	}

	@Override
	public void bindLQWidgets(ArrayList<ItemInfo> infos) {
		if (mainScene != null) {
			mainScene.bindNativeAppWidgets(this, infos);
		}
	}

	@Override
	public void finishBindingWorkspace() {
		if (mainScene != null) {
			mainScene.finishBindingItems(this);
		}
	}

	@Override
	public void bindAllApps(ArrayList<ItemInfo> apps) {
		if (mainScene != null) {
			mainScene.bindAllApps(this, apps);
		}
	}

	@Override
	public void bindAppsAdded(ArrayList<ItemInfo> apps, boolean isInstall) {
		if (mainScene != null) {
			mainScene.bindAppsAdded(this, apps, isInstall);
		}
	}

	/** New apps may bring widgets and shortcuts for the picker. */
	@Override
	public void bindAppsChanged(ArrayList<ItemInfo> apps) {
		if (mainScene != null && model != null) {
			mainScene.bindWidgetsAdded(this, model.getWidgetsAndShortcutsForApps(this, apps));
		}
	}

	/** Updated apps show their new icons. */
	@Override
	public void bindAppsUpdated(ArrayList<ItemInfo> apps) {
		if (mainScene != null) {
			mainScene.bindAppsInstalled(this, apps);
		}
	}

	/** The picker takes the widgets and shortcuts of updated apps anew. */
	@Override
	public void bindAppsModified(ArrayList<ItemInfo> apps) {
		if (mainScene != null && model != null) {
			mainScene.bindWidgetsUpdated(this, apps, model.getWidgetsAndShortcutsForApps(this, apps));
		}
	}

	@Override
	public void bindPackagesRemoved(ArrayList<String> packageNames, ArrayList<ItemInfo> removedApps,
			boolean permanent) {
		if (mainScene != null) {
			mainScene.bindAppsRemoved(this, packageNames, removedApps, permanent);
		}
	}

	@Override
	public void bindPackagesRemovedFinal(ArrayList<String> packageNames) {
		if (mainScene != null) {
			mainScene.bindWidgetsRemoved(this, packageNames);
		}
	}

	/** A package without a launcher activity may still bring widgets or shortcuts. */
	@Override
	public void bindAddedPackageNames(ArrayList<String> packageNames) {
		if (mainScene != null && model != null) {
			mainScene.bindWidgetsAdded(this, model.getWidgetsAndShortcutsForPackages(this, packageNames));
		}
	}

	@Override
	public void bindWidgetsAndShortcuts(ArrayList<Object> widgetsAndShortcuts) {
		if (mainScene != null) {
			mainScene.bindWidgetsAndShortcuts(this, widgetsAndShortcuts);
		}
	}

	@Override
	public void onWallpaperChanged() {
		final WallpaperHandler handler = wallpaperHandler;
		if (handler != null) {
			postRunnable(new Runnable() {
				@Override
				public void run() {
					handler.refreshWallpaper();
				}
			});
		}
	}

	@Override
	public void onLoaderFinished() {
		if (mainScene != null) {
			mainScene.onAppsBound(this);
		}
		onInitComplete();
	}

	// ---------------------------------------------------------------------------------------
	// Adding from the picker.

	/**
	 * Starts the shortcut's creating activity; the shortcut it returns goes to the given cell.
	 */
	public void processShortcutFromDrop(ComponentName componentName, long container, int screen,
			int[] cell, int[] loc) {
		pendingAdd.set(container, screen, cell, null, loc);
		Intent intent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
		intent.setComponent(componentName);
		try {
			startActivityForResult(intent, REQUEST_CREATE_SHORTCUT);
		} catch (ActivityNotFoundException e) {
			Logcat.error(TAG, "Cannot create shortcut with " + componentName, e);
			pendingAdd.clear();
		} catch (SecurityException e) {
			Logcat.error(TAG, "Not allowed to create shortcut with " + componentName, e);
			pendingAdd.clear();
		}
	}

	/**
	 * Allocates a widget id for the provider and binds it; when binding needs the user's consent
	 * or the widget needs configuring, the matching activity runs first.
	 */
	public void addAppWidgetFromDrop(PendingAddWidgetInfo info, long container, int screen,
			int[] cell, int[] span, int[] loc) {
		pendingAdd.set(container, screen, cell, span, loc);
		pendingAdd.widgetInfo = info;
		int appWidgetId = appWidgetHost.allocateAppWidgetId();
		pendingAdd.appWidgetId = appWidgetId;
		AppWidgetManager manager = AppWidgetManager.getInstance(this);
		Object result = LauncherUtils.invokeMethodWithArgs(manager, "bindAppWidgetIdIfAllowed",
				new Class[]{int.class, ComponentName.class}, new Object[]{appWidgetId, info.componentName});
		boolean bound;
		if (result == null) {
			bound = LauncherUtils.bindAppWidgetId(manager, appWidgetId, info.componentName);
		} else {
			bound = result instanceof Boolean && (Boolean) result;
		}
		if (bound) {
			configureOrAddAppWidget(appWidgetId);
		} else {
			Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.componentName);
			try {
				startActivityForResult(intent, REQUEST_BIND_APPWIDGET);
			} catch (ActivityNotFoundException e) {
				Logcat.error(TAG, "Cannot ask to bind widget " + info.componentName, e);
				appWidgetHost.deleteAppWidgetId(appWidgetId);
				pendingAdd.clear();
			}
		}
	}

	/**
	 * Places one of the launcher's own widgets at the given cell, or near the drop point.
	 */
	public void addLQWidgetFromDrop(final PendingAddLQWidgetInfo info, long container, int screen,
			int[] cell, int[] span, int[] loc) {
		info.container = container;
		info.screen = screen;
		info.cellX = cell != null ? cell[0] : -1;
		info.cellY = cell != null ? cell[1] : -1;
		if (span != null) {
			info.spanX = span[0];
			info.spanY = span[1];
		}
		info.dropPos = loc;
		final LauncherScene scene = mainScene;
		if (scene != null) {
			postRunnable(new Runnable() {
				@Override
				public void run() {
					scene.canPlace(info, info.widgetInfo.widgetId);
				}
			});
		}
	}

	/**
	 * Shows the system's widget picker; the widget picked goes to the current page, where the
	 * scene finds room for it.
	 */
	public void showAllWidgets() {
		pendingAdd.clear();
		int appWidgetId = appWidgetHost.allocateAppWidgetId();
		pendingAdd.appWidgetId = appWidgetId;
		Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		try {
			startActivityForResult(intent, REQUEST_PICK_APPWIDGET);
		} catch (ActivityNotFoundException e) {
			Logcat.error(TAG, "No widget picker", e);
			appWidgetHost.deleteAppWidgetId(appWidgetId);
			pendingAdd.clear();
		}
	}

	/** Closes the Android dialog shown over the scene, if any. */
	public void hideLauncherOverlay() {
		if (overlayDialog != null && overlayDialog.isShowing()) {
			overlayDialog.dismiss();
		}
		overlayDialog = null;
	}

	private void configureOrAddAppWidget(int appWidgetId) {
		AppWidgetProviderInfo provider = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId);
		if (provider != null && provider.configure != null) {
			Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
			intent.setComponent(provider.configure);
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
			try {
				startActivityForResult(intent, REQUEST_CREATE_APPWIDGET);
				return;
			} catch (ActivityNotFoundException e) {
				Logcat.error(TAG, "Cannot configure widget " + provider.configure, e);
			}
		}
		completeAddAppWidget(appWidgetId);
	}

	/** The picker bound the widget: it goes to the current page in the cells its size needs. */
	private void pickedAppWidget(int appWidgetId) {
		AppWidgetProviderInfo provider = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId);
		if (provider == null) {
			appWidgetHost.deleteAppWidgetId(appWidgetId);
			pendingAdd.clear();
			return;
		}
		int[] span = getSpanForWidget(this, provider.provider, provider.minWidth, provider.minHeight);
		pendingAdd.set(-100, -1, null, span, null);
		pendingAdd.appWidgetId = appWidgetId;
		pendingAdd.widgetInfo = new PendingAddWidgetInfo(provider, span[0], span[1]);
		configureOrAddAppWidget(appWidgetId);
	}

	/**
	 * Puts the bound widget on the desktop: the scene adds its node, which stores it.
	 */
	private void completeAddAppWidget(int appWidgetId) {
		final PendingAddWidgetInfo pendingInfo = pendingAdd.widgetInfo;
		final LauncherScene scene = mainScene;
		if (pendingInfo == null || scene == null) {
			pendingAdd.clear();
			return;
		}
		AppWidgetProviderInfo provider = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId);
		if (provider == null) {
			provider = pendingInfo.providerInfo;
		}
		final AppWidgetProviderInfo providerInfo = provider;
		final LauncherAppWidgetInfo launcherInfo = new LauncherAppWidgetInfo(appWidgetId, provider.provider);
		launcherInfo.screen = pendingAdd.screen;
		launcherInfo.cellX = pendingAdd.cellX;
		launcherInfo.cellY = pendingAdd.cellY;
		launcherInfo.spanX = pendingAdd.spanX > 0 ? pendingAdd.spanX : pendingInfo.spanX;
		launcherInfo.spanY = pendingAdd.spanY > 0 ? pendingAdd.spanY : pendingInfo.spanY;
		launcherInfo.minWidth = provider.minWidth;
		launcherInfo.minHeight = provider.minHeight;
		pendingInfo.container = pendingAdd.container;
		pendingInfo.screen = pendingAdd.screen;
		pendingInfo.cellX = pendingAdd.cellX;
		pendingInfo.cellY = pendingAdd.cellY;
		pendingInfo.dropPos = pendingAdd.dropPos;
		final int widgetId = appWidgetId;
		pendingAdd.clear();
		postRunnable(new Runnable() {
			@Override
			public void run() {
				scene.addWidget(providerInfo, pendingInfo, RESULT_OK, widgetId, new Runnable() {
					@Override
					public void run() {
						launcherInfo.screen = pendingInfo.screen;
						scene.createItemNode(launcherInfo.screen, launcherInfo.cellX, launcherInfo.cellY,
								launcherInfo, null);
					}
				});
			}
		});
	}

	/**
	 * Adds the shortcut an ACTION_CREATE_SHORTCUT activity returned.
	 */
	private void completeAddShortcut(Intent data) {
		final ShortcutInfo info = model != null ? model.createShortcutFromInstallIntent(this, data, null) : null;
		final LauncherScene scene = mainScene;
		if (info == null || scene == null) {
			pendingAdd.clear();
			return;
		}
		final long container = pendingAdd.container;
		final int screen = pendingAdd.screen;
		final int cellX = pendingAdd.cellX;
		final int cellY = pendingAdd.cellY;
		final int[] touchXY = pendingAdd.dropPos;
		pendingAdd.clear();
		postRunnable(new Runnable() {
			@Override
			public void run() {
				scene.placeItem(info, container, screen, new int[2], touchXY, false, cellX, cellY, null);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CREATE_SHORTCUT:
			if (resultCode == RESULT_OK && data != null) {
				completeAddShortcut(data);
			} else {
				pendingAdd.clear();
				if (workspaceCallbacks != null) {
					workspaceCallbacks.beginSnap();
				}
			}
			return;
		case REQUEST_PICK_APPWIDGET:
		case REQUEST_BIND_APPWIDGET:
		case REQUEST_CREATE_APPWIDGET: {
			int appWidgetId = data != null
					? data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, pendingAdd.appWidgetId)
					: pendingAdd.appWidgetId;
			if (resultCode == RESULT_OK) {
				if (requestCode == REQUEST_PICK_APPWIDGET) {
					pickedAppWidget(appWidgetId);
				} else if (requestCode == REQUEST_BIND_APPWIDGET) {
					configureOrAddAppWidget(appWidgetId);
				} else {
					completeAddAppWidget(appWidgetId);
				}
			} else {
				if (appWidgetId != -1) {
					appWidgetHost.deleteAppWidgetId(appWidgetId);
				}
				pendingAdd.clear();
				if (workspaceCallbacks != null) {
					workspaceCallbacks.beginSnap();
				}
			}
			return;
		}
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	// ---------------------------------------------------------------------------------------
	// Rename folder.

	/**
	 * Shows the rename dialog for the folder, with its top at y pixels from the top of the screen.
	 * OK with an empty name is refused with a toast; otherwise the name is stored and shown by the
	 * folder's listeners.
	 */
	public void showRenameFolderDialog(final FolderInfo info, float y) {
		final Dialog dialog = new Dialog(this, R.style.Rename_Folder_Dialog);
		dialog.setContentView(R.layout.rename_folder);
		final EditText input = (EditText) dialog.findViewById(R.id.editTextName);
		CharSequence title = info.getTitle();
		if (title != null) {
			input.setText(title);
			input.setSelection(title.length());
		}
		dialog.findViewById(R.id.buttonOK).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = input.getText().toString().trim();
				if (name.length() == 0) {
					Toast.makeText(Launcher.this, R.string.folder_name_not_empty, Toast.LENGTH_SHORT).show();
					return;
				}
				renameFolder(info, name);
				dialog.dismiss();
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (overlayDialog == d) {
					overlayDialog = null;
				}
			}
		});
		Window window = dialog.getWindow();
		if (window != null) {
			WindowManager.LayoutParams params = window.getAttributes();
			params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			params.y = (int) y;
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			window.setAttributes(params);
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		}
		overlayDialog = dialog;
		dialog.show();
	}

	/** Stores the new name and shows it; the same name again changes nothing. */
	void renameFolder(final FolderInfo info, final String newTitle) {
		if (newTitle.equals(String.valueOf(info.getTitle()))) {
			return;
		}
		info.title = newTitle;
		info.caption = newTitle;
		LauncherModel.updateItemValuesInDatabase(this, info);
		postRunnable(new Runnable() {
			@Override
			public void run() {
				info.setTitle(newTitle);
			}
		});
	}

	// ---------------------------------------------------------------------------------------
	// Widget spans and previews.

	/**
	 * The cells a widget of this minimum size in pixels takes: each span is the fewest cells,
	 * gaps included, that hold the size, between 1 and the grid's count.
	 */
	public static int[] getSpanForWidget(Context context, ComponentName component, int minWidth,
			int minHeight) {
		int spanX = spanFor(minWidth, CellSizeUtils.getCellWidth(), CellSizeUtils.getWidthGap(),
				CellSizeUtils.getCountX());
		int spanY = spanFor(minHeight, CellSizeUtils.getCellHeight(), CellSizeUtils.getHeightGap(),
				CellSizeUtils.getCountY());
		return new int[]{spanX, spanY};
	}

	static int spanFor(int size, int cell, int gap, int count) {
		int span = 1;
		if (cell + gap > 0) {
			span = (int) Math.ceil((size + gap) / (float) (cell + gap));
		}
		if (count > 0 && span > count) {
			span = count;
		}
		return Math.max(1, span);
	}

	/**
	 * The smallest spans a widget may be resized to; written into spanXY as well when given.
	 */
	public int[] getMinSpanForWidget(AppWidgetProviderInfo info, int[] spanXY) {
		int minWidth = info.minResizeWidth > 0 ? info.minResizeWidth : info.minWidth;
		int minHeight = info.minResizeHeight > 0 ? info.minResizeHeight : info.minHeight;
		int[] result = getSpanForWidget(this, info.provider, minWidth, minHeight);
		if (spanXY != null) {
			spanXY[0] = result[0];
			spanXY[1] = result[1];
		}
		return result;
	}

	/**
	 * A picture of the widget for the picker, fitted into its cells: the provider's preview
	 * image, or else its icon in the middle.
	 */
	public static Bitmap createWidgetPreview(Context context, IconCache iconCache,
			AppWidgetProviderInfo info, int spanX, int spanY) {
		int maxWidth = CellSizeUtils.getWidthForSpan(spanX);
		int maxHeight = CellSizeUtils.getHeightForSpan(spanY);
		if (maxWidth <= 0 || maxHeight <= 0) {
			maxWidth = Math.max(1, info.minWidth);
			maxHeight = Math.max(1, info.minHeight);
		}
		String packageName = info.provider.getPackageName();
		Drawable preview = null;
		if (info.previewImage != 0) {
			preview = context.getPackageManager().getDrawable(packageName, info.previewImage, null);
		}
		if (preview != null && preview.getIntrinsicWidth() > 0 && preview.getIntrinsicHeight() > 0) {
			float scale = Math.min(1f, Math.min(maxWidth / (float) preview.getIntrinsicWidth(),
					maxHeight / (float) preview.getIntrinsicHeight()));
			int width = Math.max(1, (int) (preview.getIntrinsicWidth() * scale));
			int height = Math.max(1, (int) (preview.getIntrinsicHeight() * scale));
			return drawIntoBitmap(preview, width, height, 0, 0, width, height);
		}
		Bitmap bitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
		Drawable icon = null;
		if (info.icon != 0) {
			icon = iconCache.getIconDrawableForPackage(packageName, info.icon) != null
					? iconCache.getIconDrawableForPackage(packageName, info.icon).get() : null;
		}
		if (icon == null) {
			return bitmap;
		}
		int size = Math.min(Math.min(maxWidth, maxHeight), iconSize(icon));
		int left = (maxWidth - size) / 2;
		int top = (maxHeight - size) / 2;
		Canvas canvas = new Canvas(bitmap);
		icon.setBounds(left, top, left + size, top + size);
		icon.draw(canvas);
		canvas.setBitmap(null);
		return bitmap;
	}

	/**
	 * A picture of a shortcut-creating activity for the picker: its icon, or the default icon.
	 */
	public static Bitmap createShortcutPreview(ResolveInfo info, IconCache iconCache) {
		Drawable icon = iconCache.getResolveDrawable(info);
		if (icon == null) {
			return iconCache.getDefaultIcon();
		}
		int size = iconSize(icon);
		return drawIntoBitmap(icon, size, size, 0, 0, size, size);
	}

	private static int iconSize(Drawable icon) {
		int size = LauncherIconUtils.getIconSize();
		if (size <= 0) {
			size = Math.max(icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
		}
		return Math.max(1, size);
	}

	private static Bitmap drawIntoBitmap(Drawable drawable, int width, int height, int left, int top,
			int right, int bottom) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(left, top, right, bottom);
		drawable.draw(canvas);
		canvas.setBitmap(null);
		return bitmap;
	}

	/**
	 * The GL workspace, told when the launcher comes back to the front.
	 */
	public interface WorkspaceCallbacks {
		void onResume();

		/** Lets the next item from the drawer fly to the page again. */
		void beginSnap();
	}

	/**
	 * The scene part that draws the wallpaper.
	 */
	public interface WallpaperHandler {
		void refreshWallpaper();
	}

	/** Target of an add that waits for an activity's result. */
	private static class PendingAdd {
		long container = -1;
		int screen = -1;
		int cellX = -1;
		int cellY = -1;
		int spanX = -1;
		int spanY = -1;
		int[] dropPos;
		int appWidgetId = -1;
		PendingAddWidgetInfo widgetInfo;

		void set(long container, int screen, int[] cell, int[] span, int[] loc) {
			this.container = container;
			this.screen = screen;
			cellX = cell != null ? cell[0] : -1;
			cellY = cell != null ? cell[1] : -1;
			spanX = span != null ? span[0] : -1;
			spanY = span != null ? span[1] : -1;
			dropPos = loc;
			appWidgetId = -1;
			widgetInfo = null;
		}

		void clear() {
			set(-1, -1, null, null, null);
		}
	}
}
