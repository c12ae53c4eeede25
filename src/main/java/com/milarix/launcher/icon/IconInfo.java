/*
 * Record for one icon-picker entry: type code, id, display name, payload and view. unbind detaches
 * and disposes the view, then resets every field.
 */
package com.milarix.launcher.icon;

import com.android.launcher.sdk10.ItemInfo;

public class IconInfo extends ItemInfo {
    public int type = -1;
    public IconView iconView;
    public String iconId;
    public String resName;
    public Object data;

    @Override
    public void unbind() {
        iconId = null;
        resName = null;
        if (iconView != null) {
            iconView.setItemInfo(null);
            iconView.dispose();
        }
        iconView = null;
        type = -1;
    }
}
