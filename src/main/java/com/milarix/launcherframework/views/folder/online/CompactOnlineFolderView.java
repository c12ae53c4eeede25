/*
 * An online folder icon with no title label, sized to the icon rectangle with zero insets. It
 * shows the add animation on drag enter only for items canAcceptItem accepts and hides it on drag
 * exit. It keeps OnlineFolderView's drop broadcast and filtered preview.
 */
package com.milarix.launcherframework.views.folder.online;

import com.android.launcher.sdk10.ItemInfo;

/**
 * 在线文件夹
 * 
 *
 */
public class CompactOnlineFolderView extends OnlineFolderView {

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
}
