/*
 * Keeps a scrolling grid of wallpaper entries in three lists: entrance items (a store link and a
 * launcher for a color live wallpaper), colors loaded through NQSDKLiveAdapter, and colors added
 * after a download. layoutContent creates the entrance items and computes the layout, then starts
 * a background load whose callback posts the colors back to the UI thread. Every list change ends
 * in refreshItems, which reassigns grid cells, reapplies the current selection and rebuilds the
 * HalfDrawerPhysics through onShow. Taps go through tapListener, which plays a click effect and
 * then routes the item by its index in onItemSelected. Voice and color-change notifications are
 * observed from construction until dispose.
 */
package com.milarix.launcher.walpaper.color;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.Toast;

import com.android.launcher.sdk10.ItemInfo;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.configcenter.CellGridDrawer;
import com.milarix.configcenter.ConfigItem;
import com.milarix.launcher.config.LauncherConfig;
import com.milarix.launcher.halfdrawer.HalfDrawerPhysics;
import com.milarix.launcher.nqsdk.NQSDKLiveAdapter;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcher.walpaper.color.ColorPickerCallbacks.ColorChangeListener;
import com.milarix.launcher.walpaper.color.ColorPickerCallbacks.ColorSelectionListener;
import com.milarix.launcher.walpaper.color.ColorPickerCallbacks.OnFinishListener;
import com.milarix.launcher.wallpaper.ZteColorEvents;
import com.milarix.launcher.wallpaper.VoiceColorEvents;
import com.milarix.launcher.wallpaper.WallpaperInfo2;
import com.milarix.launcher.wallpaper.WallpaperItemView;
import com.milarix.launcher.wallpaper.WallpaperResources;
import com.milarix.launcher.wallpaper.utils.WallpaperImageUtils;
import com.milarix.launcherframework.config.FrameworkConfig;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.utils.ToastUtils;
import com.milarix.launcherframework.views.model.LiveIconStateModel;
import com.milarix.uiengine.events.UIGestureAdapter;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.utils.NotificationObserver;
import com.melrelix.live.LauncherListener;
import com.melrelix.live.store.module.Color;
import com.talletia.milarix.launcher.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.milarix.uiengine.backends.UIPlatform;

/**
 * A half drawer view for color wallpapers.
 */
public class ColorWallpaperScrollView extends CellGridDrawer implements OnFinishListener, NotificationObserver {
    /**
     * Supplies textures, the current wallpaper name and the orientation, and receives the pending
     * path and the chosen WallpaperInfo2.
     */
    private WallpaperResources resourcesAdapter;
    private LiveIconStateModel iconStateModel;
    /**
     * Receives each color application through onSelected, plus show and hide signals; applyColor
     * and applyColorLive call it without a null check, so it must be set before any item is
     * applied.
     */
    private ColorSelectionListener listener;
    private ArrayList<WallpaperInfo2> localColorWallpapers; // 本地纯色壁纸
    private ArrayList<WallpaperInfo2> entranceWallpapers; // 在线商城入口
    private ArrayList<WallpaperInfo2> downloadedColorWallpapers; // 网络纯色壁纸
    /**
     * Six hex digits of the system background color, with the top byte dropped: 0xFF336699 gives
     * "ff336699" and then "336699". While it is non-null, refreshItems looks for a color item
     * ending with it, and clears it once one is found.
     */
    private String currentBgColorHex; // 系统设置的背景色（十六进制），待同步选中
    /**
     * Title of the selected item: the resource id for color items, and "store" or "color_live" for
     * entrance items.
     */
    private String selectedItemTag;
    private boolean actionPending = false;
    /**
     * Set by every tap and cleared by onResume, onFinish, reloadSelection, and by onItemSelected
     * for entrance items and for re-tapping the current item; while it is set, taps are ignored.
     */
    private boolean tapLocked = false;
    /**
     * When non-null, store and index-3 color picks are handed to it instead of NQSDKLiveAdapter;
     * it also decides which screen-lock state a voice command must match.
     */
    private ColorChangeListener liveListener;

    /**
     * Private copies of the cell size, used for new color views and for the half drawer, alongside
     * the inherited cellWidth and cellHeight that feed computeLayoutAttrs.
     */
    private int cellWidth2, cellHeight2;

    // Sections (store entry, color list, color live wallpaper)
    private boolean[] enabledSections = new boolean[]{true, true, true};

    /**
     * Kept so that onHide can put the store entry back at the front and updateNewBadge can toggle
     * its badge.
     */
    private WallpaperInfo2 entranceInfo;

