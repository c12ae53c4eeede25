/*
 * Builds a coloured bar that acts as a drop target for dragged launcher items. applyLayout reads
 * size, font and icon from an XML element and builds a centred icon label over two colour layers,
 * switched by showNormalBackground and showActiveBackground. A drop runs a shrink, move and fade
 * animation on the drag view. When that animation stops, deleteDraggedItem removes the item
 * according to the first DropTargetToolbar check that matches. setScene must be called before a
 * drop reaches the folder or widget branches, and applyLayout must finish before either show
 * method, since both dereference the two layers.
 */
package com.milarix.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.android.launcher.sdk10.FolderBase;
import com.android.launcher.sdk10.ItemInfo;
import com.android.launcher.sdk10.Launcher;
import com.android.launcher.sdk10.LauncherAppWidgetHost;
import com.android.launcher.sdk10.LauncherAppWidgetInfo;
import com.android.launcher.sdk10.LauncherModel;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcher.dashbox.DashInfo;
import com.milarix.launcher.lqwidget.LQWidgetItemInfo;
import com.milarix.launcher.lqwidget.WidgetRegistry;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcher.views.folder.FolderData;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.nodes.LauncherWidgetView;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.views.TabHostView.IconTextItem;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.ease.EaseOut;
import com.milarix.uiengine.actions.interval.FadeTo;
import com.milarix.uiengine.actions.interval.MoveTo;
import com.milarix.uiengine.actions.interval.ParallelAction;
import com.milarix.uiengine.actions.interval.ScaleTo;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.ColorLayer;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.widgets.draglayer.DragSession;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;
import com.talletia.milarix.launcher.R;

public class Toolbar extends Node {
	/**
	 * Set only through setScene and used by the folder and widget deletion branches.
	 */
	protected LauncherScene scene;
	protected ColorLayer normalBackground;
	protected ColorLayer activeBackground;
    protected IconTextItem label;
    /**
     * Classifies each drag through its accepts methods; it is not a child node of this bar.
     */
    protected DropTargetToolbar toolbar;

    public Toolbar(DropTargetToolbar toolbar) {
    	this.toolbar = toolbar;
    }

    @Override
    public void setWidth(float width) {
    	// Only width is propagated: the background layers keep their height, and the label is
    	// re-centred using the new width and the current height.
    	super.setWidth(width);

    	// 这里重新设置一下背景绘制区域，就相当于设置背景的尺寸
    	if(normalBackground != null) {
    		normalBackground.setWidth(width);
    	}
    	if(activeBackground != null) {
    		activeBackground.setWidth(width);
    	}

        if (label != null) {
        	// For example, 540 by 96 puts the label at (270, 48).
        	label.setPosition(getWidth() / 2.0F, getHeight() / 2.0F);
        }
    }

    public void setScene(LauncherScene scene) {
        this.scene = scene;
    }

    public void applyLayout(XmlReader.Element layout) {
        // Integer division again, so odd screen widths round down.
        float defaultWidth = Gdx.graphics.getWidth() / 2;
        Context context = UIAndroidHelper.getContext();
        Resources res = context.getResources();
        
        try {
        	String atlas = layout.getAttribute("atlas");
        	String iconRegion = layout.getAttribute("folder_uninstall");
            float fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, layout.getFloatAttribute("font_size"), res.getDisplayMetrics());
            float layoutHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, layout.getFloatAttribute("height"), res.getDisplayMetrics());

            setSize(defaultWidth, layoutHeight);

            this.normalBackground = createNormalBackground();
            this.activeBackground = createActiveBackground();

            // 文字
    		LabelTTF textView = new LabelTTF(res.getString(R.string.lf_toolbar_delete), fontSize);
    		textView.setColor(Color.valueOf("333333"));
    		// 图标
    		TextureRegion textureRegion = ThemeResourceLoader.loadTextureRegion(atlas, iconRegion);
    		Sprite iconImage = new Sprite(textureRegion);
    		// label
    		IconTextItem textLable = new IconTextItem(iconImage, textView);
            this.label = textLable;
            
