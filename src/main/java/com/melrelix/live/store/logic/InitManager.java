/*
 * Seeds the app's content provider with a fixed set of default color and theme rows, and prepares
 * a LiveStore folder on external storage where bundled theme and wallpaper archives are unpacked.
 * getInstance hands out one shared instance. init builds a single batch from getColorOps and then
 * getIconOps, each a run of deletes followed by inserts, and applies it in one applyBatch call.
 * The storage methods are separate entry points: upZipLocalFile runs checkDir first so the target
 * folders exist, then copies each raw resource to a zip file and extracts it in place, while
 * clearNqliveFile empties the same folder. The three public storage methods return false when
 * external storage is not mounted.
 */
package com.melrelix.live.store.logic;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;

import com.melrelix.live.common.ApplicationContext;
import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.common.util.FileUtil;
import com.melrelix.live.common.util.MResource;
import com.melrelix.live.common.util.NqLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 初始化工作：写入默认颜色和主题数据，解压本地资源文件等
 */
public class InitManager {
    /**
     * Used for the content resolver and raw resources. For the shared instance it is the context
     * passed on the first getInstance call.
     */
    private Context context;
    /**
     * Path of the app's internal files directory, read once at construction. getIconOps prefixes
     * it to every local theme path it stores, so those rows point into internal storage and not
     * the LiveStore folder on external storage.
     */
    private String mDataFilePath;
    /**
     * Shared instance created lazily by getInstance; it stays null until the first call.
     */
    private static InitManager mInstance;

