/*
 * Process-wide singleton holding two id-keyed maps: the widgets read from config and the bound
 * widgets. Only getInstance is synchronized; the maps themselves are accessed without locking.
 */
package com.milarix.launcher.lqwidget;

import java.util.ArrayList;
import java.util.HashMap;

public class WidgetRegistry {
    
    private static WidgetRegistry instance;
    
    private HashMap<Integer, WidgetInfo> widgets;
    
    private HashMap<Integer, WidgetInfo> boundWidgets;
    
    private WidgetRegistry() {
        widgets = new HashMap<Integer, WidgetInfo>();
        boundWidgets = new HashMap<Integer, WidgetInfo>();
    }
    
    public synchronized static WidgetRegistry getInstance() {
        if (instance == null) {
            instance = new WidgetRegistry();
        }
        return instance;
    }
    
    public void addWidget(WidgetInfo widget) {
        // A widget with an id already present replaces the earlier entry.
        widgets.put(widget.widgetId, widget);
    }
    
    public WidgetInfo getWidget(int widgetId) {
        // Returns null for an unknown id; the bound-widget lookup behaves the same way.
        return widgets.get(widgetId);
    }
    
    public void addBoundWidget(WidgetInfo widget) {
        boundWidgets.put(widget.widgetId, widget);
    }
    
    public WidgetInfo getBoundWidget(int appWidgetId) {
        return boundWidgets.get(appWidgetId);
    }
    
    public void removeBoundWidget(int appWidgetId) {
        boundWidgets.remove(appWidgetId);
    }

    public ArrayList<WidgetInfo> getWidgets() {
        // Returns a new list each call, so callers can change it without touching the map. Order
        // follows HashMap iteration.
        return new ArrayList<WidgetInfo>(widgets.values());
    }
}
