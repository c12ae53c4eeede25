/*
 * Draws a folder icon as a stack of up to three item previews, each smaller and further offset
 * than the one before, and aims icons dropped into the folder at those previews. onRefresh and
 * addItemIcon share childNodes and the cellWidthPx/cellHeightPx fields under lock. onRefresh sets
 * them, and addItemIcon reads them to scale and place an incoming node. Preview sprites come from
 * createPreviewIcon. It builds a live calendar icon when two boolean flags are on and the item's
 * component matches the configured calendar component; otherwise it falls back to the inherited
 * preview icon.
 */
package com.milarix.launcherframework.views.folder;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;

import com.android.launcher.sdk10.AppShortcut;
import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.ShortcutInfo;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;
import com.milarix.launcher.dynamicIcon.CalendarIcon;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.R;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 层叠显示文件夹中前三个图标的预览
 * 
 */
public class PreviewFolderView extends FolderView {
    
    public PreviewFolderView(final FolderInfo folderInfo) {
        super(folderInfo);
    }

    @Override
    public void dispose() {
        super.dispose();
        // The BaseFolderView from getFolder() is torn down with this icon. Its actions are stopped
        // and it is detached before dispose, and one already disposed is skipped.
        final BaseFolderView folder = getFolder();
        if (folder != null) {
            if (!folder.isDisposed()) {
                folder.stopAllActions();
                folder.removeFromParent();
                folder.dispose();
            }
        }
    }

    /**
     * Rebuilds the stacked preview from at most the first three items, reusing nodes keyed by item
     * hashCode. Holds lock because addItemIcon reads childNodes and the cell size fields.
     */
    @Override
    protected void onRefresh() {
    	synchronized (lock) {
			final FolderInfo userFolderInfo = getFolderInfo();
			if (userFolderInfo != null) {
				final ArrayList<ItemInfo> contents = userFolderInfo.getContents();
				final int count = contents.size();
				final int maxPreview = count <= 3 ? count : 3;
				
				// Collects the nodes shown in this pass, keyed by item hashCode; they become the
				// whole of childNodes at the end.
				final HashMap<Integer, Node> visibleNodesCache = new HashMap<Integer, Node>();
				Node node;
				ItemInfo info;
				
				// 应用1位于最后
				for (int colNum = maxPreview - 1; colNum >= 0; colNum--) {
					info = contents.get(colNum);
					// 优先使用原有图标
					node = childNodes.remove(info.hashCode());
					if (node == null) {
						node = createPreviewIcon(info);
						// New nodes ignore their anchor point, so setPosition places their corner
						// at x, y.
						node.ignoreAnchorPointForPosition(true);
					} else {
						node.removeFromParent();
					}
					visibleNodesCache.put(info.hashCode(), node);
					
					// The width is divided as an int. With width 210, 210/21=10, so x is 10, 41, 72
					// for colNum 0..2. y steps by width/20=10: 10, 40, 70, plus textRectangle.y.
					float x = getInnerLeft() + iconRectangle.width / 21 * (colNum * 3.1f + 1);
					float y = getInnerTop() + iconRectangle.width / 20 * (colNum * 3.0f + 1) + textRectangle.y;
					
	                // Each layer shrinks by width/20. With 210, that gives 147, 137, 127. The
	                // fields keep item 0's size after the loop, and addItemIcon scales to
	                // it.
	                cellWidthPx = iconRectangle.width * 3 / 4 - iconRectangle.width / 20 * (colNum + 1);
	                // Height also shrinks by width/20, not height/20, so both sides lose the same
	                // pixels per layer; a 210x240 icon gives heights 170, 160, 150.
	                cellHeightPx = iconRectangle.height * 3/ 4 - iconRectangle.width / 20 * (colNum + 1);

	                node.setSize(cellWidthPx,cellHeightPx);
	                node.setPosition(x, y);
	                addChild(node);
				}
				
				// By now the loop has removed every reused node, so childNodes holds only entries
				// for items no longer previewed. The visible set is put back after clearChildren.
				clearChildren();
				childNodes.putAll(visibleNodesCache);
			}

		}
    }

