package com.milarix.launcherframework.views.folder.online;

import com.android.launcher.sdk10.FolderInfo;
import com.milarix.launcherframework.views.folder.FolderIcon;

/**
 * 在线文件夹信息类
 */
public class OnlineFolderInfo extends FolderInfo{
    
    private FolderIcon folderIcon;
    
    /**
     * This class has no setter for subtitle; the title is FolderInfo's.
     */
    private String subtitle;
    
    private boolean visible = true;
    
    /**
     * Sets itemType to 1010, replacing whatever the base constructor set.
     */
    public OnlineFolderInfo() {
        super();
        itemType = 1010;
    }
    
    public void setFolderIcon(FolderIcon icon) {
        folderIcon = icon;
    }
    
    /**
     * @return the title
     */
    public String getTitle() {
        return title != null ? title.toString() : null;
    }
    
    /**
     * @return the subtitle
     */
    public String getSubtitle() {
        return subtitle;
    }
    
}
