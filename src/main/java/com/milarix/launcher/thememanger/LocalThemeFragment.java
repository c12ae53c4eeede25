/*
 * Lists locally available themes in a grid. ThemeScanTask first copies bundled asset themes into
 * the theme directory, then publishes the launcher's own package theme, each file in that
 * directory and each theme reported by NQSDKLiveAdapter.loadLocalThemes. onProgressUpdate adds
 * each published theme to the adapter and locks whichever one matches the current theme. Preview
 * bitmaps go into the shared ImageCache, keyed by theme file path. At most one scan is held at a
 * time: pause and destroy cancel it and null the field, so load() or a new onCreateView can start
 * another.
 */
package com.milarix.launcher.thememanger;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.common.android.imageCache.ImageCache;
import com.milarix.launcher.nqsdk.NQSDKLiveAdapter;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.processor.GoZipThemeProcessor;
import com.milarix.launcherframework.resources.theme.Theme2;
import com.milarix.launcherframework.resources.theme.ThemeZipUtils;
import com.milarix.launcherframework.utils.FileUtils;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.melrelix.live.LauncherListener;
import com.melrelix.live.OnUpdateListener;
import com.melrelix.live.common.app.AppStatus;
import com.melrelix.live.store.module.App;
import com.melrelix.live.store.module.Theme;
import com.talletia.milarix.launcher.R;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipFile;

