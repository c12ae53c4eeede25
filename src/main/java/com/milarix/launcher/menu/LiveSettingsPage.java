/*
 * Grid drawer holding up to two settings icons, built from the launcher_settings and
 * system_settings attributes of its config element. layoutWithPadding creates the items and layout
 * attributes, and layoutItems places them in cells and attaches tapListener. onShow then builds a
 * HalfDrawerPhysics over the item views. A tap opens either LiveDesktopSettingActivity or the
 * system settings screen.
 */
package com.milarix.launcher.menu;

import android.content.Context;
import android.content.Intent;

import com.android.launcher.sdk10.ItemInfo;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.configcenter.CellGridDrawer;
import com.milarix.configcenter.ConfigItem;
import com.milarix.launcher.halfdrawer.HalfDrawerPhysics;
import com.milarix.launcher.livedesktopsetting.LiveDesktopSettingActivity;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.resources.AtlasCache;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.views.BaseWorkspace;
import com.milarix.uiengine.events.UIGestureAdapter;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.nodes.UIView;
import com.talletia.milarix.launcher.R;

import java.util.ArrayList;

public class LiveSettingsPage extends CellGridDrawer {
    
    private LauncherScene scene;
    
    private ArrayList<LiveSettingsMenuItem> items;
    
    /**
     * 桌面项的点击监听类
     */
    protected final UIGestureAdapter tapListener = new UIGestureAdapter()
    {
        // While the workspace pages move, a tap stops them and opens nothing. Otherwise the click
        // effect plays first, and the item action runs from its completion callback.
        @Override
        public void onTap(UIInputEvent event, float x, float y, int count, int button) {
            super.onTap(event, x, y, count, button);
            final UIView view = (UIView) event.getTarget();
            
            BaseWorkspace workSpace = scene.getWorkspace().getWorkspace();
            if(workSpace.isInMotion()) {
                workSpace.handleTouchCancelled(view, null);
            } else if (view instanceof LiveSettingsIconView) {
                final LiveSettingsIconView imageView = (LiveSettingsIconView)view;
                if (imageView != null) {
                    imageView.playClickEffect(
                            LauncherConfig.getCenterClickEffectType(UIAndroidHelper.getContext()),
                            new Runnable() {
                                @Override
                                public void run() {
                                    onItemClicked(imageView);
                                }
                            });
                }
            }
        }
    };

    public LiveSettingsPage(LauncherScene scene, float captionHeight,
            ConfigItem liveConfigCenterItem) {
        super(captionHeight, liveConfigCenterItem);
        
        this.scene = scene;
        items = new ArrayList<LiveSettingsMenuItem>();
    }

    @Override
    public void layoutWithPadding(XmlReader.Element root, int paddingLeft) {
        ResourceManager rm = ResourceManager.getInstance();
        // Cell width and height come from integer resources, not from the config element.
        cellWidth = rm.getInteger2(R.integer.live_config_center_item_width);
        cellHeight = rm.getInteger2(R.integer.live_config_center_item_height);
        // The atlas attribute is kept in title and used by createItem as the first atlas to
        // search.
        title = root.getAttribute("atlas");
        String launcherSetting = root.getAttribute("launcher_settings", null);
        String systemSetting = root.getAttribute("system_settings", null);
        // 读取生成项信息
        if (launcherSetting != null) {
            // items is appended to and never cleared here, so each call adds its entries again.
            LiveSettingsMenuItem info = createItem(launcherSetting, "launcher_settings");
            if (info != null) {
                items.add(info);
            }
        }
        
        if (systemSetting != null) {
            LiveSettingsMenuItem info = createItem(systemSetting, "system_settings");
            if (info != null) {
                items.add(info);
            }
        }
        // Layout attributes are computed over the size including scroll padding, using the current
        // columnCount. layoutItems then resets that count from the number of items.
        layoutAttrs = computeLayoutAttrs(
                width + scrollPaddingLeft + scrollPaddingRight,
                height + scrollPaddingTop + scrollPaddingBottom,
                columnCount, 1, 
                cellWidth,
                cellHeight,
                scrollPaddingTop, 
                scrollPaddingBottom, 
                scrollPaddingLeft, 
                scrollPaddingRight);
        layoutItems();
    }

