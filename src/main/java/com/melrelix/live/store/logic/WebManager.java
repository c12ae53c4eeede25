/*
 * Converts web entries between three forms: the server's WebResource objects, rows of the web
 * cache read through DataProvider.WEB_CACHE_URI, and ContentValues for writing rows. It also reads
 * that cache back for display. webToContentValues writes the same column names that cursorToWeb
 * reads, so a Web stored through one comes back through the other with the same fields.
 * getArrWebListFromCache packs cached rows in ascending _id order into three-slot arrays, and
 * getCount counts the filled slots of such a list. A single shared instance holds the Context used
 * for every resolver query.
 */
package com.melrelix.live.store.logic;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.nq.interfaces.launcher.WebResource;
import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.common.image.ImageListener;
import com.melrelix.live.common.image.ImageLoader;
import com.melrelix.live.common.util.FileUtil;
import com.melrelix.live.common.util.MResource;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.StringUtil;
import com.melrelix.live.store.module.Web;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WebManager {
    /**
     * cache time 1 day
     */
    public static final long CACHE_MAX_TIME = 1 * 24 * 60 * 60 * 1000;

    private static WebManager mInstance;

    private Context context;

    public WebManager(Context context) {
        this.context = context;
    }

    /**
     * Synchronized lazy creation: the first caller's Context is kept, and later calls return that
     * same instance whatever Context they pass.
     */
    public static synchronized WebManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new WebManager(context);
        }
        return mInstance;
    }

    /**
     * webResource转成web 
     *
     * @param webResource webResource
     * @return web
     */
    public Web webResourceToWeb(WebResource webResource) {
        // A null resource gives null, and every string field goes through nullToEmpty so the Web
        // holds no null strings; jumpType is copied as is.
        Web web = null;
        if (webResource != null) {
            web = new Web();
            web.setStrId(StringUtil.nullToEmpty(webResource.getId()));
            web.setStrName(StringUtil.nullToEmpty(webResource.getName()));
            web.setStrPreviewUrl(StringUtil.nullToEmpty(webResource.getPreviewUrl()));
            web.setStrIconUrl(StringUtil.nullToEmpty(webResource.getIconUrl()));
            web.setStrDailyIconUrl(StringUtil.nullToEmpty(webResource.getDailyIconUrl()));
            web.setIntJumpType(webResource.getJumpType());
            web.setStrLinkUrl(StringUtil.nullToEmpty(webResource.getLinkUrl()));
        }
        return web;
    }

    /**
     * Cursor转成Web 
     *
     * @param cursor cursor
     * @return web
     */
    public Web cursorToWeb(Cursor cursor) {
        // Reads the row the cursor currently points at without moving it, so callers position the
        // cursor first; the link URL lives in the "url" column and the daily icon in "dailyicon",
        // matching webToContentValues.
        Web web = new Web();
        web.setStrId(StringUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("webId"))));
        web.setStrName(StringUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("name"))));
        web.setIntJumpType(cursor.getInt(cursor.getColumnIndex("jumpType")));
        web.setStrLinkUrl(StringUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("url"))));
        web.setStrPreviewUrl(StringUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("previewUrl"))));
        web.setStrIconUrl(StringUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("iconUrl"))));
        web.setStrDailyIconUrl(StringUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("dailyicon"))));
        return web;
    }

    /**
     * 设置web信息 
     *
     * @param web web
     * @return ContentValues
     */
    public ContentValues webToContentValues(Web web) {
        // A null web gives null, not an empty ContentValues.
        ContentValues cv = null;
        if (web != null) {
            cv = new ContentValues();
            cv.put("webId", web.getStrId());
            cv.put("name", web.getStrName());
            cv.put("jumpType", web.getIntJumpType());
            cv.put("url", web.getStrLinkUrl());
            cv.put("previewUrl", web.getStrPreviewUrl());
            cv.put("iconUrl", web.getStrIconUrl());
            cv.put("dailyicon", web.getStrDailyIconUrl());
        }
        return cv;
    }

    /**
     * 从缓存读取Web，每3个一组 
     *
     * @return List<Web[]>
     */
    public List<Web[]> getArrWebListFromCache(int designType) {
        List<Web[]> arrWebList = null;
        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(DataProvider.WEB_CACHE_URI, null, null, null, "_id asc");
            if (cursor != null && cursor.getCount() > 0) {
                arrWebList = new ArrayList<Web[]>();
                Web[] pWebs = null;
                int i = 0;
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // i is the slot within the current group: a new three-slot array starts at
                    // slot 0 and is appended once slot 2 is filled. With 7 rows, rows 0–2 and 3–5
                    // form full arrays added here, and row 6 starts a third array left with two
                    // null slots.
                    if (i == 0) {
                        pWebs = new Web[3];
                    }
                    pWebs[i] = cursorToWeb(cursor);
                    if (i == 2) {
                        arrWebList.add(pWebs);
                        i = 0;
                    } else {
                        i++;
                    }
                    cursor.moveToNext();
                }
                // A partial last group has not been added yet. With 7 rows, 7 % 3 = 1, so the
                // third array is added; with 6 rows the last array was already added at i == 2,
                // and adding it again would duplicate it.
                if (cursor.getCount() % 3 != 0) {
                    arrWebList.add(pWebs);
                }
            }
        } catch (Exception e) {
            NqLog.e("getArrWebListFromCache " + e.toString());
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
            }
        }
        // Null, not an empty list, when the cache has no rows or the query throws.
        return arrWebList;
    }

    /**
     * 本地列表缓存是否可用 
     *
     * @return boolean
     */
    public boolean haveAvailableWebListCashe() {
        Long lCatchTime = 0L;
        if ((new Date().getTime() - lCatchTime) < CACHE_MAX_TIME) {
            Cursor cursor = null;
            try {
                ContentResolver resolver = context.getContentResolver();
                // Only webId is requested because just the row count matters; at least one row
                // gives true, and a query failure is logged and gives false.
                cursor = resolver.query(DataProvider.WEB_CACHE_URI, new String[] { "webId" }, null,
                        null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    // Returning inside try still runs the finally block, so the cursor is closed
                    // before the method exits.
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
     * 本地列表缓存是否可用 
     *
     * @param designType designType
     * @return boolean
     */
    public boolean hadAvailableWebListCashe(int designType) {
        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            // Same existence test as the method above, without the time comparison: any cached row
            // gives true.
            cursor = resolver.query(DataProvider.WEB_CACHE_URI, new String[] { "webId" }, null,
                    null, null);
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
     * save imageUrl to file
     *
     * @param imageUrl     imageUrl
     * @param destFilePath destFilePath         
     * @return boolean
     */
    private boolean saveImageToFile(String imageUrl, final String destFilePath) {
        boolean ret = false;
        if (!TextUtils.isEmpty(imageUrl)) {
            // The image is fetched asynchronously, and the file is written later in getImageSucc;
            // nothing is written on onErr or when the drawable is null.
            ImageLoader.getInstance(context).getImage(imageUrl, new ImageListener() {

                @Override
                public void onErr() {
                }

                @Override
                public void getImageSucc(String requestUrl, BitmapDrawable bmpDraw) {
                    if (bmpDraw != null) {
                        FileUtil.writeBmpToFile(bmpDraw.getBitmap(), new File(destFilePath));
                    }
                }
            });
            // ret only reports that a request was issued for a non-empty URL, not that the file
            // was written.
            ret = true;
        }
        return ret;
    }

    /**
     * 获取默认icon 
     *
     * @param context context
     * @return Bitmap
     */
    public Bitmap getDefaultIcon(Context context) {
        // Resolves the drawable id for "nq_load_default" via MResource and decodes it using the
        // passed context's resources, not the stored context.
        return BitmapFactory.decodeResource(context.getResources(),
                MResource.getIdByName(context, "drawable", "nq_load_default"));
    }

    /**
     * 获取Web的详情 
     *
     * @param webId webId
     * @return Web
     */
    public Web getWebDetailFromCache(String webId) {
        Web web = null;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(DataProvider.WEB_CACHE_URI, null, "webId=?",
                    new String[] { webId }, "_id desc");
            if (cursor != null && cursor.getCount() > 0) {
                // The rows are sorted by _id descending, and moveToNext from the initial
                // before-first position lands on the first row. So when several rows share the
                // webId, the one with the highest _id is returned; no match or a query error gives
                // null.
                cursor.moveToNext();
                web = cursorToWeb(cursor);
            }
        } catch (Exception e) {
            NqLog.e(e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    NqLog.e(e);
                }
            }
        }
        return web;
    }

    /**
     * getCount 
     *
     * @param list List<Web[]>
     * @return int
     */
    public static int getCount(List<Web[]> list) {
        // Counts only slots holding a Web with a non-empty id, so the null padding in a partial
        // last group is skipped. Seven cached rows grouped as 3+3+1 give 7, not 9; a null list
        // gives 0.
        int count = 0;
        if (list == null) {
            count = 0;
        } else {
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < list.get(i).length; j++) {
                    if (list.get(i)[j] != null && !TextUtils.isEmpty(list.get(i)[j].getStrId())) {
                        count++;
                    }
                }
            }
            NqLog.d("web count=" + count);
        }
        return count;
    }

    /**
     * 删除缓存里的Webs 
     *
     * @param context    context     
     * @param delWebList delWebList
     * @return int
     */
    public int deleteWebCacheInDB(Context context, List<Web> delWebList) {
        // Issues one delete per entry, and ret counts delete calls made, not rows removed, so an
        // id with no matching row still adds one. An exception ends the loop, keeping earlier
        // deletions; ret is then the number of calls that completed before it.
        int ret = 0;
        if (null != delWebList && !delWebList.isEmpty()) {
            try {
                ContentResolver resolver = context.getContentResolver();
                int len = delWebList.size();
                for (int i = 0; i < len; i++) {
                    resolver.delete(DataProvider.WEB_CACHE_URI, "webId=?",
                            new String[] { String.valueOf(delWebList.get(i).getStrId()) });
                    ret++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

}
