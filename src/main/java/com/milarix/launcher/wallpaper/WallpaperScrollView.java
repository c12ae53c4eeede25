/*
 * Builds the wallpaper row of a config-center drawer and applies the wallpaper a user taps.
 * layoutContent gathers tiles into five lists. Some tiles are made at once: store, gallery and
 * live-picker entries, installed live wallpapers and a default file. Others come from background
 * threads that post back to the render thread: files on disk or bundled resources, and items
 * downloaded through NQSDKLiveAdapter. syncWallpapers joins the lists in collectAllItems order and
 * gives each view a grid cell. tapListener lets one tap through at a time and plays a click
 * effect, then applyWallpaper acts on the tile's index code. currentWallpaperId is shared by
 * apply, sync and selectCurrent to mark the active tile.
 */
package com.milarix.launcher.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.launcher.sdk10.ItemInfo;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.configcenter.CellGridDrawer;
import com.milarix.configcenter.ConfigItem;
import com.milarix.launcher.halfdrawer.HalfDrawerPhysics;
import com.milarix.launcher.nqsdk.NQSDKLiveAdapter;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcher.wallpaper.utils.WallpaperImageUtils;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.launcherframework.utils.ComponentResolver;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.utils.ToastUtils;
import com.milarix.launcherframework.views.model.LiveIconStateModel;
import com.milarix.uiengine.events.UIGestureAdapter;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.graphics.ManagedTexture;
import com.milarix.uiengine.nodes.UIView;
import com.melrelix.live.LauncherListener;
import com.melrelix.live.store.module.LiveWallpaper;
import com.melrelix.live.store.module.ResItem;
import com.melrelix.live.store.module.Wallpaper;
import com.talletia.milarix.launcher.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.milarix.uiengine.backends.UIPlatform;

/**
 * 桌面背景显示区域
 */
public class WallpaperScrollView extends CellGridDrawer implements WallpaperListeners.LoadOptions {

    /**
     * Source codes stored in WallpaperInfo2.index by the factory methods and switched on in
     * applyWallpaper. SYSTEM_WALLPAPER covers the store, gallery and live-picker entries, which
     * applyWallpaper tells apart by title rather than by code.
     */
    private static final int SYSTEM_WALLPAPER  = 1;
    private static final int RESOURCE_WALLPAPER = 2;
    private static final int DOWNLOADED_WALLPAPER = 3;
    private static final int DOWNLOADED_LIVE_WALLPAPER = 4;
    private static final int LOCAL_WALLPAPER = 5;
    private static final int DEFAULT_WALLPAPER = 6;

    /**
     * Thumbnail size in pixels, read from integer resources at the start of layoutContent; every
     * factory scales its bitmap or texture to it, so factories called before layoutContent would
     * see 0 for both.
     */
    private int itemWidth;
    private int itemHeight;

    /**
     * Kept outside the lists as well, so onHide can put the store tile back at the front and
     * updateNewBadge can reach its view even while it is not in systemWallpapers.
     */
    private WallpaperInfo2 storeWallpaper; // store壁纸
    /**
     * Kept so reloadGalleryThumbnail and onGalleryImagePicked can swap the gallery tile's texture
     * in place without rebuilding the grid.
     */
    private WallpaperInfo2 galleryWallpaper; // 系统图库壁纸
    private WallpaperInfo2 defaultWallpaper; // 系统默认壁纸

    // 标志正在点击中，防止重复点击
    private boolean tapHandling = false;

    /**
     * Tap lock: set by tapListener and cleared by applyWallpaper's branches when they finish or
     * fail, and by onResume and refreshAfterChange; while it is true, taps are ignored.
     */
    private boolean busy = false;
    /**
     * Set when the gallery entry is tapped; refreshAfterChange reads it to skip the thumbnail
     * reload and to record the gallery choice, then clears it.
     */
    private boolean pickingGallery = false;
    /**
     * Label of the last gallery image decoded; loadGalleryBitmap compares the adapter's label with
     * it and decodes only when they differ.
     */
    private String lastGalleryPath = null;

    // 各来源开关：商店、动态壁纸、图库、已下载壁纸、已下载壁纸和动态壁纸
    private boolean[] enabledSources = {true, false, true, false, true};

    /**
     * Store, gallery and live-picker entries; first in collectAllItems, so they lead the grid.
     */
    private ArrayList<WallpaperInfo2> systemWallpapers;
    private ArrayList<WallpaperInfo2> liveWallpapers;
    private ArrayList<WallpaperInfo2> downloadedWallpapers;
    /**
     * Default file tile plus either external wallpaper_small_ files or bundled resource
     * thumbnails.
     */
    private ArrayList<WallpaperInfo2> localWallpapers;
    /**
     * Installed live wallpapers from ComponentResolver; each title is the key handed back when
     * applied.
     */
    private ArrayList<WallpaperInfo2> liveWallpaperItems;

    /**
     * Compared with WallpaperInfo2.title to decide which tile is selected and whether a tap only
     * repeats the current wallpaper.
     */
    private String currentWallpaperId;

    private WallpaperResources resourcesAdapter;

    private WallpaperListeners.WallpaperLoader wallpaperLoader;

    private LiveIconStateModel iconStateModel;

    /**
     * Only creates empty lists here; tiles are built later in layoutContent, which needs the host
     * context and the layout XML.
     */
    public WallpaperScrollView(WallpaperResources resAdapter, LiveIconStateModel iconStateModel, float height, ConfigItem config) {
        super(height, config);

        resourcesAdapter = resAdapter;
        this.iconStateModel = iconStateModel;
        systemWallpapers = new ArrayList<WallpaperInfo2>(3);
        liveWallpapers = new ArrayList<WallpaperInfo2>();
        downloadedWallpapers = new ArrayList<WallpaperInfo2>();
        localWallpapers = new ArrayList<WallpaperInfo2>(7);
        liveWallpaperItems = new ArrayList<WallpaperInfo2>();

        // Seeded from the adapter so the first syncWallpapers can select the active tile.
        currentWallpaperId = resAdapter.getLiveWallpaperPath();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the tap lock on return, so tiles take taps again even if no apply path reset it.
        busy = false;
    }