    @Override
    public void onShow() {
        // The drawer is built only while the page is visible from the root; otherwise any open
        // drawer is closed.
        if (isVisibleFromRoot()) {
            ArrayList<UIView> items = new ArrayList<UIView>();
            for (LiveSettingsMenuItem item : this.items) {
                items.add(item.view);
            }
            // The drawer receives every item's view, the cell size and the horizontal gap between
            // cells.
            halfDrawer = new HalfDrawerPhysics(
                    items, cellWidth, cellHeight, layoutAttrs.widthGap, 3);
            if (scrollView != null) {
                scrollView.setMoveListener(halfDrawer);
            }
        } else {
            closeHalfDrawer();
        }
    }

    private LiveSettingsMenuItem createItem(String resName, String iconName) {
        // Looks first in the atlas named by the config, then in <iconName>.atlas. If neither has
        // the region, null is returned and the item is left out.
        TextureRegion region = AtlasCache.getRegion(title, resName);
        if (region == null) {
            region = AtlasCache.getRegion(iconName + ".atlas", resName);
            if (region == null) {
                return null;
            }
        }

        LiveSettingsIconView view = new LiveSettingsIconView(region);

        LiveSettingsMenuItem info = new LiveSettingsMenuItem();
        info.iconName = iconName;
        info.resName = resName;
        info.view = view;
        // The back-link lets onItemClicked recover this item from the tapped view.
        view.setItemInfo(info);
        
        return info;
    }

    public void layoutItems() {
        int count = items.size();
        // Columns equal the item count divided by the rows, rounded up. For example, 3 items with
        // countY 2 give 2 columns.
        columnCount = (int) Math.ceil((float) count / layoutAttrs.countY);
        layoutColumns(columnCount);
        cellLayout.clearCells();
        
        for (int i = 0; i < count; i++) {
            int col = i % this.columnCount;
            // Rows are filled from the top index down. With countY 2 and 2 columns, item 0 goes to
            // (0,1), item 1 to (1,1) and item 2 to (0,0).
            int row = layoutAttrs.countY - 1 - i / this.columnCount;
            LiveSettingsMenuItem item = items.get(i);
            
            if (item == null || item.view == null) {
                continue;
            }
            // A view still attached from an earlier layout is detached before being added to the
            // cleared cell layout again.
            if (null != item.view.getParentNode()) {
                item.view.removeFromParent();
            }
            item.view.cellX = col;
            item.view.cellY = row;
            cellLayout.addViewToCellLayout(item.view, -1, item.resName, true);
            item.view.setOnGestureListener(tapListener);
            scrollView.relayout();
        }
        
        // Closes any existing drawer, then onShow rebuilds it over the newly placed views.
        closeHalfDrawer();
        onShow();
    }
    
    private void onItemClicked(LiveSettingsIconView view) {
        Context ctx = scene.getLauncher();
        ItemInfo info = view.getItemInfo();
        if (info instanceof LiveSettingsMenuItem) {
            LiveSettingsMenuItem item = (LiveSettingsMenuItem) info;
            // iconName always holds one of the two literals passed by layoutWithPadding, so the
            // reference comparison matches the identical interned string.
            if (item.iconName == "launcher_settings") {
                Intent intent = new Intent(ctx, LiveDesktopSettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
            } else if (item.iconName == "system_settings") {
                // Opens the platform settings screen through Settings.ACTION_SETTINGS in a new
                // task.
                Intent i = new Intent();
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setAction(android.provider.Settings.ACTION_SETTINGS);
                ctx.startActivity(i);
            }
        }
    }
}
