/*
 * Folder page layout that builds its cells with FolderCellLayout and turns off reorder solutions
 * and reorder resets with empty overrides. It also remembers the most recent move action so that a
 * callback can be run once that action stops.
 */
package com.milarix.launcherframework.views.folder;

import com.badlogic.gdx.Gdx;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.widgets.celllayout.CellLayout;
import com.milarix.uiengine.widgets.celllayout.CellTransition;

public class FolderLayout extends FolderCellLayout2 {
	
	/**
	 * Last action returned by createMoveAction; runAfterAction attaches to it.
	 */
	private UIAction currentAction;

	public FolderLayout(int width, int height, int leftPadding,
			int topPadding, int rightPadding, int bottomPadding, int countX,
			int countY, int cellWidth, int cellHeight, int widthGap, 
			int heightGap, int maxWidthGap, int maxHeightGap) {
		super(width, height, leftPadding, topPadding, rightPadding,
				bottomPadding, countX, countY, cellWidth, cellHeight, widthGap,
				heightGap, maxWidthGap, maxHeightGap);
		 
	}
	
	@Override
	protected CellLayout createCellLayout() {
		return new FolderCellLayout();
	}
	
	@Override
	protected void applySolution(CellTransition solution, Node dragView) {
		
	}
	
	@Override
	protected void resetReorderState() {
		
	}
	
	@Override
	protected UIAction createMoveAction(final int oldIndex){
		
		currentAction = super.createMoveAction(oldIndex);
		return currentAction;

	}
	
	/**
	 * If no move action has been created yet, the callback is never run.
	 */
	public void runAfterAction(final Runnable callback){
	
		if(currentAction != null){
			currentAction.addListener(new UIAction.EmptyActionListener(){
				@Override
				public void onActionStop(UIAction action) {
					// Posted so the callback runs on the render thread instead of inside the
					// action's stop notification.
					Gdx.app.postRunnable(callback);
				}
			});
		}
	}

}
