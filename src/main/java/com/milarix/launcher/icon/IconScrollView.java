/*
 * Theme picker drawer for the config center. It shows entrance icons (the store), downloaded
 * themes and locally bundled themes, each held as an IconInfo with an IconView. layoutWithPadding
 * builds the entrance and bundled entries and lays them out with syncIconThemes2, then fetches
 * downloaded themes on a new thread. ThemeLoader loads their previews one after another, and each
 * IconLoadListener posts its result back to add the entry and lay out again. Taps apply the chosen
 * theme according to its type, and theme-change notifications re-highlight the entry whose iconId
 * equals currentThemeId.
 */
package com.milarix.launcher.icon;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.launcher.sdk10.ItemInfo;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.configcenter.CellGridDrawer;
import com.milarix.configcenter.ConfigItem;
import com.milarix.launcher.halfdrawer.HalfDrawerPhysics;
import com.milarix.launcher.icon.utils.IconThemeUtils;
import com.milarix.launcher.nqsdk.NQSDKLiveAdapter;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.resources.AtlasCache;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.theme.Theme2;
import com.milarix.launcherframework.resources.theme.ThemeChangeNotifier;
import com.milarix.launcherframework.resources.utils.LauncherIconUtils;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.utils.ToastUtils;
import com.milarix.uiengine.events.UIGestureAdapter;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.utils.NotificationObserver;
import com.melrelix.live.LauncherListener;
import com.melrelix.live.store.module.Theme;
import com.talletia.milarix.launcher.R;

import java.util.ArrayList;
import java.util.List;
import com.milarix.uiengine.backends.UIPlatform;

public class IconScrollView extends CellGridDrawer implements NotificationObserver {

    /**
     * Entries placed first in the layout; holds storeInfo when the store entry is allowed.
     */
    private ArrayList<IconInfo> entranceIcons;

    /**
     * 默认的主题
     */
    private ArrayList<Theme2> defaultThemes;

    /**
     * 下载的主题 ,用于显示界面
     */
    private ArrayList<IconInfo> downloadIcons;
    /**
     * Store entrance (type 1, iconId "store") whose view carries the new-count badge; it is null
     * when the atlas has no region for the store drawable.
     */
    private IconInfo storeInfo;

    /**
     * Bundled theme entries (type 2), built in layoutWithPadding; index 0 is the default theme,
     * which removeTheme falls back to.
     */
    private ArrayList<IconInfo> localIcons;
    /**
     * Cell size read from resources in layoutWithPadding; also the box that downloaded previews
     * are centered into.
     */
    private int iconWidth;
    private int iconHeight;
    private LauncherScene scene;

    /**
     * Id of the applied theme as reported by NQSDKLiveAdapter; matching it against iconId picks
     * the highlighted entry and blocks re-applying the same theme.
     */
    private String currentThemeId;

    /**
     * The lists must exist before initThemes fills defaultThemes. Registering with
     * ThemeChangeNotifier routes theme changes to onReceive. No views are built here; that waits
     * for layoutWithPadding, which needs the XML attributes.
     */
    public IconScrollView(LauncherScene root, float height, ConfigItem liveItem) {
        super(height, liveItem);

        scene = root;
        localIcons = new ArrayList<IconInfo>();
        entranceIcons = new ArrayList<IconInfo>();
        downloadIcons = new ArrayList<IconInfo>();
        defaultThemes = new ArrayList<Theme2>();
        initThemes();
        currentThemeId = NQSDKLiveAdapter.getCurrentThemeId(scene.getLauncher());
        ThemeChangeNotifier.register(this, this, null);
    }

    @Override
    public void onReceive(Object arg) {
        //在监听的主题发生改变时，记得重新获取一次当前主题
        currentThemeId = NQSDKLiveAdapter.getCurrentThemeId(scene.getLauncher());

        // hideIcons runs on every theme entry before markCurrentTheme toggles the one matching the
        // new id, so at most one entry is marked.
        releaseIconViews();
        markCurrentTheme();
    }

    /**
     * Unregisters after the base cleanup so notifications stop reaching a disposed view.
     */
    @Override
    public void dispose() {
        super.dispose();
        ThemeChangeNotifier.unregister(this);
    }

