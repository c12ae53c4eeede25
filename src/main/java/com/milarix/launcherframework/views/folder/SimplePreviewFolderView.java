/*
 * A stacked preview folder of up to three items with no title label, sized to the icon rectangle
 * with zero insets. It shows the add animation on drag enter only for items canAcceptItem accepts,
 * and hides it on drag exit. Its onRefresh lays out previews like the inherited one, but y has no
 * textRectangle.y offset. The cell size fields it sets are still what the inherited addItemIcon
 * scales dropped icons to.
 */
package com.milarix.launcherframework.views.folder;

import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.ItemInfo;
import com.milarix.uiengine.nodes.Node;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 不显示标题的层叠预览文件夹
 * 
 */
public class SimplePreviewFolderView extends PreviewFolderView {
    /**
     * Same stacked preview as PreviewFolderView, but with no title label and no textRectangle.y
     * offset in y.
     */
    public SimplePreviewFolderView(FolderInfo folderInfo) {
        super(folderInfo);
    }

    @Override
    public void onDragEnter(Object dragInfo) {
        // 只有当图标可以放入时才显示添加到文件夹动画
        ItemInfo info = (ItemInfo) dragInfo;
        if (this.canAcceptItem(info)) {
            animation.onShow();
        }
    }

    @Override
    protected int getFolderWidth() {
        return iconRectangle.width;
    }

    @Override
    protected int getFolderHeight() {
        return iconRectangle.height;
    }
    
    @Override
    protected float getInnerTop() {
        return 0;
    }

    @Override
    protected float getInnerLeft() {
        return 0;
    }
    
    @Override
    public void onDragExit(Object dragInfo) {
        // 没有放入文件夹，还原文件夹状态
        animation.onHide();
    }

    @Override
    protected void createTitleLabel(String title) {
        // 不创建标题
    }
    
    @Override
    protected void onRefresh() {
        final FolderInfo userFolderInfo = getFolderInfo();
        if (userFolderInfo != null) {
            final ArrayList<ItemInfo> contents = userFolderInfo.getContents();
            final int count = contents.size();
            // At most three previews; an empty folder skips the loop entirely.
            final int maxPreview = count <= 3 ? count : 3;
            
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
                    node.ignoreAnchorPointForPosition(true);
                } else {
                    // Detached first so addChild below gives the node a single parent.
                    node.removeFromParent();
                }
                visibleNodesCache.put(info.hashCode(), node);
                
                // With width 210, x is 10, 41, 72 and y is 10, 40, 70 for colNum 0..2, in int
                // steps of width/21 and width/20.
                float x = getInnerLeft() + iconRectangle.width / 21 * (colNum * 3.1f + 1);
                float y = getInnerTop() + iconRectangle.width / 20 * (colNum * 3.0f + 1);
                
                // Shrinks by width/20 per layer, giving 147, 137, 127 for 210. Item 0's size
                // remains in the fields.
                cellWidthPx = iconRectangle.width * 3 / 4 - iconRectangle.width / 20 * (colNum + 1);
                // Height steps by width/20 too; a 210x240 icon gives heights 170, 160, 150.
                cellHeightPx = iconRectangle.height * 3/ 4 - iconRectangle.width / 20 * (colNum + 1);

                node.setSize(cellWidthPx,cellHeightPx);
                node.setPosition(x, y);
                addChild(node);
            }
            
            // The nodes shown in this pass, keyed by hashCode, replace the old entries once
            // clearChildren has run.
            clearChildren();
            childNodes.putAll(visibleNodesCache);
        }
    }
}