            // Makes the position apply at the label's anchor point instead of its lower-left
            // corner, which the centre coordinates below depend on.
            textLable.ignoreAnchorPointForPosition(false);
            textLable.setPosition(getWidth() / 2.0F, getHeight() / 2.0F);
            addChild(textLable);

            // The bar sits at its parent's origin; callers can move it after layout.
            setPosition(0.0f, 0.0f);
            showNormalBackground();
            
        } catch(Exception e) {
        	e.printStackTrace();
        }
    }

    protected ColorLayer createActiveBackground() {
    	// Red by default; subclasses override this method to recolour the layer after calling it.
    	activeBackground = new ColorLayer(Color.valueOf("ff0148"));
        activeBackground.setSize(getSize());
        addChild(activeBackground);
        return activeBackground;
    }

    protected ColorLayer createNormalBackground() {
    	// Created with the same getSize() as the active layer, so the two overlap exactly.
    	normalBackground = new ColorLayer(Color.valueOf("ffffff"));
        normalBackground.setSize(getSize());
        addChild(normalBackground);
        return normalBackground;
    }

    public void showActiveBackground() {
    	// Both layers must exist, so this needs a completed applyLayout.
    	normalBackground.setVisible(false);
    	activeBackground.setVisible(true);
    }

    public void showNormalBackground() {
    	normalBackground.setVisible(true);
    	activeBackground.setVisible(false);
    }


    public void onDrop(DragSession dragObject, String who) {
        // Deletion is not done here; it is deferred to the end of the animation.
        animateDrop(dragObject, who);
    }
    
    /**
     * Empty hooks that subclasses may override; the base bar ignores them.
     */
    public void onUninstall(FolderData istalObject,boolean isCreate) {
	}
    
    public void onAnimationToggle(boolean isAnimation){}
    
    public void onCountChanged(int count){}

    protected void animateDrop(final DragSession dragObject, final String who) {
        // The move target is the bar's centre in world space: the parent converts this node's
        // corner, then half the size is added, so a 540 by 96 bar at world (0, 0) targets (270,
        // 48).
        float[] location = this.getParentNode().convertToWorldSpace(this.getX(), this.getY());

        MoveTo movePro = MoveTo.obtain(0.258F,
        		location[0] + this.getWidth() / 2.0F, 
        		location[1] + this.getHeight() / 2.0F);

        ScaleTo scalePro = ScaleTo.obtain(0.258F, 0.1F);

        // Move and scale share an ease-out of rate 2.5, while the fade runs beside it at a
        // constant rate, all over 0.258 seconds.
        EaseOut easeAnim = EaseOut.obtain(ParallelAction.obtain(movePro, scalePro), 2.5F);

        FadeTo fadePro = FadeTo.obtain(0.258F, 0.1F);

        ParallelAction dropAnim = ParallelAction.obtain(easeAnim, fadePro);

        dropAnim.addListener(new UIAction.ActionListener() {
			@Override
			public void onActionStart(UIAction action) {
			}

			@Override
			public void onActionUpdate(UIAction action, float time) {
			}

			@Override
			public void onActionStop(UIAction action) {
				// The item is deleted only once the drop animation stops, so it stays in place
				// while the animation plays.
				deleteDraggedItem(dragObject, who);
			}
		});

        // Clears any action still running on the drag view so only the drop animation moves it.
        dragObject.dragView.stopAllActions();
        dragObject.dragView.runAction(dropAnim);
    }

	/**
	 * 删除拖动项
	 *
	 * @param dragObject 拖拽对象
	 * @param who 来源
	 */
    protected void deleteDraggedItem(final DragSession dragObject, String who) {
        // The cast expects every dragInfo reaching a toolbar to be an ItemInfo; the branches below
        // are exclusive, and only the first matching check runs.
        ItemInfo item = (ItemInfo)dragObject.dragInfo;
        
        // 从数据库删除
        if (toolbar.acceptsDragSource(dragObject.dragSource, item)) {
            // Remove the item from the database
        	if(item.container != -200L && LauncherScene.getFolderContainerId(item.container) != -200L){
        		// Items whose container, or folder container resolved by getFolderContainerId,
        		// equals -200 stay in the database.
        		LauncherModel.deleteItemFromDatabase2(UIAndroidHelper.getContext(), item);
        	}
        }
        // 不管从哪里拖出，都可以在这里删除数据库的信息
        else if (toolbar.acceptsShortcutDrag(dragObject)) {
        	// Remove the downloaded app from the database, too.
            if (item instanceof DashInfo) {
                // For a DashInfo, every item of its package is removed first, then the item
                // itself.
                DashInfo dashInfo = (DashInfo)item;
                LauncherModel.deleteItemsForPackage(UIAndroidHelper.getContext(), dashInfo.getPackageName());
            }
            
            LauncherModel.deleteItemFromDatabase2(UIAndroidHelper.getContext(), item);
        } else if(toolbar.acceptsAppDrag(dragObject)) {
        	// In this branch the item is treated as a FolderBase and removed from the scene before
        	// its database row.
        	FolderBase folderInfo = (FolderBase) item;
        	scene.removeFolder(folderInfo);
            LauncherModel.deleteFolderFromDatabase(UIAndroidHelper.getContext(), folderInfo);
        } else if(toolbar.acceptsWidgetDrag(dragObject)){
        	// 删除绑定小部件ID
        	if(dragObject.dragInfo instanceof LQWidgetItemInfo) {
	        	LQWidgetItemInfo lqWidgetInfo = (LQWidgetItemInfo)dragObject.dragInfo;
	        	
	        	// Releases the registry binding for the widget id and resets the stored nature
	        	// effect id to -1.
	        	WidgetRegistry.getInstance().removeBoundWidget(lqWidgetInfo.widgetId);
	        	// 恢复默认自然特效
	        	LauncherConfig.setNatureEffectId(UIAndroidHelper.getGlobalContext(),-1);
        	}
        	
        	// The node is disposed only if it exists and is not already disposed, so a second pass
        	// does not dispose it again.
        	if(dragObject.dragNode != null && !dragObject.dragNode.isDisposed()){
        		dragObject.dragNode.dispose();
        	}
        	LauncherModel.deleteItemFromDatabase2(UIAndroidHelper.getContext(), item);
        } else if(toolbar.acceptsFolderDrag(dragObject) && dragObject.dragNode instanceof LauncherWidgetView) {
        	// widget拖到toolbar上
        	scene.getWorkspace().getWorkspace().removeWidget((LauncherWidgetView) dragObject.dragNode, (LauncherAppWidgetInfo) item);
            LauncherModel.deleteItemFromDatabase2(UIAndroidHelper.getContext(), item);
            // Release the app widget id in the background
            LauncherAppWidgetInfo launcherInfo = (LauncherAppWidgetInfo)item;
            
            // The global context is cast to Launcher to reach its widget host; when the host is
            // null, the id is left in place.
            Launcher launcher = (Launcher) UIAndroidHelper.getGlobalContext();
            LauncherAppWidgetHost appwidgetHost = launcher.getAppWidgetHost();
            
            if (appwidgetHost != null) {
                final LauncherAppWidgetHost widgetHost = appwidgetHost;
                final LauncherAppWidgetInfo widgetInfo = launcherInfo;

                // The id is released on a new, unjoined thread, so this method returns before the
                // release finishes.
                new Thread("deleteAppWidgetId") {
                    @Override
                    public void run() {
                    	widgetHost.deleteAppWidgetId(widgetInfo.appWidgetId);
                    }
                }.start();
            }
        }
    }
}