    /**
     * Besides storing the context, every construction passes it to ApplicationContext.setContext,
     * including the one getInstance performs.
     */
    public InitManager(Context context) {
        this.context = context;
        ApplicationContext.setContext(context);
        mDataFilePath = context.getFilesDir().getPath();
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and build two instances.
     * Only the first caller's context is used; the argument is ignored on later calls.
     */
    public static synchronized InitManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new InitManager(context);
        }
        return mInstance;
    }

    /**
     * Seeds the provider synchronously on the calling thread and logs the elapsed wall-clock
     * milliseconds; a start of 1000 and an end of 1250 logs cost=250.
     */
    public void init() {
        long start = System.currentTimeMillis();
        initDefaultResource();
        long end = System.currentTimeMillis();
        NqLog.i("dev", "InitManager init cost=" + (end - start));
    }

    private void initDefaultResource() {
        // Color operations come before theme operations, and within each list the deletes come
        // before the inserts, so the batch removes old rows for an id before writing new ones.
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        ops.addAll(getColorOps());
        ops.addAll(getIconOps());
        try {
            // Sent as one batch under the authority com.melrelix.live. Any exception, including a
            // failed operation, is only printed, so init returns normally and its caller gets no
            // sign of failure.
            context.getContentResolver().applyBatch("com.melrelix.live", ops);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空 LiveStore 目录下的文件
     *
     * @return sdcard 已挂载时返回 true
     */
    public boolean clearNqliveFile() {
        NqLog.i("dev", "clearNqliveFile");
        // Stays false when storage is not mounted or an exception is thrown. It becomes true once
        // the mounted branch finishes, whether or not the folder existed.
        boolean bFlag = false;

        try {
            // 取得sdcard文件路径
            if (Environment.getExternalStorageState()
                    .equals(android.os.Environment.MEDIA_MOUNTED)) {
                String SDCardPath = Environment.getExternalStorageDirectory().toString();
                String strPath = "/LiveStore/";
                File mainDir = new File(SDCardPath + strPath);

                // A missing folder is not an error: nothing is deleted and the method still
                // reports true. Deletion is left to FileUtil, and its result is not checked.
                if (mainDir.exists()) {
                    FileUtil.delAllFilesInFolder(mainDir.getAbsolutePath());
                }
                bFlag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bFlag;
    }

    private void unZipResource(String name) {
        // Declared outside the try so the finally block can reach whichever streams were opened
        // before a failure.
        InputStream is = null;
        FileOutputStream fos = null;
        // The raw resource is looked up by its name, so name must match a raw resource of the app;
        // the same name plus .zip names the copy.
        try {
            // resource path
            File Path = new File(Environment.getExternalStorageDirectory() + "/LiveStore/");
            is = context.getResources().openRawResource(MResource.getIdByName(context, "raw", name));
            // Opening this output throws an IOException if the LiveStore folder does not exist,
            // which is why upZipLocalFile calls checkDir first. For name defaulttheme the copy is
            // written to LiveStore/defaulttheme.zip.
            fos = new FileOutputStream(new File(Path, name + ".zip"));
            // Copies in chunks of up to 1 MB (1048576 bytes). read returns -1 at end of stream,
            // which ends the loop; a read of zero bytes would also end it.
            byte[] buffer = new byte[1024 * 1024];
            int count = 0;
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            // Rebuilds the File the output stream was opened on, then extracts that archive into
            // LiveStore itself, so the entry paths inside the archive decide which subfolders
            // receive the files.
            File zipPath = new File(Path, name + ".zip");
            FileUtil.upZipFile(zipPath, Path.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            // Runs on success and failure alike, so the resource stream and the zip output are
            // released even when the copy or the extraction throws.
            FileUtil.closeStream(is);
            FileUtil.closeStream(fos);
        }

    }

    /**
     * 解压本地资源文件（默认主题和壁纸）
     */
    public boolean upZipLocalFile() {
        NqLog.i("dev", "InitManager upZipLocalFile!");
        // Stays false unless storage is mounted and both archives are copied and extracted without
        // an exception.
        boolean bFlag = false;
        try {
            // 取得sdcard文件路径
            if (Environment.getExternalStorageState()
                    .equals(android.os.Environment.MEDIA_MOUNTED)) {
                // Creates LiveStore, its subfolders and the .nomedia marker before any file is
                // written there. Its return value is not used because the mounted check above has
                // already passed.
                checkDir();
                // The theme is extracted before the wallpaper. An unchecked exception from the
                // theme skips the wallpaper and makes this return false. IOExceptions inside
                // unZipResource are rethrown unchecked, so a failed copy or extraction also makes
                // this return false.
                unZipResource("defaulttheme");
                unZipResource("defaultwallpaper");

                bFlag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bFlag;
    }

    /**
     * check create folder
     */
    public boolean checkDir() {
        // Returns true whenever storage is mounted, even if a folder could not be created, because
        // the mkdirs results are ignored.
        boolean bFlag = false;
        // 取得sdcard文件路径
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            String SDCardPath = Environment.getExternalStorageDirectory().toString();
            // Each entry is appended to the storage root as a string. mkdirs also creates missing
            // parents, so the order of entries does not matter, and an entry that already exists
            // is skipped by the exists check.
            String[] strPaths = {
                    "/LiveStore/",
                    "/LiveStore/",
                    "/LiveStore/app/",
                    "/LiveStore/theme/",
                    "/LiveStore/wallpaper/",
                    "/LiveStore/lib/",
                    "/LiveStore/lib/",
                    "/LiveStore/banner/",
                    "/LiveStore/livewallpaper/"
            };

            for (int i = 0; i < strPaths.length; i++) {
                File imgFileDirs = new File(SDCardPath + strPaths[i]);
                if (!imgFileDirs.exists()) {
                    imgFileDirs.mkdirs();
                }
            }
            // The root path ends with a slash because checkNoMediaFile appends the file name
            // directly. .nomedia is the Android marker that makes the media scanner skip this
            // folder and everything under it.
            checkNoMediaFile(SDCardPath + "/LiveStore/");
            bFlag = true;
        }
        return bFlag;
    }

    /**
     * path must end with a separator, since the file name is appended by string concatenation. An
     * existing marker is left alone, and a failure to create one is printed and ignored, so
     * checkDir still returns true.
     */
    private void checkNoMediaFile(String path) {
        File file = new File(path + ".nomedia");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds ten fixed color rows. A delete for each id in ColorManager.DEFAULT_COLOR comes first,
     * so if that list names these ids, running init again replaces the rows instead of adding
     * copies.
     */
    private ArrayList<ContentProviderOperation> getColorOps() {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        for (String id : ColorManager.DEFAULT_COLOR) {
            ops.add(ContentProviderOperation.newDelete(DataProvider.LOCAL_COLOR_URI)
                    .withSelection("color_id = ?", new String[] {
                        id
                    }).build());
        }

        // Every row here shares column 0, downCount 100, showflag 0 and one publishTime, and name
        // is nq_ followed by the color_id. The times are stored as strings, not numbers.
        ContentValues colorValue1 = new ContentValues();
        colorValue1.put("color_id", "YS53a256bfe4b0a9b7f2e7d943");
        colorValue1.put("name", "nq_" + "YS53a256bfe4b0a9b7f2e7d943");
        colorValue1.put("column", 0);
        colorValue1.put("value", "#ad2320");
        colorValue1.put("ht", "#FFFFFF");
        colorValue1.put("bb", "#d9afad");
        colorValue1.put("mb", "#b4ff00");
        colorValue1.put("sb", "#bf4543");
        colorValue1.put("cb", "#b1cce5");
        colorValue1.put("cc", "#ad2320");
        colorValue1.put("ci", "#ad2320");
        colorValue1.put("si", "#a11c19");
        colorValue1.put("downCount", 100);
        colorValue1.put("showflag", 0);
        colorValue1.put("publishTime", "1403261671835");
        // downTime differs on every row, running through the ten values ending 831 to 840 in mixed
        // order, so rows that share publishTime still have distinct downTime values.
        colorValue1.put("downTime", "1403261671834");
        colorValue1.put("groupName", "2014-6-20");
        ops.add(ContentProviderOperation.newInsert(DataProvider.LOCAL_COLOR_URI)
                .withValues(colorValue1).build());

        ContentValues colorValue2 = new ContentValues();
        colorValue2.put("color_id", "YS53a2579fe4b0a9b7f2e7d949");
        colorValue2.put("name", "nq_" + "YS53a2579fe4b0a9b7f2e7d949");
        colorValue2.put("column", 0);
        colorValue2.put("value", "#b98db6");
        colorValue2.put("ht", "#000000");
        colorValue2.put("bb", "#c59dc2");
        colorValue2.put("mb", "#faff65");
        colorValue2.put("sb", "#a1689d");
        colorValue2.put("cb", "#d6b2d3");
        colorValue2.put("cc", "#a83fa0");
        colorValue2.put("ci", "#8f2c87");
        colorValue2.put("si", "#d05ec7");
        colorValue2.put("downCount", 100);
        colorValue2.put("showflag", 0);
        colorValue2.put("publishTime", "1403261671835");
        colorValue2.put("downTime", "1403261671832");
        colorValue2.put("groupName", "2014-6-20");
        ops.add(ContentProviderOperation.newInsert(DataProvider.LOCAL_COLOR_URI)
                .withValues(colorValue2).build());

        // This variable has no number, yet it is the third insert; the order of ops.add calls, not
        // the variable names, sets the order in which the provider receives the rows.
        ContentValues colorValue = new ContentValues();
        colorValue.put("color_id", "YS53a25764e4b0a9b7f2e7d947");
        colorValue.put("name", "nq_" + "YS53a25764e4b0a9b7f2e7d947");
        colorValue.put("column", 0);
        colorValue.put("value", "#01a58d");
        colorValue.put("ht", "#FFFFFF");
        colorValue.put("bb", "#9dc9c2");
        colorValue.put("mb", "#c22e7e");
        colorValue.put("sb", "#55aa9d");
        colorValue.put("cb", "#abd4ce");
        colorValue.put("cc", "#01a58d");
        colorValue.put("ci", "#00907a");
        colorValue.put("si", "#00979d");
        colorValue.put("downCount", 100);
        colorValue.put("showflag", 0);
        colorValue.put("publishTime", "1403261671835");
        colorValue.put("downTime", "1403261671833");
        colorValue.put("groupName", "2014-6-20");
        ops.add(ContentProviderOperation.newInsert(DataProvider.LOCAL_COLOR_URI)
                .withValues(colorValue).build());

        ContentValues colorValue3 = new ContentValues();
        colorValue3.put("color_id", "YS53a25728e4b0a9b7f2e7d945");
        colorValue3.put("name", "nq_" + "YS53a25728e4b0a9b7f2e7d945");
        colorValue3.put("column", 0);
        colorValue3.put("value", "#bcd74a");
        colorValue3.put("ht", "#000000");
        colorValue3.put("bb", "#c1cc8f");
        colorValue3.put("mb", "#5758a5");
        colorValue3.put("sb", "#a0b548");
        colorValue3.put("cb", "#cfd9a3");
        colorValue3.put("cc", "#788e15");
        colorValue3.put("ci", "#72880f");
        colorValue3.put("si", "#90ad0b");
        colorValue3.put("downCount", 100);
        colorValue3.put("showflag", 0);
        colorValue3.put("publishTime", "1403261671835");
        colorValue3.put("downTime", "1403261671835");
        colorValue3.put("groupName", "2014-6-20");
        ops.add(ContentProviderOperation.newInsert(DataProvider.LOCAL_COLOR_URI)
                .withValues(colorValue3).build());

        ContentValues colorValue4 = new ContentValues();
        colorValue4.put("color_id", "YS53a257dee4b0a9b7f2e7d94a");
        colorValue4.put("name", "nq_" + "YS53a257dee4b0a9b7f2e7d94a");
        colorValue4.put("column", 0);
        colorValue4.put("value", "#104474");
        colorValue4.put("ht", "#FFFFFF");
        colorValue4.put("bb", "#94b4d1");
        colorValue4.put("mb", "#b4ff00");
        colorValue4.put("sb", "#32628e");
        colorValue4.put("cb", "#b1cce5");
        colorValue4.put("cc", "#1d7bd2");
        colorValue4.put("ci", "#118dff");
        colorValue4.put("si", "#2a95e7");
        colorValue4.put("downCount", 100);
        colorValue4.put("showflag", 0);
        colorValue4.put("publishTime", "1403261671835");
        colorValue4.put("downTime", "1403261671831");
        colorValue4.put("groupName", "2014-6-20");
        ops.add(ContentProviderOperation.newInsert(DataProvider.LOCAL_COLOR_URI)
                .withValues(colorValue4).build());

        ContentValues colorValue5 = new ContentValues();
        colorValue5.put("color_id", "YS53a161cae4b0a9b7f2e7d935");
        colorValue5.put("name", "nq_" + "YS53a161cae4b0a9b7f2e7d935");
        colorValue5.put("column", 0);
        colorValue5.put("value", "#77c5c6");
        colorValue5.put("ht", "#000000");
        colorValue5.put("bb", "#96c6c7");
        colorValue5.put("mb", "#af0052");
        colorValue5.put("sb", "#448384");
        colorValue5.put("cb", "#a3d5d6");
        colorValue5.put("cc", "#00607b");
        colorValue5.put("ci", "#00607b");
        colorValue5.put("si", "#009a9c");
        colorValue5.put("downCount", 100);
        colorValue5.put("showflag", 0);
        colorValue5.put("publishTime", "1403261671835");
        colorValue5.put("downTime", "1403261671840");
        colorValue5.put("groupName", "2014-6-20");
        ops.add(ContentProviderOperation.newInsert(DataProvider.LOCAL_COLOR_URI)
                .withValues(colorValue5).build());

        ContentValues colorValue6 = new ContentValues();
        colorValue6.put("color_id", "YS53a16202e4b0a9b7f2e7d937");
        colorValue6.put("name", "nq_" + "YS53a16202e4b0a9b7f2e7d937");
        colorValue6.put("column", 0);
        colorValue6.put("value", "#5758a5");
        colorValue6.put("ht", "#FFFFFF");
        colorValue6.put("bb", "#aeafd7");
        colorValue6.put("mb", "#b4ff00");
        colorValue6.put("sb", "#6b6cab");
        colorValue6.put("cb", "#c0c1e2");
        colorValue6.put("cc", "#6d6ed6");
        colorValue6.put("ci", "#5758e4");
        colorValue6.put("si", "#738bd9");
        colorValue6.put("downCount", 100);
        colorValue6.put("showflag", 0);
        colorValue6.put("publishTime", "1403261671835");
        colorValue6.put("downTime", "1403261671839");
        colorValue6.put("groupName", "2014-6-20");
        ops.add(ContentProviderOperation.newInsert(DataProvider.LOCAL_COLOR_URI)
                .withValues(colorValue6).build());

        ContentValues colorValue7 = new ContentValues();
        colorValue7.put("color_id", "YS53f564c5e4b04ac329e213bf");
        colorValue7.put("name", "nq_" + "YS53f564c5e4b04ac329e213bf");
        colorValue7.put("column", 0);
        colorValue7.put("value", "#971e32");
        colorValue7.put("ht", "#FFFFFF");
        colorValue7.put("bb", "#da8190");
        colorValue7.put("mb", "#00ffc0");
        colorValue7.put("sb", "#a53c4d");
        colorValue7.put("cb", "#ea97a5");
        colorValue7.put("cc", "#971e32");
        colorValue7.put("ci", "#971e32");
        colorValue7.put("si", "#d42643");
        colorValue7.put("downCount", 100);
        colorValue7.put("showflag", 0);
        colorValue7.put("publishTime", "1403261671835");
        colorValue7.put("downTime", "1403261671838");
        colorValue7.put("groupName", "2014-6-20");
        ops.add(ContentProviderOperation.newInsert(DataProvider.LOCAL_COLOR_URI)
                .withValues(colorValue7).build());

        ContentValues colorValue8 = new ContentValues();
        colorValue8.put("color_id", "YS53a161e1e4b0a9b7f2e7d936");
        colorValue8.put("name", "nq_" + "YS53a161e1e4b0a9b7f2e7d936");
        colorValue8.put("column", 0);
        colorValue8.put("value", "#f1c04f");
        colorValue8.put("ht", "#000000");
        colorValue8.put("bb", "#ddb968");
        colorValue8.put("mb", "#643de0");
        colorValue8.put("sb", "#d79e1c");
        colorValue8.put("cb", "#e9ca83");
        colorValue8.put("cc", "#ef6000");
        colorValue8.put("ci", "#bd4c00");
        colorValue8.put("si", "#ef6000");
        colorValue8.put("downCount", 100);
        colorValue8.put("showflag", 0);
        colorValue8.put("publishTime", "1403261671835");
        colorValue8.put("downTime", "1403261671837");
        colorValue8.put("groupName", "2014-6-20");
        ops.add(ContentProviderOperation.newInsert(DataProvider.LOCAL_COLOR_URI)
                .withValues(colorValue8).build());

        ContentValues colorValue9 = new ContentValues();
        colorValue9.put("color_id", "YS53a1628de4b0a9b7f2e7d939");
        colorValue9.put("name", "nq_" + "YS53a1628de4b0a9b7f2e7d939");
        colorValue9.put("column", 0);
        colorValue9.put("value", "#dc4c6e");
        colorValue9.put("ht", "#FFFFFF");
        colorValue9.put("bb", "#d8b6be");
        colorValue9.put("mb", "#00deff");
        colorValue9.put("sb", "#da6c86");
        colorValue9.put("cb", "#e7c8cf");
        colorValue9.put("cc", "#6d6ed6");
        colorValue9.put("ci", "#da3159");
        colorValue9.put("si", "#ff4a75");
        colorValue9.put("downCount", 100);
        colorValue9.put("showflag", 0);
        colorValue9.put("publishTime", "1403261671835");
        colorValue9.put("downTime", "1403261671836");
        colorValue9.put("groupName", "2014-6-20");
        ops.add(ContentProviderOperation.newInsert(DataProvider.LOCAL_COLOR_URI)
                .withValues(colorValue9).build());

        // The logged size counts the deletes plus the ten inserts, so a DEFAULT_COLOR of ten ids
        // logs 20.
        NqLog.i("dev", "getColorOps.size=" + ops.size());
        return ops;
    }

    /**
     * Uses the same delete-then-insert pattern for the theme table: one delete per id in
     * ThemeManager.DEFAULT_THEME matched on themeId, then two fixed theme rows.
     */
    private ArrayList<ContentProviderOperation> getIconOps() {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        for (String id : ThemeManager.DEFAULT_THEME) {
            ops.add(ContentProviderOperation.newDelete(DataProvider.LOCAL_THEME_URI)
                    .withSelection("themeId = ?", new String[] {
                        id
                    }).build());
        }

        ContentValues iconValue1 = new ContentValues();
        iconValue1.put("themeId", "ZT53b11d79e4b05795ef7d8f7d");
        // Both theme rows use column 999, while every color row uses column 0.
        iconValue1.put("column", 999);
        iconValue1.put("name", "nq_ZT53b11d79e4b05795ef7d8f7d");
        iconValue1.put("author", "Example Vendor");
        iconValue1.put("version", "1.1");
        iconValue1.put("size", 408191);
        iconValue1.put("iconUrl",
                "http://cdn.example/theme/58fd3e2a4cddd493982c3f36daa8d836.jpg");
        iconValue1.put("zteIconUrl",
                "http://cdn.example/theme/699f6a8cb8047733cd92f737a2858279.png");
        iconValue1.put("previewUrl",
                "http://cdn.example/theme/b0320873fc483ead9e890d0eb0f565ae.jpg");
        iconValue1.put("themeUrl",
                "http://cdn.example/theme/c674883fab49ef76f6c667d62a2027e9.zip");

        // Each local path is the internal files dir, then /theme/, then the themeId with a suffix.
        // With a files dir F, this icon path is F/theme/ZT53b11d79e4b05795ef7d8f7d_icon.png.
        // Nothing here creates that folder or the file.
        iconValue1.put("iconPath",
                mDataFilePath + "/theme/ZT53b11d79e4b05795ef7d8f7d_icon.png");
        iconValue1.put("zteIconPath",
                mDataFilePath + "/theme/ZT53b11d79e4b05795ef7d8f7d_zteicon.png");
        iconValue1.put("previewPath",
                mDataFilePath + "/theme/ZT53b11d79e4b05795ef7d8f7d_preview0.png");
        iconValue1.put("themePath", mDataFilePath + "/theme/ZT53b11d79e4b05795ef7d8f7d.zip");

        // The theme table takes downloadCount and publishtime where the color rows use downCount
        // and publishTime, so each table expects its own spelling of these columns.
        iconValue1.put("downloadCount", 100);
        iconValue1.put("publishtime", "1404284669482");
        iconValue1.put("ispurchased", 0);
        iconValue1.put("localTime", "1404284669482");
        ops.add(ContentProviderOperation.newInsert(DataProvider.LOCAL_THEME_URI)
                .withValues(iconValue1).build());

        ContentValues iconValue2 = new ContentValues();
        iconValue2.put("themeId", "ZT53f32bade4b04ac329e213b1");
        iconValue2.put("column", 999);
        iconValue2.put("name", "nq_ZT53f32bade4b04ac329e213b1");
        iconValue2.put("author", "Example Vendor");
        iconValue2.put("version", "1.1");
        iconValue2.put("size", 465951);
        iconValue2.put("iconUrl",
                "http://cdn.example/theme/01e4db16277de6219d6f96c30473edff.png");
        iconValue2.put("zteIconUrl",
                "http://cdn.example/theme/2c6c85f12549de8caf56bb69da2c03d6.png");
        iconValue2.put("previewUrl",
                "http://cdn.example/theme/52f6ae6425dd9fdc7b723e28e4c7d929.png");
        iconValue2.put("themeUrl",
                "http://cdn.example/theme/a99fb430c5dd0106f7202406908b8794.zip");
        iconValue2.put("iconPath",
                mDataFilePath + "/theme/ZT53f32bade4b04ac329e213b1_icon.png");
        iconValue2.put("zteIconPath",
                mDataFilePath + "/theme/ZT53f32bade4b04ac329e213b1_zteicon.png");
        iconValue2.put("previewPath",
                mDataFilePath + "/theme/ZT53f32bade4b04ac329e213b1_preview0.png");
        iconValue2.put("themePath", mDataFilePath + "/theme/ZT53f32bade4b04ac329e213b1.zip");
        iconValue2.put("downloadCount", 100);
        iconValue2.put("publishtime", "1404284669482");
        iconValue2.put("ispurchased", 0);
        iconValue2.put("localTime", "1404284669482");
        ops.add(ContentProviderOperation.newInsert(DataProvider.LOCAL_THEME_URI)
                .withValues(iconValue2).build());

        // Logs the DEFAULT_THEME length plus the two inserts, so a list of two ids logs 4.
        NqLog.i("dev", "getIconOps.size=" + ops.size());
        return ops;
    }

}
