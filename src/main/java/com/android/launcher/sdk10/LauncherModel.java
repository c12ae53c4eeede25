/*
 * Keeps the launcher's in-memory picture of desktop items, folders, widgets and installed apps,
 * and writes changes to the favorites content provider. Static helpers change the ItemInfo fields
 * at once and post the provider write to a single background loader thread, so writes run one
 * after another in the order they were posted. A LoaderTask, started by startLoader once a
 * Callbacks receiver is set, reads the favorites table and builds workspaceItems, folders and the
 * widget lists. It then queues bind calls to the main-thread queue, waits for them to drain, and
 * loads all apps in batches. Package broadcasts received in onReceive become PackageUpdatedTask
 * runs on the same loader thread, and every queued bind checks that the Callbacks it captured is
 * still the registered one.
 */
package com.android.launcher.sdk10;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;

import com.milarix.launcher.lqwidget.LQWidgetItemInfo;
import com.milarix.launcher.nqsdk.NQSDKLiveAdapter;
import com.milarix.launcher.nqsdk.StatisticsBridge;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.R;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.utils.CellSizeUtils;
import com.milarix.launcherframework.utils.FolderNameManager;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.utils.UnavailableAppUtils;
import com.milarix.launcherframework.views.folder.online.OnlineFolderInfo;
import com.milarix.launcherframework.views.folder.online.OnlineItemInfo;
import com.milarix.launcherframework.views.hotseat.utils.HotSeatUtils;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Maintains in-memory state of the Launcher and provides APIs for updating the database state
 * for the Launcher.
 */
public class LauncherModel extends BroadcastReceiver {
    private static int loaderRefCount = 0;

    /**
     * Single background thread that runs every LoaderTask, every PackageUpdatedTask and every
     * posted provider write. A Handler runs its posts in order on one looper, so a write posted
     * before a load has been applied by the time that load reads the table.
     */
    private static final HandlerThread loaderThread = new HandlerThread("launcher-loader");

    /**
     * Bound to loaderThread's looper, which only exists once the thread has started, so it is
     * assigned in the static block after start() rather than inline.
     */
    private static final Handler loaderHandler;

    static final ArrayList<Runnable> pendingRunnables = new ArrayList<>();

    private static final String[] favoritesColumns = new String[]{"folderId", "shortcutNameResId",
            "shortcutName", "shortcutIconPackage", "shortcutIconName", "fixed", "weight", "intent",
            "bitmap", "favoritesInfoId", "isPlus"};
    /**
     * Columns requested from the Shortcuts table by loadShortcutInfoForPackage and
     * hasShortcutForPackage.
     */
    private static String[] shortcutColumns = new String[]{"intent", "appUrl", "categoryOne",
            "categoryTwo", "className", "description", "iconUrl", "localTime", "packageName", "rate",
            "size", "sourceType", "titleName", "version", "icon", "resId"};

    static {
        // The thread must be running before getLooper() is called; HandlerThread.getLooper blocks
        // until the looper exists and returns null for a thread that was never started.
        loaderThread.start();
        loaderHandler = new Handler(loaderThread.getLooper());
    }

    /**
     * The loader that is scheduled or running, guarded by lock. startLoader and setCallbacks stop
     * the previous task before replacing it. A finished task clears this field itself only if it
     * is still the current one.
     */
    private LoaderTask loaderTask;
    /**
     * Set by loadAndBindWorkspace after a complete load. While it is true, a later loader skips
     * the database read and only rebinds the lists already held. resetLoadedState clears it, and
     * every PackageUpdatedTask calls that.
     */
    private boolean workspaceLoaded;
    private boolean allAppsLoaded;

    /**
     * Weak reference to the launcher that receives bind calls, so the model does not keep a
     * finished activity alive. It is null until setCallbacks runs; a non-null reference whose
     * get() returns null means that launcher has gone.
     */
    private WeakReference<Callbacks> callbacks;
    private final Object lock = new Object();

    /**
     * Queue of runnables run on the main thread. Nearly every Callbacks invocation goes through
     * it, so the launcher is touched from that thread only.
     */
    private MainThreadQueue deferredHandler = new MainThreadQueue();

    /**
     * Shortcuts and folders in containers -100 and -101, rebuilt by loadWorkspace. bindWorkspace
     * binds the list as a whole, and loadAllAppsByBatch copies it to find apps that are already
     * placed.
     */
    final ArrayList<ItemInfo> workspaceItems = new ArrayList<ItemInfo>();
    final ArrayList<LauncherAppWidgetInfo> appWidgets = new ArrayList<LauncherAppWidgetInfo>();
    final ArrayList<LQWidgetItemInfo> lqWidgets = new ArrayList<LQWidgetItemInfo>();
    /**
     * Folders keyed by row id. Folder rows and the shortcut rows that name a folder as their
     * container share these objects, because getOrCreateFolder fills the map whichever of the two
     * is read first.
     */
    final HashMap<Long, FolderBase> folders = new HashMap<Long, FolderBase>();
    final ArrayList<Object> widgetsAndShortcuts = new ArrayList<Object>();
    /**
     * Online shortcut objects keyed by favorites row id. createOnlineItemFromCursor reuses the
     * stored object when the same id is read again; loadWorkspace does not clear this map.
     */
    private HashMap<Long, ShortcutInfo> onlineFolders = new HashMap<Long, ShortcutInfo>();

    private final LauncherApplication app;
    private AllAppsList allAppsList;
    private IconCache iconCache;

    /**
     * Milliseconds that loadAllAppsByBatch sleeps between batches. The batch size below is the
     * number of activities per batch, and 0 means all of them in one batch.
     */
    private int allAppsBatchLoadDelay;
    private int allAppsBatchSize;

    /**
     * Mobile country code read from the resource configuration when the model is built; nothing in
     * this class refreshes it afterwards.
     */
    protected int mcc;

    /**
     * Reads the batch settings and the country code once. The IconCache is both kept here and
     * passed to the AllAppsList this constructor creates.
     */
    LauncherModel(LauncherApplication app, IconCache iconCache) {
        this.app = app;
        allAppsList = new AllAppsList(iconCache);
        this.iconCache = iconCache;
        final Resources res = app.getResources();
        allAppsBatchLoadDelay = res.getInteger(R.integer.config_allAppsBatchLoadDelay);
        allAppsBatchSize = res.getInteger(R.integer.config_allAppsBatchSize);
        Configuration config=res.getConfiguration();
        mcc=config.mcc;
    }

    /**
     * Chooses between inserting a new row and updating an existing one, from where the item is now
     * and where it is going. A target container of -1 does nothing, and an item with container -1
     * has no row yet, so it is inserted. An item in -200 is inserted, except a FolderInfo moved to
     * a container other than -100 or -101, which only has its location updated. An item whose
     * folder container resolves to -200 is updated when the target also resolves to -200 and
     * inserted otherwise. Every other item is updated in place.
     */
    public static void addOrMoveItemInDatabase2(Context context, ItemInfo item, long container,
            int screen, int cellX, int cellY) {

        Logcat.info("asmith", "LauncherModel,addOrMoveItemInDatabase():1");
        if (container != -1) {
            Logcat.info("asmith", "LauncherModel,addOrMoveItemInDatabase():2;item:" + item.toString() + "; Screen:" +
                    screen + ",CellX:" + cellX + "; CellY:" + cellY);
            if (item.container == -1) {
                // Not yet in the database
                addItemToDatabase2(context, item, container, screen, cellX, cellY, true);
            } else if (item.container == -200) {
                if (item instanceof FolderInfo) {
                    if (container != -100 && container != -101) {
                        updateItemLocationInDatabase(context, item, container, screen, cellX, cellY);
                    } else {
                        // The folder is inserted first because addItemToDatabase2 gives it a new
                        // id unless its id is an online id. The children inserted below then use
                        // that id as their container. Example: if the folder gets id 57, each
                        // child row is written with container 57 and the folder's screen and
                        // cells.
                        addItemToDatabase2(context, item, container, screen, cellX, cellY, true);
                        ArrayList<ItemInfo> infos = ((FolderInfo) item).getContents();
                        for (ItemInfo itemInfo : infos) {
                            // Children flagged excludedFromDatabase, and children that are not
                            // ShortcutInfo, get no row of their own.
                            if (itemInfo instanceof ShortcutInfo
                                    && !((ShortcutInfo) itemInfo).excludedFromDatabase) {
                                addItemToDatabase2(context, itemInfo, item.id, item.screen,
                                        item.cellX, item.cellY, true);
                            }
                        }
                    }
                } else if (LauncherScene.getFolderContainerId(container) == -200) {
                    addItemToDatabase2(context, item, container, screen, cellX, cellY, true);
                } else {
                    addItemToDatabase2(context, item, container, screen, cellX, cellY, true);
                }

            } else if (LauncherScene.getFolderContainerId(item.container) == -200) {
                if (LauncherScene.getFolderContainerId(container) == -200) {
                    updateItemLocationInDatabase(context, item, container, screen, cellX, cellY);
                } else {
                    addItemToDatabase2(context, item, container, screen, cellX, cellY, true);
                }
            } else {
                updateItemLocationInDatabase(context, item, container, screen, cellX, cellY);
            }
        }
    }

    /**
     * Moves an item without touching its span. The ItemInfo fields change at once on the calling
     * thread, while the row update for container, cells and screen is posted to the loader thread
     * and applied later. The ContentValues are filled now, so later changes to the item do not
     * reach this write.
     */
    public static void updateItemLocationInDatabase(Context context, ItemInfo item, long container,
            int screen, int cellX, int cellY) {
        item.container = container;
        item.screen = screen;
        item.cellX = cellX;
        item.cellY = cellY;
        final Uri uri = LauncherSettings.Favorites.getContentUri(item.id, false);
        final ContentValues values = new ContentValues();
        final ContentResolver cr = context.getContentResolver();
        values.put("container", item.container);
        values.put("cellX", item.cellX);
        values.put("cellY", item.cellY);
        values.put("screen", item.screen);
        loaderHandler.post(new Runnable() {
            @Override
            public void run() {
                cr.update(uri, values, null, null);
            }
        });
    }

    /**
     * Like updateItemLocationInDatabase but also writes spanX and spanY. The debug string is built
     * before the fields change, so it shows the old position and the new one.
     */
    public static void updateItemInDatabase(Context context, ItemInfo item, long container,
            int screen, int cellX, int cellY, int spanX, int spanY) {
        String transaction = "DbDebug    Modify item in db, id: " + item.id + " " +
                "(" + item.container + ", " + item.screen + ", " + item.cellX + ", " +
                item.cellY + ") --> (" + container + ", " + screen + ", " + cellX + ", " + cellY + ")";

        Logcat.debug("Launcher.Model", transaction);

        item.container = container;
        item.cellX = cellX;
        item.cellY = cellY;
        item.spanX = spanX;
        item.spanY = spanY;
        item.screen = screen;
        final Uri uri = LauncherSettings.Favorites.getContentUri(item.id, false);
        final ContentValues values = new ContentValues();
        final ContentResolver cr = context.getContentResolver();
        values.put("container", item.container);
        values.put("cellX", item.cellX);
        values.put("cellY", item.cellY);
        values.put("spanX", item.spanX);
        values.put("spanY", item.spanY);
        values.put("screen", item.screen);
        loaderHandler.post(new Runnable() {
            @Override
            public void run() {
                cr.update(uri, values, null, null);
            }
        });
    }

    /**
     * Rewrites every column the item reports through onAddToDatabase, plus its current cell
     * coordinates, without changing any in-memory field. loadWorkspace uses it to store a newly
     * allocated widget id.
     */
    static void updateItemValuesInDatabase(Context context, ItemInfo item) {
        final Uri uri = LauncherSettings.Favorites.getContentUri(item.id, false);
        final ContentResolver cr = context.getContentResolver();
        final ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        item.updateValuesWithCoordinates(values, item.cellX, item.cellY);
        loaderHandler.post(new Runnable() {
            @Override
            public void run() {
                cr.update(uri, values, null, null);
            }

        });
    }

    /**
     * Runs its query on the calling thread, unlike the posted writes. It returns one more than the
     * highest screen used by container -100 rows and also stores that value as the default screen
     * count. If the cursor yields no row, lastId comes back unchanged and nothing is stored.
     * Example: desktop rows on screens 0 to 4 give 5.
     */
    public static int getNextScreenId(Context context, int lastId) {
        int screenId = lastId;
        final ContentResolver cr = context.getContentResolver();
        final Cursor sc = cr.query(LauncherSettings.Favorites.CONTENT_URI,
                new String[]{"max(screen)"},
                "container=?",
                new String[]{"-100"},
                null);
        try {
            if (sc.moveToNext()) {
                screenId = sc.getInt(0) + 1;
                LauncherConfig.setDefaultScreenCount(context, screenId);
            }
        } finally {
            sc.close();
        }

        return screenId;
    }

