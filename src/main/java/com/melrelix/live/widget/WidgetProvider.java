/*
 * Starts AppWidgetService to redraw the widget, both on the system's update broadcast and on
 * UPDATE_ACTION sent after new resources are stored. Redraw requests go through performUpdate,
 * which stores the ids in AppWidgetShared under its lock before starting the service. Two
 * preference flags tie it to the fetch: onEnabled sets widget_enable and need_get_widget_resource,
 * and onDisabled clears widget_enable, so UPDATE_ACTION is then ignored.
 */
package com.melrelix.live.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.PreferenceDataHelper;

public class WidgetProvider extends AppWidgetProvider {
	
	public static final String UPDATE_ACTION="com.nq.live.appWidgetUpdate";
	
    @Override  
    public void onReceive(Context context, Intent intent) {  
        // Lets AppWidgetProvider dispatch the standard widget broadcasts to onUpdate and the other
        // callbacks first.
        super.onReceive(context, intent);  
        if (intent.getAction().equals(UPDATE_ACTION)) {
			NqLog.i("widget update action!");
			if(PreferenceDataHelper.getInstance(context).getBooleanValue("widget_enable")){
				// Reuses the ids stored by the last performUpdate, since this broadcast carries
				// none.
				performUpdate(context, AppWidgetShared.get());
			}
		}
    }  

	/** 
     * 构建应用程序于Widget之间的关联 
     *  
     * @param context 
     * @param ids 
     */ 
    private void performUpdate(Context context, int[] ids)  
    { 
    	// Holding sLock while storing the ids keeps AppWidgetService.run from reading them midway.
    	synchronized (AppWidgetShared.sLock) {
    		AppWidgetShared.put(ids);
			Intent updateIntent = new Intent(context, AppWidgetService.class);
		    context.startService(updateIntent);	
		}
    	
    } 
    
    @Override  
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,  
            int[] appWidgetIds) {  
        NqLog.i("onUpdate!");
        // The widget's resources are fetched while need_get_widget_resource is set (from
        // onEnabled until GetWidgetResourceProtocol stores them); the fetch then redraws it.
        if (PreferenceDataHelper.getInstance(context).getBooleanValue("need_get_widget_resource")) {
            Utility.getInstance(context).getWidgetResource();
        }
        performUpdate(context,appWidgetIds);
    } 
    
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
    	NqLog.i("onDelete");
    	super.onDeleted(context, appWidgetIds);
    }
    
    @Override
    public void onEnabled(Context context) {
    	super.onEnabled(context);
    	PreferenceDataHelper.getInstance(context).setBooleanValue("widget_enable", true);
    	PreferenceDataHelper.getInstance(context).setBooleanValue("need_get_widget_resource", true);
    }
    
    @Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		PreferenceDataHelper.getInstance(context).setBooleanValue("widget_enable", false);
	}
}
