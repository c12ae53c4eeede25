package com.milarix.theme.filter;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图标主题过滤器接口
 */

public interface IconThemeFilter {

    /**
     * 是否过滤指定的应用。
     *
     * @param componentName 应用的组件名
     */
    public boolean isFiltered(String componentName);

    /**
     * 获取改变后的icon.
     *
     * @param context	context of the current app
     * @param component	application attach this shortcut info
     * @param srcIcon	用来被替换的原始icon
     * @param scaled	srcIcon 是否已经缩放
     * @param iconShownName application name shown with the icon
     * @return	返回一个新的icon
     */
    public Bitmap getIcon(Context context, ComponentName component, Bitmap srcIcon,
            boolean scaled, String iconShownName);

    /**
     * reload changes of local config data.
     *
     * @param context	context of this app
     */
    public void reload(Context context, boolean resetData);
}
