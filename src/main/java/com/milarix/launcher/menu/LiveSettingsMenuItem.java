/*
 * Links one settings icon view to its atlas resource name and its action name. release clears both
 * names and detaches and disposes the view.
 */
package com.milarix.launcher.menu;

import com.android.launcher.sdk10.ItemInfo;

public class LiveSettingsMenuItem extends ItemInfo {
    
    public String iconName;
    
    public String resName;
    
    public LiveSettingsIconView view; 
    
    @Override
    public void release() {
        iconName = null;
        resName = null;
        if (view != null) {
            // Clears the view's back-reference to this item before the view is disposed.
            view.setItemInfo(null);
            view.dispose();
        }
        view = null;
    }
}