    /**
     * Type key passed to the LauncherConfig first-color flags, to setCurrentWallpaperId, and as
     * the source argument in reload.
     */
    private int configType = 2;


    public ColorWallpaperScrollView(WallpaperResources resources, LiveIconStateModel iconModel, float normalHeight, ConfigItem item) {
        super(normalHeight, item);

        resourcesAdapter = resources;
        iconStateModel = iconModel;
        configType = 2;

        localColorWallpapers = new ArrayList<WallpaperInfo2>();
        entranceWallpapers = new ArrayList<WallpaperInfo2>();
        downloadedColorWallpapers = new ArrayList<WallpaperInfo2>();

        // 开机第一次更换壁纸
        boolean isFirstColor = LauncherConfig.isFirstColor((Context) UIPlatform.host.getContext(), configType);
        // Only an instance that finds the first-color flag still set seeds currentBgColorHex; the
        // flag is cleared at once, so later instances skip this step.
        if (isFirstColor) {
            Logcat.log("colorwp", "LQColorWallpaperScrollView:1");
            LauncherConfig.setFirstColor((Context) UIPlatform.host.getContext(), false, configType);
            int color = LauncherConfig.getColorChanged((Context) UIPlatform.host.getContext());
            currentBgColorHex = Integer.toHexString(color).substring(2);
        }

        // Starting from the current wallpaper name lets refreshItems mark that item as selected
        // once the color lists arrive.
        selectedItemTag = this.resourcesAdapter.getWallpaperName();

        Logcat.log("colorwp", "LQColorWallpaperScrollView:oldItemTag====" + selectedItemTag);

        // Voice events reach this view's own onReceive, while the system color-change notification
        // goes to the inner receiver; dispose removes both registrations.
        VoiceColorEvents.addObserver(this, this, null);

        ZteColorEvents.addObserver(this, new FirstChangeColorReceiver(), null);
    }

