/*
 * Supplies the shared paging logic of FragmentLiverWallpaper with still-wallpaper sources. Cache
 * reads, freshness checks, page requests and show flags all go to the WallpaperManager singleton,
 * for the column asked. A tapped item opens WallpaperDetailActivity.
 */
package com.melrelix.live.store.fragment;

import android.content.Intent;

import com.melrelix.live.store.logic.WallpaperManager;
import com.melrelix.live.store.module.ResItem;
import com.melrelix.live.store.module.Wallpaper;
import com.melrelix.live.store.ui.DownloadStateView;
import com.melrelix.live.store.ui.WallpaperDetailActivity;

import java.util.List;

/**
 * Store page with two wallpaper columns in a ViewPager: index 0 is the new column and 1 is the
 * top column. It pages like the live wallpaper page, with still wallpapers from WallpaperManager.
 */
public class FragmentWallpaper extends FragmentLiverWallpaper {

    public FragmentWallpaper() {
        // Passes, as resource names, the page layout, the new and top column titles, and the large
        // and normal row layouts.
        super("nq_fragment_wallpaper", "tv_column_new_wallpapers", "tv_column_top_wallpapers",
                "nq_wallpaper_list_item_large_row", "nq_wallpaper_list_item_normal_row");
    }

    @Override
    protected List<? extends ResItem> getListFromCache(int column) {
        return WallpaperManager.getInstance(context).getWallpaperListFromCache(column);
    }

    @Override
    protected boolean isCacheExpired(int column) {
        return WallpaperManager.getInstance(context).isCacheExpired(column);
    }

    @Override
    protected boolean hadAvailableListCache(int column) {
        return WallpaperManager.getInstance(context).hadAvailableWallpaperListCashe(column);
    }

    @Override
    protected void requestList(int column, int offset, BasicLiveWallpaperListListener listener) {
        // offset is where the page starts within the column; the listener receives the result of
        // the request.
        WallpaperManager.getInstance(context).getWallpaperList(column, offset, listener);
    }

    @Override
    protected int getDownloadType() {
        return DownloadStateView.TYPE_WALLPAPER;
    }

    @Override
    protected int getShowFlag(ResItem item) {
        // Items reaching these hooks must be Wallpaper objects; the show flag is looked up by the
        // wallpaper's id.
        return WallpaperManager.getInstance(context).getShowFlag(((Wallpaper) item).getStrId());
    }

    @Override
    protected String getIconUrl(ResItem item) {
        return ((Wallpaper) item).getStrIconUrl();
    }

    @Override
    protected Intent newDetailIntent(ResItem item) {
        Wallpaper wallpaper = (Wallpaper) item;
        Intent intent = new Intent(context, WallpaperDetailActivity.class);
        // The activity is named explicitly and also given an action. It receives both the id and
        // the whole Wallpaper as extras, which requires Wallpaper to be Parcelable or
        // Serializable.
        intent.setAction("com.melrelix.live.WallpaperDetail");
        intent.putExtra("wallpaperId", wallpaper.getStrId());
        intent.putExtra("wallpaper", wallpaper);
        return intent;
    }
}
