/*
 * Wraps a ColorWallpaperScrollView as a config center page item. The constructor builds the scroll
 * view from the wallpaper resources, the icon state model and the inherited textHeight, adds it as
 * a child and clears the title. Every other method forwards to the scroll view, covering listener,
 * live-wallpaper selection, layout, show, hide, reload and destroy, and each is guarded by a null
 * check on the page.
 */
package com.milarix.launcher.walpaper.color;

import com.badlogic.gdx.utils.XmlReader;
import com.milarix.configcenter.ConfigItem;
import com.milarix.launcher.wallpaper.WallpaperResources;
import com.milarix.launcherframework.views.model.LiveIconStateModel;

public class ColorWallpaperPage extends ConfigItem {
    private ColorWallpaperScrollView page;

    private LiveIconStateModel iconState;

    public ColorWallpaperPage(WallpaperResources resAdaptor, LiveIconStateModel iconState, float titleHeight) {
        super(titleHeight);
        // iconState has to be assigned before createPage runs, because createPage reads this
        // field.
        this.iconState = iconState;
        this.page = this.createPage(resAdaptor);

        this.addPageChild();
        this.setTitle("");
    }

    public ColorWallpaperScrollView getPage() {
        return page;
    }

    public void setListener(ColorPickerCallbacks.ColorSelectionListener listener) {
        if (this.page != null) {
            this.page.setListener(listener);
        }
    }

    public void setLiveWallpaper(boolean isLiveWallpaper) {
        if (this.page != null) {
            this.page.reloadSelection(isLiveWallpaper);
        }
    }

    @Override
    protected void layoutContent(XmlReader.Element box, int left, int maxSurfactRight) {
        if (this.page != null) {
            this.page.layoutContent(box, left, maxSurfactRight);
        }
    }

    @Override
    public void onShow() {
        if (this.page != null) {
            this.page.onShow();
        }
    }

    @Override
    public void onHide() {
        if (this.page != null) {
            this.page.onHide();
        }
    }

    /**
     * Destroy is forwarded as dispose, the only teardown call the scroll view gets from this item.
     */
    @Override
    public void onDestroy() {
        if (this.page != null) {
            this.page.dispose();
        }
    }

    private ColorWallpaperScrollView createPage(WallpaperResources resAdaptor) {
        // textHeight is inherited from ConfigItem, and this item is passed to the view as well.
        ColorWallpaperScrollView box = new ColorWallpaperScrollView(resAdaptor, iconState, textHeight, this);
        return box;
    }

    private void addPageChild() {
        if (this.page != null) {
            this.addChild(this.page);
        }
    }

    public void reload() {
        if (this.page != null) {
            this.page.reload();
        }
    }
}