    @Override
    public void layoutWithPadding(XmlReader.Element attrs, int paddingLeft) {
        ResourceManager res = ResourceManager.getInstance();
        // Cells are exactly icon-sized; both sizes come from resource integers.
        cellWidth = iconWidth = res.getInteger2(R.integer.live_config_center_item_width);
        cellHeight = iconHeight = res.getInteger2(R.integer.live_config_center_item_height);
        // title names the texture atlas that createResIcon and createThemeIcon look regions up in,
        // so it must be set before either is called.
        this.title = attrs.getAttribute("atlas");

        String language = ResourceManager.getInstance().getStringByName("language");
        String store = "";

        // The Chinese locale picks the store_zh drawable and any other language picks store; a
        // missing attribute gives null.
        if (language.equals("zh")) {
            store = attrs.getAttribute("store_zh", null);
        } else {

            store = attrs.getAttribute("store", null);
        }

        storeInfo = createResIcon(store, "store", 1);

        // The store entry is added only when the config allows it, and the contains check keeps it
        // from being added twice.
        if (LauncherConfig.isShowStoreEntry((Context) UIPlatform.host.getAppContext())) {
            if(storeInfo != null && !entranceIcons.contains(storeInfo)) {
                entranceIcons.add(storeInfo);
            }
        }
        String defaultIconsStr = attrs.getAttribute("icon");
        int size = defaultThemes.size();
        // The default theme (defaultThemes index 0, always present after initThemes) gets the
        // fixed id string shown here and region 1 of the icon drawable. Bundled themes below reuse
        // the same region but use their path as id.
        IconInfo defaultIconsInfo = createThemeIcon(defaultIconsStr, 1, "ZT53b67b17e4b05795ef7d8fa0", 2, defaultThemes.get(0));
        if (defaultIconsInfo != null) {

            localIcons.add(defaultIconsInfo);
        }
        // The theme zips that initThemes loaded follow the default, applied the same way (type 2).
        for (int i = 1; i < size; i++) {
            Theme2 theme = defaultThemes.get(i);
            IconInfo themeInfo = createThemeIcon(defaultIconsStr, 1, theme.path, 2, theme);
            if (themeInfo != null) {
                localIcons.add(themeInfo);
            }
        }
        // Must run before syncIconThemes2, which reads layoutAttrs.countY to work out the column
        // count.
        this.layoutAttrs = computeLayoutAttrs(width + this.scrollPaddingLeft + this.scrollPaddingRight, height + this.scrollPaddingTop + this.scrollPaddingBottom,
                columnCount, 1, cellWidth, cellHeight, scrollPaddingTop, scrollPaddingBottom, scrollPaddingLeft, scrollPaddingRight);
        // The first layout holds only the entrance and bundled entries; downloaded ones arrive
        // later through the loaders.
        syncIconThemes2();
        // The downloaded-theme fetch starts on a new thread, so layout returns at once; entries
        // are added later in posted runnables.
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetchLocalThemes();
            }
        }).start();
    }

    /**
     * Refreshes the store badge on each reset, which the container does whenever it is shown.
     */
    @Override
    public void reset() {
        super.reset();
        updateNewCount();
    }

    /**
     * The views are gathered in the same order syncIconThemes2 places them: entrance, downloaded,
     * then local.
     */
    @Override
    public void onShow() {
        if (isVisibleFromRoot()) {
            ArrayList<UIView> nodesList = new ArrayList<UIView>();

            for (IconInfo info : entranceIcons) {
                nodesList.add(info.iconView);
            }

            for (IconInfo info : downloadIcons) {
                nodesList.add(info.iconView);
            }
            for (IconInfo info : localIcons) {
                nodesList.add(info.iconView);
            }

            // A new HalfDrawerPhysics replaces the previous one and becomes the scroll view's move
            // listener.
            halfDrawer = new HalfDrawerPhysics(nodesList, iconWidth, iconHeight,
                    layoutAttrs.widthGap, 3);
            if (scrollView != null) {
                scrollView.setMoveListener(halfDrawer);
            }
        } else {
            closeHalfDrawer();
        }
    }

    /**
     * Re-inserts the store entry at the front when the config now allows it but it is not in
     * entranceIcons, for example when it was not allowed at layout time. A layout rebuild follows.
     */
    @Override
    public void onHide() {
        if (LauncherConfig.isShowStoreEntry((Context) UIPlatform.host.getContext())) {
            if(storeInfo != null && !entranceIcons.contains(storeInfo)) {
                entranceIcons.add(0, storeInfo);
                syncIconThemes2();
            }
        }
    }

    /**
     * Builds an entrance entry from a named atlas region and stores index as its type. Returns
     * null when the region is missing. The view is built with its badge enabled, so loadIcons also
     * loads the badge.
     */
    private IconInfo createResIcon(String drawable, String id, int index) {
        TextureRegion textureRegion = AtlasCache.getRegion(title, drawable);

        if (textureRegion == null) {
            return null;
        }

        IconView view = new IconView(textureRegion, true);

        IconInfo info = new IconInfo();
        info.type = index;
        info.iconId = id;
        info.resName = drawable;
        info.iconView = view;
        view.loadIcons(scene.getWorkspace().getModel());
        view.setItemInfo(info);
        return info;
    }

    /**
     * Builds a bundled-theme entry. Its preview is the region at index width of drawable id,
     * themeId becomes iconId, and the Theme2 goes into data so a tap can apply it. resName is the
     * theme name. Returns null when the region is missing.
     */
    private IconInfo createThemeIcon(String id, int width, String themeId, int index, Theme2 theme) {
        TextureRegion textureRegion = AtlasCache.getIndexedRegion(title, id, width);

        if (textureRegion == null) {
            return null;
        }

        IconView view = new IconView(textureRegion);

        IconInfo info = new IconInfo();
        info.type = index;
        info.iconId = themeId;
        info.iconView = view;
        info.data = theme;
        info.resName = theme.name;
        view.loadIcons(scene.getWorkspace().getModel());
        view.setItemInfo(info);
        return info;
    }

    /**
     * Rebuilds the whole cell layout from the three lists. It is synchronized because it runs from
     * layout, from the loaders' completions and from posted removals.
     */
    public synchronized void syncIconThemes2() {
        int layoutCount = entranceIcons.size();
        int defaultSize = localIcons.size();
        int downloadSize = downloadIcons.size();
        int size = layoutCount + defaultSize + downloadSize;
        IconInfo info = null;
        Logcat.log("wangs", "LQIconsScrollView,syncIconThemes()" + ",size:" + size);
        int realCount = size;
        // Columns are the entry count divided by the rows, rounded up: 7 entries over 2 rows gives
        // ceil(3.5) = 4 columns.
        columnCount = (int) Math.ceil(realCount / (float) layoutAttrs.countY);
        layoutColumns(columnCount);

        cellLayout.clearCells();
        for (int i = 0; i < size; i++) {
            int index = i;

            // Entries fill one cellY row at a time, starting from the highest row. With 4 columns
            // and countY 2, index 5 gets cellX 5 % 4 = 1 and cellY 2 - 1 - 5 / 4 = 0.
            int cellX = index % columnCount;
            int cellY = layoutAttrs.countY - 1 - index / columnCount;

            // Placement order is entrance, then downloaded, then local entries.
            if (i < layoutCount) {
                info = entranceIcons.get(i);
            } else if (i < layoutCount + downloadSize) {
                info = downloadIcons.get(i - layoutCount);
            } else if (i < layoutCount + downloadSize + defaultSize) {
                info = localIcons.get(i - layoutCount - downloadSize);
            }

            if (info != null && info.iconView != null) {
                // The same views are re-added on every rebuild, so each is detached from its old
                // parent first.
                if (info.iconView.getParentNode() != null) {
                    info.iconView.removeFromParent();
                }

                info.iconView.cellX = cellX;
                info.iconView.cellY = cellY;

                cellLayout.addViewToCellLayout(info.iconView, -1, info.resName, true);
                info.iconView.setOnGestureListener(tapListener);

                this.scrollView.relayout();

                // The entry matching the applied theme clears all marks, then toggles its own
                // view, and its name becomes the live item's title.
                if (this.currentThemeId.equals(info.iconId)) {
                    releaseIconViews();

                    info.iconView.toggleNormalIcon();

                    if (this.liveItem != null) {
                        this.liveItem.setTitle(info.resName);
                    }
                }
            }
        }
        // Closes the old half drawer, then calls onShow to build a new one over the rebuilt views.
        closeHalfDrawer();
        onShow();
    }

    /**
     * Fills defaultThemes with the resource manager's default theme first, renamed to the
     * localized default label. The themes IconThemeUtils loads after installing the bundled ones
     * come next. Because this runs in the constructor, index 0 exists by the time layout happens.
     */
    private void initThemes() {
        Context context = UIAndroidHelper.getContext();
        IconThemeUtils.installBundledThemes(context);
        ResourceManager manager = ResourceManager.getOrCreate(context);

        Theme2 defaultTheme = manager.getDefaultTheme();
        defaultTheme.name = context.getString(R.string.live_config_center_icon_default);
        defaultThemes.add(defaultTheme);
        defaultThemes.addAll(IconThemeUtils.loadThemes());
    }

    /**
     * Asks the adapter for downloaded themes; on success a ThemeLoader loads their previews. A
     * null list or an error only logs and leaves downloadIcons unchanged. It runs on the thread
     * that calls it: a new thread from layoutWithPadding, or the caller's thread from
     * reloadThemes.
     */
    private void fetchLocalThemes() {
        Logcat.log("wangs", "LQIconsScrollView,getLocalTheme():获取已下载主题开始");
        NQSDKLiveAdapter.loadLocalThemes(scene.getLauncher(), new LauncherListener.ThemeListListener() {

            @Override
            public void onErr() {
                Logcat.log("wangs", "LQIconsScrollView,getLocalTheme(),onErr():获取已下载主题出错");
            }

            @Override
            public void onGetThemeListSucc(List<Theme> themeList) {
                Logcat.log("wangs", "LQIconsScrollView,getLocalTheme(),onGetThemeListSucc()");
                if (themeList != null) {
                    Logcat.log("wangs", "LQIconsScrollView,getLocalTheme(),onGetThemeListSucc():size:" + themeList.size());
                    new ThemeLoader(themeList);
                }
            }

        });

    }

    /**
     * Loads previews strictly one after another. Every finished load, success or error, calls
     * onThemeLoaded, which advances index and starts the next one. With 3 themes, the third
     * completion makes index 3 equal the size and runs syncIconThemes2 once. The constructor
     * starts the chain itself, and an empty list does nothing.
     */
    class ThemeLoader {
        private List<Theme> themes;
        private int index = 0;

        ThemeLoader(List<Theme> themeList) {
            Logcat.log("wangs", "LQIconsScrollView,BitmapLoaderCallBack,themeList,size():"
                    + themeList.size());
            this.themes = themeList;
            if (!themes.isEmpty()) {
                loadNextTheme();
            }
        }

        public synchronized void onThemeLoaded() {
            index++;
            Logcat.log("wangs", "LQIconsScrollView,BitmapLoaderCallBack,onFinashLoader(),index:"
                    + index);
            if (index == themes.size()) {
                syncIconThemes2();
            } else {
                loadNextTheme();
            }
        }

        /**
         * Each downloaded entry is type 3 and keeps the store Theme in data, which handleIconTap
         * passes to applyTheme. Its view is created only when the preview arrives.
         */
        private synchronized void loadNextTheme() {
            Theme theme = themes.get(index);
            IconInfo info = new IconInfo();
            info.iconId = theme.getStrId();
            info.type = 3;
            info.data = theme;
            info.resName = theme.getStrName();

            NQSDKLiveAdapter.loadThemeIcon(scene.getLauncher(), theme, new IconLoadListener(info, this));
        }
    }

    /**
     * Handles one preview load. With a ThemeLoader (batch) the entry is appended and the loader
     * advances. Without one, as from loadThemePreview, the entry is put first and the layout is
     * rebuilt at once.
     */
    class IconLoadListener implements LauncherListener.LoadIconListener {

        private ThemeLoader callBack;
        private IconInfo info;

        public IconLoadListener(IconInfo info) {
            this.info = info;
        }

        public IconLoadListener(IconInfo info, ThemeLoader callBack) {
            this.info = info;
            this.callBack = callBack;
        }

        /**
         * On error the entry is never added, but the batch still advances, so one failed preview
         * does not stall the others.
         */
        @Override
        public void onErr() {
            Logcat.log("wangs", "LQIconsScrollView,BitmapLoader,onErr():获取已下载主题预览图出错");
            if (callBack != null) {
                callBack.onThemeLoaded();
            }
        }

        @Override
        public void onLoadComplete(final Bitmap bitmap) {
            if (bitmap == null) {
                Logcat.log("wangs", "LQIconsScrollView,BitmapLoader,onLoadComplete():获取已下载主题预览图失败");
            } else {
                Logcat.log("wangs", "LQIconsScrollView,BitmapLoader,onLoadComplete():获取已下载主题预览图成功");
            }

            // Texture creation and list edits are deferred through UIAndroidHelper.postRunnable
            // instead of running on the callback's thread.
            UIAndroidHelper.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // The preview is centered in an iconWidth by iconHeight box so it matches the
                    // bundled cells.
                    Bitmap b = LauncherIconUtils.centerIconInBox(UIAndroidHelper.getContext(), bitmap, iconWidth, iconHeight);
                    Texture texture = LauncherUtils.createUiTexture(b);
                    if (info != null) {
                        if (info.iconView == null) {
                            info.iconView = new IconView(texture);
                            if (scene != null && scene.getWorkspace() != null) {
                                info.iconView.loadIcons(scene.getWorkspace().getModel());
                            }
                        } else {
                            info.iconView.setTexture(texture);
                        }

                        info.iconView.setItemInfo(info);
                    }

                    Logcat.log("wangs", "LQIconsScrollView,BitmapLoader,onLoadComplete():主题icon,id:" + info.iconId);
                    // Any existing entry with the same theme id is removed first, so a reload
                    // replaces entries instead of duplicating them.
                    for (int i = 0; i < downloadIcons.size(); i++) {
                        IconInfo lqIconsInfo = downloadIcons.get(i);
                        if (lqIconsInfo.iconId.equals(info.iconId)) {
                            Logcat.log("wangs", "LQIconsScrollView,BitmapLoader,onLoadComplete():重复,主题icon,id:" + info.iconId);
                            downloadIcons.remove(lqIconsInfo);
                            break;
                        }
                    }

                    if (callBack != null) {
                        downloadIcons.add(info);
                        callBack.onThemeLoaded();
                    } else {
                        downloadIcons.add(0, info);
                        syncIconThemes2();
                    }
                }
            });
        }
    }

    /**
     * Loads one theme's preview and, once it arrives, puts the theme at the front of the
     * downloaded entries; themes without an id are ignored.
     */
    public void loadThemePreview(Theme theme) {
        if (theme != null) {
            String id = theme.getStrId();
            if (id != null) {
                IconInfo info = new IconInfo();
                info.iconId = theme.getStrId();
                info.resName = theme.getStrName();
                info.type = 3;
                info.data = theme;
                NQSDKLiveAdapter.loadThemeIcon(UIAndroidHelper.getGlobalContext(), theme,
                        new IconLoadListener(info));
            }
        }
    }

    /**
     * currentThemeId is refreshed first. If the removed theme is the applied one, the adapter and
     * the resource manager switch to the default entry at localIcons index 0. The list edit is
     * posted, and only the first downloaded entry whose Theme id matches is removed before the
     * layout is rebuilt.
     */
    public void removeTheme(final Theme theme) {
        if (theme != null) {
            currentThemeId = NQSDKLiveAdapter.getCurrentThemeId(scene.getLauncher());
            //如果要删除的是选中的主题，则切换到默认主题
            if (theme.getStrId().equals(currentThemeId)) {
                IconInfo defaultIconsInfo = localIcons.get(0);
                NQSDKLiveAdapter.setCurrentThemeId(scene.getLauncher(), defaultIconsInfo.iconId);
                ResourceManager.getInstance().prepareTheme((Theme2) defaultIconsInfo.data);
            }
            UIAndroidHelper.postRunnable(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < downloadIcons.size(); i++) {
                        IconInfo lqIconsInfo = downloadIcons.get(i);
                        Object obj = lqIconsInfo.data;
                        if (obj != null && obj instanceof Theme) {
                            Theme local = (Theme) obj;
                            if (local.getStrId().equals(theme.getStrId())) {
                                downloadIcons.remove(lqIconsInfo);
                                syncIconThemes2();
                                return;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Taps count only while ThemeChangeNotifier is enabled. The click effect plays first, and
     * handleIconTap gets the view's current IconInfo from the runnable passed to it.
     */
    protected final UIGestureAdapter tapListener = new UIGestureAdapter() {

        @Override
        public void onTap(UIInputEvent event, float x, float y, int count, int button) {
            super.onTap(event, x, y, count, button);

            if (ThemeChangeNotifier.isEnabled()) {

                UIView target = (UIView) event.getTarget();
                if (target instanceof IconView) {
                    final IconView imageView = (IconView) target;
                    if (imageView != null) {

                        Runnable back = new Runnable() {
                            @Override
                            public void run() {
                                ItemInfo obj = imageView.getItemInfo();
                                if (obj instanceof IconInfo) {
                                    IconInfo info = (IconInfo) obj;
                                    handleIconTap(info);
                                }
                            }
                        };
                        imageView.playClickEffect(LauncherConfig.getCenterClickEffectType(UIAndroidHelper.getContext()), back);
                    }
                }
            }
        }
    };

    /**
     * The config-center activity flag is cleared first, so only a type 1 tap leaves it set. For
     * type 1, only the store entry opens the store. An entry that matches currentThemeId just
     * shows a toast. Otherwise a toast is shown, then type 2 switches to its Theme2 through the
     * adapter and the resource manager, and type 3 passes the downloaded Theme to applyTheme.
     */
    private void handleIconTap(IconInfo info) {

        com.milarix.launcher.config.LauncherConfig.setConfigCenterOpenActivity(false);

        final int type = info.type;
        if (type == 1) {
            if ("store".equals(info.iconId)) {
                NQSDKLiveAdapter.gotoStore(scene.getLauncher(), 1, 2);
            }
            com.milarix.launcher.config.LauncherConfig.setConfigCenterOpenActivity(true);
        } else if (info.iconId.equals(currentThemeId)) {
            ToastUtils.showBottomToast(scene.getLauncher(), scene.getLauncher().getString(R.string.live_theme_icon_current_string));
        } else {
            ToastUtils.showBottomToast(scene.getLauncher(), scene.getLauncher().getResources().getString(R.string.live_theme_icon_set));
            switch (type) {
            case 2:
                if (info.data instanceof Theme2) {
                    //通知nq-sdk，改变主题
                    NQSDKLiveAdapter.setCurrentThemeId(scene.getLauncher(), info.iconId);
                    //应用主题icon
                    ResourceManager.getInstance().prepareTheme((Theme2) info.data);
                }
                break;
            case 3:
                NQSDKLiveAdapter.applyTheme(scene.getLauncher(), info.data);
                break;
            }
        }
    }

    /**
     * Calls hideIcons on every local and downloaded entry view; entrance entries are left alone.
     */
    private void releaseIconViews() {
        for (IconInfo info : localIcons) {
            if (info.iconView != null) {
                info.iconView.hideIcons();
            }
        }
        for (IconInfo info : downloadIcons) {
            if (info.iconView != null) {
                info.iconView.hideIcons();
            }
        }
    }

    /**
     * Looks through local entries, then downloaded ones, for the first view whose iconId equals
     * currentThemeId. That view is toggled and its name shown as the live item's title; nothing
     * changes if no entry matches.
     */
    private void markCurrentTheme() {
        IconInfo curIcon = null;
        for (IconInfo icon : localIcons) {
            if (icon.iconView != null && icon.iconId.equals(currentThemeId)) {
                icon.iconView.toggleNormalIcon();
                curIcon = icon;
                break;
            }
        }
        if (curIcon == null) {
            for (IconInfo icon : downloadIcons) {
                if (icon.iconView != null && icon.iconId.equals(currentThemeId)) {
                    icon.iconView.toggleNormalIcon();
                    curIcon = icon;
                    break;
                }
            }
        }

        if (curIcon != null && this.liveItem != null) {
            this.liveItem.setTitle(curIcon.resName);
        }
    }

    /**
     * The store badge is visible exactly when the adapter reports a new count above zero.
     */
    public void updateNewCount() {
        if (storeInfo != null) {
            int count = NQSDKLiveAdapter.getNewCount(scene.getLauncher(), 1);
            if (count > 0) {
                storeInfo.iconView.setBadgeVisible(true);
            } else {
                storeInfo.iconView.setBadgeVisible(false);
            }
        }
    }

    /**
     * Fetches downloaded themes again on the caller's thread; entries reloaded with the same id
     * replace the old ones in IconLoadListener.
     */
    public void reloadThemes() {
        fetchLocalThemes();
    }

}
