/*
 * Manages solid-color resources for the store. It converts server ColorResource objects and
 * database cursor rows into Color objects, and Color objects back into ContentValues, reading and
 * writing two content provider tables: a per-column cache of server lists (COLOR_CACHE_URI) and a
 * table of locally saved colors (LOCAL_COLOR_URI). getColorList fetches a list over the network,
 * and on a non-empty result saveColorCache replaces that column's cache rows and records the save
 * time in preferences, which haveAvailableColorListCashe and isCacheExpired later compare against
 * CACHE_MAX_TIME. downloadColor saves a color locally on a background thread and broadcasts it,
 * and applyColor broadcasts an apply request and records the current color id through the launcher
 * or locker wallpaper helpers chosen by StoryMainACTF.FROM. A showflag column in the cache marks
 * newly published or top-group colors until clearShowFlag or clearAllShowFlag resets it.
 */
package com.melrelix.live.store.logic;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.nq.interfaces.launcher.ColorListResp;
import com.nq.interfaces.launcher.ColorResource;
import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.MResource;
import com.melrelix.live.common.util.NetworkUtils;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.melrelix.live.common.util.SDKConfig;
import com.melrelix.live.common.util.Tools;
import com.melrelix.live.store.MyStoreListener;
import com.melrelix.live.store.fragment.StoryMainACTF;
import com.melrelix.live.store.module.Color;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Holds one Context for all its work; getInstance keeps a shared instance, but the public
 * constructor also allows separate instances, each using the Context it was given.
 */
public class ColorManager {
    /**
     * 1表示最新单色，0表示不是最新
     */
    public static final int SHOW_FLAG = 1;
    /**
     * Written by clearShowFlag and clearAllShowFlag, and returned by getShowFlag when no cached
     * row matches the id.
     */
    public static final int NOT_SHOW_FLAG = 0;

    /** 默认的color id */
    public static final String[] DEFAULT_COLOR = { "YS53a161cae4b0a9b7f2e7d935",
            "YS53a16202e4b0a9b7f2e7d937", "YS53f564c5e4b04ac329e213bf",
            "YS53a161e1e4b0a9b7f2e7d936", "YS53a1628de4b0a9b7f2e7d939",
            "YS53a25728e4b0a9b7f2e7d945", "YS53a256bfe4b0a9b7f2e7d943",
            "YS53a25764e4b0a9b7f2e7d947", "YS53a2579fe4b0a9b7f2e7d949",
            "YS53a257dee4b0a9b7f2e7d94a" };

    /** 列表缓存有效时长（24小时），超过后才去再次请求服务器 */
    public static final long CACHE_MAX_TIME = 24 * 60 * 60 * 1000;
    
    /**
     * Codes placed in ColorStatus.statusCode; getStatus produces only STATUS_UNKNOWN for a null
     * color, STATUS_NONE, STATUS_DOWNLOADED and STATUS_CURRENT_COLOR.
     */
    public static final int STATUS_UNKNOWN = -1;
    public static final int STATUS_NONE = 0;// 没有下载
    public static final int STATUS_DOWNLOADING = 1;// 正在下载
    public static final int STATUS_PAUSED = 2;// 暂停下载
    public static final int STATUS_DOWNLOADED = 3;// 已下载
    public static final int STATUS_CURRENT_COLOR = 4;// 当前单色

    /**
     * Created lazily by getInstance; the synchronized method makes concurrent first calls create
     * only one instance.
     */
    private static ColorManager mInstance;

    /**
     * Used for the content resolver, preferences, string resources, toasts and broadcasts; in the
     * shared instance it is whatever Context the first getInstance call passed.
     */
    private Context context;

