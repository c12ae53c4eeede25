/*
 * Base for nodes that receive drags on the launcher's drag layer. Entering tints the dragged view
 * with highlightColor, and leaving turns it back to white. By default it accepts touch only when
 * dropEnabled is set, reports no child target, refuses every drop and ignores drop, hover and
 * drag-over events, so subclasses override acceptsDrop and onDrop. The protected helpers test a
 * drag session's source and payload types, so subclasses can combine them in their own acceptance
 * checks.
 */
package com.milarix.launcherframework.views;

import com.android.launcher.sdk10.AppShortcut;
import com.android.launcher.sdk10.FolderBase;
import com.android.launcher.sdk10.FolderInfo;
import com.android.launcher.sdk10.LauncherAppWidgetInfo;
import com.android.launcher.sdk10.ShortcutInfo;
import com.badlogic.gdx.graphics.Color;
import com.milarix.launcher.lqwidget.LQWidgetItemInfo;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.scene.LauncherScene;
import com.milarix.launcherframework.views.drawer.DrawerContentBase;
import com.milarix.launcherframework.views.folder.BaseFolderView;
import com.milarix.launcherframework.views.hotseat.AbsHotSeat;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.widgets.draglayer.DragEventListener;
import com.milarix.uiengine.widgets.draglayer.DragLayer;
import com.milarix.uiengine.widgets.draglayer.DragSession;
import com.milarix.uiengine.widgets.draglayer.DragSource;
import com.milarix.uiengine.widgets.draglayer.DropTarget;

/**
 * 拖动接收端的基类。<br>
 * 拖进时给拖动的视图设置高亮颜色，拖出时恢复。
 */
public abstract class AbsDropTarget extends Node implements DragEventListener,
        DropTarget {

	/**
	 * Read by acceptsTouch and false until a subclass sets it, so a new target takes no touches.
	 */
	protected boolean dropEnabled;
	
	/**
	 * Each target holds its own copy of red, so changing it on one target leaves the shared
	 * constant and the other targets unchanged.
	 */
	protected final Color highlightColor = new Color(Color.RED);

	protected LauncherScene scene;
	protected DragLayer dragLayer;

	public void setLauncherScene(LauncherScene mLauncherScene) {
		scene = mLauncherScene;
	}

	@Override
    public void onDragStart(DragSource source, Node child, Object info,
            int dragAction) {
		Logcat.debug("LFAbsDropTarget", "onDragStart");

    }
	
    @Override
    public void onDragEnd() {
		Logcat.debug("LFAbsDropTarget", "onDragEnd");
    }

	@Override
	public boolean acceptsTouch() {
		return dropEnabled;
	}

	public abstract void refresh();

	@Override
	public DropTarget getChildTarget(DragSession dragObject) {
		return null;
	}

	@Override
	public boolean acceptsDrop(DragSession dragObject) {
		return false;
	}

	@Override
	public void onDrop(DragSession dragObject) {

	}

	@Override
	public void onDragOver(DragSession dragObject, com.badlogic.gdx.math.Vector2 Velocity) {
	}

	/**
	 * 拖进该区域
	 * 
	 * @param dragObject
	 *            拖动会话对象。
	 */
	@Override
	public void onDragEnter(DragSession dragObject) {
		// The tint set here stays on the dragged view until onDragExit sets it back to white, so
		// the two overrides must stay paired.
		dragObject.dragView.setColor(highlightColor);
	}

	/** 停在该区域 */
	@Override
	public void onHover(DragSession dragObject) {
	}

	/**
	 * 拖出该区域
	 * 
	 * @param dragObject
	 *            拖动会话对象。
	 */
	@Override
	public void onDragExit(DragSession dragObject) {
		dragObject.dragView.setColor(Color.WHITE);
	}

	/** 是否是从抽屉中拖出的应用 */
	protected boolean acceptsDragSource(DragSource source, Object info) {
		// True only for an application entry dragged from the drawer; any other source or payload
		// gives false.
		return  source instanceof DrawerContentBase
				&& info instanceof AppShortcut;
	}

	public void setDragLayer(DragLayer d) {
		dragLayer = d;
	}
	protected boolean isLauncherTarget(DragSession dragObject){
		// Drags that start on the workspace, in a folder view or on the hotseat count as coming
		// from the launcher's own surfaces.
		return 	dragObject.dragSource instanceof BaseWorkspace
		||	dragObject.dragSource instanceof BaseFolderView
		|| dragObject.dragSource instanceof AbsHotSeat;
	}
	protected boolean acceptsShortcutDrag(DragSession dragObject) {
		// Needs a shortcut or folder payload from one of those surfaces.
		return isLauncherTarget(dragObject) && (dragObject.dragInfo instanceof ShortcutInfo || dragObject.dragInfo instanceof FolderInfo);
	}

	protected boolean acceptsFolderDrag(DragSession dragObject) {
		return isLauncherTarget(dragObject) &&  dragObject.dragInfo instanceof LauncherAppWidgetInfo;
	}

	protected boolean acceptsWidgetDrag(DragSession dragObject) {
		return isLauncherTarget(dragObject) && dragObject.dragInfo instanceof LQWidgetItemInfo;
	}
	
	protected boolean acceptsAppDrag(DragSession dragObject){
		// Unlike the other helpers, only the workspace counts as the source here, not folders or
		// the hotseat.
		return dragObject.dragSource instanceof BaseWorkspace && dragObject.dragInfo instanceof FolderBase;
	}
	
	/**
	 * Fixed at true; whether a given drop is taken is decided by acceptsDrop.
	 */
	public boolean isAcceptingDrops() {
		return true;
	}

}