    /**
     * True when at least one favorites row has exactly this title and the intent in its toUri(0)
     * form. The query runs synchronously on the caller's thread.
     */
    static boolean hasItemWithTitleAndIntent(Context context, String title, Intent intent) {
        final ContentResolver cr = context.getContentResolver();
        final Cursor sc = cr.query(LauncherSettings.Favorites.CONTENT_URI, new String[]{
                        "title",
                        "intent"},
                "title=? and intent=?",
                new String[]{title, intent.toUri(0)},
                null);
        try {
            return sc.moveToFirst();
        } finally {
            sc.close();
        }
    }

    /**
     * Returns the _id of the first row whose stored intent string equals intent.toUri(0). It
     * returns -1 when no row matches or when reading the row throws.
     */
    public static long findItemIdByIntent(Context context, Intent intent) {
        final ContentResolver cr = context.getContentResolver();
        final Cursor sc = cr.query(LauncherSettings.Favorites.CONTENT_URI, new String[]{
                        "_id",
                        "intent"},
                "intent=?",
                new String[]{intent.toUri(0)},
                null);
        int idIndex = sc.getColumnIndexOrThrow("_id");
        try {
            if (sc.moveToNext()) {
                return sc.getLong(idIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sc.close();
        }

        return -1;
    }

    /**
     * Builds a bare ItemInfo holding only the id, container, screen and cells of the first row
     * with this intent; span, type and title keep the ItemInfo defaults. Returns null when nothing
     * matches or reading fails.
     */
    public static ItemInfo findItemByIntent(Context context, Intent intent) {
        final ContentResolver cr = context.getContentResolver();
        final Cursor sc = cr.query(LauncherSettings.Favorites.CONTENT_URI, new String[]{
                        "_id",
                        "container",
                        "screen",
                        "cellX",
                        "cellY",
                        "intent"},
                "intent=?",
                new String[]{intent.toUri(0)},
                null);

        try {
            if (sc.moveToNext()) {
                ItemInfo item = new ItemInfo();
                int idIndex = sc.getColumnIndexOrThrow("_id");
                int iContainer = sc.getColumnIndexOrThrow("container");
                int iScreen = sc.getColumnIndexOrThrow("screen");
                int iCellX = sc.getColumnIndexOrThrow("cellX");
                int iCellY = sc.getColumnIndexOrThrow("cellY");
                item.id = sc.getLong(idIndex);
                item.container = sc.getLong(iContainer);
                item.screen = sc.getInt(iScreen);
                item.cellX = sc.getInt(iCellX);
                item.cellY = sc.getInt(iCellY);
                return item;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sc.close();
        }

        return null;
    }

    /**
     * Matches on the intent string alone, so a row with the same intent under any title counts.
     */
    public static boolean hasIntentInDatabase(Context context, Intent intent) {
        final ContentResolver cr = context.getContentResolver();
        final Cursor sc = cr.query(LauncherSettings.Favorites.CONTENT_URI,
                new String[]{"intent"},
                "intent=?",
                new String[]{intent.toUri(0)},
                null);
        try {
            return sc.moveToFirst();
        } finally {
            sc.close();
        }
    }

    /**
     * True if a row stores either intent. Both are compared as exact toUri(0) strings, so an
     * intent that differs only in its flags or extras does not match.
     */
    public static boolean shortcutExists(Context context, Intent intent, Intent intent2) {
        final ContentResolver cr = context.getContentResolver();
        final Cursor sc = cr.query(LauncherSettings.Favorites.CONTENT_URI,
                new String[]{"intent"},
                "intent=? or intent=?",
                new String[]{intent.toUri(0), intent2.toUri(0)},
                null);
        boolean flag;
        try {
            flag = sc.moveToFirst();
        } finally {
            sc.close();
        }
        Logcat.info("jdoe", "LauncherModel.shortcutExists()==intent2==" + flag);
        return flag;
    }

    /**
     * The stored title has its leading spaces removed by SQLite's ltrim before the comparison, so
     * a title saved with leading blanks still matches. The argument is not trimmed, and trailing
     * spaces on either side still count.
     */
    public static boolean titleExists(Context context, String title) {
        final ContentResolver cr = context.getContentResolver();
        final Cursor sc = cr.query(LauncherSettings.Favorites.CONTENT_URI,
                new String[]{"title"},
                "ltrim(title)=?",
                new String[]{title},
                null);
        try {
            return sc.moveToFirst();
        } finally {
            sc.close();
        }
    }

    /**
     * Null or empty package names return false without a query. Example: for pkg com.a, a row
     * whose intent contains component=com.a/.Main matches, but one with component=com.ab/.Main
     * does not.
     */
    public static boolean hasItemsForPackage(Context context, String pkg) {
        boolean result = false;
        if (TextUtils.isEmpty(pkg)) {
            return result;
        }

        final ContentResolver cr = context.getContentResolver();
        // LIKE matches the name only as a whole component package or package= value of the
        // intent. An '_' in the name matches any single character.
        final Cursor sc = cr.query(LauncherSettings.Favorites.CONTENT_URI,
                new String[]{"intent"},
                "intent like ? or intent like ?",
                new String[]{"%component=" + pkg + "/%", "%;package=" + pkg + ";%"},
                null);
        try {
            result = sc.moveToFirst();
        } finally {
            sc.close();
        }
        return result;
    }

    /**
     * Writes a new favorites row for the item at the given place. The item's fields, including a
     * fresh id unless the id is an online id, are set on the calling thread, so callers can use
     * item.id at once. The insert itself is posted to the loader thread. notify picks between the
     * content URI that notifies observers and the one that does not.
     */
    public static void addItemToDatabase2(Context context, ItemInfo item, long container,
            int screen, int cellX, int cellY, final boolean notify) {
        item.container = container;
        item.cellX = cellX;
        item.cellY = cellY;
        item.screen = screen;
        final ContentValues values = new ContentValues();
        final ContentResolver cr = context.getContentResolver();
        item.onAddToDatabase(values);
        LauncherApplication app = (LauncherApplication) context.getApplicationContext();
        // Online ids are kept, so the row stays tied to that id. Any other id is replaced, even if
        // the item already had one.
        if (!LauncherSettings.Favorites.isOnlineId(item.id)) {
            item.id = app.getLauncherProvider().generateNewId();
        }

        values.put("_id", item.id);
        // Called after onAddToDatabase, so the cell values passed here are the ones written last
        // into the values.
        item.updateValuesWithCoordinates(values, item.cellX, item.cellY);

        Logcat.info("asmith", "LauncherModel,addItemToDatabase():item:" + item.toString());
        loaderHandler.post(new Runnable() {
            @Override
            public void run() {
                cr.insert(notify ? LauncherSettings.Favorites.CONTENT_URI :
                        LauncherSettings.Favorites.CONTENT_URI_NO_NOTIFICATION, values);
            }
        });
    }

    /**
     * Packs a position into one int with eight bits per field: container in bits 24-31, screen in
     * 16-23, cellX in 8-15 and cellY in 0-7. Only the low byte of each field survives, and spanX
     * and spanY do not enter the key. Example: container -100 (low byte 0x9C), screen 2 and cell
     * (3,4) give 0x9C020304, a negative int.
     */
    public static int packCellKey(long container, int screen, int localCellX, int localCellY, int spanX,
            int spanY) {
        return ((int) container & 0xff) << 24 | (screen & 0xff) << 16 | (localCellX & 0xff) << 8 |
                (localCellY & 0xff);
    }

    /**
     * Deletes the row by id on the loader thread. The ItemInfo itself is not changed, and rows
     * that use this id as their container are left alone.
     */
    public static void deleteItemFromDatabase2(Context context, ItemInfo item) {
        final ContentResolver cr = context.getContentResolver();
        final Uri uriToDelete = LauncherSettings.Favorites.getContentUri(item.id, false);
        Logcat.info("asmith", "LauncherModel,deleteItemFromDatabase():item:" + item.toString());
        loaderHandler.post(new Runnable() {
            @Override
            public void run() {
                cr.delete(uriToDelete, null, null);
            }
        });
    }

    /**
     * Deletes the folder row and then every row whose container is the folder id, both in one
     * posted runnable so the two deletes run back to back. The second delete goes through the URI
     * without notification.
     */
    public static void deleteFolderFromDatabase(Context context, final FolderBase info) {
        final ContentResolver cr = context.getContentResolver();
        final Uri uriToDelete = LauncherSettings.Favorites.getContentUri(info.id, false);
        loaderHandler.post(new Runnable() {
            @Override
            public void run() {
                cr.delete(uriToDelete, null, null);
                cr.delete(LauncherSettings.Favorites.CONTENT_URI_NO_NOTIFICATION,
                        "container=" + info.id, null);
            }
        });
    }

    /**
     * Stops any running loader before swapping in the new receiver, because that loader's queued
     * binds were meant for the old launcher; its getValidCallbacks then returns null. No new
     * loader is started here.
     */
    public void setCallbacks(Callbacks c) {
        synchronized (lock) {
            final LoaderTask oldTask = loaderTask;
            if (oldTask != null) {
                oldTask.stop();
            }
            callbacks = new WeakReference<>(c);
        }
    }

    /**
     * Turns package broadcasts into PackageUpdatedTask runs on the loader thread. CHANGED gives
     * OP_UPDATE; ADDED gives OP_ADD, or OP_UPDATE when replacing; REMOVED gives OP_REMOVE only
     * when not replacing. An app update therefore arrives as REMOVED with replacing, which is
     * ignored, followed by ADDED with replacing, which becomes OP_UPDATE. When hiding is enabled,
     * hidden packages are dropped for CHANGED and ADDED. External storage broadcasts carry a
     * package list; wallpaper and boot broadcasts are forwarded directly.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Logcat.error("jdoe", "LauncherModel.onReceive()====" + intent);
        final String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_CHANGED.equals(action)
                || Intent.ACTION_PACKAGE_REMOVED.equals(action)
                || Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            // The package name is the scheme-specific part of the package: data URI in the
            // broadcast.
            final String packageName = intent.getData().getSchemeSpecificPart();
            final boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            int op = PackageUpdatedTask.OP_NONE;

            if (packageName == null || packageName.length() == 0) {
                // they sent us a bad intent
                return;
            }

            if (Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
                if (LauncherConfig.isNeedHideApp(context)
                        && LauncherConfig.isHiddenPackage(context, packageName)) {
                    Logcat.info("jdoe", "LauncherModel.update.needHideApplication()====" + packageName);
                    return;
                }
                op = PackageUpdatedTask.OP_UPDATE;
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                if (!replacing) {
                    op = PackageUpdatedTask.OP_REMOVE;
                }
                // else, we are replacing the package, so a PACKAGE_ADDED will be sent
                // later, we will update the package at this time
            } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                if (LauncherConfig.isNeedHideApp(context)
                        && LauncherConfig.isHiddenPackage(context, packageName)) {
                    Logcat.info("jdoe", "LauncherModel.add.needHideApplication()====" + packageName);
                    return;
                }
                if (!replacing) {
                    op = PackageUpdatedTask.OP_ADD;
                } else {
                    op = PackageUpdatedTask.OP_UPDATE;
                }
            }

            if (op != PackageUpdatedTask.OP_NONE) {
                enqueueTask(new PackageUpdatedTask(op, new String[]{packageName}));
            }
        } else if (Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE.equals(action)) {
            // Schedule to add these apps back in.
            String[] packages = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
            // The package list extra is passed straight through; PackageUpdatedTask.run reads its
            // length.
            enqueueTask(new PackageUpdatedTask(PackageUpdatedTask.OP_AVAILABLE, packages));
        } else if (Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE.equals(action)) {
            // Schedule to remove these apps.
            String[] packages = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
            enqueueTask(new PackageUpdatedTask(PackageUpdatedTask.OP_UNAVAILABLE, packages));
        } else if (Intent.ACTION_WALLPAPER_CHANGED.equals(action)) {
            // Runs on the thread that delivers the broadcast, not through the main-thread queue.
            if (LauncherConfig.isEnabled()) {
                Callbacks tempCallbacks = callbacks != null ? callbacks.get() : null;
                if (tempCallbacks != null) {
                    tempCallbacks.onWallpaperChanged();
                }
            }
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            // Acts only when the global context is the Launcher activity itself; otherwise boot
            // completion is ignored here.
            final Context globalContext = UIAndroidHelper.getGlobalContext();
            if (globalContext != null && globalContext instanceof Launcher) {
                Launcher launcher = (Launcher) globalContext;
                launcher.onBootCompleted();
            }
        }
    }

    /**
     * Starts a fresh LoaderTask only when a live launcher is registered, and stops any earlier
     * task first. If the earlier task was a launch load, the new one inherits isLaunching, so a
     * restart during start-up keeps the higher priority for the workspace phase.
     */
    public void startLoader(Context context, boolean isLaunching) {
        synchronized (lock) {
            // Don't bother to start the thread if we know it's not going to do anything
            if (callbacks != null && callbacks.get() != null) {
                final LoaderTask oldTask = loaderTask;
                if (oldTask != null) {
                    if (oldTask.isLaunching()) {
                        // don't downgrade isLaunching if we're already running
                        isLaunching = true;
                    }
                    oldTask.stop();
                }
                loaderTask = new LoaderTask(context, isLaunching);
                // Sets the Java priority of the thread object; the task itself later changes the
                // thread's process priority through android.os.Process.
                loaderThread.setPriority(Thread.NORM_PRIORITY);
                loaderHandler.post(loaderTask);
            }
        }
    }

    /**
     * Marks the current task stopped. It ends at its next check of the flag and leaves
     * workspaceLoaded unset if the workspace load was cut short.
     */
    public void stopLoader() {
        synchronized (lock) {
            if (loaderTask != null) {
                loaderTask.stop();
            }
        }
    }

    /**
     * Clearing workspaceLoaded makes the next loader read the favorites table again instead of
     * rebinding the lists already held.
     */
    public void resetLoadedState(boolean resetAllAppsLoaded, boolean resetWorkspaceLoaded) {
        synchronized (lock) {
            if (resetAllAppsLoaded) {
                allAppsLoaded = false;
            }
            if (resetWorkspaceLoaded) {
                workspaceLoaded = false;
            }
        }
    }

    /**
     * Package tasks share the loader thread with LoaderTask, so one of them never runs while a
     * load is running on that thread.
     */
    void enqueueTask(PackageUpdatedTask task) {
        loaderHandler.post(task);
    }

    /**
     * Returns the installed widgets and shortcut activities, optionally sorted by label.
     */
    public static ArrayList<Object> getSortedWidgetsAndShortcuts(Context context,
            boolean isBindWidget) {
        // Builds one mixed list of installed widget providers (AppWidgetProviderInfo) followed by
        // activities that handle ACTION_CREATE_SHORTCUT (ResolveInfo). The list is sorted by label
        // only when isBindWidget is true. An IllegalArgumentException from either lookup is
        // logged, and whatever was collected so far is returned, possibly an empty list.
        ArrayList<Object> widgetsAndShortcuts = new ArrayList<Object>();
        try {
            PackageManager packageManager = context.getPackageManager();
            widgetsAndShortcuts.addAll(AppWidgetManager.getInstance(context).
                    getInstalledProviders());
            Intent shortcutsIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
            widgetsAndShortcuts.addAll(packageManager.queryIntentActivities(shortcutsIntent, 0));
            Logcat.info("jdoe", "LauncherModel.getSortedWidgetsAndShortcuts()====" + widgetsAndShortcuts.size());

            if (isBindWidget) {
                Collections.sort(widgetsAndShortcuts, new WidgetAndShortcutComparator(packageManager));
            }
        } catch (IllegalArgumentException e) {
            Logcat.error("jdoe", "LauncherModel.getSortedWidgetsAndShortcuts()====", e);
        }
        return widgetsAndShortcuts;
    }

    /**
     * Returns the sorted widgets and shortcuts for binding.
     */
    public ArrayList<Object> getWidgetsAndShortcuts(Context context) {
        return getSortedWidgetsAndShortcuts(context, true);
    }

    /**
     * Returns the widgets and shortcuts that belong to the given packages.
     */
    public ArrayList<Object> getWidgetsAndShortcutsForPackages(Context context, ArrayList<String>
            packageNames) {
        // Fetched unsorted because the result is regrouped by package. Entries appear in the order
        // of packageNames, and a package named twice yields its entries twice.
        ArrayList<Object> allApps = getSortedWidgetsAndShortcuts(context, false);
        ArrayList<Object> filteredApps = new ArrayList<Object>();

        for (String packageName : packageNames) {
            for (Object item : allApps) {
                if (item instanceof AppWidgetProviderInfo) {
                    AppWidgetProviderInfo info = (AppWidgetProviderInfo) item;
                    if (packageName.equals(info.provider.getPackageName())) {
                        filteredApps.add(info);
                    }
                } else if (item instanceof ResolveInfo) {
                    ResolveInfo info = (ResolveInfo) item;
                    if (packageName.equals(info.activityInfo.packageName)) {
                        filteredApps.add(info);
                    }
                }
            }
        }
        return filteredApps;
    }

    /**
     * Returns the widgets and shortcuts that belong to the packages of the given applications.
     */
    public ArrayList<Object> getWidgetsAndShortcutsForApps(Context context, ArrayList<ItemInfo>
            allAppsList) {

        // Entries that are not AppShortcut are ignored. Each AppShortcut adds every widget
        // provider and shortcut activity of its component's package, so two apps from one package
        // add the same entries twice.
        ArrayList<Object> allApps = getSortedWidgetsAndShortcuts(context, false);
        ArrayList<Object> filteredApps = new ArrayList<Object>();

        for (ItemInfo result : allAppsList) {

            if (result instanceof AppShortcut) {

                AppShortcut appInfo = (AppShortcut) result;

                for (Object item : allApps) {
                    if (item instanceof AppWidgetProviderInfo) {
                        AppWidgetProviderInfo info = (AppWidgetProviderInfo) item;
                        String appPackageName = appInfo.getComponent().getPackageName();
                        if (appPackageName.equals(info.provider.getPackageName())) {
                            filteredApps.add(info);
                        }
                    } else if (item instanceof ResolveInfo) {
                        ResolveInfo info = (ResolveInfo) item;
                        String appPackageName = appInfo.getComponent().getPackageName();
                        if (appPackageName.equals(info.activityInfo.packageName)) {
                            filteredApps.add(info);
                        }
                    }
                }
            }

        }
        return filteredApps;
    }

    /**
     * Makes a ShortcutInfo object for the component of the given intent.
     */
    public ShortcutInfo createShortcutInfoFromIntent(PackageManager packageManager, Intent intent,
            Context context) {
        // No cursor is passed, so the title comes from the resolved activity or the class name,
        // never from a stored row.
        return createShortcutInfoWithCursor(packageManager, intent, context, null, -1, -1);
    }

    /**
     * Makes a ShortcutInfo object for the component of the given intent, falling back to the
     * cursor's title.
     */
    public ShortcutInfo createShortcutInfoWithCursor(PackageManager packageManager, Intent intent,
            Context context, Cursor c, int iconIndex, int titleIndex) {
        // Returns null when the intent or its component is missing or the package is disabled. A
        // package that is not found is only logged, and the launcher-activity lookup below decides
        // the rest. The title is taken, in order, from the localized name for a Tibetan locale,
        // the activity label, the cursor title and finally the component class name. The icon is
        // set to null; iconIndex is not read.
        ShortcutInfo info = new ShortcutInfo();
        if (intent != null) {
            Bitmap icon = null;
            ComponentName componentName = intent.getComponent();
            if (componentName != null) {
                try {
                    PackageInfo pi = packageManager.getPackageInfo(componentName.getPackageName(), 0);
                    if (!pi.applicationInfo.enabled) {
                        return null;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Logcat.debug("Launcher.Model", "getPackInfo failed for package " + componentName.getPackageName());
                }

                info.setComponent(componentName);
                ResolveInfo resolveInfo = null;
                ComponentName oldComponent = intent.getComponent();
                // Lists the launcher activities of the component's package, using the original
                // intent's action, and keeps the entry whose package and class equal the
                // component. If several entries match, the last one wins.
                Intent newIntent = new Intent(intent.getAction(), null);
                newIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                newIntent.setPackage(oldComponent.getPackageName());
                List<ResolveInfo> infos = packageManager.queryIntentActivities(newIntent, 0);
                if (infos != null) {
                    for (ResolveInfo i : infos) {
                        ComponentName cn = new ComponentName(i.activityInfo.packageName,
                                i.activityInfo.name);
                        if (cn.equals(oldComponent)) {
                            resolveInfo = i;
                        }
                    }
                }

                // When no launcher activity matches and auto-delete is configured, null is
                // returned, and loadWorkspace then deletes the row. Otherwise the shortcut is kept
                // and falls back to the cursor title or the class name.
                if (resolveInfo != null) {
                    if (LauncherUtils.isTibetanLocale()) {
                        info.title = LauncherUtils.getLocalizedAppName(context, resolveInfo);
                    }
                    if (info.title == null) {
                        info.title = resolveInfo.activityInfo.loadLabel(packageManager);
                    }
                } else if (LauncherConfig.isAutoDeleteNotExist(context)) {
                    // 卸载的快捷方式自动删除
                    return null;
                }

                info.setIcon(icon);
                if (info.title == null && c != null) {
                    info.title = c.getString(titleIndex);
                }
                // fall back to the class name of the activity
                if (info.title == null) {
                    info.title = componentName.getClassName();
                }
                // Type 0 is the application type, the same value loadWorkspace checks to send a
                // row down this path.
                info.itemType = 0;
            } else {
                return null;
            }
        } else {
            return null;
        }
        return info;
    }

    /**
     * Builds a type-1 shortcut purely from stored columns, with no package lookup. iconType 0
     * keeps the stored package and resource name as an icon resource. iconType 1 decodes the
     * stored bitmap and marks it custom only if decoding worked. Any other icon type leaves the
     * icon null. The title goes through getLocalizedTitle.
     */
    private ShortcutInfo createItemFromCursor(Cursor c, final Context context, int iconTypeIndex,
            int iconPackageIndex, int iconResourceIndex, int iconIndex, int titleIndex,
            Intent intent) {
        ShortcutInfo info = new ShortcutInfo();
        info.itemType = 1;
        info.title = getLocalizedTitle(context, c.getString(titleIndex));
        Bitmap icon = null;
        int iconType = c.getInt(iconTypeIndex);
        switch (iconType) {
            case 0:
                // icon from a resource
                String packageName = c.getString(iconPackageIndex);
                String resourceName = c.getString(iconResourceIndex);
                info.customIcon = false;
                if (packageName != null) {
                    info.iconResource = new Intent.ShortcutIconResource();
                    info.iconResource.packageName = packageName;
                    info.iconResource.resourceName = resourceName;
                }
                break;
            case 1:
                // icon stored as a bitmap
                icon = loadIconFromCursor(c, iconIndex);
                if (icon != null) {
                    info.customIcon = true;
                }
                break;
        }

        info.setIcon(icon);
        info.intent = intent;
        return info;
    }

    /**
     * Builds or reuses the OnlineItemInfo for an online favorites row. The object is stored in
     * onlineFolders before any check, so a row that ends up returning null still leaves an entry.
     * Resolution first scans the package's launcher activities and then falls back to
     * resolveActivity. Items that cannot be resolved return null unless their package is a hotseat
     * package.
     */
    private ShortcutInfo createOnlineItemFromCursor(Cursor c, final Context context, int idIndex,
            int iconTypeIndex, int iconPackageIndex, int iconResourceIndex, int iconIndex,
            int titleIndex, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        ShortcutInfo info = null;
        Bitmap icon = null;
        long onlineID = c.getLong(idIndex);
        info = onlineFolders.get(onlineID);
        if (info == null) {
            info = new OnlineItemInfo();
            onlineFolders.put(onlineID, info);
        }

        boolean onlineIcon = false;
        if (intent == null) {
            return null;
        }

        ComponentName componentName = intent.getComponent();
        if (componentName == null) {
            return null;
        }
        try {
            PackageInfo pi = packageManager.getPackageInfo(componentName.getPackageName(), 0);
            if (!pi.applicationInfo.enabled) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logcat.debug("Launcher.Model", "getPackInfo failed for package " + componentName.getPackageName());
        }

        info.setComponent(componentName);
        ResolveInfo resolveInfo = null;
        ComponentName oldComponent = intent.getComponent();
        Intent newIntent = new Intent(intent.getAction(), null);
        newIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        newIntent.setPackage(oldComponent.getPackageName());
        List<ResolveInfo> infos = packageManager.queryIntentActivities(newIntent,
                0);
        if (infos != null) {
            for (ResolveInfo i : infos) {
                ComponentName cn = new ComponentName(i.activityInfo.packageName,
                        i.activityInfo.name);
                if (cn.equals(oldComponent)) {
                    resolveInfo = i;
                }
            }
        }

        // Fallback for an intent that matches none of the package's launcher activities, such as
        // an activity without the LAUNCHER category.
        if (resolveInfo == null) {
            resolveInfo = packageManager.resolveActivity(intent, 0);
        }

        if (resolveInfo != null) {
            if (c != null) {
                // A true result from cacheActivity skips both the stored bitmap and the default
                // icon below.
                onlineIcon = iconCache.cacheActivity(componentName, resolveInfo);
            }

            info.title = resolveInfo.activityInfo.loadLabel(packageManager);
        }

        if (!onlineIcon && !onlineIcon) {
            if (c != null) {
                icon = loadIconFromCursor(c, iconIndex);
            }
        }

        // The default icon is used only when neither the cache nor the stored bitmap supplied one,
        // and usingFallbackIcon records that.
        if (!onlineIcon && icon == null) {
            icon = iconCache.getDefaultIcon();
            info.usingFallbackIcon = true;
        }

        info.setIcon(icon);
        if (info.title == null && c != null) {
            info.title = c.getString(titleIndex);
        }

        // fall back to the class name of the activity
        if (info.title == null) {
            info.title = componentName.getClassName();
        }
        info.itemType = 0;

        // An unresolved item is dropped after all this setup unless its package is a hotseat
        // package, in which case the built object is returned.
        if (resolveInfo == null &&
                !HotSeatUtils.isHotseatPackage(componentName.getPackageName())) {
            info = null;
        } else {
            String infoClassName = info.getComponent().toString();
            // This one component keeps the title stored in the row instead of its activity label.
            if ("ComponentInfo{com.qapps/com.qapps.QappsActivity}".equals(infoClassName) && c != null) {
                info.title = c.getString(titleIndex);
            }
        }

        return info;
    }

    /**
     * Resolves a stored intent to a concrete activity and builds a type-0 shortcut that launches
     * it with ACTION_MAIN. The first matching activity is used, with two redirects: one browser
     * activity is swapped for its package's MainActivity, and a dial intent that the contacts
     * PeopleActivity can handle goes to DialtactsActivity instead. If nothing resolves, the
     * shortcut's intent stays null. Title and icon come from the row, as in createItemFromCursor.
     */
    public ShortcutInfo createAppShortcutFromCursor(PackageManager packageManager, Intent intent,
            final Context context, Cursor c, int iconTypeIndex, int iconPackageIndex,
            int iconResourceIndex, int iconIndex, int titleIndex) {
        ShortcutInfo info = null;
        info = new ShortcutInfo();
        info.itemType = 0;
        info.title = getLocalizedTitle(context, c.getString(titleIndex));
        Bitmap icon = null;
        Intent newIntent = null;
        List<ResolveInfo> packageInfo = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        ComponentName componentName=null;
        if (!packageInfo.isEmpty()) {
            //the zte browser
            boolean ume_browser_invoke = false;
            if ("com.ume.browser".equals(packageInfo.get(0).activityInfo.applicationInfo.packageName)
                    && "com.ume.browser.BrowserActivity".equals(packageInfo.get(0).activityInfo.name)) {
                ume_browser_invoke = true;
            }
            boolean zteMobile_invoke = false;
            // Only dial intents scan every match; the browser check above looks at the first match
            // alone.
            if (Intent.ACTION_DIAL.equals(intent.getAction())) {
                for (ResolveInfo resolveInfo : packageInfo) {
                    if ("com.android.contacts".equals(resolveInfo.activityInfo.applicationInfo.packageName)
                            && "com.android.contacts.activities.PeopleActivity".equals(resolveInfo.activityInfo.name)) {
                        zteMobile_invoke = true;
                        break;
                    }
                }
            }
            if (ume_browser_invoke) {
                componentName = new ComponentName("com.ume.browser",
                        "com.ume.browser.MainActivity");
            }else if (zteMobile_invoke) {
                componentName = new ComponentName("com.android.contacts",
                        "com.android.contacts.activities.DialtactsActivity");
            } else {
                componentName = new ComponentName(
                        packageInfo.get(0).activityInfo.applicationInfo.packageName,
                        packageInfo.get(0).activityInfo.name);
            }
            newIntent = new Intent(Intent.ACTION_MAIN).setComponent(componentName);
        }
        // For the SMS content URI, the resolved component is saved as the SMS component setting in
        // its short flattened form, package/.Class when the class sits inside the package.
        if ("content://mms-sms/".equals(intent.getDataString()) && componentName != null)
            LauncherConfig.setSmsComponentName(context, componentName.flattenToShortString());
        info.intent = newIntent;

        int iconType = c.getInt(iconTypeIndex);
        switch (iconType) {
            case 0:
                // icon from a resource
                String packageName = c.getString(iconPackageIndex);
                String resourceName = c.getString(iconResourceIndex);
                info.customIcon = false;

                if (packageName != null) {
                    info.iconResource = new Intent.ShortcutIconResource();
                    info.iconResource.packageName = packageName;
                    info.iconResource.resourceName = resourceName;
                }
                break;
            case 1:
                // icon stored as a bitmap
                icon = loadIconFromCursor(c, iconIndex);
                if (icon != null) {
                    info.customIcon = true;
                }

                break;
        }
        info.setIcon(icon);
        return info;

    }

    /**
     * Returns null for a null blob or when decoding throws. A blob that is not an image also
     * yields null, because decodeByteArray returns null for it.
     */
    Bitmap loadIconFromCursor(Cursor c, int iconIndex) {
        Bitmap icon = null;
        byte[] data = c.getBlob(iconIndex);
        if (data != null) {
            try {
                icon = BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (Exception e) {
            }
        }
        return icon;
    }

    /**
     * Builds a shortcut from an install-shortcut broadcast. A Bitmap icon extra is composed into a
     * launcher icon and marked custom, falling back to the default icon if composition returns
     * null. Without a Bitmap, an icon resource extra is kept and the icon stays null. A missing
     * EXTRA_SHORTCUT_INTENT returns null; a missing name leaves the title null.
     */
    public ShortcutInfo createShortcutFromInstallIntent(Context context, Intent data,
            Bitmap defaultIcon) {
        Intent intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        Parcelable bitmap = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);

        if (intent == null) {
            Logcat.error("Launcher.Model", "Can't construct ShorcutInfo with null intent");
            return null;
        }

        Bitmap icon = null;
        boolean customIcon = false;
        Intent.ShortcutIconResource iconResource = null;
        final ShortcutInfo info = new ShortcutInfo();

        if (bitmap != null && bitmap instanceof Bitmap) {
            icon = LauncherIconUtils.composeShortcutIcon(((Bitmap) bitmap), context, true);
            customIcon = true;
            if (icon == null) {
                icon = iconCache.getDefaultIcon();
                info.usingFallbackIcon = true;
            }
        } else {
            Parcelable extra = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
            if (extra != null && extra instanceof Intent.ShortcutIconResource) {
                try {
                    iconResource = (Intent.ShortcutIconResource) extra;
                } catch (Exception e) {
                    Logcat.warn("Launcher.Model",
                            "Could not load shortcut icon: " + extra);
                }
            }
        }

        info.setIcon(icon);
        info.title = name;
        info.intent = intent;
        info.customIcon = customIcon;
        info.iconResource = iconResource;
        return info;
    }

    void loadShortcutIconFromCursor(Context context, ShortcutInfo info, Cursor c, int iconIndex) {
    }

    /**
     * Returns the folder stored for the id and creates one if there is none. Online ids get an
     * OnlineFolderInfo and other ids a FolderInfo, and the new object is stored so later rows for
     * the same id find it. A child row can be read before its folder row, and the folder row then
     * fills in the title and position on the same object.
     */
    private static FolderInfo getOrCreateFolder(HashMap<Long, FolderBase> folders, long id) {
        FolderBase folderInfo = folders.get(id);
        if (folderInfo == null || !(folderInfo instanceof FolderInfo) &&
                !(folderInfo instanceof OnlineFolderInfo)) {
            if (LauncherSettings.Favorites.isOnlineId(id)) {
                folderInfo = new OnlineFolderInfo();
            } else {
                folderInfo = new FolderInfo();
            }

            if (folderInfo != null) {
                folders.put(id, folderInfo);
            }
        }

        return (FolderInfo) folderInfo;
    }

    /**
     * Unlike updateItemInDatabase, the screen column is not written, and container keeps the
     * item's current value.
     */
    public static void updateItemCellAndSpan(Context context, ItemInfo item, int cellX, int cellY,
            int spanX, int spanY) {
        item.spanX = spanX;
        item.spanY = spanY;
        item.cellX = cellX;
        item.cellY = cellY;
        final Uri uri = LauncherSettings.Favorites.getContentUri(item.id, false);
        final ContentValues values = new ContentValues();
        final ContentResolver cr = context.getContentResolver();
        values.put("container", item.container);
        values.put("spanX", spanX);
        values.put("spanY", spanY);
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        loaderHandler.post(new Runnable() {
            @Override
            public void run() {
                cr.update(uri, values, null, null);
            }
        });
    }

    /**
     * Treats the stored title as the name of a string resource. If ResourceManager finds a string
     * with that name, its text replaces the title; otherwise the stored text is returned as is, so
     * plain titles pass through.
     */
    private String getLocalizedTitle(Context context, String title) {
        ResourceManager resManager = ResourceManager.getOrCreate(context);
        String name = resManager.getStringByName(title);
        if (name != null) {
            title = resManager.getStringByName(title);
        }
        return title;
    }

    /**
     * Folder titles go through FolderNameManager instead of the resource lookup used for shortcut
     * titles.
     */
    private String getFolderTitle(Context context, String title) {
        Logcat.info("jdoe", "LauncherModel.getFolderTitleByDeclaredField()====" + title);
        title = FolderNameManager.translateFolderName(context, title);
        return title;
    }

    /**
     * Returns true if the component is on the workspace or in a workspace folder; a matching
     * top-level item is removed from the list.
     */
    private boolean removeMatchingWorkspaceItems(ArrayList<ItemInfo> workspaceShortcuts,
            String packageName, String className) {
        // A match inside a folder returns true but removes nothing, so folders stay whole. A
        // matching top-level item is removed from the list, and the method returns at once, so the
        // for-each loop never continues after a removal.
        for (ItemInfo item : workspaceShortcuts) {
            if (item instanceof FolderInfo) {
                final FolderInfo folderInfo = (FolderInfo) item;
                final ArrayList<ItemInfo> contentList = folderInfo.getContents();
                for (ItemInfo childInfo : contentList) {
                    if (matchesComponent(childInfo, packageName, className)) {
                        return true;
                    }
                }
            } else if (matchesComponent(item, packageName, className)) {
                workspaceShortcuts.remove(item);
                return true;
            }
        }
        return false;
    }

    /**
     * Only AppShortcut and ShortcutInfo carry a component, so other item types, and items without
     * a component, never match. Package and class must both be equal.
     */
    private boolean matchesComponent(ItemInfo queryItem, String packageName, String className) {
        ComponentName component = null;
        if (queryItem instanceof AppShortcut) {
            component = ((AppShortcut) queryItem).getComponent();
        } else if (queryItem instanceof ShortcutInfo) {
            component = ((ShortcutInfo) queryItem).getComponent();
        }
        return component != null && packageName.equals(component.getPackageName()) &&
                className.equals(component.getClassName());
    }

    /**
     * Deletes rows for the package from the Shortcuts table, not the favorites table. The delete
     * runs on the loader thread.
     */
    public static void deleteItemsForPackage(Context context, String packageName) {
        final ContentResolver cr = context.getContentResolver();
        final Uri uriToDelete = LauncherSettings.Shortcuts.CONTENT_URI;
        final String[] selectionArgs = {packageName};
        loaderHandler.post(new Runnable() {
            @Override
            public void run() {
                cr.delete(uriToDelete, "packageName=?", selectionArgs);

            }

        });

    }

    /**
     * StatisticsBridge supplies the column values; when it returns null, no row is written.
     */
    public static void addShortcutToDatabase(Context context, ShortcutInfo shortcutInfo) {
        final ContentValues values = StatisticsBridge.toContentValues(context, shortcutInfo);

        if (values != null) {
            final ContentResolver cr = context.getContentResolver();
            loaderHandler.post(new Runnable() {
                @Override
                public void run() {
                    cr.insert(LauncherSettings.Shortcuts.CONTENT_URI, values);
                }
            });
        }
    }

    /**
     * Used for itemType -999 rows. The shortcut body comes from the Shortcuts table entry for the
     * intent's package, and then its title and intent are replaced by those of the favorites row.
     * The intent must name a component.
     */
    private ShortcutInfo createShortcutFromPackage(Cursor c, final Context context,
            int iconTypeIndex, int iconPackageIndex, int iconResourceIndex, int iconIndex,
            int titleIndex, Intent intent) {
        String packageName = intent.getComponent().getPackageName();
        ShortcutInfo info = loadShortcutInfoForPackage(context, packageName);
        info.title = getLocalizedTitle(context, c.getString(titleIndex));
        info.intent = intent;
        return info;
    }

    private ShortcutInfo loadShortcutInfoForPackage(Context context, String packageName) {
        final ContentResolver contentResolver = context.getContentResolver();
        final String[] selectionArgs = {packageName};
        final Cursor c = contentResolver.query(LauncherSettings.Shortcuts.CONTENT_URI, shortcutColumns,
                "packageName=?", selectionArgs, null);
        // Returns null only when the query gives no cursor; otherwise the cursor is handed to
        // StatisticsBridge.cursorToInfo.
        return (c != null) ? StatisticsBridge.cursorToInfo(c) : null;
    }

    /**
     * True when the Shortcuts table has a row for the package. The query runs on the calling
     * thread.
     */
    public static boolean hasShortcutForPackage(String packageName, Context context) {
        final ContentResolver contentResolver = context.getContentResolver();
        final String[] selectionArgs = {packageName};
        final Cursor c = contentResolver.query(LauncherSettings.Shortcuts.CONTENT_URI, shortcutColumns,
                "packageName=?", selectionArgs, null);
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /**
     * Orders LabeledItem objects by label with the default-locale Collator, so accents and case
     * sort by the user's language rather than by raw character codes. Both arguments must be
     * LabeledItem.
     */
    public static class LabelComparator implements Comparator {
        private Collator collator;

        public LabelComparator() {
            collator = Collator.getInstance();
        }

        @Override
        public int compare(Object leftObject, Object rightObject) {
            return compareByLabel((LabeledItem) leftObject, (LabeledItem) rightObject);
        }

        public final int compareByLabel(LabeledItem leftApp, LabeledItem rightApp) {
            String left = leftApp.label;
            String right = rightApp.label;
            return collator.compare(left, right);
        }
    }

    /**
     * Orders the mixed list from getSortedWidgetsAndShortcuts by label, passed through
     * LauncherUtils.trimString, using the default-locale Collator. Anything that is not an
     * AppWidgetProviderInfo is cast to ResolveInfo, whose label is loaded through the
     * PackageManager on every comparison.
     */
    public static class WidgetAndShortcutComparator implements Comparator<Object> {
        private PackageManager packageManager;
        private Collator collator;

        public WidgetAndShortcutComparator(PackageManager packageManager) {
            this.packageManager = packageManager;
            collator = Collator.getInstance();
        }

        @Override
        public final int compare(Object leftObject, Object rightObject) {
            String leftLabel;
            String rightLabel;
            if (leftObject instanceof AppWidgetProviderInfo) {
                leftLabel = ((AppWidgetProviderInfo) leftObject).label;
            } else {
                leftLabel = ((ResolveInfo) leftObject).loadLabel(packageManager).toString();
            }
            leftLabel = LauncherUtils.trimString(leftLabel);
            if (rightObject instanceof AppWidgetProviderInfo) {
                rightLabel = ((AppWidgetProviderInfo) rightObject).label;
            } else {
                rightLabel = ((ResolveInfo) rightObject).loadLabel(packageManager).toString();
            }
            rightLabel = LauncherUtils.trimString(rightLabel);

            return collator.compare(leftLabel, rightLabel);
        }
    }

    /**
     * Applies package changes to the app list and notifies the callbacks.
     */
    private class PackageUpdatedTask implements Runnable {

        /**
         * One of the OP_ constants below, chosen by onReceive.
         */
        int op;

        /**
         * Package names the operation applies to: a single name for package broadcasts, or the
         * changed list for external storage broadcasts.
         */
        String[] packages;

        public static final int OP_NONE = 0;

        public static final int OP_ADD = 1;

        public static final int OP_UPDATE = 2;

        public static final int OP_REMOVE = 3;

        public static final int OP_UNAVAILABLE = 4;

        /**
         * The sdcard is currently available and applications become available
         */
        public static final int OP_AVAILABLE = 5;

        public PackageUpdatedTask(int op, String[] packages) {
            this.op = op;
            this.packages = packages;
        }

        @Override
        public void run() {
            // Runs on the loader thread. It first updates allAppsList for every package: OP_ADD
            // adds, OP_UPDATE and OP_AVAILABLE update, OP_REMOVE and OP_UNAVAILABLE remove. It
            // then clears both loaded flags, drains the list's added, modified and removed buffers
            // into local lists, and queues main-thread binds for each non-empty group.
            final Context context = app;

            final String[] packages = this.packages;
            final int N = packages.length;

            switch (op) {
                case OP_ADD:
                    for (int i = 0; i < N; i++) {
                        allAppsList.addPackage(context, packages[i]);
                    }
                    break;

                case OP_UPDATE:
                case OP_AVAILABLE:
                    for (int i = 0; i < N; i++) {
                        allAppsList.updatePackage(context, packages[i]);
                    }

                    break;

                case OP_REMOVE:
                case OP_UNAVAILABLE:
                    for (int i = 0; i < N; i++) {
                        allAppsList.removePackage(packages[i]);
                    }
                    break;
            }

            // Both flags are cleared, so the next startLoader reloads the workspace and the apps
            // instead of rebinding the old lists.
            resetLoadedState(true, true);

            final ArrayList<ItemInfo> added = new ArrayList<ItemInfo>();
            final ArrayList<ItemInfo> modified = new ArrayList<ItemInfo>();
            final ArrayList<ItemInfo> removedApps = new ArrayList<ItemInfo>();
            // The buffers are copied and then cleared, so the next package task or batch starts
            // with empty buffers. The queued runnables later bind these copies.
            if (allAppsList.added.size() > 0) {
                added.addAll(allAppsList.added);
                allAppsList.added.clear();
            }
            if (allAppsList.modified.size() > 0) {
                modified.addAll(allAppsList.modified);
                allAppsList.modified.clear();
            }
            if (allAppsList.removed.size() > 0) {
                removedApps.addAll(allAppsList.removed);
                allAppsList.removed.clear();
            }

            final Callbacks callbacks = LauncherModel.this.callbacks != null ? LauncherModel.this.callbacks
                    .get() : null;
            // Without a live launcher the changes are not delivered. If a callbacks reference was
            // set but its launcher is gone, the process kills itself; if setCallbacks was never
            // called, the task only returns. The changes already made to allAppsList stay in place
            // either way.
            if (callbacks == null) {
                Logcat.warn("jdoe",
                        "Nobody to tell about the new app.  Launcher is probably loading...." +
                                (LauncherModel.this.callbacks != null));
                if (LauncherModel.this.callbacks != null) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
                return;
            }

            // An uninstall is reported even when no app entries were removed, for example a
            // package that had only widgets. permanent is true only for OP_REMOVE, so packages on
            // unmounted storage are reported as not permanent.
            if (op == OP_REMOVE || !removedApps.isEmpty()) {
                // Mark all packages in the broadcast to be removed
                final boolean permanent = op == OP_REMOVE;
                final ArrayList<String> removedPackageNames = new ArrayList<String>(Arrays
                        .asList(packages));
                final Callbacks target = callbacks;
                deferredHandler.enqueue(new Runnable() {
                    @Override
                    public void run() {
                        Callbacks cb = LauncherModel.this.callbacks != null ? LauncherModel.this
                                .callbacks.get() : null;
                        // The removal is bound only if the launcher captured on the loader thread
                        // is still the registered one when this runs on the main thread.
                        if (target == cb && cb != null) {
                            target.bindPackagesRemoved(removedPackageNames, removedApps,
                                    permanent);
                            target.bindPackagesRemovedFinal(removedPackageNames);
                        }
                    }
                });
            }

            if (!added.isEmpty()) {
                // isInstall is true only for OP_ADD, which separates a real install from an update
                // or a storage remount that happened to add entries.
                final boolean isInstall = op == OP_ADD;
                final ArrayList<ItemInfo> addedFinal = added;
                Logcat.info("jdoe", "LauncherModel.PackageUpdatedTask.run()==1==" + addedFinal.size());
                final Callbacks target = callbacks;
                deferredHandler.enqueue(new Runnable() {
                    @Override
                    public void run() {
                        Logcat.info("jdoe",
                                "LauncherModel.PackageUpdatedTask.run()==2==" +
                                        (target == LauncherModel.this.callbacks.get()));
                        if (target == LauncherModel.this.callbacks.get()) {
                            target.bindAppsAdded(addedFinal, isInstall);
                            target.bindAppsChanged(addedFinal);
                        }
                        // An install reaches the SDK once the launcher has placed the app.
                        if (isInstall) {
                            // These calls run after the bind check whether or not the captured
                            // launcher was still current.
                            for (String pkg : packages) {
                                NQSDKLiveAdapter.createGameFolder(context, pkg);
                            }
                        }
                    }
                });
            }

            if (!modified.isEmpty()) {
                final ArrayList<ItemInfo> modifiedFinal = modified;
                final Callbacks target = callbacks;
                deferredHandler.enqueue(new Runnable() {
                    @Override
                    public void run() {
                        if (target == LauncherModel.this.callbacks.get()) {
                            target.bindAppsUpdated(modifiedFinal);
                            target.bindAppsModified(modifiedFinal);
                        }
                    }
                });
            }

            // A package without a main entry still reports its names to the launcher
            if (added.isEmpty() && modified.isEmpty() && removedApps.isEmpty() &&
                    op != OP_REMOVE) {
                // Example: OP_UNAVAILABLE for a package with no launcher activity also lands here,
                // because only OP_REMOVE is excluded from this branch.
                Logcat.error("Launcher.Model", "Widget is installed and this widget has not " +
                        "main launcher entrance!");

                final ArrayList<String> addPackageNames = new ArrayList<String>(Arrays
                        .asList(packages));
                final Callbacks target = callbacks;
                deferredHandler.enqueue(new Runnable() {
                    @Override
                    public void run() {
                        if (target == LauncherModel.this.callbacks.get()) {
                            target.bindAddedPackageNames(addPackageNames);
                        }
                    }
                });
            }
        }

    }

    /**
     * Loads the workspace, all apps and the widgets in the background and binds them.
     */
    private class LoaderTask implements Runnable {
        /**
         * Set by stop() under the task's monitor. The loops in loadWorkspace and
         * loadAllAppsByBatch check it, and getValidCallbacks returns null once it is set, so
         * queued binds of a stopped task do nothing.
         */
        private boolean stopped;

        /**
         * Set on the main thread by the runnable that waitForBindingDone posts through postIdle.
         */
        private boolean callbacksNotified;

        private Context context;

        /**
         * True for a load made while the launcher is starting. It gives the loader thread default
         * priority for the workspace phase instead of background priority.
         */
        private boolean isLaunching;

        LoaderTask(Context context, boolean isLaunching) {
            this.context = context;
            this.isLaunching = isLaunching;
        }

        boolean isLaunching() {
            return isLaunching;
        }

        /**
         * If the workspace is already loaded, only the bind step runs and reuses workspaceItems,
         * folders and the widget lists. A load that stops part way returns without binding and
         * leaves workspaceLoaded false, so the next loader reads the table again.
         */
        private void loadAndBindWorkspace() {
            // Load the workspace
            if (!workspaceLoaded) {
                loadWorkspace();
                if (stopped) {
                    return;
                }
                workspaceLoaded = true;
            }
            // Bind the workspace
            bindWorkspace();
        }

        /**
         * Blocks the loader thread until the main thread has worked through the workspace binds
         * queued before it, so the all-apps load does not start until they are done. wait(200)
         * wakes every 200 ms to recheck, and stop() also notifies, so a stopped task does not stay
         * blocked.
         */
        private void waitForBindingDone() {
            synchronized (this) {
                // Wait until the either we're stopped or the binding is done
                deferredHandler.postIdle(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (LoaderTask.this) {
                            callbacksNotified = true;
                            LoaderTask.this.notify();
                        }
                    }
                });
                while (!stopped && !callbacksNotified) {
                    try {
                        wait(200);
                    } catch (InterruptedException ex) {
                    }
                }
            }
        }

        /**
         * Queues onLoaderFinished behind every bind queued earlier, so the launcher receives it
         * only after the all-apps and widget binds have run.
         */
        private void bindAndFinish() {
            final Callbacks oldCallbacks = callbacks.get();
            if (oldCallbacks == null) {
                // This launcher has exited and nobody bothered to tell us. Just bail.
                Logcat.warn("Launcher.Model", "LoaderTask running with no launcher");
                return;
            }
            deferredHandler.enqueue(new Runnable() {
                @Override
                public void run() {
                    Callbacks callbacks = getValidCallbacks(oldCallbacks);
                    if (callbacks != null) {
                        callbacks.onLoaderFinished();
                    }
                }
            });
        }

        /**
         * Order of work: set the priority, load and bind the workspace, wait for those binds, load
         * all apps and the widgets, then queue onLoaderFinished. If the task is stopped during the
         * workspace phase, everything after it is skipped.
         */
        @Override
        public void run() {
            synchronized (lock) {
                android.os.Process.setThreadPriority(isLaunching
                        ? android.os.Process.THREAD_PRIORITY_DEFAULT
                        : android.os.Process.THREAD_PRIORITY_BACKGROUND);
            }
            loadAndBindWorkspace();

            if (!stopped) {
                synchronized (lock) {
                    // A launch load drops to background priority for the all-apps phase and goes
                    // back to default priority at the end.
                    if (isLaunching) {
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    }
                }

                // Wait until the workspace callbacks are finished to load the rest of AllApps
                waitForBindingDone();
                loadAllApps();
                loadWidgetsAndShortcuts();

                bindAndFinish();

                synchronized (lock) {
                    if (isLaunching) {
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
                    }
                }
            }

            // Clear out this reference, otherwise we end up holding it until all of the
            // callback runnables are done.
            context = null;

            // Clears loaderTask only if no newer task has replaced this one; startLoader may
            // already have installed a successor.
            synchronized (lock) {
                // If we are still the last one to be scheduled, remove ourselves.
                if (loaderTask == this) {
                    loaderTask = null;
                }
            }

            // Trigger a gc once the queued work is done.
            if (stopped) {
                // A stopped task queues the gc behind the pending work right away, while a
                // finished one waits for the main thread to go idle.
                deferredHandler.enqueue(new Runnable() {
                    @Override
                    public void run() {
                        System.gc();
                    }
                });
            } else {
                deferredHandler.postIdle(new Runnable() {
                    @Override
                    public void run() {
                        System.gc();
                    }
                });
            }
        }

        /**
         * Synchronized on the task, so notify wakes a loader blocked in waitForBindingDone at
         * once.
         */
        public void stop() {
            synchronized (this) {
                stopped = true;
                this.notify();
            }
        }

        /**
         * Main-thread check run by the queued binds. It returns the launcher only if this task is
         * not stopped and the registered callbacks is still the object captured when the runnable
         * was queued. A replacement, a cleared reference or a stop gives null, and the bind is
         * skipped.
         */
        Callbacks getValidCallbacks(Callbacks oldCallbacks) {
            synchronized (lock) {
                if (stopped) {
                    return null;
                }
                if (callbacks == null) {
                    return null;
                }
                Callbacks cb = callbacks.get();
                if (cb != oldCallbacks) {
                    return null;
                }
                if (cb == null) {
                    Logcat.warn("Launcher.Model", "no mCallbacks");
                    return null;
                }
                return cb;
            }
        }

        /**
         * Rebuilds workspaceItems, appWidgets, lqWidgets and folders from the whole favorites
         * table on the loader thread, placing each row by its itemType. Rows that cannot be built,
         * overlap an occupied desktop cell, or name a widget that cannot be bound are collected
         * and deleted in one statement after the cursor is closed. The stopped flag is checked
         * before each row.
         */
        private void loadWorkspace() {
            final Context context = this.context;
            final ContentResolver contentResolver = context.getContentResolver();
            final PackageManager packageManager = context.getPackageManager();
            final AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            final boolean isSafeMode = packageManager.isSafeMode();
            // When shouldLoadDefault(0) is true, every widget row gets a newly allocated and bound
            // widget id below, even if its stored id still has a provider.
            final boolean loadDefault = app.getLauncherProvider().shouldLoadDefault(0);

            // The lists are cleared before reading, so a load that stops early leaves them partly
            // filled, and loadAndBindWorkspace then leaves workspaceLoaded false.
            workspaceItems.clear();
            appWidgets.clear();
            lqWidgets.clear();
            folders.clear();

            UnavailableAppUtils.init(context);
            // Collects the ids to delete as an SQL IN list. The prefix is exactly 8 characters,
            // which the length check after the loop relies on.
            final com.badlogic.gdx.utils.StringBuilder itemsToRemove =
                    new com.badlogic.gdx.utils.StringBuilder("_id in (");
            // The grid gets one spare slot in each dimension. getNextScreenId returns the highest
            // desktop screen plus one, so screens 0 to 4 give a screen count of 6, and a 4x4 cell
            // grid gives 5x5. A screen or cell outside these bounds throws in markCellsOccupied;
            // the per-row catch logs it, and that row is skipped.
            final int screenCount = getNextScreenId(context,
                    LauncherConfig.getDefaultScreenCount(this.context)) + 1;
            final int countX = CellSizeUtils.getCountX() + 1;
            final int countY = CellSizeUtils.getCountY() + 1;
            // Indexed by [screen][x][y]
            ItemInfo[][][] occupied = new ItemInfo[screenCount][countX][countY];

            final Cursor c = contentResolver.query(LauncherSettings.Favorites.CONTENT_URI, null,
                    null, null, null);

            if (c != null) {
                try {
                    final int idIndex = c.getColumnIndexOrThrow("_id");
                    final int intentIndex = c.getColumnIndexOrThrow("intent");
                    final int titleIndex = c.getColumnIndexOrThrow("title");
                    final int iconTypeIndex = c.getColumnIndexOrThrow("iconType");
                    final int iconIndex = c.getColumnIndexOrThrow("icon");
                    final int iconPackageIndex = c.getColumnIndexOrThrow("iconPackage");
                    final int iconResourceIndex = c.getColumnIndexOrThrow("iconResource");
                    final int containerIndex = c.getColumnIndexOrThrow("container");
                    final int itemTypeIndex = c.getColumnIndexOrThrow("itemType");
                    final int appWidgetIdIndex = c.getColumnIndexOrThrow("appWidgetId");
                    final int screenIndex = c.getColumnIndexOrThrow("screen");
                    final int cellXIndex = c.getColumnIndexOrThrow("cellX");
                    final int cellYIndex = c.getColumnIndexOrThrow("cellY");
                    final int spanXIndex = c.getColumnIndexOrThrow("spanX");
                    final int spanYIndex = c.getColumnIndexOrThrow("spanY");

                    // Declared outside the loop, but every shortcut path reassigns it before it is
                    // used.
                    ShortcutInfo info = null;
                    while (!stopped && c.moveToNext()) {
                        try {
                            int itemType = c.getInt(itemTypeIndex);
                            // Handled types: -999, 0 and 1 are shortcuts and apps, 2 is a folder,
                            // 4 an app widget, 8 an LQ widget and 1010 an online folder. A row of
                            // any other type is neither loaded nor deleted.
                            switch (itemType) {
                                case -999:
                                case 0:
                                case 1: {
                                    // shortcuts and applications
                                    final String intentDescription = c.getString(intentIndex);
                                    if (!TextUtils.isEmpty(intentDescription)) {
                                        Intent intent;
                                        try {
                                            // A stored intent that fails to parse skips the row
                                            // without deleting it.
                                            intent = Intent.parseUri(intentDescription, 0);
                                        } catch (URISyntaxException e) {
                                            break;
                                        }
                                        int container = c.getInt(containerIndex);
                                        // Type 0 is an installed app. If
                                        // createShortcutInfoWithCursor cannot build it, the
                                        // position and intent are recorded as an unavailable app,
                                        // and because info is null the row goes on the delete list
                                        // below.
                                        if (itemType == 0) {
                                            info = createShortcutInfoWithCursor(packageManager,
                                                    intent, context, c, iconIndex, titleIndex);
                                            if (info != null) {
                                                info.intent = intent; // only set the intent
                                            } else {
                                                AppShortcut appInfo = new AppShortcut();
                                                appInfo.container = container;
                                                appInfo.screen = c.getInt(screenIndex);
                                                appInfo.cellX = c.getInt(cellXIndex);
                                                appInfo.cellY = c.getInt(cellYIndex);
                                                appInfo.intent = intent;
                                                UnavailableAppUtils.saveUnavailableItem(context,
                                                        appInfo);
                                            }
                                        } else if (itemType == -999) {
                                            // Type -999 rows take their content from the Shortcuts
                                            // table entry for the intent's package.
                                            info = createShortcutFromPackage(c, context,
                                                    iconTypeIndex, iconPackageIndex,
                                                    iconResourceIndex, iconIndex, titleIndex,
                                                    intent);
                                        } else if (LauncherSettings.Favorites.isOnlineId(container)) {
                                            // Rows whose container is an online id become online
                                            // items, reusing any object cached for the same row
                                            // id.
                                            info = createOnlineItemFromCursor(c, context, idIndex,
                                                    iconTypeIndex, iconPackageIndex,
                                                    iconResourceIndex, iconIndex, titleIndex,
                                                    intent);
                                        } else if (!context.getResources().getBoolean(
                                                R.bool.lq_hotseat_is_shortcut)) {
                                            // When hotseat entries are not treated as shortcuts, a
                                            // row whose intent string equals one of the configured
                                            // hotseat strings is resolved to a concrete activity.
                                            // Other type-1 rows are built from their stored
                                            // columns.
                                            boolean isHoseatItem = false;
                                            String[] pnames = context.getResources()
                                                    .getStringArray(R.array.hotseats);
                                            for (String pname : pnames) {
                                                if (intentDescription.equals(pname)) {
                                                    isHoseatItem = true;
                                                    info = createAppShortcutFromCursor(packageManager,
                                                            intent, context, c, iconTypeIndex,
                                                            iconPackageIndex, iconResourceIndex,
                                                            iconIndex, titleIndex);
                                                    break;
                                                }
                                            }
                                            if (!isHoseatItem) {
                                                info = createItemFromCursor(c, context, iconTypeIndex,
                                                        iconPackageIndex, iconResourceIndex, iconIndex,
                                                        titleIndex, intent);
                                            }
                                        } else {
                                            info = createItemFromCursor(c, context, iconTypeIndex,
                                                    iconPackageIndex, iconResourceIndex, iconIndex,
                                                    titleIndex, intent);
                                        }

                                        if (info != null) {
                                            // Only MAIN plus LAUNCHER intents get NEW_TASK and
                                            // RESET_TASK_IF_NEEDED, so launching from the desktop
                                            // starts the app in its own task or brings that task
                                            // forward.
                                            if (info.intent.getAction() != null &&
                                                    info.intent.getCategories() != null &&
                                                    info.intent.getAction().equals(Intent.ACTION_MAIN) &&
                                                    info.intent.getCategories().contains(
                                                            Intent.CATEGORY_LAUNCHER)) {
                                                info.intent.addFlags(
                                                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                                                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                            }
                                            loadShortcutIconFromCursor(context, info, c, iconIndex);
                                            // Position comes from the row; spans keep the
                                            // ShortcutInfo defaults because shortcut rows have no
                                            // span read.
                                            info.id = c.getLong(idIndex);
                                            info.container = container;
                                            info.screen = c.getInt(screenIndex);
                                            info.cellX = c.getInt(cellXIndex);
                                            info.cellY = c.getInt(cellYIndex);
                                            UnavailableAppUtils.saveUnavailableItem(this.context, info);
                                            // Overlapping desktop shortcuts are deleted rather
                                            // than moved, so the first row read keeps the cell.
                                            if (!markCellsOccupied(occupied, info)) {
                                                itemsToRemove.append(info.id).append(",");
                                                continue;
                                            }
                                            switch (container) {
                                                // Container -200 rows are built and checked but not
                                                // attached to any list here.
                                                case -200:
                                                    break;
                                                case -101:
                                                case -100:
                                                    workspaceItems.add(info);
                                                    break;
                                                // Any other container is taken as a folder id. The
                                                // folder object is created on demand if its own row
                                                // has not been read yet.
                                                default:
                                                    // Item is in a user folder
                                                    FolderInfo folderInfo = getOrCreateFolder(folders,
                                                            container);
                                                    boolean repeat = false;
                                                    // Inside a folder in container -200, a second
                                                    // shortcut with the same flattened component is not
                                                    // added. The check uses the folder's container as it
                                                    // stands at this point of the load.
                                                    if (folderInfo.container == -200) {
                                                        final ArrayList<ItemInfo> contentList = folderInfo
                                                                .getContents();
                                                        for (ItemInfo childInfo : contentList) {
                                                            if (childInfo instanceof ShortcutInfo &&
                                                                    ((ShortcutInfo) childInfo)
                                                                            .getComponent() != null &&
                                                                    ((ShortcutInfo) childInfo)
                                                                            .getComponent()
                                                                            .flattenToString()
                                                                            .equals(info.getComponent()
                                                                                    .flattenToString())) {
                                                                repeat = true;
                                                            }
                                                        }
                                                    }
                                                    if (!repeat) {
                                                        folderInfo.add(info);
                                                    }
                                                    break;
                                            }
                                        } else {
                                            long id = c.getLong(idIndex);
                                            itemsToRemove.append(id).append(",");
                                        }
                                    }
                                    break;
                                }
                                // Folder row: fills in the object that child rows may already have
                                // created, so shortcuts read earlier stay inside it.
                                case 2: {
                                    // user folder
                                    final long id = c.getLong(idIndex);
                                    FolderInfo folderInfo = getOrCreateFolder(folders, id);
                                    folderInfo.title = getFolderTitle(context, c
                                            .getString(titleIndex));

                                    Logcat.info("jdoe",
                                            "LauncherModel.LoaderTask.loadWorkspace()====" +
                                                    folderInfo.title);
                                    folderInfo.id = id;
                                    int container = c.getInt(containerIndex);
                                    folderInfo.container = container;
                                    folderInfo.screen = c.getInt(screenIndex);
                                    folderInfo.cellX = c.getInt(cellXIndex);
                                    folderInfo.cellY = c.getInt(cellYIndex);

                                    if (!markCellsOccupied(occupied, folderInfo)) {
                                        itemsToRemove.append(id).append(",");
                                        continue;
                                    }

                                    // Only folders in containers -100 and -101 go into
                                    // workspaceItems; folders in other containers are reached
                                    // through the folders map alone.
                                    switch (container) {
                                        case -101:
                                        case -100:
                                            workspaceItems.add(folderInfo);
                                            break;
                                    }

                                    folders.put(folderInfo.id, folderInfo);
                                    break;
                                }

                                // App widget row. A widget whose stored id has no provider, or
                                // every widget when default loading is on, gets a new id from the
                                // launcher's widget host and is bound to the provider named in the
                                // intent column. Binding first tries bindAppWidgetIdIfAllowed by
                                // reflection and falls back to LauncherUtils.bindAppWidgetId if
                                // that call yields null. A bound provider with a configure
                                // activity is dropped, and an unbound one gets a placeholder
                                // provider only when the bind dialog is allowed.
                                case 4: {
                                    // app widget
                                    int appWidgetId = c.getInt(appWidgetIdIndex);
                                    final long id = c.getLong(idIndex);

                                    boolean customWidget = false;
                                    AppWidgetProviderInfo provider = widgetManager
                                            .getAppWidgetInfo(appWidgetId);

                                    if (provider == null || loadDefault) {
                                        final Callbacks callback = callbacks.get();
                                        if (callback != null) {
                                            appWidgetId = callback.getAppWidgetHost()
                                                    .allocateAppWidgetId();
                                            customWidget = true;

                                            final String intentDescription = c.getString(
                                                    intentIndex);
                                            if (!TextUtils.isEmpty(intentDescription)) {
                                                AppWidgetManager wm = AppWidgetManager
                                                        .getInstance(context);
                                                // For widget rows the intent column holds a
                                                // flattened ComponentName, not an intent URI.
                                                ComponentName cn = ComponentName
                                                        .unflattenFromString(intentDescription);
                                                Object retResult = LauncherUtils
                                                        .invokeMethodWithArgs(wm,
                                                                "bindAppWidgetIdIfAllowed",
                                                                new Class[]{int.class,
                                                                        ComponentName.class},
                                                                new Object[]{appWidgetId, cn});
                                                boolean result = false;
                                                if (retResult == null) {
                                                    result = LauncherUtils.bindAppWidgetId(
                                                            wm, appWidgetId, cn);
                                                } else if (retResult instanceof Boolean) {
                                                    result = (Boolean) retResult;
                                                }

                                                if (result) {
                                                    provider = AppWidgetManager.getInstance(context)
                                                            .getAppWidgetInfo(appWidgetId);
                                                    // A provider with a configure activity turns
                                                    // provider into null, which sends the row to the
                                                    // delete list below unless in safe mode.
                                                    if (provider.configure != null) {
                                                        provider = null;
                                                    }
                                                } else if (LauncherConfig
                                                        .isBindWidgetAllowDialog(context)) {
                                                    provider = new AppWidgetProviderInfo();
                                                    provider.provider = cn;
                                                }
                                            }
                                        }
                                    }

                                    // In safe mode, rows whose provider is missing are not
                                    // deleted.
                                    if (!isSafeMode && (provider == null ||
                                            provider.provider == null ||
                                            provider.provider.getPackageName() == null)) {
                                        String log = "Deleting widget that isn't " +
                                                "installed anymore: id=" + id + " appWidgetId=" +
                                                appWidgetId;
                                        Logcat.error("Launcher.Model", log);
                                        itemsToRemove.append(id).append(",");
                                        continue;
                                    }
                                    LauncherAppWidgetInfo appWidgetInfo = new LauncherAppWidgetInfo(
                                            appWidgetId, provider.provider);
                                    appWidgetInfo.id = id;
                                    appWidgetInfo.screen = c.getInt(screenIndex);
                                    appWidgetInfo.cellX = c.getInt(cellXIndex);
                                    appWidgetInfo.cellY = c.getInt(cellYIndex);
                                    appWidgetInfo.spanX = c.getInt(spanXIndex);
                                    appWidgetInfo.spanY = c.getInt(spanYIndex);
                                    appWidgetInfo.minHeight = provider.minHeight;
                                    appWidgetInfo.minWidth = provider.minWidth;

                                    int container = c.getInt(containerIndex);
                                    // Widgets outside container -100 are skipped but not deleted,
                                    // so their rows stay in the table.
                                    if (container != -100) {
                                        Logcat.error("Launcher.Model",
                                                "Widget found where container " +
                                                        "!= CONTAINER_DESKTOP -- ignoring!");
                                        continue;
                                    }
                                    appWidgetInfo.container = c.getInt(containerIndex);

                                    if (!markCellsOccupied(occupied, appWidgetInfo)) {
                                        itemsToRemove.append(id).append(",");
                                        continue;
                                    }
                                    // The new widget id is written back only after the cell check
                                    // passes, so a widget deleted for overlapping never has its id
                                    // stored.
                                    if (customWidget) {
                                        // Store the newly allocated widget id
                                        LauncherModel.updateItemValuesInDatabase(context, appWidgetInfo);
                                    }
                                    appWidgets.add(appWidgetInfo);
                                    break;
                                }
                                // LQ widget rows are read only when the configuration enables
                                // them; otherwise they are ignored and their rows kept.
                                case 8:
                                    // LQ widget
                                    if (LauncherConfig.hasLqWidget(context)) {
                                        final long lqId = c.getLong(idIndex);
                                        int lqID = c.getInt(appWidgetIdIndex);

                                        LQWidgetItemInfo lqWidgetInfo = new LQWidgetItemInfo(lqID,
                                                c.getString(titleIndex));
                                        lqWidgetInfo.id = lqId;
                                        lqWidgetInfo.screen = c.getInt(screenIndex);
                                        lqWidgetInfo.cellX = c.getInt(cellXIndex);
                                        lqWidgetInfo.cellY = c.getInt(cellYIndex);
                                        lqWidgetInfo.spanX = c.getInt(spanXIndex);
                                        lqWidgetInfo.spanY = c.getInt(spanYIndex);

                                        int container = c.getInt(containerIndex);
                                        if (container != -100) {
                                            Logcat.error("Launcher.Model",
                                                    "Widget found where container " +
                                                            "!= CONTAINER_DESKTOP -- ignoring!");
                                            continue;
                                        }
                                        lqWidgetInfo.container = container;
                                        if (!markCellsOccupied(occupied, lqWidgetInfo)) {
                                            itemsToRemove.append(lqId).append(",");
                                        } else {
                                            lqWidgets.add(lqWidgetInfo);
                                        }
                                    }
                                    break;
                                // Online folder row: handled like a user folder, but the object
                                // comes from getOrCreateFolder for an online id and is typed 1010.
                                case 1010: {
                                    // online folder
                                    final long lqId = c.getLong(idIndex);
                                    OnlineFolderInfo onlineInfo = (OnlineFolderInfo)
                                            getOrCreateFolder(folders, lqId);
                                    ((FolderInfo) onlineInfo).title = getFolderTitle(context, c
                                            .getString(titleIndex));
                                    onlineInfo.id = lqId;
                                    int container = c.getInt(containerIndex);
                                    onlineInfo.container = container;
                                    onlineInfo.screen = c.getInt(screenIndex);
                                    onlineInfo.cellX = c.getInt(cellXIndex);
                                    onlineInfo.cellY = c.getInt(cellYIndex);
                                    onlineInfo.itemType = 1010;

                                    if (!markCellsOccupied(occupied, onlineInfo)) {
                                        itemsToRemove.append(lqId).append(",");
                                        continue;
                                    }

                                    switch (container) {
                                        case -101:
                                        case -100:
                                            workspaceItems.add(onlineInfo);
                                            break;
                                    }
                                    folders.put(onlineInfo.id, onlineInfo);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            // A failure in one row, such as a failed cast or an out-of-range cell,
                            // is logged and the loop moves on; that row is neither loaded nor
                            // deleted.
                            Logcat.warn("Launcher.Model", "Desktop items loading interrupted:", e);
                        }
                    }
                } finally {
                    c.close();
                }

                // A length over the 8-character prefix means at least one id was added. The
                // trailing comma is cut and the list closed, so _id in (12,15, becomes _id in
                // (12,15). The delete runs directly on the loader thread through the URI without
                // notification.
                if (itemsToRemove.length > 8) {
                    String subStr = itemsToRemove.substring(0, itemsToRemove.length - 1);
                    Logcat.info("jdoe", "LauncherModel.LoaderTask.loadWorkspace()====" + subStr);
                    contentResolver.delete(LauncherSettings.Favorites.CONTENT_URI_NO_NOTIFICATION, subStr +
                            ")", null);
                }
                // The icon row count is set from the number of top-level workspace items.
                LauncherIconUtils.setIconRows(workspaceItems.size());
            }
        }

        /**
         * Marks the cells of a desktop item as occupied; returns false if one is already taken.
         */
        private boolean markCellsOccupied(ItemInfo[][][] occupied,
                ItemInfo item) {
            // Only items in container -100 are checked and marked; every other item passes. The
            // grid is indexed by screen, x and y. Example: an item on screen 1 at cell (2,0) with
            // span 2x1 marks [1][2][0] and [1][3][0], and a later item touching either cell is
            // refused. The check loop finishes before any cell is marked, so a refused item leaves
            // the grid unchanged.
            boolean collisionFree = true;
            int containerId = item.screen;

            if (item.container != -101 && item.container == -100) {
                // Check if any cells are already occupied
                for (int x = item.cellX; x < (item.cellX + item.spanX); x++) {
                    for (int y = item.cellY; y < (item.cellY + item.spanY); y++) {
                        if (occupied[containerId][x][y] != null) {
                            Logcat.error("Launcher.Model", "Error loading shortcut " + item
                                    + " into cell (" + containerId + "-" + item.screen
                                    + ":" + x + "," + y
                                    + ") occupied by "
                                    + occupied[containerId][x][y]);
                            return false;
                        }
                    }
                }
                // Mark cells as occupied
                for (int x = item.cellX; x < (item.cellX + item.spanX); x++) {
                    for (int y = item.cellY; y < (item.cellY + item.spanY); y++) {
                        occupied[containerId][x][y] = item;
                    }
                }
            }

            return collisionFree;
        }

        /**
         * Queues the workspace binds on the main thread in a fixed order: startBinding, the items,
         * the folders, the app widgets, the LQ widgets, then finishBindingWorkspace. Each runnable
         * calls getValidCallbacks when it runs, so a stopped task or a replaced launcher skips the
         * remaining binds. The lists are passed as they are, except the LQ widget list, which is
         * copied.
         */
        private void bindWorkspace() {
            SystemClock.uptimeMillis();
            Runnable r;

            // Don't use these two variables in any of the callback runnables.
            // Otherwise we hold a reference to them.
            final Callbacks oldCallbacks = callbacks.get();
            if (oldCallbacks == null) {
                // This launcher has exited and nobody bothered to tell us. Just bail.
                Logcat.warn("Launcher.Model", "LoaderTask running with no launcher");
                return;
            }

            // Tell the workspace that we're about to start firing items at it
            r = new Runnable() {
                @Override
                public void run() {
                    Callbacks callbacks = getValidCallbacks(oldCallbacks);
                    if (callbacks != null) {
                        callbacks.startBinding();
                    }
                }
            };
            deferredHandler.enqueue(r);

            // Add the items to the workspace.
            r = new Runnable() {
                @Override
                public void run() {
                    Callbacks callbacks = getValidCallbacks(oldCallbacks);
                    if (callbacks != null) {
                        callbacks.bindItems(workspaceItems, 0, workspaceItems.size());
                    }
                }
            };
            deferredHandler.enqueue(r);

            // Bind the folders
            r = new Runnable() {
                @Override
                public void run() {
                    Callbacks callbacks = getValidCallbacks(oldCallbacks);
                    if (callbacks != null) {
                        callbacks.bindFolders(folders);
                    }
                }
            };
            deferredHandler.enqueue(r);

            // Bind the widgets
            r = new Runnable() {
                @Override
                public void run() {
                    Callbacks callbacks = getValidCallbacks(oldCallbacks);
                    if (callbacks != null) {
                        callbacks.bindAppWidgets(appWidgets);
                    }
                }
            };
            deferredHandler.enqueue(r);

            // Bind the lq widgets
            final ArrayList<ItemInfo> nativeLQWidget = new ArrayList<ItemInfo>();
            // Copied into an ItemInfo list because bindLQWidgets takes ArrayList<ItemInfo> while
            // lqWidgets holds LQWidgetItemInfo.
            for (int i = 0; i < lqWidgets.size(); i++) {
                LQWidgetItemInfo tempInfo = lqWidgets.get(i);
                nativeLQWidget.add(tempInfo);
            }
            r = new Runnable() {
                @Override
                public void run() {
                    Callbacks callbacks = getValidCallbacks(oldCallbacks);
                    if (callbacks != null) {
                        callbacks.bindLQWidgets(nativeLQWidget);
                    }
                }
            };
            deferredHandler.enqueue(r);

            // Tell the workspace that we're done binding items
            r = new Runnable() {
                @Override
                public void run() {
                    Callbacks callbacks = getValidCallbacks(oldCallbacks);
                    if (callbacks != null) {
                        callbacks.finishBindingWorkspace();
                    }
                }
            };
            deferredHandler.enqueue(r);
        }

        private void loadAllApps() {
            loadAllAppsByBatch();

            if (stopped) {
                return;
            }
        }

        /**
         * Queries all MAIN plus LAUNCHER activities once and walks them in batches. Each activity
         * is skipped as hidden, held back to the end of the batch for last packages, marked as
         * already on the workspace, or added to allAppsList; the launcher's own package is added
         * only when isShowOwnIcon is set. After each batch, the entries newly added to
         * allAppsList, minus those already on the workspace, are bound.
         */
        private void loadAllAppsByBatch() {
            final Callbacks oldCallbacks = callbacks.get();
            if (oldCallbacks == null) {
                // This launcher has exited and nobody bothered to tell us.  Just bail.
                Logcat.warn("Launcher.Model", "LoaderTask running with no launcher (loadAllAppsByBatch)");
                return;
            }

            final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            final PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> apps = null;
            // N starts at Integer.MAX_VALUE so that the loop is entered; the first pass replaces
            // it with the real activity count.
            int N = Integer.MAX_VALUE;

            int i = 0;
            int batchSize = -1;
            while (i < N && !stopped) {
                // The first pass clears allAppsList, queries the activities and fixes the batch
                // size. A null or empty result returns without binding anything.
                if (i == 0) {
                    allAppsList.clear();
                    apps = packageManager.queryIntentActivities(mainIntent, 0);
                    if (apps == null) {
                        return;
                    }
                    N = apps.size();
                    LauncherIconUtils.setIconColumns(N);
                    if (N == 0) {
                        return;
                    }

                    // A configured size of 0 means one batch holding every activity.
                    if (allAppsBatchSize == 0) {
                        batchSize = N;
                    } else {
                        batchSize = allAppsBatchSize;
                    }
                }

                // Apps already placed on the workspace, left out of the binding below
                ArrayList<ItemInfo> notAdded = new ArrayList<ItemInfo>();

                // Avoid chance of ConcurrentModificationException
                ArrayList<ItemInfo> workspaceItems = new ArrayList<ItemInfo>(LauncherModel.this
                        .workspaceItems);
                // The workspace copy is rebuilt for each batch, so removals made by
                // removeMatchingWorkspaceItems only affect the current batch.
                Logcat.info("jdoe",
                        "LauncherModel.LoaderTask.loadAllAppsByBatch()==11==" +
                                LauncherModel.this.workspaceItems.size());
                // Activities of packages flagged by isLastPackage collect here and are added to
                // allAppsList after the rest of the batch, so they come last within it.
                ArrayList<AppShortcut> needHideApplications = new ArrayList<AppShortcut>();
                // Bounded by both the batch size and the total, and every branch advances i, so
                // only the last batch can be short. Example: N = 50 with batch size 20 gives
                // batches of 20, 20 and 10.
                for (int j = 0; i < N && j < batchSize; j++) {
                    final ResolveInfo resolveInfo = apps.get(i);

                    // Hidden packages are skipped entirely: they are neither added nor bound.
                    if (LauncherConfig.isNeedHideApp(context)
                            && LauncherConfig.isHiddenPackage(context,
                                    resolveInfo.activityInfo.packageName)) {
                        Logcat.info("jdoe", "LauncherModel.LoaderTask.needHideApplication()====" +
                                apps.get(i).activityInfo.name);
                        ++i;
                    } else if (LauncherConfig.isLastPackage(context,
                            resolveInfo.activityInfo.packageName)) {
                        Logcat.info("jdoe", "LauncherModel.LoaderTask.needLastApplication()====" +
                                apps.get(i).activityInfo.packageName);
                        AppShortcut application = new AppShortcut(context, packageManager,
                                resolveInfo, iconCache);
                        needHideApplications.add(application);
                        ++i;
                    } else if (removeMatchingWorkspaceItems(workspaceItems, resolveInfo.activityInfo.packageName,
                            resolveInfo.activityInfo.name)) {
                        // Apps already on the workspace still go into allAppsList but are listed
                        // in notAdded, so this batch's bind leaves them out.
                        AppShortcut application = new AppShortcut(context, packageManager,
                                resolveInfo, iconCache);
                        notAdded.add(application);
                        allAppsList.add(application);
                        ++i;
                    } else {
                        // The launcher's own activity is listed only when isShowOwnIcon allows it;
                        // i advances either way.
                        if (!resolveInfo.activityInfo.packageName.equals(context.getPackageName())) {
                            AppShortcut application = new AppShortcut(context, packageManager,
                                    resolveInfo, iconCache);
                            allAppsList.add(application);
                        } else if (LauncherConfig.isShowOwnIcon(context)) {
                            AppShortcut application = new AppShortcut(context, packageManager,
                                    resolveInfo, iconCache);
                            allAppsList.add(application);
                        }
                        ++i;
                    }
                }

                for (AppShortcut itemInfo : needHideApplications) {
                    allAppsList.add(itemInfo);
                }

                workspaceItems.clear();

                // Whether this is the first batch of applications
                final boolean first = i <= batchSize;
                // Example for first: with batch size 20, i is 20 after the first batch, so first
                // is true, and 40 after the second, so false; when N is below the batch size, i
                // equals N and first is true. The callbacks are validated once per batch on the
                // loader thread, and the queued runnable only checks them for null.
                final Callbacks callbacks = getValidCallbacks(oldCallbacks);
                final ArrayList<ItemInfo> added = new ArrayList<ItemInfo>();
                // The list to bind starts from allAppsList.added, minus the entries equal to those
                // in notAdded. The buffer is then cleared, so the next batch sees only its own
                // additions.
                added.addAll(allAppsList.added);
                added.removeAll(notAdded);

                Logcat.info("jdoe",
                        allAppsList.added.size() + "==LauncherModel.LoaderTask.loadAllAppsByBatch()==22==" +
                                notAdded.size());
                allAppsList.added.clear();
                deferredHandler.enqueue(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.uptimeMillis();
                        if (callbacks != null) {
                            // The first batch replaces the whole all-apps list through
                            // bindAllApps, and later batches append through bindAppsAdded with
                            // isInstall false.
                            if (first) {
                                callbacks.bindAllApps(added);
                            } else {
                                callbacks.bindAppsAdded(added, false);
                            }

                        } else {
                            Logcat.info("Launcher.Model",
                                    "not binding apps: no Launcher activity");
                        }
                    }
                });

                // The pause happens only between batches, never after the last one, and an
                // interrupt just ends the sleep early.
                if (allAppsBatchLoadDelay > 0 && i < N) {
                    try {
                        Thread.sleep(allAppsBatchLoadDelay);
                    } catch (InterruptedException exc) {
                    }
                }
            }
        }

        private void loadWidgetsAndShortcuts() {
            bindWidgetsAndShortcuts();
        }

        /**
         * Builds the sorted widget and shortcut list on the loader thread, where the label lookups
         * for sorting run, and queues a single bind with it. The callbacks are checked here, once,
         * and not again when the runnable runs.
         */
        private void bindWidgetsAndShortcuts() {
            final Callbacks oldCallbacks = callbacks.get();
            if (oldCallbacks == null) {
                // This launcher has exited and nobody bothered to tell us.  Just bail.
                Logcat.warn("Launcher.Model", "LoaderTask running with no launcher (loadAllAppsByBatch)");
                return;
            }

            final ArrayList<Object> widgetsAndShortcuts = getWidgetsAndShortcuts(context);
            final Callbacks callbacks = getValidCallbacks(oldCallbacks);
            deferredHandler.enqueue(new Runnable() {
                @Override
                public void run() {
                    if (callbacks != null) {
                        callbacks.bindWidgetsAndShortcuts(widgetsAndShortcuts);
                    } else {
                        Logcat.info("Launcher.Model",
                                "not binding apps: no Launcher activity");
                    }
                }
            });
        }
    }

    /**
     * Implemented by the launcher to receive model results. Most methods are called from runnables
     * on the main-thread queue. onWallpaperChanged is called directly from onReceive, and
     * getAppWidgetHost is called on the loader thread while widget rows are read.
     */
    public interface Callbacks {
        public void bindAppWidgets(ArrayList<LauncherAppWidgetInfo> info);

        /**
         * bindWorkspace always passes 0 and the list size, so every workspace item is bound in one
         * call.
         */
        public void bindItems(ArrayList<ItemInfo> shortcuts, int start, int end);

        /**
         * permanent is true only for an uninstall; packages removed with external storage come
         * with false.
         */
        public void bindPackagesRemoved(ArrayList<String> packageNames,
                ArrayList<ItemInfo> removedApps, boolean permanent);

        /**
         * isInstall is true only for OP_ADD; updates and later all-apps batches pass false.
         */
        public void bindAppsAdded(ArrayList<ItemInfo> apps, boolean isInstall);

        public void bindFolders(HashMap<Long, FolderBase> folders);

        public void bindAllApps(ArrayList<ItemInfo> apps);

        public void bindAppsUpdated(ArrayList<ItemInfo> apps);

        public void bindWidgetsAndShortcuts(ArrayList<Object> widgetsAndShortcuts);

        public void bindLQWidgets(ArrayList<ItemInfo> info);

        /**
         * Receives the package names when a package operation changed no launcher activities and
         * was not an uninstall.
         */
        public void bindAddedPackageNames(ArrayList<String> packageNames);

        public void startBinding();

        public void bindAppsChanged(ArrayList<ItemInfo> apps);

        public void finishBindingWorkspace();

        public void bindAppsModified(ArrayList<ItemInfo> apps);

        public void onWallpaperChanged();

        public void bindPackagesRemovedFinal(ArrayList<String> packageNames);

        public void onLoaderFinished();

        /**
         * Its allocateAppWidgetId supplies the new ids for widget rows that loadWorkspace rebinds.
         */
        public LauncherAppWidgetHost getAppWidgetHost();
    }
}