    @Override
    protected Sprite createPreviewIcon(final ItemInfo info) {
        // For a ShortcutInfo or AppShortcut with an intent, the match key is the component's
        // toString() when getComponent() is non-null, else the intent string. Any other item
        // passes null, which never equals the calendar name.
        String intentUri = null;
        if (info instanceof ShortcutInfo && ((ShortcutInfo) info).intent != null) {
            intentUri = LauncherUtils.intentToString(((ShortcutInfo) info).intent);
            ComponentName cn = ((ShortcutInfo) info).getComponent();
            if (cn != null) {
                intentUri = cn.toString();
            }
        } else if (info instanceof AppShortcut && ((AppShortcut) info).intent != null) {
            intentUri = LauncherUtils.intentToString(((AppShortcut) info).intent);
            ComponentName cn = ((AppShortcut)info).getComponent();
            if (cn != null) {
                intentUri = cn.toString();
            }
        }
        
        Sprite iconView = createDynamicIcon(info, intentUri);
        if (iconView == null) {
            iconView = super.createPreviewIcon(info);
        }
        
        return iconView;
    }
    
    /**
     * Returns a CalendarIcon sized to iconRectangle only when lq_dynamic_icon_valid and
     * calendar_use_dynamic_icon are both true and intentURI equals calendar_component_name_string;
     * otherwise it returns null.
     */
    private Sprite createDynamicIcon(ItemInfo iteminfo, String intentURI) {
        Sprite result = null; 
        
        Context context = UIAndroidHelper.getContext();
        Resources res = context.getResources();
        ResourceManager resourceManager = ResourceManager.getOrCreate(context);
        
        boolean dynamicIconValid = false;
        // A missing flag, or a NotFoundException, leaves dynamic icons off.
        try {
            dynamicIconValid = resourceManager.getBooleanByNameOrDefault("lq_dynamic_icon_valid", false);
        } catch (Resources.NotFoundException nfe) {
            
        }
        
        if (dynamicIconValid) {
            boolean calendarUseDynamic = false;
            calendarUseDynamic = res.getBoolean(R.bool.calendar_use_dynamic_icon);
            
            if (calendarUseDynamic) {
                String calendarComponentName = res.getString(R.string.calendar_component_name_string);
                if (calendarComponentName.equals(intentURI)) {
                    result = new CalendarIcon(iteminfo, iconRectangle.width, iconRectangle.height, scene);
                }
            }
        }
        
        return result;
    }

    @Override
    public void addItemIcon(Node node, ItemInfo info, int index) {
    	synchronized (lock) {
			// 没有使用文件夹位置信息，直接将每个图标预览对齐到文件夹预览图标的位置

			final Vector2 pos = Pools.obtain(Vector2.class);
			// An item with its own preview is aimed at that preview's centre. For example, a
			// 147x147 node at (10, 10) gives local (83.5, 83.5), converted through its parent
			// because its x and y are in the parent's space.
			final Node previewNode = childNodes.get(info.hashCode());
			if (previewNode != null) {
				final float width = previewNode.getWidth();
				final float height = previewNode.getHeight();
				pos.set(previewNode.getX() + width / 2, previewNode.getY() + height / 2);
				previewNode.getParentNode().convertToWorldSpace(pos);
			} else {
				// 没有对应的预览图标时，取文件夹中心位置
				final float x = getInnerLeft() + iconRectangle.width / 2;
				final float y = getInnerTop() + iconRectangle.height / 2;
				pos.set(x, y);
				convertToWorldSpace(pos);
			}
			
			// 缩放
			node.setScale(cellWidthPx / node.getWidth(), cellHeightPx / node.getHeight());
			node.setPosition(pos);
			// The pooled vector goes back only after setPosition has read it.
			Pools.free(pos);
		}
    }
}
