/*
 * Defines the shared base for app drawer content: a snapping page control that is also a drag
 * source, holding screen size, grid size, title and the app and widget lists. The constructor gets
 * the column and row counts from the subclass. The scene and drag layer are injected afterwards
 * through setters, and binding plus the show and hide hooks are left to subclasses.
 */
package com.milarix.launcherframework.views.drawer;

import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.PendingAddItemInfo;
import com.badlogic.gdx.Gdx;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.views.SnapPageControl;
import com.milarix.uiengine.widgets.draglayer.DragLayer;
import com.milarix.uiengine.widgets.draglayer.DragSource;

import java.util.ArrayList;

public abstract class DrawerContentBase extends SnapPageControl implements DragSource {
	
    protected int screenWidth;
    protected int screenHeight;
    protected String title = "APPS";
    protected int columnCount;
    protected int rowCount;
    
	protected ArrayList<ItemInfo> appInfos = new ArrayList<ItemInfo>();
    protected ArrayList<PendingAddItemInfo> widgetInfos = new ArrayList<PendingAddItemInfo>();
    
    protected LauncherScene scene;
    protected DragLayer dragLayer;
    
    /**
     * Reads the screen size from libGDX, then calls the subclass overrides. Those overrides run
     * before the subclass's own field initializers, so they must not depend on its fields.
     */
    public DrawerContentBase () {
    	screenWidth = Gdx.graphics.getWidth();
    	screenHeight = Gdx.graphics.getHeight();
    	// The value beginSnap returns becomes the column count.
    	columnCount = beginSnap();
    	rowCount = getRowCount();
	}
    
    public void setDragLayer(DragLayer dragLayer) {
    	this.dragLayer = dragLayer;
    }
    
    public void setScene(LauncherScene scene) {
    	this.scene = scene;
    }
    
    public void onShow() {
    	
    }
    
    public void onHide() {
    	
    }
    
    abstract protected int beginSnap();
    abstract protected int getRowCount();
    abstract public void bindApps(ArrayList<ItemInfo> infos);
    abstract public void bindAppsRemoved(ArrayList<ItemInfo> infos);
    abstract public void bindWidgets(ArrayList<PendingAddItemInfo> infos);
    abstract public void bindAppsAnimated(ArrayList<ItemInfo> infos, boolean animated);
}