    @Override
    public void layoutContent(XmlReader.Element data, int paddingLeft, final int from) {
        Context context = (Context) UIPlatform.host.getContext();
        // Cells are exactly one thumbnail in size; these must be set before any factory below
        // runs, because the factories read itemWidth and itemHeight.
        cellWidth = itemWidth = context.getResources().getInteger(R.integer.live_config_center_item_width);
        cellHeight = itemHeight = context.getResources().getInteger(R.integer.live_config_center_item_height);

        final String atlas = data.getAttribute("atlas");

        String storeId, systemId, liveId;

        // A language resource equal to "zh" picks the localized atlas region ids; a missing
        // attribute yields null, which skips that source entirely.
        String language = context.getString(R.string.language);
        if (language.equals("zh")) {
            storeId = data.getAttribute("store_zh", null);
            systemId = data.getAttribute("wallpaper_gallery_zh", null);
            liveId = data.getAttribute("wallpaper_live_zh", null);
        } else {
            storeId = data.getAttribute("store", null);
            systemId = data.getAttribute("wallpaper_gallery", null);
            liveId = data.getAttribute("wallpaper_live", null);
        }

        // The store tile is built whenever its source and id exist, but it enters the grid only
        // when the store entry is shown; storeWallpaper is still kept so onHide can add it later.
        if (enabledSources[0] && storeId != null) {
            storeWallpaper = createStoreItem(atlas, storeId, "store");
            if (LauncherConfig.isShowStoreEntry(context) && storeWallpaper != null) {
                if (!systemWallpapers.contains(storeWallpaper)) {
                    systemWallpapers.add(storeWallpaper);
                }
            }
        }

        if (enabledSources[2] && systemId != null) {
            // The gallery tile starts with the atlas region as a placeholder; its texture is then
            // swapped for the adapter's texture, or for a gallery thumbnail decoded off the render
            // thread.
            galleryWallpaper = createGalleryImageItem(atlas, systemId, "wallpaper_gallery", SYSTEM_WALLPAPER);
            if (galleryWallpaper != null) {

                systemWallpapers.add(galleryWallpaper);
                final WallpaperItemView wallpaperView = galleryWallpaper.view;

                Texture texture = loadLiveTexture();
                if (texture != null) {
                    wallpaperView.setTexture(texture);
                } else {
                    // 异步加载图库图片
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                        // Decoding runs on this worker thread; a null result, such as an unchanged
                        // label, leaves the placeholder and posts nothing.
                        final Bitmap bitmap = loadGalleryBitmap();
                        if (bitmap != null) {
                            UIAndroidHelper.postToRenderThread(new Runnable() {
                                @Override
                                public void run() {
                                // The texture is made in the runnable posted to the render thread,
                                // because libGDX textures need the GL context of that thread.
                                ManagedTexture mt = WallpaperImageUtils.createManagedTexture(bitmap, itemWidth,
                                        itemHeight);
                                wallpaperView.setTexture(mt);
                                }
                            });
                        }
                        }
                    }).start();
                }
            }
        }

        if (enabledSources[1]) {
            // The live-picker entry appears only if the platform live wallpaper picker package is
            // installed and the layout names a region for it.
            if (LauncherUtils.isPackageInstalled((Context) UIPlatform.host.getContext(), "com.android.wallpaper.livepicker") && liveId != null) {
                WallpaperInfo2 liveWallpaper = createImageItem(atlas, liveId, "wallpaper_live", SYSTEM_WALLPAPER);
                if (liveWallpaper != null) {
                    systemWallpapers.add(liveWallpaper);
                }
            }

            // Each map entry becomes a DOWNLOADED_LIVE_WALLPAPER tile: the key is stored as title
            // and later passed to setPath or ComponentResolver.setLiveWallpaper, and the bitmap is
            // the thumbnail. Entries whose texture fails are dropped.
            Map<String, Bitmap> liveWallpapers = ComponentResolver.getLiveWallpapers((Context) UIPlatform.host.getContext());
            if (liveWallpapers != null) {
                Set<Map.Entry<String, Bitmap>> liveWallpapersSet = liveWallpapers.entrySet();
                Iterator<Map.Entry<String, Bitmap>> itr = liveWallpapersSet.iterator();
                while (itr.hasNext()) {
                    Map.Entry<String, Bitmap> entry = itr.next();
                    String path = entry.getKey();
                    Bitmap b = entry.getValue();

                    WallpaperInfo2 wallpaper = createBitmapItem(path, b, DOWNLOADED_LIVE_WALLPAPER);
                    if (wallpaper != null) {
                        liveWallpaperItems.add(wallpaper);
                    }
                }
            }
        }

        // 系统默认壁纸（不一定存在）
        WallpaperInfo2 wallpaper = null;
        // The system config directory wins over the app config directory; the tile title keeps
        // this full path, which applyWallpaper rewrites to the full-size image.
        String path = LauncherUtils.getSystemConfigDir() + File.separator + "wallpaper_small_default.png";
        if (LauncherUtils.fileExists(path)) {
            wallpaper = createFileItem(path, DEFAULT_WALLPAPER);
        } else {
            path = LauncherUtils.getConfigDir() + File.separator + "wallpaper_small_default.png";
            if (LauncherUtils.fileExists(path)) {
                wallpaper = createFileItem(path, DEFAULT_WALLPAPER);
            }
        }
        if (wallpaper != null) {
            localWallpapers.add(wallpaper);
        }

        // Must run before syncWallpapers, which divides by layoutAttrs.countY.
        layoutAttrs = computeLayoutAttrs(width + scrollPaddingLeft + scrollPaddingRight, height
                + scrollPaddingTop + scrollPaddingBottom, columnCount,1, cellWidth, cellHeight,
                scrollPaddingTop, scrollPaddingBottom, scrollPaddingLeft,
                scrollPaddingRight);

        // First layout with the tiles built so far; the background loads below call syncWallpapers
        // again when their items arrive.
        syncWallpapers();

        // External thumbnail files replace the bundled ones: bundled resource tiles are loaded
        // only when neither wallpaper directory holds a matching file. Both callbacks post to the
        // render thread, because the listener is called from a worker thread.
        loadExternalWallpapers(new ExternalLoadListener() {
            @Override
            public void onNoFiles() {
                UIAndroidHelper.postToRenderThread(new Runnable() {
                    @Override
                    public void run() {
                        loadLocalWallpapers();
                    }
                });
            }

            @Override
            public void onFilesFound(final ArrayList<String> filePaths) {
                UIAndroidHelper.postToRenderThread(new Runnable() {
                    @Override
                    public void run() {
                        for (String p : filePaths) {
                            // Each file becomes a LOCAL_WALLPAPER tile titled with its path, and
                            // all of them share one sync after the loop.
                            WallpaperInfo2 item = createFileItem(p, LOCAL_WALLPAPER);
                            if (item != null) {
                                localWallpapers.add(item);
                            }
                        }
                        syncWallpapers();
                    }
                });
            }
        });

        // Downloaded wallpaper and live wallpaper. running in new thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (enabledSources[3]) {
                    // from is passed through unchanged to NQSDKLiveAdapter.loadLocalWallpapers.
                    loadDownloadedWallpapers(from);
                }
                if (enabledSources[4]) {
                    loadWallpaperAndLiveList();
                }
            }
        }).start();
    }

    @Override
    public void reset() {
        // Besides the base reset, refreshes the gallery thumbnail, which is skipped while the
        // gallery is current, and the store tile's new-items badge.
        super.reset();
        reloadGalleryThumbnail();
        updateNewBadge();
    }

    @Override
    public void onShow() {
        // When visible, rebuilds the half-drawer physics over every tile view in grid order and
        // attaches it to the scroll view; syncWallpapers calls this after each layout, so the
        // physics always tracks the current view list.
        if (isVisibleFromRoot()) {
            ArrayList<UIView> views = new ArrayList<UIView>();
            ArrayList<WallpaperInfo2> allWallpapers = collectAllItems();
            for (WallpaperInfo2 wallpaper : allWallpapers) {
                views.add(wallpaper.view);
            }

            halfDrawer = new HalfDrawerPhysics(views, itemWidth, itemHeight, layoutAttrs.widthGap,3);
            if (scrollView != null) {
                scrollView.setMoveListener(halfDrawer);
            }
        } else {
            // Hidden: the drawer is closed rather than rebuilt.
            closeHalfDrawer();
        }
    }

    @Override
    public void onHide() {
        // Puts the store tile back at the front if the store entry is shown and the tile is
        // missing, then lays the grid out again; nothing changes if it is already there.
        if (LauncherConfig.isShowStoreEntry((Context) UIPlatform.host.getContext()) && this.storeWallpaper != null) {
            if (!systemWallpapers.contains(this.storeWallpaper)) {
                systemWallpapers.add(0, this.storeWallpaper);
                syncWallpapers();
            }
        }
    }

    /**
     * Fixes grid order: system entries, local files and resources, downloads, installed live
     * wallpapers, then the liveWallpapers field. A new list is built on each call.
     */
    private ArrayList<WallpaperInfo2> collectAllItems() {
        ArrayList<WallpaperInfo2> allWallpapers = new ArrayList<WallpaperInfo2>();
        allWallpapers.addAll(systemWallpapers);
        allWallpapers.addAll(localWallpapers);
        allWallpapers.addAll(downloadedWallpapers);
        allWallpapers.addAll(liveWallpaperItems);
        allWallpapers.addAll(liveWallpapers);
        return allWallpapers;
    }

    /**
     * Returns null when the atlas has no region for id; every caller skips a null. The title is
     * the key applyWallpaper matches for SYSTEM_WALLPAPER entries.
     */
    private WallpaperInfo2 createImageItem(String atlas, String id, String title, int index) {
        WallpaperInfo2 image = null;
        TextureRegion region = resourcesAdapter.loadTextureRegion(atlas, id);
        if (region != null) {
            WallpaperItemView item = new WallpaperItemView(resourcesAdapter, region);
            item.loadIcons(iconStateModel);

            image = new WallpaperInfo2();
            image.title =title;
            image.index = index;
            image.view = item;
            item.setItemInfo(image);
        }
        return image;
    }

    /**
     * Same as createImageItem but passes true to the view constructor and always uses
     * SYSTEM_WALLPAPER, so a tap is routed by the "store" title.
     */
    private WallpaperInfo2 createStoreItem(String atlas, String id, String title) {
        WallpaperInfo2 store = null;
        TextureRegion region = resourcesAdapter.loadTextureRegion(atlas, id);
        if (region != null) {
            WallpaperItemView item = new WallpaperItemView(resourcesAdapter, region, true);
            item.loadIcons(iconStateModel);
            store = new WallpaperInfo2();
            store.title = title;
            store.index = SYSTEM_WALLPAPER;
            store.view = item;
            item.setItemInfo(store);
        }
        return store;
    }

    /**
     * Loads bundled bitmap "wallpaper_small_" + i and titles the tile "wallpaper_" + i; for
     * RESOURCE_WALLPAPER that title is resolved as a drawable name. Example: i = 2 loads
     * wallpaper_small_2 and applies drawable wallpaper_2.
     */
    private WallpaperInfo2 createLocalItem(int i, int index) {
        WallpaperInfo2 localWallpaper = null;

        Bitmap b = this.resourcesAdapter.loadBitmap("wallpaper_small_" + i);
        if (b != null) {
            TextureRegion region = WallpaperImageUtils.toTextureRegion(b, itemWidth, itemHeight);
            if (region != null) {
                WallpaperItemView wallpaper = new WallpaperItemView(resourcesAdapter, region);
                wallpaper.loadIcons(iconStateModel);
                localWallpaper = new WallpaperInfo2();
                localWallpaper.title = "wallpaper_" + i;
                localWallpaper.index = index;
                localWallpaper.view = wallpaper;
                wallpaper.setItemInfo(localWallpaper);
            }
        }

        return localWallpaper;
    }

    /**
     * Uses a ManagedTexture instead of a region; the path kept as title is the key applyWallpaper
     * passes on for live wallpapers.
     */
    private WallpaperInfo2 createBitmapItem(String path, Bitmap b, int index) {
        WallpaperInfo2 image = null;

        ManagedTexture texture = WallpaperImageUtils.createManagedTexture(b, itemWidth, itemHeight);
        if (texture != null) {
            WallpaperItemView wallpaper = new WallpaperItemView(resourcesAdapter, texture);
            wallpaper.loadIcons(iconStateModel);
            image = new WallpaperInfo2();
            image.title = path;
            image.index = index;
            image.view = wallpaper;
            wallpaper.setItemInfo(image);
        }
        return image;
    }

    /**
     * Decodes the whole file on the calling thread and returns null if it cannot be decoded or
     * scaled. The path stays as title so applyWallpaper can derive the full-size file from it.
     */
    private WallpaperInfo2 createFileItem(String path, int index) {
        WallpaperInfo2 wallpaper = null;

        Bitmap b = BitmapFactory.decodeFile(path);
        if (b != null) {
            TextureRegion region = WallpaperImageUtils.toTextureRegion(b, itemWidth, itemHeight);
            if (region != null) {
                WallpaperItemView view = new WallpaperItemView(this.resourcesAdapter, region);
                view.setSize(itemWidth, itemHeight);
                view.loadIcons(iconStateModel);
                wallpaper = new WallpaperInfo2();
                wallpaper.title = path;
                wallpaper.index = index;
                wallpaper.view = view;
                view.setItemInfo(wallpaper);
            }
        }
        return wallpaper;
    }

    /**
     * Uses WallpaperTextureView sized to the thumbnail, so the texture can later be replaced by a
     * gallery image.
     */
    private WallpaperInfo2 createGalleryImageItem(String atlas, String id, String title, int index) {
        WallpaperInfo2 image = null;
        TextureRegion region = resourcesAdapter.loadTextureRegion(atlas, id);
        if (region != null) {
            WallpaperItemView item = new WallpaperTextureView(this.resourcesAdapter, region, itemWidth, itemHeight);
            item.loadIcons(iconStateModel);

            image = new WallpaperInfo2();
            image.title = title;
            image.index = index;
            image.view = item;
            item.setItemInfo(image);
        }
        return image;
    }

    /**
     * Prefers the adapter's texture; otherwise builds one from the atlas file path if that file
     * exists. Any failure is printed and null is returned, so the caller falls back to decoding
     * the gallery image.
     */
    private Texture loadLiveTexture() {
        Texture texture = this.resourcesAdapter.getTexture();

        if (texture == null) {
            String path = this.resourcesAdapter.getAtlasPath();
            if (path != null) {
                com.badlogic.gdx.files.FileHandle file = new com.badlogic.gdx.files.FileHandle(path);
                try {
                    if (file.exists()) {
                        texture = new ManagedTexture(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return texture;
    }

    /**
     * 加载系统图库壁纸
     *
     * @return Bitmap
     */
    private Bitmap loadGalleryBitmap() {
        // The adapter's label is used as the gallery image path. lastGalleryPath is updated before
        // decoding, so a label that failed to decode is not retried until it changes, and repeated
        // reset calls do not decode the same image twice.
        Bitmap b = null;
        String t = this.resourcesAdapter.getLabel();
        if (t != null && !t.equals(this.lastGalleryPath)) {
            this.lastGalleryPath = t;
            b = WallpaperImageUtils.loadGalleryBitmap(this.lastGalleryPath, this.itemWidth, this.itemHeight);
        }
        return b;
    }

    /**
     * Runs after the click effect, from tapListener. SYSTEM_WALLPAPER entries are routed by title,
     * a tap on the current wallpaper only shows a toast, and every other code goes to the switch.
     * Each path either clears busy itself or leaves it set while work runs.
     */
    private void applyWallpaper(final WallpaperInfo2 info) {
        this.pickingGallery = false;
        // Set false on entry and true again only after the SYSTEM_WALLPAPER branch, which is the
        // branch that may open the store, the live picker or the image chooser.
        com.milarix.launcher.config.LauncherConfig.setConfigCenterOpenActivity(false);
        final Context context = (Context) UIPlatform.host.getContext();
        final WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        int index = info.index;

        if (index == SYSTEM_WALLPAPER) {
            if (info.title.equals("store")) {
                busy = false;
                if (wallpaperLoader != null) {
                    // With a loader, the loader takes the request; without one, the store is
                    // opened directly.
                    wallpaperLoader.setIndex(2);
                } else {
                    NQSDKLiveAdapter.gotoStore((Context) UIPlatform.host.getContext(), 2, 2);
                }
            } else if (info.title.equals("wallpaper_live")) {
                busy = false;
                if (this.wallpaperLoader != null) {
                    // The live picker is reached through the loader when one exists; otherwise its
                    // activity is started directly, and a failure to start is only printed.
                    this.wallpaperLoader.setPathAndName("com.android.wallpaper.livepicker", "com.android.wallpaper.livepicker.LiveWallpaperActivity");
                } else {
                    try {
                        ComponentName componentName = new ComponentName("com.android.wallpaper.livepicker",
                                "com.android.wallpaper.livepicker.LiveWallpaperActivity");
                        UIAndroidHelper.startComponent(componentName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (info.title.equals("wallpaper_gallery")) {
                // Marks that the next wallpaper change comes from the gallery, so
                // refreshAfterChange keeps the picked thumbnail instead of reloading it.
                this.pickingGallery = true;
                busy = false;
                if (this.wallpaperLoader != null) {
                    this.wallpaperLoader.clear();
                } else {
                    // Without a loader, a chooser for openable images is started for a result; the
                    // request code 74 is what the activity result will carry.
                    UIAndroidHelper.postRunnable(new Runnable() {

                        @Override
                        public void run() {
                            Activity activity = (Activity) UIPlatform.host.getContext();
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);

                            intent.setType("image/*");

                            activity.startActivityForResult(Intent.createChooser(intent, context.getString(R.string.pick_image_title)),
                                    74);
                        }

                    });
                }
            }
            com.milarix.launcher.config.LauncherConfig.setConfigCenterOpenActivity(true);
        } else if (info.title.equals(currentWallpaperId)) {
            busy = false;
            ToastUtils.showBottomToast(context, context.getString(R.string.live_wallpaper_current_string));
        } else {
            switch (index) {
                // Tries the adapter's stream first. On success it records the id, tells the
                // adapter and hands the stream to the loader or WallpaperManager, then returns;
                // the finally block still closes the stream after that return. If the stream is
                // null or opening throws, the preview bitmap is used instead.
                case 0:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            InputStream is = null;
                            try {
                                try {
                                    is = resourcesAdapter.openStream();
                                    if (is != null) {
                                        currentWallpaperId = info.title;
                                        ToastUtils.showBottomToast(context, context.getString(R.string.live_wallpaper_string));
                                        if (resourcesAdapter != null) {
                                            resourcesAdapter.setCurrentPath(currentWallpaperId);
                                        }
                                        if (wallpaperLoader != null) {
                                            wallpaperLoader.setStream(is, WallpaperScrollView.this);
                                        } else {
                                            wallpaperManager.setStream(is);
                                        }
                                        return;
                                    }
                                } catch (IOException e) {
                                    busy = false;
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    busy = false;
                                    e.printStackTrace();
                                } finally {
                                    if (is != null) {
                                        // close can throw IOException, which the outer catch below
                                        // turns into clearing busy.
                                        is.close();
                                    }
                                }

                                // 无法以流设置时改用位图
                                Bitmap bitmap = resourcesAdapter.getPreviewBitmap();
                                // No preview bitmap either means the wallpaper cannot be applied:
                                // the lock is cleared and a failure toast shown.
                                if (bitmap != null) {
                                    currentWallpaperId = info.title;
                                    ToastUtils.showBottomToast(context, context.getString(R.string.live_wallpaper_string));
                                    if (wallpaperLoader != null) {
                                        wallpaperLoader.setBitmap(bitmap, WallpaperScrollView.this);
                                    } else {
                                        wallpaperManager.setBitmap(bitmap);
                                    }
                                } else {
                                    busy = false;
                                    ToastUtils.showBottomToast(context, context.getString(R.string.live_wallpaper_destroy_string));
                                }
                            } catch (IOException e) {
                                busy = false;
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    break;

                case RESOURCE_WALLPAPER:
                    // getIdentifier returns 0 when no drawable has that name. The id and toast are
                    // set on the tapping thread; only the actual apply runs in the background.
                    int drawableId = getDrawableId(context, info.title);

                    currentWallpaperId = info.title;
                    ToastUtils.showBottomToast(context, context.getString(R.string.live_wallpaper_string));
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (wallpaperLoader != null) {
                                    if (resourcesAdapter != null) {
                                        resourcesAdapter.setCurrentPath(currentWallpaperId);
                                    }
                                    wallpaperLoader.setIndexWithOptions(drawableId, WallpaperScrollView.this);
                                } else {
                                    wallpaperManager.setResource(drawableId);
                                }
                            } catch (IOException e) {
                                busy = false;
                                e.printStackTrace();
                            }
                        }

                    }).start();
                    break;

                case DOWNLOADED_WALLPAPER:

                    // Downloaded items need external storage; without it the tap ends at once with
                    // a toast and the tap lock cleared.
                    if (!LauncherUtils.isExternalStorageMounted()) {
                        busy = false;
                        ToastUtils.showBottomToast(context, context.getString(R.string.lf_settings_no_sdcard_content));
                        break;
                    }

                    ToastUtils.showBottomToast(context, context.getString(R.string.live_wallpaper_string));
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // flag reports whether the loader or NQSDKLiveAdapter applied the
                            // item; false shows a failure toast, removes the tile and deletes the
                            // download.
                            boolean flag = false;
                            if (wallpaperLoader != null) {
                                currentWallpaperId = info.title;
                                if (resourcesAdapter != null) {
                                    resourcesAdapter.setCurrentPath(currentWallpaperId);
                                }
                                flag = wallpaperLoader.add(info.data);
                            } else {
                                flag = NQSDKLiveAdapter.applyWallpaper(context, info.data);
                            }
                            busy = false;
                            if (flag) {
                                currentWallpaperId = info.title;
                                if (resourcesAdapter != null) {
                                    resourcesAdapter.setCurrentPath(currentWallpaperId);
                                }
                            } else {
                                ToastUtils.showBottomToast(context, context.getString(R.string.live_wallpaper_destroy_string));
                                removeWallpaperInfo(info);
                                NQSDKLiveAdapter.deleteWallpaper((Context) UIPlatform.host.getContext(), info.data);
                            }
                        }
                    }).start();
                    break;

                // Applied synchronously with the stored path, so the lock is released right away.
                case DOWNLOADED_LIVE_WALLPAPER:
                    if (wallpaperLoader != null) {
                        wallpaperLoader.setPath(info.title);
                    } else {
                        ComponentResolver.setLiveWallpaper(context, info.title);
                    }
                    busy = false;
                    break;

                case LOCAL_WALLPAPER:
                    ToastUtils.showToast(context, context.getString(R.string.live_wallpaper_string));
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            // Derives the full-size file from the thumbnail path by dropping
                            // "_small" and swapping the extension, for example
                            // /w/wallpaper_small_3.png becomes /w/wallpaper_3.jpg. A missing file
                            // shows a failure toast and releases the lock.
                            String path = info.title.replace("_small", "");
                            path = path.replace(".png", ".jpg");
                            InputStream is = null;
                            try {
                                File file = new File(path);
                                if (file.exists()) {
                                    is = new FileInputStream(file);
                                    currentWallpaperId = info.title;
                                    if (resourcesAdapter != null) {
                                        resourcesAdapter.setCurrentPath(currentWallpaperId);
                                    }
                                    // The id is recorded with the adapter and NQSDKLiveAdapter
                                    // before the stream is written to WallpaperManager.
                                    NQSDKLiveAdapter.startWallpaperSettings(context);
                                    NQSDKLiveAdapter.setCurrentWallpaperId(context, currentWallpaperId, 2);
                                    wallpaperManager.setStream(is);

                                } else {
                                    ToastUtils.showToast(context, context.getString(R.string.live_wallpaper_destroy_string));

                                    busy = false;
                                }
                            } catch (IOException e) {
                                busy = false;
                                e.printStackTrace();
                            } finally {
                                if (is != null) {
                                    try {
                                        is.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }).start();
                    break;

                case DEFAULT_WALLPAPER:
                    ToastUtils.showToast(context, context.getString(R.string.live_wallpaper_string));
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            // Example: <dir>/wallpaper_small_default.png becomes
                            // <dir>/wallpaper_default.jpg in the same directory.
                            String path = info.title.replace("wallpaper_small_default.png", "wallpaper_default.jpg");
                            InputStream is = null;
                            try {
                                File file = new File(path);
                                if (file.exists()) {
                                    is = new FileInputStream(file);
                                    currentWallpaperId = info.title;
                                    if (resourcesAdapter != null) {
                                        resourcesAdapter.setCurrentPath(currentWallpaperId);
                                    }

                                    NQSDKLiveAdapter.startWallpaperSettings(context);
                                    NQSDKLiveAdapter.setCurrentWallpaperId(context, currentWallpaperId, 2);
                                    wallpaperManager.setStream(is);

                                } else {
                                    ToastUtils.showToast(context, context.getString(R.string.live_wallpaper_destroy_string));

                                    busy = false;
                                }
                            } catch (IOException e) {
                                busy = false;
                                e.printStackTrace();
                            } finally {
                                if (is != null) {
                                    try {
                                        is.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }).start();
                    break;
            }
        }
    }

    /**
     * Fetches the downloaded wallpaper list; a non-empty result starts a WallpaperLoadCallback
     * chain that loads icons one by one and syncs once. Empty results and errors only log.
     */
    private void loadDownloadedWallpapers(int from) {
        Logcat.debug("jdoe", "LQWallpaperScrollView,getDownloadWallpaper(),获取已下载壁纸开始");
        NQSDKLiveAdapter.loadLocalWallpapers((Context) UIPlatform.host.getContext(), from, new LauncherListener.WallpaperListListener() {
            @Override
            public void onGetWallpaperListSucc(List<Wallpaper> wallpaperlist) {
                Logcat.debug("jdoe", "LQWallpaperScrollView,getDownloadWallpaper():获取已下载壁纸列表成功");
                if (wallpaperlist == null || wallpaperlist.size() == 0) {
                    return;
                }
                Logcat.debug("jdoe", "LQWallpaperScrollView,getDownloadWallpaper():获取已下载壁纸列表成功,wallpaperList.size:"
                        + wallpaperlist.size());
                new WallpaperLoadCallback(wallpaperlist);
            }

            @Override
            public void onErr() {
                Logcat.debug("jdoe", "LQWallpaperScrollView,getDownloadWallpaper():获取已下载壁纸报错");
            }
        });
    }

    /**
     * 加载已下载壁纸和动态壁纸
     */
    private void loadWallpaperAndLiveList() {
        // Same flow for the mixed list of wallpapers and live wallpapers, chained through
        // ResItemLoadCallback.
        Logcat.debug("jdoe", "LQWallpaperScrollView,getWallpaperAndLiveWallpaer(),获取已下载壁纸和动态壁纸开始");
        NQSDKLiveAdapter.loadWallpapersAndLive((Context) UIPlatform.host.getContext(), new LauncherListener.WallpaperAndLiveWallpaperListListener() {
            @Override
            public void getWallpaperAndLiveWallpaperListSucc(List<ResItem> resItemList) {
                Logcat.debug("jdoe", "LQWallpaperScrollView,getWallpaperAndLiveWallpaer():获取已下载壁纸和动态壁纸成功");
                if (resItemList == null || resItemList.size() == 0) {
                    return;
                }
                Logcat.debug("jdoe",
                        "LQWallpaperScrollView,getWallpaperAndLiveWallpaer():获取已下载壁纸和动态壁纸成功,resItemList.size():"
                                + resItemList.size());
                new ResItemLoadCallback(resItemList);

            }

            @Override
            public void onErr() {
                Logcat.debug("jdoe", "LQWallpaperScrollView,getWallpaperAndLiveWallpaer():获取已下载壁纸和动态壁纸报错");

            }
        });
    }

    /**
     * Adds a single store wallpaper. strId becomes the title, the match key, and strName the path
     * shown by selectCurrent. The listener has no chain callback, so the tile goes to the front
     * and the grid syncs at once.
     */
    public void applyStoreWallpaper(Wallpaper wallpaper) {
        if (wallpaper != null) {
            WallpaperInfo2 mWallpaperInfo = new WallpaperInfo2();
            mWallpaperInfo.title = wallpaper.getStrId();
            mWallpaperInfo.index = WallpaperScrollView.DOWNLOADED_WALLPAPER;
            mWallpaperInfo.data = wallpaper;
            mWallpaperInfo.path = wallpaper.getStrName();
            NQSDKLiveAdapter.loadWallpaperIcon((Context) UIPlatform.host.getContext(), wallpaper, new BitmapLoaderListener(mWallpaperInfo));
        }
    }

    /**
     * Like applyStoreWallpaper but flags the item as live, which gives its view the live variant;
     * no path is set, so selectCurrent shows a null title for it.
     */
    public void applyLiveWallpaper(LiveWallpaper liveWallpaper) {
        if (liveWallpaper != null) {
            WallpaperInfo2 mWallpaperInfo = new WallpaperInfo2();
            mWallpaperInfo.isLive = true;
            mWallpaperInfo.title = liveWallpaper.getResId();
            mWallpaperInfo.index = WallpaperScrollView.DOWNLOADED_WALLPAPER;
            mWallpaperInfo.data = liveWallpaper;
            NQSDKLiveAdapter.loadLiveWallpaperIcon((Context) UIPlatform.host.getContext(), liveWallpaper, new BitmapLoaderListener(mWallpaperInfo));
        }
    }

    /**
     * Runs on the render thread, where the lists are changed; removes the first downloaded tile
     * whose Wallpaper strId matches and syncs. With no match the grid is left untouched.
     */
    public void removeStoreWallpaper(final Wallpaper wallpaper) {
        if (wallpaper != null) {
            UIAndroidHelper.postToRenderThread(new Runnable() {

                @Override
                public void run() {
                    for (int i = 0; i < downloadedWallpapers.size(); i++) {
                        WallpaperInfo2 mWallpaperInfo = downloadedWallpapers.get(i);
                        Object data = mWallpaperInfo.data;
                        if (data != null && data instanceof Wallpaper) {
                            Wallpaper item = (Wallpaper) data;
                            if (item.getStrId().equals(wallpaper.getStrId())) {
                                downloadedWallpapers.remove(mWallpaperInfo);
                                syncWallpapers();
                                return;
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * Same as removeStoreWallpaper, but matches LiveWallpaper data by resId.
     */
    public void removeLiveWallpaper(final LiveWallpaper liveWallpaper) {
        if (liveWallpaper != null) {
            UIAndroidHelper.postToRenderThread(new Runnable() {

                @Override
                public void run() {
                    for (int i = 0; i < downloadedWallpapers.size(); i++) {
                        WallpaperInfo2 mWallpaperInfo = downloadedWallpapers.get(i);
                        Object data = mWallpaperInfo.data;
                        if (data != null && data instanceof LiveWallpaper) {
                            LiveWallpaper item = (LiveWallpaper) data;
                            if (item.getResId().equals(liveWallpaper.getResId())) {
                                downloadedWallpapers.remove(mWallpaperInfo);
                                syncWallpapers();
                                return;
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * Looks in downloadedWallpapers first, then localWallpapers, and syncs even when the item was
     * in neither.
     */
    public void removeWallpaperInfo(final WallpaperInfo2 wallpaperInfo) {
        if (wallpaperInfo != null) {
            UIAndroidHelper.postToRenderThread(new Runnable() {

                @Override
                public void run() {
                    if (downloadedWallpapers.contains(wallpaperInfo)) {
                        downloadedWallpapers.remove(wallpaperInfo);
                    } else if (localWallpapers.contains(wallpaperInfo)) {
                        localWallpapers.remove(wallpaperInfo);
                    }
                    syncWallpapers();
                }
            });

        }
    }

    /**
     * Skipped while the gallery image is current, so the thumbnail set by onGalleryImagePicked is
     * not replaced by one decoded from the adapter's label.
     */
    public void reloadGalleryThumbnail() {
        if (!"wallpaper_gallery".equals(currentWallpaperId)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = loadGalleryBitmap();
                    if (bitmap != null) {
                        UIAndroidHelper.postToRenderThread(new Runnable() {
                            @Override
                            public void run() {
                                if (galleryWallpaper != null) {
                                    ManagedTexture mt = WallpaperImageUtils.createManagedTexture(bitmap, itemWidth,
                                            itemHeight);
                                    galleryWallpaper.view.setTexture(mt);
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * The badge is shown when the summed new-item count is above zero and hidden otherwise; it
     * does nothing without a store tile.
     */
    public void updateNewBadge() {
        if (storeWallpaper != null) {
            int count1 = NQSDKLiveAdapter.getNewCount((Context) UIPlatform.host.getContext(), 2);
            int count2 = NQSDKLiveAdapter.getNewCount((Context) UIPlatform.host.getContext(), 2);
            int count = count1 + count2;
            if (count > 0) {
                storeWallpaper.view.setBadgeVisible(true);
            } else {
                storeWallpaper.view.setBadgeVisible(false);
            }
        }
    }

    /**
     * Synchronized because it is reached from the render thread and from the load callbacks. The
     * column count is ceil(count / countY), and item i goes to column i % columns and row countY -
     * 1 - i / columns. Example: 7 tiles and countY 2 give 4 columns, and i = 5 lands at column 1,
     * row 0.
     */
    public synchronized void syncWallpapers() {
        ArrayList<WallpaperInfo2> allWallpapers = collectAllItems();

        int count = allWallpapers.size();
        Logcat.debug("jdoe", "LQWallpaperScrollView,syncWallpaper(),allItems.size():" + allWallpapers.size());

        columnCount = (int) Math.ceil((float) count / layoutAttrs.countY);
        layoutColumns(columnCount);

        // Every view is placed again from scratch on each call; the views themselves are reused.
        cellLayout.clearCells();

        int index;
        int row;
        int column;
        for (int i = 0; i < count; i++) {
            index = i;
            column = index  % columnCount;
            row = layoutAttrs.countY -1 - index / columnCount;
            WallpaperInfo2 wallpaper = allWallpapers.get(i);
            if(wallpaper != null && wallpaper.view != null) {
                // The same view objects are re-added on each sync, so they are first taken off
                // their previous parent.
                if(wallpaper.view.getParentNode() != null) {
                    wallpaper.view.removeFromParent();
                }

                wallpaper.view.cellX = column;
                wallpaper.view.cellY = row;
                cellLayout.addViewToCellLayout(wallpaper.view, -1, wallpaper.path, true);
                // The tap listener is attached again on each sync, so tiles added since the last
                // sync also respond.
                wallpaper.view.setOnGestureListener(tapListener);
                scrollView.relayout();

                // Selections are cleared before the matching tile is selected, so at most one of
                // the cleared lists stays marked.
                if (currentWallpaperId != null && currentWallpaperId.equals(wallpaper.title)) {
                    clearSelections();
                    wallpaper.view.select();
                }
            }
        }

        // The view list changed, so the half drawer is closed and onShow rebuilds its physics.
        closeHalfDrawer();
        onShow();
    }

    /**
     * Deselects downloaded and local tiles plus the default and gallery tiles; the store,
     * live-picker and installed live tiles are not touched here.
     */
    private void clearSelections() {
        for (WallpaperInfo2 wallpaper : downloadedWallpapers) {
            if (wallpaper.view != null) {
                wallpaper.view.deselect();
            }
        }

        for (WallpaperInfo2 wallpaper : localWallpapers) {
            if (wallpaper.view != null) {
                wallpaper.view.deselect();
            }
        }

        if (defaultWallpaper != null) {
            defaultWallpaper.view.deselect();
        }

        if (galleryWallpaper != null) {
            galleryWallpaper.view.deselect();
        }
    }

    /**
     * Selects the tile matching currentWallpaperId and sets the drawer title from it. Local tiles
     * are searched before downloaded ones, and the "pick image" string is used when nothing
     * matches.
     */
    private void selectCurrent() {
        // 默认为“选择图片”
        String title = ((Context) UIPlatform.host.getContext()).getString(R.string.locker_pick_image_title);

        int index = 0;
        int count = 0;

        count = localWallpapers.size();
        // Local tiles are matched before downloaded ones. The first match sets the title from its
        // path, when it has one, and stops.
        for (index = 0; index < count; index++) {
            WallpaperInfo2 wallpaper = localWallpapers.get(index);
            if (wallpaper.title.equals(currentWallpaperId)) {
                wallpaper.view.select();
                if (wallpaper.path != null) {
                    title = wallpaper.path;
                }
                setTitle(title);
                return;
            }
        }

        count = downloadedWallpapers.size();
        for (index = 0; index < count; index++) {
            WallpaperInfo2 wallpaper = downloadedWallpapers.get(index);
            if (wallpaper.title.equals(currentWallpaperId)) {
                wallpaper.view.select();
                // Downloaded tiles set the title from path even when it is null, as live items
                // built by applyLiveWallpaper are.
                title = wallpaper.path;
                setTitle(title);
                return;
            }
        }

        setTitle(title);
        // With no list match, the fixed ids select the default or gallery tile, while the title
        // stays the default string.
        if ("wallpaper_default".equals(currentWallpaperId) && defaultWallpaper != null) {
            defaultWallpaper.view.select();
        } else if ("wallpaper_gallery".equals(currentWallpaperId) && galleryWallpaper != null) {
            galleryWallpaper.view.select();
        }
    }

    /**
     * Called with the picked image's texture; it sets the gallery tile's thumbnail, makes the
     * gallery current and records that in the adapter and NQSDKLiveAdapter, passing 1 when a
     * loader is set and 2 otherwise. It does nothing without a gallery tile or a texture.
     */
    public void onGalleryImagePicked(Texture texture) {
        if (galleryWallpaper != null && texture != null) {
            galleryWallpaper.view.setTexture(texture);

            lastGalleryPath = "";
            currentWallpaperId = "wallpaper_gallery";
            Context context = (Context) UIPlatform.host.getContext();
            int status = (wallpaperLoader != null)? 1 :2;
            resourcesAdapter.setCurrentPath(currentWallpaperId);
            NQSDKLiveAdapter.setCurrentWallpaperId(context, currentWallpaperId, status);
            clearSelections();
            selectCurrent();
        }
    }

    private void setTitle(String title) {
        if (liveItem != null) {
            liveItem.setTitle(title);
        }
    }

    /**
     * Called after a wallpaper change. It re-reads the current id from the adapter, and keeps a
     * picked gallery image by skipping the thumbnail reload, then releases both flags and redraws
     * the selection. Only without a loader is the gallery flag stored in LauncherConfig.
     */
    public void refreshAfterChange() {
        if (wallpaperLoader == null) {
            com.milarix.launcher.config.LauncherConfig.setCurrentGalleryWallpaper((Context) UIPlatform.host.getContext(), pickingGallery);
        }
        currentWallpaperId = resourcesAdapter.getLiveWallpaperPath();

        if (!pickingGallery) {
            reloadGalleryThumbnail();
        }
        pickingGallery = false;
        busy = false;
        clearSelections();
        selectCurrent();
    }

    public static int getDrawableId(Context context, String id) {
        // Returns 0 when the package has no drawable with that name.
        int i = context.getResources().getIdentifier(id, "drawable", context.getPackageName());
        return i;
    }

    /**
     * Repeats the background step of layoutContent on the calling thread with from fixed at 2;
     * duplicates are avoided by the title check in BitmapLoaderListener.
     */
    public void loadNetworkWallpapers() {
        if (enabledSources[3]) {
            loadDownloadedWallpapers(2);
        }
        if (enabledSources[4]) {
            loadWallpaperAndLiveList();
        }
    }

    /**
     * Runs on a new thread and calls the listener from it, so listener code must post any view or
     * list changes to the render thread. The second directory is tried only when the first yields
     * nothing, and results are sorted by their number.
     */
    private void loadExternalWallpapers(final ExternalLoadListener loadExternalWallpaperListener) {
        new Thread(new Runnable() {
            public void run() {
                ArrayList<String> filePaths = listWallpaperFiles(LauncherUtils.getWallpaperPath());

                if (filePaths.isEmpty()) {
                    filePaths = listWallpaperFiles(LauncherUtils.getWallpaperDir(UIAndroidHelper.getContext()));
                }

                if (filePaths.isEmpty()) {
                    loadExternalWallpaperListener.onNoFiles();
                } else {
                    Collections.sort(filePaths, new FileNameComparator());
                    loadExternalWallpaperListener.onFilesFound(filePaths);
                }
            }
        }).start();
    }

    /**
     * A missing directory, or a listFiles call that returns null, gives an empty list; only
     * regular files named wallpaper_small_*.png are kept, as absolute paths.
     */
    private ArrayList<String> listWallpaperFiles(String dir) {
        ArrayList<String> filePaths = new ArrayList<String>();

        File file = new File(dir);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File item : files) {
                    if (item.isFile() && item.getName().endsWith(".png") && item.getName().startsWith("wallpaper_small_")) {
                        filePaths.add(item.getAbsolutePath());
                    }
                }
            }
        }

        return filePaths;
    }

    /**
     * 加载本地资源壁纸
     */
    private void loadLocalWallpapers() {
        Resources r = ((Context) UIPlatform.host.getContext()).getResources();
        // The count of bundled thumbnails comes from a resource. Each is inserted at index 0, so
        // the order is reversed and they sit ahead of the default file tile: for a count of 3 the
        // list becomes 3, 2, 1 and then the default.
        int LocalWallpaperSum = r.getInteger(R.integer.lq_local_wallpaper_sum);
        for (int i = 1; i <= LocalWallpaperSum; i++) {
            WallpaperInfo2 wallpaper = createLocalItem(i, RESOURCE_WALLPAPER);
            if (wallpaper != null) {
                localWallpapers.add(0, wallpaper);
            }
        }

        syncWallpapers();
    }

    /**
     * Both methods are called on the worker thread started by loadExternalWallpapers.
     */
    private interface ExternalLoadListener {
        void onNoFiles();
        void onFilesFound(ArrayList<String> filePaths);
    }

    /**
     * File名排序对比器
     */
    public class FileNameComparator implements Comparator {

        /**
         * @param lhs
         * @param rhs
         * @return -1 表示小于 ,1 表示大于, 0表示等于
         */
        @Override
        public int compare(Object lhs, Object rhs) {
            // Raw Comparator, so both arguments must be Strings; a different type throws
            // ClassCastException here, which compareFileNames cannot catch.
            return compareFileNames((String) lhs, (String) rhs);
        }

        /**
         * Orders paths by the number before the extension. Dots and slashes become underscores and
         * the second-to-last token is parsed: /w/wallpaper_small_12.png gives tokens ending in
         * "12", "png", so 12. Thus _3 sorts before _12. Any parse or index failure returns 0 and
         * counts the two as equal.
         */
        public int compareFileNames(String object1, String object2) {
            int result = 0;
            try {
                String s1 = object1.replace(".", "_");
                String s2 = object2.replace(".", "_");
                String s3 = s1.replace("/", "_");
                String s4 = s2.replace("/", "_");
                String[] num1 = s3.split("_");
                String[] num2 = s4.split("_");
                int n1 = Integer.parseInt(num1[num1.length - 2]);
                int n2 = Integer.parseInt(num2[num2.length - 2]);
                if (n1 > n2)
                    result = 1;
                else if (n1 < n2)
                    result = -1;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

    }

    /**
     * 小图加载完成后转换为纹理，并加入已下载列表
     */
    class BitmapLoaderListener implements LauncherListener.LoadIconListener {
        /**
         * At most one callback is set, by the constructor used. With a callback the item joins a
         * chain; with none it is a single item that is inserted at the front and synced
         * immediately.
         */
        private WallpaperInfo2 wallpaperInfo;
        private WallpaperLoadCallback wallpaperCallback;
        private ResItemLoadCallback resItemCallback;

        public BitmapLoaderListener(WallpaperInfo2 info) {
            this.wallpaperInfo = info;
        }

        public BitmapLoaderListener(WallpaperInfo2 info, WallpaperLoadCallback callBack) {
            this.wallpaperInfo = info;
            this.wallpaperCallback = callBack;
        }

        public BitmapLoaderListener(WallpaperInfo2 info, ResItemLoadCallback callBack) {
            this.wallpaperInfo = info;
            this.resItemCallback = callBack;
        }

        @Override
        public void onErr() {
            // A failed icon still advances the chain, so one bad item does not stop the rest or
            // the final sync; a single item is simply dropped.
            Logcat.debug("jdoe", "LQWallpaperScrollView,BitmapLoader,onErr():获取已下载壁纸或动态壁纸小图失败");
            if (wallpaperCallback != null) {
                wallpaperCallback.onItemLoaded();
            } else if (resItemCallback != null) {
                resItemCallback.onItemLoaded();
            }
        }

        @Override
        public void onLoadComplete(final Bitmap bitmap) {
            if(bitmap ==null) {
                Logcat.debug("jdoe", "LQWallpaperScrollView,BitmapLoader,onLoadComplete():获取已下载壁纸或动态壁纸小图失败");
            } else {
                Logcat.debug("jdoe", "LQWallpaperScrollView,BitmapLoader,onLoadComplete():获取已下载壁纸或动态壁纸小图成功");
            }

             // The bitmap is converted and the list is changed inside the runnable handed to
             // postRunnable2, not in this callback.
             UIPlatform.host.postRunnable2(new Runnable() {

                @Override
                public void run() {
                    // The icon is centered in a thumbnail-sized box before it becomes a texture.
                    Bitmap logoBitmap = LauncherIconUtils.centerIconInBox((Context) UIPlatform.host.getContext(), bitmap, itemWidth, itemHeight);
                    Texture texture = LauncherUtils.createUiTexture(logoBitmap);
                    if (wallpaperInfo != null) {
                        // A new info gets a new view, the live variant when isLive is set; an info
                        // that already has a view only has its texture swapped.
                        if (wallpaperInfo.view == null) {
                            if (wallpaperInfo.isLive) {
                                wallpaperInfo.view = new WallpaperItemView(resourcesAdapter, texture, true);
                            } else {
                                wallpaperInfo.view = new WallpaperItemView(resourcesAdapter, texture);
                            }
                            wallpaperInfo.view.loadIcons(iconStateModel);
                        } else {
                            wallpaperInfo.view.setTexture(texture);
                        }
                        wallpaperInfo.view.setItemInfo(wallpaperInfo);
                    }

                    Logcat.debug("jdoe", "LQWallpaperScrollView,BitmapLoader,onLoadComplete(), id:" + wallpaperInfo.title);
                    // 去重
                    for(int i=0;i< downloadedWallpapers.size();i++) {
                        WallpaperInfo2 item = downloadedWallpapers.get(i);
                        if(item.title.equals(wallpaperInfo.title)) {
                            Logcat.debug("jdoe", "LQWallpaperScrollView,BitmapLoader,onLoadComplete(), 重复id:" + wallpaperInfo.title);
                            downloadedWallpapers.remove(item);
                            break;
                        }
                    }

                    // Chained items are appended in list order and the chain moves on; a single
                    // item goes to the front and is shown at once.
                    if (wallpaperCallback != null) {
                        downloadedWallpapers.add(wallpaperInfo);
                        wallpaperCallback.onItemLoaded();
                    } else if(resItemCallback != null) {
                        downloadedWallpapers.add(wallpaperInfo);
                        resItemCallback.onItemLoaded();
                    }else {
                        downloadedWallpapers.add(0, wallpaperInfo);
                        syncWallpapers();
                    }
                }

            });
        }
    }

    /**
     * CallBack, 逐个加载壁纸小图，全部完成后同步显示
     */
    class WallpaperLoadCallback{
        /**
         * Loads icons one at a time: the constructor starts item 0 and each onItemLoaded either
         * loads the next or syncs once at the end. The list must be non-empty, which both callers
         * check before constructing it. Example for 3 items: load 0, 1, 2, then index reaches 3
         * and the grid syncs.
         */
        private int index = 0;
        private List<Wallpaper> wallpapers;

        WallpaperLoadCallback(List<Wallpaper> wallpaperList) {
            Logcat.debug("jdoe", "LQWallpaperScrollView,BitmapLoaderCallBack,wallpaperList.size():" + wallpaperList.size());
            wallpapers = wallpaperList;
            loadItem();
        }

        /**
         * Reached from BitmapLoaderListener on success or error, once per item, which is what
         * makes index match the list size at the end.
         */
        public synchronized void onItemLoaded() {
            index++;
            Logcat.debug("jdoe", "LQWallpaperScrollView,onFinashLoader,index:" + index);
            if(index == wallpapers.size()) {
                syncWallpapers();
            } else {
                loadItem();
            }
        }

        private synchronized void loadItem() {
            Wallpaper wallpaper = wallpapers.get(index);
            WallpaperInfo2 mWallpaperInfo = new WallpaperInfo2();
            mWallpaperInfo.title = wallpaper.getStrId();
            mWallpaperInfo.index = WallpaperScrollView.DOWNLOADED_WALLPAPER;
            mWallpaperInfo.data = wallpaper;
            mWallpaperInfo.path = wallpaper.getStrName();
            NQSDKLiveAdapter.loadWallpaperIcon((Context) UIPlatform.host.getContext(), wallpaper, new BitmapLoaderListener(mWallpaperInfo, this));
        }

    }

    /**
     * CallBack, 逐个加载壁纸和动态壁纸小图，全部完成后同步显示
     */
    class ResItemLoadCallback{
        /**
         * Same sequential chain as WallpaperLoadCallback, over a mixed list of wallpapers and live
         * wallpapers.
         */
        private int index = 0;
        private List<ResItem> resItems;

        ResItemLoadCallback(List<ResItem> resItemList) {
            Logcat.debug("jdoe", "LQWallpaperScrollView,WallpaperAndLiveWallpaperBitmapLoaderCallBack,resItemList.size():" + resItemList.size());
            resItems = resItemList;
            loadItem();
        }

        public synchronized void onItemLoaded() {
            index++;
            Logcat.debug("jdoe", "LQWallpaperScrollView,onFinashLoader,mWallpaperAndLiveWallpaperIndex:" + index);
            if(index == resItems.size()) {
                syncWallpapers();
            } else {
                loadItem();
            }

        }

        /**
         * Wallpapers and live wallpapers set their title from strId or resId and load their own
         * icon type; any other ResItem is skipped by advancing the chain at once, so the final
         * sync still happens.
         */
        private synchronized void loadItem() {
            ResItem item = resItems.get(index);
            WallpaperInfo2 mWallpaperInfo = new WallpaperInfo2();
            mWallpaperInfo.index = WallpaperScrollView.DOWNLOADED_WALLPAPER;
            mWallpaperInfo.data = item;

            if (item instanceof Wallpaper) {
                Wallpaper wallpaper = (Wallpaper) item;
                mWallpaperInfo.title = wallpaper.getStrId();
                mWallpaperInfo.path = wallpaper.getStrName();
                NQSDKLiveAdapter.loadWallpaperIcon((Context) UIPlatform.host.getContext(), wallpaper, new BitmapLoaderListener(mWallpaperInfo, this));
            } else if (item instanceof LiveWallpaper) {
                mWallpaperInfo.isLive = true;
                LiveWallpaper liveWallpaper = (LiveWallpaper) item;
                mWallpaperInfo.title = liveWallpaper.getResId();
                NQSDKLiveAdapter.loadLiveWallpaperIcon((Context) UIPlatform.host.getContext(), liveWallpaper, new BitmapLoaderListener(mWallpaperInfo, this));
            }else {
                onItemLoaded();
            }
        }
    }

    /**
     * Two guards: busy blocks taps while an apply is in progress, and tapHandling blocks a second
     * click effect on the same tile. The click effect runs first; its end runnable applies the
     * wallpaper and then releases tapHandling. The busy lock is left for applyWallpaper's branches
     * to clear.
     */
    protected final UIGestureAdapter tapListener = new UIGestureAdapter() {
        @Override
        public void onTap(UIInputEvent event, float localX, float localY,int tapCount,int button) {
            super.onTap(event, localX, localY, tapCount, button);
            UIView view = (UIView) event.getTarget();
            if (!busy) {
                busy = true;
                if (view instanceof WallpaperItemView) {
                    final WallpaperItemView imageView = (WallpaperItemView) view;
                    Runnable onEnd = new Runnable() {
                        @Override
                        public void run() {
                            ItemInfo item = imageView.getItemInfo();
                            if (item instanceof  WallpaperInfo2) {
                                WallpaperInfo2 info = (WallpaperInfo2) item;
                                applyWallpaper(info);
                                tapHandling = false;
                            }
                        }
                    };
                    if (!tapHandling) {
                        tapHandling = true;
                        imageView.playClickEffect(resourcesAdapter.getOrientation(), onEnd);
                    }
                }
            }
        }
    };

}