public class LocalThemeFragment  extends Fragment implements ThemeLoadable,
TitleProvider, OnUpdateListener {

    private GridView gridView;
    private ThemeAdapter themeAdapter;
    /**
     * null means no scan is held; onCreateView and load() start one only in that case.
     */
    private ThemeScanTask loadTask;
    /**
     * Used by loadGoTheme during the scan, so it is assigned in onCreateView before the task is
     * started.
     */
    private GoZipThemeProcessor resourceProcessor;
    /**
     * Process-wide cache; this fragment keys theme previews by file path, and ThemeDetailActivity
     * keys preview images by image path.
     */
    private ImageCache imageCache = ImageCache.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.lq_theme_local, null);
        gridView = (GridView)view.findViewById(R.id.localThemeGridView);
        themeAdapter = new ThemeAdapter(getActivity());
        gridView.setAdapter(themeAdapter);
        resourceProcessor = new GoZipThemeProcessor(getActivity());
        // Recreating the view while a scan is still held does not start a second one.
        if (loadTask == null) {
            loadTask = new ThemeScanTask();
            loadTask.execute();
        }
        return view;
    }

    @Override
    public void load() {
        // Entry point from ThemeLoadable; same guard as onCreateView, so repeated calls during a
        // scan are ignored.
        if(loadTask == null) {
            loadTask = new ThemeScanTask();
            loadTask.execute();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void onDestroy() { super.onDestroy();
    // The adapter is nulled here, which is why onThemeDownload checks it before adding.
    if (themeAdapter != null) {
        themeAdapter.clear();
        themeAdapter = null;
    }
    if (loadTask != null) {
        loadTask.cancel(true);
    }
    loadTask = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // cancel(true) may interrupt the background scan. Since the field is nulled, a scan
        // restarts only through load() or a new onCreateView; onResume does not start one.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = null;
    }

    /**
     * Progress type is Theme2: each publishProgress call becomes one grid entry, in publish order.
     */
    class ThemeScanTask extends AsyncTask<Void, Theme2, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before doInBackground, so copied asset themes are
            // present when the directory is listed.
            copyAssetThemes();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A missing path or non-directory leaves themes null, so only the package theme and
            // the listener's themes are published.
            File dir = new File(LauncherUtils.getThemeDir()); 
            File[] themes = null;
            if (dir.exists() && dir.isDirectory()) {
                themes = dir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {

                        return filename.endsWith(".zip") || filename.endsWith("");
                    }
                });
            }

            boolean hasDefaultTheme = false;
                if (!hasDefaultTheme) {
                    // The launcher's own package theme is always the first entry published.
                    com.milarix.launcherframework.resources.theme.Theme2 theme
                    = com.milarix.launcherframework.resources.theme.ThemeManager2.createPackageTheme(UIAndroidHelper.getContext().getPackageName());
                    theme.locked = true;
                    publishProgress(theme);
                }
            if (themes != null) {
                for (File theme : themes) {
                    // Files that resolveTheme cannot load come back null and are skipped.
                    Theme2 t = resolveTheme(theme);
                    if (t != null) {
                        publishProgress(t);
                    }
                }
            }

            /******第三方主题包****************/
            NQSDKLiveAdapter.loadLocalThemes(getActivity(), new LauncherListener.ThemeListListener() {

                @Override
                public void onErr() {
                }

                @Override
                public void onGetThemeListSucc(List<Theme> themeList) {
                    if (themeList != null) {
                        for (Theme t : themeList) {
                            String themePath = t.getStrThemePath();
                            if (themePath == null || themePath.equals("")) {
                                continue;
                            }
                            File theme = new File(themePath);
                            if(theme.isFile()){
                                com.milarix.launcherframework.resources.theme.Theme2 theme2 = resolveTheme(theme);
                                if (t.getStrName() !=null ) {

                                    theme2.name = t.getStrName();
                                }
                                // The preview path list is stored in supportedResolutions;
                                // ThemeDetailActivity decodes these paths as its preview images.
                                theme2.supportedResolutions = t.getArrPreviewPath();
                                publishProgress(theme2);
                            }
                        }
                    }
                }
            });

                return null;
        }
        @Override
        protected void onProgressUpdate(Theme2... values) {
            super.onProgressUpdate(values);

            com.milarix.launcherframework.resources.theme.Theme2 theme = null;
            theme = values[0];
            theme.locked = false;
            if (ResourceManager.getInstance().getCurrentTheme().isSameTheme(theme)) {
                theme.locked = true;
            }

            themeAdapter.add(theme);
        }
    }

    @Override
    public void onThemeDownload(Theme arg0) {
        String themePath = arg0.getStrThemePath();
        if (themePath == null || themePath.equals("")) {
            return;
        }

        File theme = new File(themePath);
        if(theme.isFile()) {
            Theme2 t = null;
            t = resolveTheme(theme);
            if (arg0.getStrName() !=null ) {

                t.name = arg0.getStrName();
            }
            t.supportedResolutions = arg0.getArrPreviewPath();
            if (themeAdapter != null) {
                themeAdapter.add(t);
            }
        }
    }

    /**
     * Dispatches by file suffix: the .zip test comes first, so zip files always go to
     * loadZipTheme.
     */
    private Theme2 resolveTheme(File theme) {

        String themePath = theme.getAbsolutePath();
        Theme2 result = null;
        if (themePath == null || themePath.equals("")) {
            result = null;
        } else if (themePath.endsWith(".zip")) {
            result = loadZipTheme(theme);
        } else if (themePath.endsWith("")) {
            result = loadGoTheme(theme);
        }
        return result;
    }

    /**
     * The result is a package theme tagged sourceId "local" and type 3. If the zip contains an
     * icon/r directory for the device resolution r, r becomes the theme's resolution and the
     * preview is looked up first as r + "themepreview.jpg", then as plain "themepreview.jpg".
     */
    private Theme2 loadZipTheme(File theme) {

        Theme2 result = null;
        try {
            result = com.milarix.launcherframework.resources.theme.ThemeManager2.createPackageTheme(getActivity().getPackageName());
            result.sourceId = "local";
            result.type = 3;
            try {
                ZipFile zipFile = new ZipFile(theme);
                String resolution = ResourceManager.getInstance().getResolution();
                result.path = theme.getAbsolutePath();
                if (ThemeZipUtils.hasDirectoryEntry(result.path, "icon/" + resolution)) {
                    result.resolution = resolution;
                } else {
                    result.resolution = "";
                }
                byte[] buf = ThemeZipUtils.readEntryBytes(zipFile, result.resolution + "themepreview.jpg");
                if (buf == null) {
                    buf = ThemeZipUtils.readEntryBytes(zipFile, "themepreview.jpg");
                }
                if (buf != null) {
                    Bitmap myBitmap =  BitmapFactory.decodeByteArray(buf, 0, buf.length);
                    // The preview is cached only when one of the two entries exists, keyed by the
                    // theme file path.
                    imageCache.put(result.path,myBitmap);
                }
            } catch (Exception ignore) {
                ignore.printStackTrace();
                result = com.milarix.launcherframework.resources.theme.ThemeManager2.createPackageTheme(getActivity().getPackageName());
            }
        } catch (Exception localException1) {
            localException1.printStackTrace();
            result = null;
        }

        return result;
    }

    /**
     * Returns null unless the file exists and is a regular file. If loading the preview throws,
     * the theme is still returned with its tags and path already set.
     */
    private Theme2 loadGoTheme(File theme) {

        Theme2 newTheme = null;
        if (theme != null && theme.exists() && theme.isFile()) {
            try {
                newTheme = com.milarix.launcherframework.resources.theme.ThemeManager2.createPackageTheme(getActivity()
                        .getPackageName());
                newTheme.sourceId = "local_go_theme";
                newTheme.type = 6;
                newTheme.path = theme.getAbsolutePath();
                // resourceProcessor must already exist, which holds because onCreateView creates
                // it before starting the scan.
                Bitmap bitmap = resourceProcessor.loadBitmap(newTheme, "themepreview");
                imageCache.put(newTheme.path,bitmap);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return newTheme;
    }

    /**
     * Copies each file from the bundled gartafen asset folder into the theme directory, skipping
     * names already present. Existing copies are never overwritten, and each file is copied once.
     * An IOException stops the remaining copies.
     */
    private void copyAssetThemes(){
        AssetManager am = getResources().getAssets();
        try {
            String[] fileNames = am.list("gartafen");
            for (String fileName:fileNames) {

                File gartaFen = new File(LauncherUtils.getThemeDir()+ File.separator+fileName);
                if (gartaFen.exists()) {
                    continue;
                }
                InputStream ais = am.open("gartafen"+"/"+fileName);
                FileUtils.writeStreamToFile(ais, gartaFen);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * These remaining listener callbacks do nothing, and the apply callbacks return false.
     */
    @Override
    public void onAppStubAdd(App arg0, Intent arg1) {

    }

    @Override
    public void onAppStubStatusUpdate(App arg0, AppStatus arg1) {

    }

    @Override
    public boolean onApplyColor(com.melrelix.live.store.module.Color arg0) {

        return false;
    }

    @Override
    public boolean onApplyLockerWallpaper(com.melrelix.live.store.module.Wallpaper arg0) {

        return false;
    }

    @Override
    public boolean onApplyTheme(Theme arg0) {

        return false;
    }

    @Override
    public void onColorDelete(com.melrelix.live.store.module.Color arg0) {

    }

    @Override
    public void onColorDownload(com.melrelix.live.store.module.Color arg0) {

    }

    @Override
    public void onCurrentThemeUpdate(Theme arg0) {

    }

    @Override
    public void onCurrentWallpaperUpdate(com.melrelix.live.store.module.Wallpaper arg0) {

    }

    @Override
    public void onDailyListUpdate(LauncherListener.DailyListListener arg0) {

    }

    @Override
    public void onLiveWallpaperDelete(com.melrelix.live.store.module.LiveWallpaper arg0) {

    }

    @Override
    public void onLiveWallpaperDownload(com.melrelix.live.store.module.LiveWallpaper arg0) {

    }

    @Override
    public void onThemeDelete(Theme arg0) {

    }

    @Override
    public void onWallpaperDelete(com.melrelix.live.store.module.Wallpaper arg0) {

    }

    @Override
    public void onWallpaperDownload(com.melrelix.live.store.module.Wallpaper arg0) {

    }

    @Override
    public void onLockerDownload(com.melrelix.live.store.module.Locker arg0) {

    }

    @Override
    public void onLockerDeleted(com.melrelix.live.store.module.Locker arg0) {

    }


}