    /**
     * Once the instance exists, the context argument of later calls is ignored.
     */
    public static synchronized ColorManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ColorManager(context);
        }
        return mInstance;
    }

    public ColorManager(Context context) {
        this.context = context;
    }

    /**
     * Download time starts at 0 because a server resource has not been saved locally yet;
     * saveColor stamps it when the color is saved. The extra palette values come from the
     * otherColors map under uppercase keys such as "HT" and "BB"; a missing key leaves that field
     * null, and a null map leaves all eight null.
     */
    public Color colorResourceToColor(ColorResource colorResource) {
        Color c = new Color();
        c.setResId(colorResource.getResId());
        c.setName(colorResource.getName());
        c.setDownloadtime(0);
        c.setDownloadCount(colorResource.getDownloadCount());
        c.setPublishtime(colorResource.getPublishtime());
        c.setPc(colorResource.getPc());
        Map<String, String> otherColor = colorResource.getOtherColors();
        if (otherColor != null) {
            c.setHt(otherColor.get("HT"));
            NqLog.i("jdx",  "ht=" + c.getHt());
            c.setBb(otherColor.get("BB"));
            c.setMb(otherColor.get("MB"));
            c.setSb(otherColor.get("SB"));
            c.setCb(otherColor.get("CB"));
            c.setCc(otherColor.get("CC"));
            c.setCi(otherColor.get("CI"));
            c.setSi(otherColor.get("SI"));
        }
        // The group name is rewritten for display: "top" becomes the localized nq_top_label
        // string, a numeric name such as "3" becomes nq_download_title formatted with that number,
        // and any other name is kept. saveColorCache compares against the same nq_top_label text
        // to set showflag, so both must use the same resource.
        String groupName = colorResource.getGroupName();
        if (groupName != null) {
            if (colorResource.getGroupName().equals("top")) {
                c.setGroupName(MResource.getString(context,
                        "nq_top_label"));
            } else if (Utility.isNumeric(colorResource.getGroupName())) {
                c.setGroupName(MResource.getString(context,
                        "nq_download_title",
                        colorResource.getGroupName()));
            } else {
                c.setGroupName(colorResource.getGroupName());
            }
        }
        return c;
    }

    /**
     * Reads the row at the cursor's current position, so the caller must have moved the cursor
     * onto a row. The column names match those colorToContentValues writes; pc is stored in the
     * "value" column.
     */
    public Color cursorToColor(Cursor cursor) {
        Color c = new Color();
        c.setResId(cursor.getString(cursor
                .getColumnIndex("color_id")));
        String name = cursor.getString(cursor
                .getColumnIndex("name"));
        // Names stored as resource keys beginning with nq_ are resolved to localized strings
        // through this instance's context. The name column must be non-null here, because
        // startsWith is called on it.
        if (name.startsWith("nq_")) {
            name = context.getString(MResource.getIdByName(context, "string", name));
        }
        c.setName(name);
        c.setDownloadCount(cursor.getLong(cursor
                .getColumnIndex("downCount")));
        c.setDownloadtime(cursor.getLong(cursor
                .getColumnIndex("downTime")));
        c.setPublishtime(cursor.getLong(cursor.getColumnIndex("publishTime")));
        c.setPc(cursor.getString(cursor.getColumnIndex("value")));
        c.setHt(cursor.getString(cursor.getColumnIndex("ht")));
        c.setBb(cursor.getString(cursor.getColumnIndex("bb")));
        c.setMb(cursor.getString(cursor.getColumnIndex("mb")));
        c.setSb(cursor.getString(cursor.getColumnIndex("sb")));
        c.setCb(cursor.getString(cursor.getColumnIndex("cb")));
        c.setCc(cursor.getString(cursor.getColumnIndex("cc")));
        c.setCi(cursor.getString(cursor.getColumnIndex("ci")));
        c.setSi(cursor.getString(cursor.getColumnIndex("si")));
        c.setGroupName(cursor.getString(cursor.getColumnIndex("groupName")));
        return c;
    }

    /**
     * 与cursorToColor(Cursor)相同，但用lockCtx解析名称资源
     */
    public Color cursorToColor(Cursor cursor, Context lockCtx) {
        NqLog.i("jdx", "cursorToColor lockCtx=" + lockCtx);
        Color c = new Color();
        c.setResId(cursor.getString(cursor
                .getColumnIndex("color_id")));
        String name = cursor.getString(cursor
                .getColumnIndex("name"));
        // Only this lookup uses lockCtx; all other columns are read exactly as in the
        // single-argument overload, so any change to the column mapping has to be made in both.
        if (name.startsWith("nq_")) {
            name = lockCtx.getString(MResource.getIdByName(lockCtx, "string", name));
        }
        c.setName(name);
        c.setDownloadCount(cursor.getLong(cursor
                .getColumnIndex("downCount")));
        c.setDownloadtime(cursor.getLong(cursor
                .getColumnIndex("downTime")));
        c.setPublishtime(cursor.getLong(cursor.getColumnIndex("publishTime")));
        c.setPc(cursor.getString(cursor.getColumnIndex("value")));
        c.setHt(cursor.getString(cursor.getColumnIndex("ht")));
        c.setBb(cursor.getString(cursor.getColumnIndex("bb")));
        c.setMb(cursor.getString(cursor.getColumnIndex("mb")));
        c.setSb(cursor.getString(cursor.getColumnIndex("sb")));
        c.setCb(cursor.getString(cursor.getColumnIndex("cb")));
        c.setCc(cursor.getString(cursor.getColumnIndex("cc")));
        c.setCi(cursor.getString(cursor.getColumnIndex("ci")));
        c.setSi(cursor.getString(cursor.getColumnIndex("si")));
        c.setGroupName(cursor.getString(cursor.getColumnIndex("groupName")));
        return c;
    }

    /**
     * Inverse of cursorToColor. The column argument tags which cached list a row belongs to, and
     * saveColor passes -1 for locally saved rows. showflag is not set here; saveColorCache adds it
     * when a color qualifies.
     */
    public ContentValues colorToContentValues(int column, Color color) {
        ContentValues value = new ContentValues();
        value.put("color_id", color.getResId());
        value.put("name", color.getName());
        value.put("column", column);
        value.put("downTime", color.getDownloadtime());
        value.put("downCount", color.getDownloadCount());
        value.put("publishTime", color.getPublishtime());
        value.put("value", color.getPc());
        value.put("ht", color.getHt());
        value.put("bb", color.getBb());
        value.put("mb", color.getMb());
        value.put("sb", color.getSb());
        value.put("cb", color.getCb());
        value.put("cc", color.getCc());
        value.put("ci", color.getCi());
        value.put("si", color.getSi());
        value.put("groupName", color.getGroupName());
        return value;
    }

    /**
     * 保存单色到本地并发送下载广播
     * 
     * @param color
     */
    public void downloadColor(final Color color) {
        // Null colors and empty ids are ignored, since the id keys both the local row and the
        // broadcast.
        if (color == null || TextUtils.isEmpty(color.getResId())) {
            return;
        }

        // Any exception from these steps is only printed, so the caller gets no sign of failure.
        try {
            // saveColor returns at once and writes on its own thread, so receivers of the
            // broadcast below may run before the row exists in LOCAL_COLOR_URI.
            saveColor(color);
            Utility.getInstance(context).onAction(2, "Z05", color.getResId(), 0, null);
            Intent i = new Intent();
            i.setAction("color_download");
            i.putExtra("color", color);
            i.putExtra("resId", color.getResId());
            context.sendBroadcast(i);
            Utility.getInstance(context).onAction(3, "", color.getResId(), 2, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除一个单色
     * 
     * @param color
     */
    public void deleteColor(Color color) {
        // Returns without deleting anything when the color is null or its id is empty.
        if (color == null || TextUtils.isEmpty(color.getResId())) {
            return;
        }

        // delete DB
        context.getContentResolver().delete(
                DataProvider.LOCAL_COLOR_URI,
                "color_id = ?",
                new String[] { color.getResId() });
        // Clearing the current id when the deleted color was the current one keeps the stored id
        // from pointing at the removed row.
        if (isCurrentColor(color)) {
            setCurrentColorID("");
        }
    }

    /**
     * Returns the rows cached for one column in insertion order (_id ascending), or null when the
     * query fails or finds no rows.
     */
    public List<Color> getColorListFromCache(int column) {
        List<Color> listColors = null;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(DataProvider.COLOR_CACHE_URI, null,
                    "column=?",
                    new String[] { String.valueOf(column) },
                    "_id asc");
            if (cursor != null && cursor.getCount() > 0) {
                listColors = new ArrayList<Color>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Color color = cursorToColor(cursor);
                    listColors.add(color);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            NqLog.e("getArrColorListFromCache " + e.toString());
        } finally {
            try {
                // A failed query leaves cursor null; the surrounding try keeps close from throwing
                // out of finally.
                cursor.close();
            } catch (Exception e) {
            }
        }
        return listColors;
    }

    /**
     * 对比选中value和本地已下载的单色value，如果相同，则将本地单色设为当前
     * 
     * @param value
     */
    public void setCurrentColor(String value) {
        // Does nothing for an empty value or when no colors are saved locally.
        NqLog.i("jdx", "setCurrentColor value=" + value);
        if (!TextUtils.isEmpty(value)) {
            List<Color> list = getColorListFromLocal();
            if (list != null && list.size() != 0) {
                // Only the last six characters are compared, case-insensitively: "#FF112233" and
                // "#112233" both reduce to "112233". A value shorter than six characters is kept
                // whole, so it cannot equal any six-character suffix.
                if (value.length() > 6) {
                    value = value.substring(value.length() - 6);
                    NqLog.i("jdx", "value=" + value);
                }
                // Every matching local color is set in turn. When several share the same six
                // characters, the last match in the downTime-descending list, the oldest download,
                // is the one left as current.
                for (Color c : list) {
                    String cValue = c.getPc();
                    // Stored pc values need at least six characters; a shorter or null one makes
                    // this throw, and this method does not catch it.
                    cValue = cValue.substring(cValue.length() - 6);
                    if (value.equalsIgnoreCase(cValue)) {
                        NqLog.i("jdx", "set Wallpaper to=" + c.getResId());
                        setCurrentColorID(c.getResId());
                    }
                }
            }
        }
    }

    /**
     * Returns the first cached row with this id, whichever column it was saved under, or null if
     * there is none.
     */
    public Color getColorFromCache(String colorId) {
        Color color = null;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(DataProvider.COLOR_CACHE_URI, null,
                    "color_id=?",
                    new String[] { String.valueOf(colorId) }, null);
            if (cursor != null && cursor.getCount() > 0) {
                color = new Color();
                cursor.moveToFirst();
                color = cursorToColor(cursor);
            }
        } catch (Exception e) {
            NqLog.e("getColorFromCache " + e.toString());
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
            }
        }
        return color;
    }
    /**
     * Returns every saved color, newest download first, or null when there are none or the query
     * fails.
     */
    public List<Color> getColorListFromLocal() {
        List<Color> listColors = null;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(DataProvider.LOCAL_COLOR_URI, null, null,
                    null, "downTime"
                            + " desc");
            if (cursor != null && cursor.getCount() > 0) {
                listColors = new ArrayList<Color>();
                String tmp = "";
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Color c = cursorToColor(cursor);
                    // Duplicate skipping compares only with the previous row's id, so it drops
                    // adjacent repeats only. saveColor deletes by id before inserting, which keeps
                    // repeats from building up through that path.
                    if (!tmp.equals(c.getResId())) {
                        listColors.add(c);
                        tmp = c.getResId();
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            NqLog.e("getColorListFromLocal " + e.toString());
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
            }
        }
        return listColors;
    }
    
    /**
     * Same query, ordering and duplicate skipping as the no-argument overload, but names are
     * resolved through lockCtx, and failures are also printed with a stack trace.
     */
    public List<Color> getColorListFromLocal(Context lockCtx) {
        NqLog.i("jdx", "getColorListFromLocal");
        List<Color> listColors = null;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(DataProvider.LOCAL_COLOR_URI, null, null,
                    null, "downTime"
                            + " desc");
            if (cursor != null) {
                NqLog.i("jdx", "getColorListFromLocal" + " cursor.size=" + cursor.getCount());
            }
            if (cursor != null && cursor.getCount() > 0) {
                listColors = new ArrayList<Color>();
                String tmp = "";
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Color c = cursorToColor(cursor, lockCtx);
                    if (!tmp.equals(c.getResId())) {
                        listColors.add(c);
                        tmp = c.getResId();
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            NqLog.e("jdx", "getColorListFromLocal " + e.toString());
            e.printStackTrace();
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
            }
        }
        if (listColors != null) {
            NqLog.i("jdx", "colors.size=" + listColors.size());
        }
        return listColors;
    }

    /**
     * Returns the saved row for this id, or null when none exists or the query fails.
     */
    public Color getColorFromLocal(String colorId) {
        Color color = null;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(DataProvider.LOCAL_COLOR_URI, null,
                    "color_id=?",
                    new String[] { String.valueOf(colorId) }, null);
            if (cursor != null && cursor.getCount() > 0) {
                color = new Color();
                cursor.moveToFirst();
                color = cursorToColor(cursor);
            }
        } catch (Exception e) {
            NqLog.e("getColorFromLocal " + e.toString());
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
            }
        }
        return color;
    }

    /**
     * 本地单色缓存中是否存在该单色
     * 
     * @param colorId
     * @return
     */
    public boolean isColorDownloaded(String colorId) {
        // An empty or null id returns false without a query, and a query failure also returns
        // false.
        boolean have = false;
        if (!TextUtils.isEmpty(colorId)) {
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = null;
            try {
                cursor = contentResolver.query(DataProvider.LOCAL_COLOR_URI,
                        null, "color_id=?",
                        new String[] { String.valueOf(colorId) }, null);
                if (cursor != null && cursor.getCount() > 0) {
                    have = true;
                }
            } catch (Exception e) {
                NqLog.e("isColorDownloaded " + e.toString());
            } finally {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return have;
    }

    /**
     * When listener is null nothing happens, not even a request. Without a connection onNoNetwork
     * is reported at once; otherwise the wrapping listener caches the result before passing it on.
     */
    public void getColorList(final int column,
            final MyStoreListener.ColorListListener listener) {
        if (listener != null) {
            if (!NetworkUtils.isConnected(context)) {
                listener.onNoNetwork();
            } else {
                Utility.getInstance(context).getColorList(column,
                        new MyStoreListener.ColorListListener() {
                            @Override
                            public void onColorListSucc(ColorListResp resp) {
                                List<ColorResource> list = resp
                                        .getColorResources();
                                // An empty or missing resource list is reported through onErr
                                // rather than success, and the existing cache for the column is
                                // left as it was.
                                if(list != null && list.size() > 0) {
                                    // The boolean from saveColorCache is ignored, so the listener
                                    // is told of success even when the batch failed.
                                    saveColorCache(column, list);
                                    // Stores the server's timestamp under its own key, separate
                                    // from the per-column local time that saveColorCache records.
                                    PreferenceDataHelper.getInstance(context)
                                        .setLongValue("last_get_color_time", resp.serverTime);
                                    listener.onColorListSucc(resp);
                                } else {
                                    listener.onErr();
                                }
                            }

                            @Override
                            public void onNoNetwork() {
                                listener.onNoNetwork();
                            }

                            @Override
                            public void onErr() {
                                listener.onErr();
                            }
                        });
            }
        }
    }

    /**
     * Replaces one column's cache in a single batch: the first operation deletes every row of that
     * column and one insert follows for each resource, so after a successful applyBatch the column
     * holds exactly this list. Returns false on any exception.
     */
    public boolean saveColorCache(int column, List<ColorResource> colorList) {
        boolean saved = false;
        try {
            // KEY_COLOR_LIST_CACHE_TIME is indexed by column, so column must be a valid index into
            // it, otherwise the exception is caught and nothing is saved. This reads the previous
            // save time, which must happen before it is overwritten after the batch.
            long lastRequesttime = PreferenceDataHelper.getInstance(context)
                    .getLongValue(
                        PreferenceDataHelper.KEY_COLOR_LIST_CACHE_TIME[column]);
            NqLog.i("ccc", "saveColorCache lastRequesttime = " + lastRequesttime);
            ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
            ops.add(ContentProviderOperation
                    .newDelete(DataProvider.COLOR_CACHE_URI)
                    .withSelection("column=" + column, null)
                    .build());
            ContentResolver contentResolver = context.getContentResolver();
            for (int i = 0; i < colorList.size(); i++) {
                ColorResource res = colorList.get(i);
                Color c = colorResourceToColor(res);
                if (c != null) {
                    ContentValues values = colorToContentValues(column, c);
                    
                    // A color is flagged new when its publish time is later than the previous save
                    // time, or its group is the top group. With a previous save at 1000 and a
                    // publish time of 1500 the row gets showflag 1; with a publish time of 900 it
                    // gets none unless it is in the top group. Ids listed in DEFAULT_COLOR never
                    // get the flag.
                    boolean isDefault = isDefaultColor(c);
                    
                    //default colors are never flagged as new
                    if(!isDefault) {
                        //如果服务器时间大于上次请求时间，则将最新刷新出来的标记为1
                        //group name 为 top的也标记为1
                        if ((c.getPublishtime() > lastRequesttime)
                                || (c.getGroupName() != null
                                        && c.getGroupName().equals(MResource.getString(context, "nq_top_label")))) {
                            values.put("showflag",
                                    SHOW_FLAG);
                        }
                    }
                    ops.add(ContentProviderOperation
                            .newInsert(DataProvider.COLOR_CACHE_URI)
                            .withValues(values).build());
                }
            }
            // The timestamp below is written only when this batch returns without an exception.
            contentResolver.applyBatch("com.melrelix.live", ops);
            // 保存当前请求的时间
            if (column == 0
                    || column == 1) {
                PreferenceDataHelper.getInstance(context).setLongValue(
                        PreferenceDataHelper.KEY_COLOR_LIST_CACHE_TIME[column],
                        new Date().getTime());
            }
            saved = true;
        } catch (Exception e) {
            NqLog.e("saveColorCache error " + e.toString());
            e.printStackTrace();
        }
        return saved;
    }

    /**
     * Runs on a new thread and returns before the write finishes; errors are only logged. Deleting
     * by id before inserting replaces any earlier copy instead of adding a second row, and the new
     * row has column -1.
     */
    public void saveColor(final Color color) {
        new Thread() {
            @Override
            public void run() {
                try {
                    ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
                    ContentProviderOperation.Builder deleteOp = ContentProviderOperation
                            .newDelete(DataProvider.LOCAL_COLOR_URI)
                            .withSelection("color_id = ?",
                                    new String[] { color.getResId() });
                    ops.add(deleteOp.build());

                    // This changes the Color that was passed in, so the caller's object also gets
                    // the new download time.
                    color.setDownloadtime(System.currentTimeMillis());
                    ContentValues values = colorToContentValues(-1, color);

                    ContentProviderOperation.Builder builder = ContentProviderOperation
                            .newInsert(DataProvider.LOCAL_COLOR_URI)
                            .withValues(values);
                    ops.add(builder.build());

                    context.getContentResolver().applyBatch(
                            "com.melrelix.live", ops);
                } catch (Exception e) {
                    NqLog.e(e);
                }
            }
        }.start();
    }

    /**
     * 当前服务器列表缓存是否可用，即缓存未超过规定时长且缓存中有数据
     * 
     * @param column
     * @return
     */
    public boolean haveAvailableColorListCashe(int column) {
        // Both conditions must hold: the stored save time is less than CACHE_MAX_TIME (24 hours)
        // old, and the column has at least one cached row. A save 23 hours ago with rows returns
        // true; a save 25 hours ago returns false without any query.
        Long cacheTime = (long) 0;
        cacheTime = PreferenceDataHelper.getInstance(context).getLongValue(
                PreferenceDataHelper.KEY_COLOR_LIST_CACHE_TIME[column]);
        Long currentTime = new Date().getTime();
        if (currentTime - cacheTime < CACHE_MAX_TIME) {
            Cursor cursor = null;
            try {
                ContentResolver contentResolver = context
                        .getContentResolver();
                String[] projection = { "color_id" };
                String selection = "column" + "="
                        + column;
                cursor = contentResolver.query(DataProvider.COLOR_CACHE_URI,
                        projection, selection, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    // Returning inside try still runs the finally block, so the cursor is closed.
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
    
    /**
     * Same row check without the age test, so a stale cache also counts as present.
     */
    public boolean hadAvailableColorListCashe(int column) {
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context
                    .getContentResolver();
            String[] projection = { "color_id" };
            String selection = "column" + "="
                    + column;
            cursor = contentResolver.query(DataProvider.COLOR_CACHE_URI,
                    projection, selection, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 当前服务器列表缓存是否过期，即当前时间与上次缓存的时间是否大于规定的时长
     * 
     * @param column
     * @return
     */
    public boolean isCacheExpired(int column) {
        // Uses a strict greater-than, so a cache exactly CACHE_MAX_TIME (86,400,000 ms) old is not
        // expired here. haveAvailableColorListCashe uses a strict less-than and treats that same
        // age as unusable.
        Long cacheTime = (long) 0;
        cacheTime = PreferenceDataHelper.getInstance(context).getLongValue(
                PreferenceDataHelper.KEY_COLOR_LIST_CACHE_TIME[column]);
        Long currentTime = new Date().getTime();
        NqLog.i("ccc", "ColorMa  isCacheExpired currentTime= " + currentTime 
            + " ,cacheTime = " + cacheTime + " exp? = " + ((currentTime - cacheTime) > CACHE_MAX_TIME));
        if (currentTime - cacheTime > CACHE_MAX_TIME) {
            return true;
        }
        return false;
    }

    /**
     * Which store holds the current id depends on StoryMainACTF.FROM: 2 uses the launcher
     * wallpaper store, and values that SDKConfig.isFromLocker accepts use the locker store. Any
     * other value yields an empty string.
     */
    public String getCurrentColorID() {
        String id = "";
        if (StoryMainACTF.FROM == 2) {
            id = CurrentLauncherWallpaper.getCurrentWallpaper(context);
        } else if (SDKConfig.isFromLocker(StoryMainACTF.FROM)) {
            id = CurrentLockerWallpaper.getCurrentLockerWallpaper(context);
        }
        return id;
    }

    /**
     * Mirrors getCurrentColorID; for any other FROM value the id is not stored anywhere.
     */
    public void setCurrentColorID(String colorId) {
        if (StoryMainACTF.FROM == 2) {
            CurrentLauncherWallpaper.setCurrentWallpaperId(context, colorId);
        } else if (SDKConfig.isFromLocker(StoryMainACTF.FROM)) {
            CurrentLockerWallpaper.setCurrentLockerWallpaper(context, colorId);
        }
    }
    
    /**
     * Exact, case-sensitive match against DEFAULT_COLOR; the color's resId must be non-null.
     */
    private boolean isDefaultColor(Color color) {
        for(String s : DEFAULT_COLOR) {
            if(color.getResId().equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calls equals on the stored id, so it relies on getCurrentColorID returning non-null. An
     * empty current id matches no color that has a non-empty id.
     */
    public boolean isCurrentColor(Color color) {
        String currentColorId = getCurrentColorID();
        return currentColorId.equals(color.getResId());
    }

    /**
     * @param resId
     * @Description 更新重置表明谁是最新单色的字段为0
     */
    public void clearShowFlag(String resId) {
        // Clears the flag on every cached row with this id, in every column; the updated row count
        // is only logged.
        ContentValues value = new ContentValues();
        int result = 0;
        value.put("showflag", NOT_SHOW_FLAG);
        result = context.getContentResolver().update(
                DataProvider.COLOR_CACHE_URI, value, "color_id = ?",
                new String[] { resId });
        NqLog.i("ColorManager" +  " clearShowFlag resId=" + resId + ",result=" + result);
    }
    
    /**
     * @param column
     * @Description 更新重置所有表明谁是最新单色的字段为0
     */
    public void clearAllShowFlag(String column) {
        // The column is bound as a string argument; clearAllShowFlag("1") resets every row cached
        // under column 1.
        ContentValues value = new ContentValues();
        value.put("showflag", NOT_SHOW_FLAG);
        context.getContentResolver().update(
                DataProvider.COLOR_CACHE_URI, value, "column =?",
                new String[] { column });
    }

    /**
     * @param resId
     * @return
     * @Description 查看是否是最新的,1表示最新，0表示不是最新
     */
    public int getShowFlag(String resId) {
        // Reads showflag from the first cached row for this id, or returns NOT_SHOW_FLAG when
        // there is no row. Unlike the other readers, this method does not catch query exceptions,
        // so they reach the caller.
        int result = NOT_SHOW_FLAG;
        Cursor c = null;
        try {
            c = context.getContentResolver().query(DataProvider.COLOR_CACHE_URI,
                            null, "color_id = ?", new String[] { resId },
                            null);
            if (c != null) {
                if (c.moveToNext()) {
                    result = c.getInt(c.getColumnIndex("showflag"));
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        NqLog.i("ColorManager" + " getShowFlag resId=" + resId + " result=" + result + "");
        return result;
    }

    /**
     * Result holder for getStatus; only statusCode is filled in this class, so the byte counts
     * stay 0.
     */
    public static class ColorStatus {
        public int statusCode;
        public long totalBytes;
        public long downloadedBytes;
    }

    /**
     * A saved color that is also current reports STATUS_CURRENT_COLOR instead of
     * STATUS_DOWNLOADED. A color missing from the local table reports STATUS_NONE even when its id
     * is the current one.
     */
    public ColorStatus getStatus(Color color) {
        ColorStatus result = new ColorStatus();
        result.statusCode = STATUS_UNKNOWN;
        if (color != null) {
            if (isColorDownloaded(color.getResId())) {
                result.statusCode = STATUS_DOWNLOADED;
                if (isCurrentColor(color)) {
                    result.statusCode = STATUS_CURRENT_COLOR;
                }
            } else {
                result.statusCode = STATUS_NONE;
            }
        }
        return result;
    }

    /**
     * Returns false only for null. Otherwise it broadcasts apply_color, stores the id as current
     * and shows a toast, then returns true whether or not any receiver acts.
     */
    public boolean applyColor(Color c) {
        boolean result = false;
        if (c == null) {
            return result;
        }
        if(StoryMainACTF.FROM == 2) {
            Intent i = new Intent();
            i.setAction("apply_color");
            i.putExtra("from", 2);
            i.putExtra("resId", c.getResId());
            i.putExtra("color", c);
            context.sendBroadcast(i);
        } else if(SDKConfig.isFromLocker(StoryMainACTF.FROM)) {
            Intent i = new Intent();
            i.setAction("apply_color");
            i.putExtra("from", 1);
            i.putExtra("resId", c.getResId());
            i.putExtra("color", c);
            context.sendBroadcast(i);
            
            i = new Intent();
            i.setAction("apply_color");
            i.putExtra("from", 3);
            i.putExtra("resId", c.getResId());
            i.putExtra("color", c);
            context.sendBroadcast(i);
        }
        setCurrentColorID(c.getResId());
        Utility.getInstance(context).toast("nq_set_theme_succ");
        result = true;
        return result;
    }
    
    /**
     * Returns true for a null or unusable color. Otherwise the last six characters are read as RR,
     * GG and BB hex pairs, and the result is true when the largest channel exceeds 0xAD. For
     * "#FF8800" the channels are 255, 136 and 0, and 255 is above 0xAD, so it returns true; for
     * "#334455" the largest is 0x55, so it returns false.
     */
    public boolean isDark(Color color) {
        boolean isDark = true;
        if(color == null){
            return isDark;
        }
        try{
        String colorValue = color.getPc();
        // The length check strips '#' first, so "#12345" is rejected even though it is six
        // characters long.
        if(Tools.isEmpty(colorValue)|| colorValue.replace("#", "").length()<6){
            return isDark;
        }
        int len = colorValue.length();
        int r = Integer.parseInt(colorValue.substring(len-6,len-4),16);
        int g = Integer.parseInt(colorValue.substring(len-4,len-2),16);
        int b = Integer.parseInt(colorValue.substring(len-2),16);
        // 取RGB三分量中的最大值
        int m = r;
        // Ties still yield the maximum: r = g = 200 with b = 10 takes the else branch and gives
        // 200.
        if(r>g){
            if(r>b)
                m= r;
            else
                m=b;
        }else{
            if(g>b)
                m=g;
            else
                m=b;
        }
        if(m>0xAD)
            isDark = true;
        else
            isDark = false;
    }catch(NumberFormatException e){
        // Non-hex characters end up here, and the method returns the initial true.
        e.printStackTrace();
    }
        return isDark;
    }
}
