/*
 * Mutable record for one widget. LQWidgetLoader fills it from config and cell sizes, and the
 * widget list and createWidgetView read it.
 */
package com.milarix.launcher.lqwidget;

import android.graphics.Bitmap;

public class WidgetInfo {
    
    public String title;
    
    public Bitmap icon;
    
    /**
     * -1 means no id. The widget list does not return entries that keep this value.
     */
    public int widgetId = -1;
    
    public int spanX;
    
    public int spanY;
    
    public int cellWidth;
    
    public int cellHeight;
    
    public String preview;
    
    public boolean isInstalled;
    
    public String atlas;
    
    public String absoluteDir;
    
    public String relativeDir;
    
    public String widgetName;
    
    public String pluginSrc;
    
    /**
     * A null title is stored as an empty string, so title is non-null after construction.
     */
    public WidgetInfo(int widgetId, String title) {
        if (title != null) {
            this.title = title;
        } else {
            this.title = "";
        }
        this.widgetId = widgetId;
    }
}