    /**
     * Registers an event listener for this view.
     *
     * @param listener The listener
     */
    public void setListener(ColorSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * 检查是否为合法颜色值
     *
     * @param info
     * @return 纯色，返回色值，否则返回null
     */
    private String getColorHex(WallpaperInfo2 info) {
        // A Color yields getPc() and a String is used as it is; any other data, or null, gives
        // null.
        if (info == null) {
            return null;
        }

        String colorWallpaper = null; // 色值
        Object colorObject = info.data;
        if (colorObject != null) {
            if (colorObject instanceof Color) {
                Color color = (Color) colorObject;
                colorWallpaper = color.getPc();
            } else if (colorObject instanceof String) {
                colorWallpaper = (String) colorObject;
            }
        }

        if (colorWallpaper == null) {
            return null;
        }

        // 跟新对应的壁纸名
        selectedItemTag = info.title;

        return WallpaperImageUtils.stripHashPrefix(colorWallpaper);
    }

    // 非live显示颜色
    private void applyColor(Object obj, String hex) {
        // A false flag marks a non-live application; refreshItems uses this path to resync the
        // selection without a user tap.
        listener.onSelected(obj, hex, this, false);
    }

    // live显示颜色
    private void applyColorLive(Object obj, String hex) {
        // A true flag marks a live application; used for index-2 taps and for setColorWallpaper.
        listener.onSelected(obj, hex, this, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the view releases a tap lock left in place while another activity was open.
        tapLocked = false;
    }

    @Override
    public void dispose() {
        super.dispose();
        // Undoes both constructor registrations, so no notification reaches a disposed view.
        VoiceColorEvents.removeObserver(this);
        ZteColorEvents.removeObserver(this);
    }

    @Override
    public void layoutContent(XmlReader.Element section, int selectItem, final int from) {

        Context context = (Context) UIPlatform.host.getContext();
        Resources res = context.getResources();
        // The chained assignment fills the inherited cell size and the private copies from the
        // same resource.
        cellWidth = cellWidth2 = res.getInteger(R.integer.live_config_center_item_width);
        cellHeight = cellHeight2 = res.getInteger(R.integer.live_config_center_item_height);

        // Read wallpapers to build our own entry point
        final String atlasName = section.getAttribute("atlas");
        String colorIconName = null;
        String storeRes = null;
        WallpaperInfo2 info = null;

        // The language string selects either the "_zh" attribute names or the default ones for the
        // store and color-live icons.
        String country = context.getString(R.string.language);
        boolean isChinese = country.equals("zh");
        if (isChinese) {
            storeRes = section.getAttribute("store_zh", null);
            colorIconName = section.getAttribute("color_live_zh", null);
        } else {
            storeRes = section.getAttribute("store", null);
            colorIconName = section.getAttribute("color_live", null);
        }

        if (enabledSections[0]) {
            // 商城
            if (storeRes != null) {
                entranceInfo = createInfo(atlasName, storeRes, "store");
                // entranceInfo is created even when the store entry is hidden, so onHide can add
                // it later; contains() keeps repeated layoutContent calls from adding it twice.
                if (FrameworkConfig.isShowStoreEntry(context) && entranceInfo != null) {
                    // 增加是否在列表中的判定
                    if (!entranceWallpapers.contains(entranceInfo)) {
                        entranceWallpapers.add(entranceInfo);
                    }
                }
            }
        }
        if (enabledSections[2]) {
            // 色彩动态壁纸
            if (colorIconName != null) {
                info = createInfo(atlasName, colorIconName, "color_live");
                // The color-live entry is listed only when either of the two packages is
                // installed; createInfo returns null if the atlas lacks the icon, and refreshItems
                // skips null entries.
                if (LauncherUtils.isPackageInstalled(UIAndroidHelper.getContext(), "com.everystripe.wallpaper.free") || LauncherUtils.isPackageInstalled(UIAndroidHelper.getContext(), "com.everystripe.wallpaper.light")) {
                    Logcat.log("colorlive", "live color wallpaper not installed!");
                    entranceWallpapers.add(info);
                }
            }
        }

        // The content size includes padding on both axes; the resulting layoutAttrs supply countY
        // for refreshItems and widthGap for onShow.
        float newContentWidth = width + scrollPaddingLeft + scrollPaddingRight;
        float newContentHeight = height + scrollPaddingTop + scrollPaddingBottom;

        layoutAttrs = computeLayoutAttrs(newContentWidth, newContentHeight,
                columnCount, 1, cellWidth, cellHeight, scrollPaddingTop, scrollPaddingBottom,
                scrollPaddingLeft, scrollPaddingRight);

        // This first refresh shows the entrance items right away, before any color arrives.
        refreshItems();

        // The color list loads on a new thread, and its callback posts back to the UI thread
        // before it touches any list.
        if (enabledSections[1]) {
            // Load the color list off the calling thread
            new Thread(new Runnable() {

                @Override
                public void run() {
                    loadColorList(from);
                }
            }).start();
        }

    }

    @Override
    public void onFinish() {
        // Called when a click sequence completes, so the next tap is accepted.
        tapLocked = false;
    }

    @Override
    public void reset() {
        super.reset();
        // Each reset also rechecks the store badge.
        updateNewBadge();
    }

    @Override
    public void onShow() {
        // Passes the views to the half drawer in the same order refreshItems places them: entrance
        // items, then downloaded colors, then local colors.
        if (isVisibleFromRoot()) {
            ArrayList<UIView> contents = new ArrayList<UIView>();
            WallpaperInfo2 info = null;

            for (Iterator i = entranceWallpapers.iterator(); i.hasNext(); ) {
                info = (WallpaperInfo2) i.next();
                contents.add(info.view);
            }

            // 网络色彩壁纸
            for (Iterator i = downloadedColorWallpapers.iterator(); i.hasNext(); ) {
                info = (WallpaperInfo2) i.next();
                contents.add(info.view);
            }

            for (Iterator i = localColorWallpapers.iterator(); i.hasNext(); ) {
                info = (WallpaperInfo2) i.next();
                contents.add(info.view);
            }


            halfDrawer = new HalfDrawerPhysics(contents, cellWidth2, cellHeight2, layoutAttrs.widthGap, 3);
            if (scrollView != null) {
                scrollView.setMoveListener(halfDrawer);
            }
        } else {
            // When the view is not visible from the root, no physics object is built and the
            // drawer is closed.
            closeHalfDrawer();
        }
    }

    @Override
    public void onReceive(Object data) {
        // 语音控制切换壁纸
        if (data instanceof String) {
            // Expects "lockedFlag/title", such as "true/Blue". Any payload without exactly one
            // slash is ignored, and parseBoolean treats anything other than "true" (ignoring case)
            // as false.
            String str = (String) data;
            String[] params = str.split("/");
            if (params != null && params.length == 2) {
                boolean isScreenLocked = Boolean.parseBoolean(params[0]);
                String colorTitle = params[1];
                Logcat.log("colorwp", "LQColorWallpaperScrollView:isScreenLocked" + isScreenLocked + "*****colorTitle:" + colorTitle);
                onVoiceControlChange(isScreenLocked, colorTitle);
            }
        }
    }

    @Override
    public void onHide() {
        // Puts the store entry first if it is missing, for example when it was hidden during
        // layoutContent and the store entry setting is now on.
        if (FrameworkConfig.isShowStoreEntry((Context) UIPlatform.host.getContext()) && entranceInfo != null) {
            if (!entranceWallpapers.contains(entranceInfo)) {
                entranceWallpapers.add(0, entranceInfo);
                refreshItems();
            }
        }
    }

    /**
     * Create an info container for a wallpaper.
     * 创建壁纸容器
     *
     * @param atlasName the atlas name
     * @param imageName the image name
     * @param tag       a tag identifying what the wallpaper is to the hook
     * @return an info container as described above
     */
    private WallpaperInfo2 createInfo(final String atlasName, final String imageName, String tag) {
        // Returns null when the atlas has no such image; every entrance item gets index 1, so
        // onItemSelected routes it by title rather than by color.
        com.badlogic.gdx.graphics.g2d.TextureRegion textureRegion = resourcesAdapter.loadTextureRegion(atlasName, imageName);
        if (textureRegion == null) {
            return null;
        }

        WallpaperItemView view = new WallpaperItemView(resourcesAdapter, textureRegion, true);
        view.loadIcons(iconStateModel);

        WallpaperInfo2 info = new WallpaperInfo2();
        info.title = tag;
        info.index = 1; // 固定是1
        info.view = view;
        view.setItemInfo(info);

        return info;
    }

    /**
     * Clicked an item.
     *
     * @param info the wallpaper info
     */
    private void onItemSelected(WallpaperInfo2 info) {
        // The flag is cleared first and set back to true only on the entrance-item path, after any
        // activity has been launched.
        LauncherConfig.setConfigCenterOpenActivity(false);
        Context context = (Context) UIPlatform.host.getContext();
        int type = info.index;
        // Entrance items are checked before the same-title test, so tapping them always acts even
        // when their title equals selectedItemTag.
        if (type == 1) {
            // Handle specially
            if (info.title.equals("store")) {
                if (liveListener == null) {
                    // Without liveListener the store opens through NQSDKLiveAdapter; with one, the
                    // listener gets onColorChanged(0) instead.
                    NQSDKLiveAdapter.gotoStore(context, 0, 2);
                } else {
                    liveListener.onColorChanged(0);
                }
            } else if (info.title.equals("color_live")) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                // Tries the first package's activity; if startActivity throws, for example because
                // the activity is not found, it tries the second package and shows a toast only if
                // both fail.
                try {
                    String pkgName = "com.everystripe.wallpaper.light";

                    ComponentName comp = new ComponentName(pkgName,
                            "com.everystripe.wallpaper.free.LauncherActivity");

                    intent.setComponent(comp);
                    context.startActivity(intent);
                } catch (Exception e) {
                    try {
                        String pkgName = "com.everystripe.wallpaper.free";

                        ComponentName comp = new ComponentName(pkgName,
                                "com.everystripe.wallpaper.free.HomescreenActivity");
                        intent.setComponent(comp);
                        context.startActivity(intent);
                    } catch (Exception e2) {
                        ToastUtils.showGameToastResId(R.string.activity_not_found, Toast.LENGTH_SHORT);
                        e2.printStackTrace();
                    }
                }
            }

            tapLocked = false;
            LauncherConfig.setConfigCenterOpenActivity(true);
        } else if (info.title.equals(selectedItemTag)) {
            tapLocked = false;
            ToastUtils.showBottomToast(context, context.getString(R.string.live_wallpaper_current_string));
        } else {
            switch (type) {
                // Index-2 items are applied as live and recorded as the pending path; getColorHex
                // has already updated selectedItemTag.
                case 2: {
                    String colorHex = getColorHex(info);
                    if (colorHex != null) {

                        applyColorLive(info.data, colorHex);

                        selectedItemTag = info.title;
                        resourcesAdapter.setPendingPath(selectedItemTag);
                    }
                    break;
                }
                // Index-3 items come from loadColorList and addDownloadedColor. Without
                // liveListener, NQSDKLiveAdapter applies the data and selectedItemTag is left
                // unchanged; with one, the tag and pending path are recorded first.
                case 3://颜色壁纸
                {
                    if (liveListener == null) {
                        NQSDKLiveAdapter.applyWallpaper(context, info.data);
                    } else {
                        selectedItemTag = info.title;
                        resourcesAdapter.setPendingPath(selectedItemTag);
                        liveListener.onColorObjectChanged(info.data);
                    }
                }
                break;
            }
        }
    }

    /**
     * Synchronized because it runs both from posted UI tasks and from the layoutContent and onHide
     * callers, and it rebuilds the cell layout from all three lists.
     */
    public synchronized void refreshItems() {
        int localNum = entranceWallpapers.size();
        int netNum = localColorWallpapers.size();
        int downloadNum = downloadedColorWallpapers.size();
        int itemCount = localNum + netNum + downloadNum;

        // The column count is the ceiling of the item count over the number of rows: for example 3
        // entrance items, 10 downloaded and 4 local give 17, and with countY 2 that makes 9
        // columns.
        columnCount = (int) Math.ceil(((float) itemCount) / ((float) layoutAttrs.countY));
        layoutColumns(columnCount);
        cellLayout.clearCells();


        Context context = (Context) UIPlatform.host.getContext();
        String colorTitle = context.getString(R.string.live_config_center_color_text_default);
        WallpaperInfo2 info = null;
        // Items fill rows left to right, and the row index is flipped so the first row gets the
        // highest cellY. With 9 columns and countY 2, i = 10 gives row 1, flipped to 0, and column
        // 1.
        for (int i = 0; i < itemCount; i++) {
            int row = i / columnCount;
            int col = i % columnCount;
            row = layoutAttrs.countY - 1 - row;

            // localNum counts entrance items and netNum counts local colors; the index ranges
            // follow the order entrance, downloaded, local.
            if (i < localNum) {
                info = entranceWallpapers.get(i);
            } else if (i < localNum + downloadNum) {
                info = downloadedColorWallpapers.get(i - localNum);
            } else if (i < localNum + downloadNum + netNum) {
                info = localColorWallpapers.get(i - localNum - downloadNum);
            }

            if (info == null || info.view == null) {
                continue;
            }

            // A view can still be attached from an earlier pass, so it is detached before it is
            // placed again.
            if (info.view.getParentNode() != null) {
                info.view.removeFromParent();
            }
            info.view.cellX = col;
            info.view.cellY = row;
            cellLayout.addViewToCellLayout(info.view, -1, info.path, true);

            info.view.setOnGestureListener(tapListener);
            scrollView.relayout();

            // A pending system color takes priority: for example getPc() "#336699" ends with
            // "336699". The match is applied as non-live, selected and recorded with
            // NQSDKLiveAdapter, and clearing the hex afterwards means only the first match is
            // applied.
            if (currentBgColorHex != null && info.data instanceof Color) {
                Color lqc = (Color) info.data;
                Logcat.log("colorwp", "LQColorWallpaperScrollView:syncColorWallpaper():1");
                if (lqc.getPc().endsWith(currentBgColorHex)) {
                    Logcat.log("colorwp", "LQColorWallpaperScrollView:syncColorWallpaper():2:mOemColor:" + currentBgColorHex);
                    // 找到对应色彩
                    String colorHex = WallpaperImageUtils.stripHashPrefix(lqc.getPc());

                    Logcat.log("colorwp", "LQColorWallpaperScrollView:syncColorWallpaper():3:colorString:" + lqc.getPc());

                    if (colorHex != null) {
                        applyColor(lqc, colorHex);
                    }

                    selectedItemTag = info.title;
                    colorTitle = info.path;

                    resetColorStates();
                    info.view.select();

                    if (listener != null) {
                        listener.onShow();
                    }

                    NQSDKLiveAdapter.setCurrentWallpaperId(context, info.title, configType);
                    currentBgColorHex = null;
                }
            } else if (selectedItemTag != null && selectedItemTag.equals(info.title)) {
                String colorHex = getColorHex(info);
                if (colorHex != null) {
                    applyColor(info.data, colorHex);
                }

                colorTitle = info.path;

                resetColorStates();
                info.view.select();

                if (listener != null) {
                    listener.onShow();
                }
            }
        }

        // The live item shows the selected color's name, or the default text when no item matched.
        if (liveItem != null) {
            liveItem.setTitle(colorTitle);
        }
        // Closing and rebuilding the drawer keeps its content list in step with the new cells.
        closeHalfDrawer();
        onShow();
    }

    /**
     * 重置cover状态
     */
    private void resetColorStates() {
        // 重置纯色状态
        WallpaperInfo2 info = null;
        // Only color items are deselected; entrance items keep whatever state they have.
        for (Iterator i = localColorWallpapers.iterator(); i.hasNext(); ) {
            info = (WallpaperInfo2) i.next();
            if (info.view != null) {
                info.view.deselect();
            }
        }
        for (Iterator i = downloadedColorWallpapers.iterator(); i.hasNext(); ) {
            info = (WallpaperInfo2) i.next();
            if (info.view != null) {
                info.view.deselect();
            }
        }
    }

    /**
     * Determine the wallpaper you have selected, and select it again, making sure
     * it's marked as selected (without actually applying it a second time).
     *
     * @param isLive
     * @return
     */
    private WallpaperInfo2 findSelectedInfo(boolean isLive) {

        // Searches the local colors first, then the downloaded colors, by title. It marks the
        // first match and returns it, or returns null when nothing matches.
        Context context = (Context) UIPlatform.host.getContext();
        WallpaperInfo2 info = null;
        WallpaperInfo2 selectInfo = null;
        boolean matched = false;
        String colorTitle = context.getString(R.string.live_config_center_color_text_default);

        // 本地纯色
        for (int i = 0; i < localColorWallpapers.size(); i++) {
            info = localColorWallpapers.get(i);
            if (info.title.equals(selectedItemTag)) {
                matched = true;
                info.view.select();

                colorTitle = info.path;
                selectInfo = info;
                break;
            }
        }

        if (!matched) {
            // 遍历已有的网络纯色
            for (int i = 0; i < downloadedColorWallpapers.size(); i++) {
                info = downloadedColorWallpapers.get(i);
                if (info.title.equals(selectedItemTag)) {
                    matched = true;
                    info.view.select();
                    colorTitle = info.path;
                    selectInfo = info;
                    break;
                }
            }
        }

        if (liveItem != null) {
            liveItem.setTitle(colorTitle);
        }

        // In live mode the listener always gets a cleared selection and then onShow; otherwise a
        // match gives onShow, and no match clears the selection and calls onHide.
        if (listener != null) {
            if (isLive) {
                listener.onSelected(null, null, this, false);
                listener.onShow();
            } else {
                if (matched) {
                    // show the selected item if we matched the wallpaper
                    listener.onShow();
                } else {
                    listener.onSelected(null, null, this, false);
                    listener.onHide();
                }
            }
        }

        return selectInfo;
    }

    /**
     * 下载完成后增加数据到列表
     *
     * @param color 新添加的壁纸
     */
    public void addDownloadedColor(final Color color) {
        // The list work is posted to the UI thread, but the broadcast at the end is sent right
        // away on the caller's thread, even if the posted code later rejects the hex.
        if (color == null) {
            return;
        }

        UIAndroidHelper.postRunnable(new Runnable() {
            public void run() {
                String colorHex = WallpaperImageUtils.stripHashPrefix(color.getPc());
                if (colorHex == null) {
                    return;
                }

                WallpaperInfo2 info = new WallpaperInfo2();
                info.title = color.getResId();
                info.index = 3;// fixed with 3
                info.data = color;
                info.path = color.getName();

                WallpaperItemView view = new WallpaperItemView(
                        resourcesAdapter, com.badlogic.gdx.graphics.Color.valueOf(colorHex), cellWidth2, cellHeight2);
                view.loadIcons(iconStateModel);
                info.view = view;

                view.setItemInfo(info);

                com.milarix.launcherframework.logcat.Logcat.log("colorwp", "下载成功，纯色壁纸，id:" + info.title);

                // 避免重复添加
                for (int i = 0; i < downloadedColorWallpapers.size(); i++) {
                    WallpaperInfo2 lq = downloadedColorWallpapers.get(i);
                    if (lq.title.equals(info.title)) {

                        com.milarix.launcherframework.logcat.Logcat.log("colorwp", "重复，纯色壁纸，id:" + info.title);

                        downloadedColorWallpapers.remove(lq);
                        break;
                    }
                }
                downloadedColorWallpapers.add(0, info);

                refreshItems();
            }
        });

        broadcastColorChange(true, color.getName());
    }

    /**
     * 删除网络纯色下载壁纸
     *
     * @param color
     */
    public void removeDownloadedColor(Color color) {
        // The first downloaded item with the same resource id is removed on the caller's thread
        // and the refresh is posted; the delete broadcast is sent whether or not anything matched.
        if (color == null) {
            return;
        }

        WallpaperInfo2 info = null;
        Object object = null;
        for (int i = 0; i < downloadedColorWallpapers.size(); i++) {
            info = downloadedColorWallpapers.get(i);
            object = info.data;
            if (object != null && object instanceof Color) {
                Color result = (Color) object;
                if (result.getResId().equals(color.getResId())) {
                    // Remove data with the same id
                    downloadedColorWallpapers.remove(info);
                    UIAndroidHelper.postRunnable(new Runnable() {
                        public void run() {
                            refreshItems();
                        }
                    });
                    break;
                }
            }
        }

        broadcastColorChange(false, color.getName());

    }


    /**
     * Load the color wallpaper list.
     *
     * @param from 来源类型
     */
    private void loadColorList(int from) {
        // onErr leaves the lists as they are. On success, each color becomes an index-3 item
        // appended to downloadedColorWallpapers, replacing any item with the same title.
        NQSDKLiveAdapter.loadLocalColors((Context) UIPlatform.host.getContext(), from, new LauncherListener.ColorListListener() {

            @Override
            public void onErr() {

            }

            @Override
            public void getColorListSucc(final List<Color> colorList) {
                UIAndroidHelper.postRunnable(new Runnable() {
                    public void run() {
                        // A null list leads to no refresh at all.
                        if (colorList != null) {
                            for (int i = 0; i < colorList.size(); i++) {
                                Color color = colorList.get(i);
                                String colorHex = WallpaperImageUtils.stripHashPrefix(color.getPc());
                                // A color whose hex comes back null gets no view and is skipped.
                                if (colorHex == null) {
                                    continue;
                                }

                                WallpaperItemView view = new WallpaperItemView(
                                        resourcesAdapter, com.badlogic.gdx.graphics.Color.valueOf(colorHex), cellWidth2, cellHeight2);
                                view.loadIcons(iconStateModel);

                                WallpaperInfo2 info = new WallpaperInfo2();
                                info.title = color.getResId();
                                info.path = color.getName();
                                info.index = 3;// fixed with 3
                                info.data = color;
                                info.view = view;
                                view.setItemInfo(info);

                                com.milarix.launcherframework.logcat.Logcat.log("colorwp", "初始化加载，纯色壁纸，id:" + info.title);


                                // 避免重复添加
                                for (int j = 0; j < downloadedColorWallpapers.size(); j++) {
                                    WallpaperInfo2 lq = downloadedColorWallpapers.get(j);
                                    // Matching by title means a reload replaces existing entries
                                    // instead of doubling the list.
                                    if (lq.title.equals(info.title)) {

                                        com.milarix.launcherframework.logcat.Logcat.log("colorwp", "初始化加载，纯色壁纸，id:" + info.title);

                                        downloadedColorWallpapers.remove(lq);
                                        break;
                                    }
                                }
                                downloadedColorWallpapers.add(info);
                            }

                            refreshItems();
                        }
                    }
                });
            }
        });
    }


    /**
     * 设置live壁纸
     */
    public boolean setColorWallpaper(final Color color) {
        // Returns false only for a null color; it returns true even when the hex is null and
        // nothing is applied.
        if (color == null) {
            return false;
        }

        final String colorValue = color.getPc();

        final String colorHex = WallpaperImageUtils.stripHashPrefix(colorValue);
        if (colorHex == null) {
            return true;
        }

        // Application is posted to the UI thread, where the live flag is used and the resource id
        // becomes the pending path.
        UIAndroidHelper.postRunnable(new Runnable() {
            public void run() {
                applyColorLive(color, colorHex);

                resourcesAdapter.setPendingPath(color.getResId());
            }
        });

        return true;
    }

    private void updateNewBadge() {
        if (entranceInfo != null) {
            // The badge shows when the new-item count for type 2 is above zero.
            int count = NQSDKLiveAdapter.getNewCount((Context) UIPlatform.host.getContext(), 2);
            if (count > 0) {
                entranceInfo.view.setBadgeVisible(true);
            } else {
                entranceInfo.view.setBadgeVisible(false);
            }
        }
    }

    // 动态壁纸或者更换色彩壁纸后，重新读取当前色彩壁纸信息
    public void reloadSelection(boolean isLive) {
        // 更换色彩壁纸的时候，可能选中动态壁纸或者非动态壁纸
        selectedItemTag = resourcesAdapter.getWallpaperName();

        // 清空之前选中项标记
        resetColorStates();

        // Clears any tap lock so the grid accepts taps after the wallpaper change.
        tapLocked = false;

        // findSelectedInfo marks the match and notifies the listener; the pending path is set to
        // the tag even when nothing matched.
        WallpaperInfo2 selectInfo = findSelectedInfo(isLive);

        resourcesAdapter.setPendingPath(selectedItemTag);

        if (selectInfo != null) {
            resourcesAdapter.setWallpaperInfo(selectInfo);
        }


    }

    /**
     * Voice titles are matched against info.path, the display name, not the title; local colors
     * are searched first, then downloaded colors.
     */
    private void onVoiceControlChange(boolean isScreenLocked, String title) {
        WallpaperInfo2 info = null;
        WallpaperInfo2 selectInfo = null;
        boolean matched = false;


        // 本地纯色
        for (Iterator i = localColorWallpapers.iterator(); i.hasNext(); ) {
            info = (WallpaperInfo2) i.next();
            if (info.path.equals(title)) {
                matched = true;
                selectInfo = info;
                break;
            }
        }

        if (!matched) {
            // 遍历已有的网络纯色
            for (Iterator i = downloadedColorWallpapers.iterator(); i.hasNext(); ) {
                info = (WallpaperInfo2) i.next();
                if (info.path.equals(title)) {
                    selectInfo = info;
                    break;
                }
            }
        }


        if (selectInfo == null) {
            return;
        }

        // The command applies only when the lock state fits the listener: a locked screen needs
        // liveListener, an unlocked one needs none; in every other case it is ignored.
        if ((isScreenLocked && liveListener != null) || (!isScreenLocked && liveListener == null)) {
            Logcat.log("colorwp", "oemVoiceControlChangeColor:isScreenLocked:" + isScreenLocked + "colorTitle:" + selectInfo.path);
            // Going through onItemSelected means a voice command for the current item only shows
            // the toast.
            onItemSelected(selectInfo);
        }

    }

    // 分发中心通知彩色壁纸新增与删除
    private void broadcastColorChange(boolean isAdd, String colorTitle) {
        // The action names an add or a delete, and the extra carries the color name under
        // "colorTitle".
        Intent intent = new Intent();
        if (isAdd) {
            intent.setAction("android.intent.action.LauncherColor_Add");
        } else {
            intent.setAction("android.intent.action.LauncherColor_Delete");
        }
        intent.putExtra("colorTitle", colorTitle);

        ((Context) UIPlatform.host.getContext()).sendBroadcast(intent);
    }

    /**
     * Runs loadColorList on the caller's thread, unlike layoutContent, and passes configType as
     * the source.
     */
    public void reload() {
        loadColorList(configType);
    }


    /**
     * On a system color-change notification, it reads the new color on the UI thread, stores its
     * hex and refreshes, so the matching color item is applied and selected.
     */
    class FirstChangeColorReceiver implements NotificationObserver {

        @Override
        public void onReceive(Object data) {
            UIAndroidHelper.postRunnable(new Runnable() {
                public void run() {
                    int color = LauncherConfig.getColorChanged((Context) UIPlatform.host.getContext());
                    currentBgColorHex = Integer.toHexString(color).substring(2);
                    Logcat.log("colorwp", "LQColorWallpaperScrollView:OemFirstChangeColor:mOemColor:" + currentBgColorHex);
                    refreshItems();
                }
            });
        }

    }

    /**
     * Any tap sets tapLocked, even on a view that is not a WallpaperItemView, so later taps wait
     * until the lock is released elsewhere.
     */
    protected final UIGestureAdapter tapListener = new UIGestureAdapter() {
        @Override
        public void onTap(UIInputEvent event, float x, float y, int pointer, int button) {
            super.onTap(event, x, y, pointer, button);
            UIView view = (UIView) event.getTarget();
            // The lock is checked before super.onTap can matter to the selection, so a second tap
            // during a launch or an animation is ignored.
            if (tapLocked) {
                return;
            }
            tapLocked = true;
            if (view instanceof WallpaperItemView) {
                final WallpaperItemView imageView = (WallpaperItemView) view;
                final Runnable back = new Runnable() {
                    public void run() {
                        ItemInfo info = imageView.getItemInfo();
                        if (info instanceof WallpaperInfo2) {
                            WallpaperInfo2 lqWallpaperInfo = (WallpaperInfo2) info;
                            onItemSelected(lqWallpaperInfo);
                            actionPending = false;
                        }
                    }
                };
                // actionPending stops a second click effect from starting while one is in
                // flight. It is cleared only after the callback has handled a WallpaperInfo2.
                if (!actionPending) {
                    actionPending = true;
                    imageView.playClickEffect(resourcesAdapter.getOrientation(), back);
                }
            }
        }
    };
}
