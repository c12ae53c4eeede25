/*
 * Moves a row of views sideways using column offsets from a DragScroller. Touch, drag, fling and
 * up events go to the scroller. begin() steps it and copies its offsets into targetPoints, and
 * layoutBoxes() copies those into currentPoints, sets each view's x and hides views outside (minX,
 * maxX). One constructor gives each UIView its own column, while the other pairs widgets two per
 * column. Field initializers read Gdx.graphics, so it must be set before construction.
 */
package com.milarix.launcher.halfdrawer;

import com.android.launcher.sdk10.PendingAddItemInfo;
import com.badlogic.gdx.Gdx;
import com.milarix.launcherframework.logcat.Logcat;
import com.milarix.launcherframework.nodes.ItemNode;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.nodes.UIView;

import java.util.ArrayList;
import java.util.HashMap;

public class HalfDrawerPhysics implements DragStateListener {
	private String logTag = "HalfDrawPhys";

	//screen position
	final float screenLeft = -Gdx.graphics.getWidth()/2.0f;
	final float screenBottom = -Gdx.graphics.getHeight()/2.0f;

	//App icon with 1/3 scale
	float boxWidth  = Gdx.graphics.getWidth() / 3.3f;
	float boxHeight = Gdx.graphics.getHeight() / 2.0f; //fixed height, 1/2 scale

	//box group view port
	float minX = -boxWidth/2;
	float maxX = Gdx.graphics.getWidth()+boxWidth/2;
	float gap = 0;
	/**
	 * One twentieth of the screen width (54 on a 1080-pixel screen), passed to the DragScroller.
	 */
	float margin = Gdx.graphics.getWidth()/20.0f;

	private boolean useUiViews = false;

	float offsetX = 0;

	DragScroller physics;

	int columns;
	int itemCount;

	private UIView[] views;
	private ItemPosition[] targetPoints;
	private ItemPosition[] currentPoints;

	long touchTime = 0;
	
	public HalfDrawerPhysics (ArrayList<UIView> uiViews, float boxWidth, float boxHeight, float gap, int edgeNum) {

		useUiViews = true;

		this.boxWidth =  boxWidth;
		this.boxHeight = boxHeight;
		this.minX = -this.boxWidth;
		this.maxX = Gdx.graphics.getWidth()+this.boxWidth;
		this.gap = gap;
		this.itemCount = uiViews.size();
		// One column per view, so views and the point arrays have the same length.
		this.columns = this.itemCount; //box group count

		physics = new DragScroller(columns, this.boxWidth, this.boxHeight, this.gap, margin, this, edgeNum);
		views = new UIView[itemCount];
		targetPoints = new ItemPosition[columns];
		currentPoints = new ItemPosition[columns];
		for (int i = 0; i < columns; i++) {
			targetPoints[i] = new ItemPosition();
			currentPoints[i] = new ItemPosition();
		}

		setViews(uiViews);
	}

	public HalfDrawerPhysics (ArrayList<PendingAddItemInfo> widgets, HashMap<String, ItemNode> widget2DMap)
	{
		useUiViews = false;
		this.itemCount = widgets.size();
		// The column count is half the widgets rounded up, so 5 widgets give 2 + 1 = 3 columns.
		this.columns = (itemCount / 2) + (itemCount % 2); //box group count
		physics = new DragScroller(columns, boxWidth, boxHeight, gap, margin, this, 3);
		views = new UIView[itemCount];
		targetPoints = new ItemPosition[columns];
		currentPoints = new ItemPosition[columns];
		for (int i = 0; i < columns; i++) {
			targetPoints[i] = new ItemPosition();
			currentPoints[i] = new ItemPosition();
		}

		bindWidgets(widgets, widget2DMap);
	}

	private void setViews(ArrayList<UIView> uiViews){

		for ( int i = 0 ; i < uiViews.size(); i++) 
			views[i] = uiViews.get(i);
	}

	private void bindWidgets(ArrayList<PendingAddItemInfo> widgets, HashMap<String, ItemNode> widget2DMap)
	{
		for (int i = 0; i < widgets.size(); i++) {
			// Each widget's node is found in the map by the widget's name.
			views[i] = widget2DMap.get(widgets.get(i).name);
		}
	}

	public void stop() {
		physics.update();
	}

	/**
	 * Must run before layoutBoxes for the views to pick up the scroller's latest offsets.
	 */
	public void begin() {
		touchTime = System.currentTimeMillis();
		physics.step();
		physics.copyPositions(targetPoints);
	}

	public boolean isInside(float in)
	{
		// An open interval, so an offset exactly at minX or maxX counts as hidden.
		return in > minX && in < maxX;
	}

	public void layoutBoxes() {

		for (int i = 0; i < columns; i++) {
			// The current offsets take the target offsets unchanged, with no easing between them.
			currentPoints[i].offset = targetPoints[i].offset;
		}

		int i = 0;
		int visibleCol = 0;
		float x = 0;
		boolean visible = false;
		for (i = 0; i < columns; i++) {
			x = currentPoints[i].offset;

			visible = isInside(x);

			if(visible) visibleCol++;

			if(useUiViews){
				if (i< views.length){
					views[i].setX(x);
					views[i].setVisible(visible);
				}
			} else {
				// In widget mode, column i moves views 2i and 2i+1 together. With an odd count,
				// the last column has only one view.
				if (i* 2 < views.length) {
					views[i * 2].setX(x);
					views[i * 2].setVisible(visible);
				}

				if ((i* 2+1) < views.length) {
					views[(i * 2)+1].setX(x);
					views[(i * 2)+1].setVisible(visible);
				}
			}
		}

	}

	public boolean onTouchDown (float screenX, float screenY, int pointer, int button) {
		Logcat.debug(logTag, "touchDown x = "+screenX +" ,y = "+screenY);
		return physics.touchDown(screenX, screenY, pointer, button);
	}

	public boolean onTouchDragged (float screenX, float screenY, int pointer) {
		// Logs the milliseconds since the last drag or begin, then resets the timer.
		Logcat.debug("box2d", "touchDragged frame by frame time:"+(System.currentTimeMillis()-touchTime) +"start at "+System.currentTimeMillis());
		touchTime = System.currentTimeMillis();
		return physics.touchDragged(screenX, screenY, pointer);
	}

	public void onFling(UIInputEvent event, float velocityX, float velocityY, int button) {
		Logcat.debug(logTag, "onFling velocityX = "+velocityX +" ,velocityY = "+velocityY);
		physics.applyFling(event, velocityX, velocityY, button);
	}

	public boolean onTouchUp (float screenX, float screenY, int pointer, int button) {
		Logcat.debug(logTag, "touchUp x = "+screenX +" ,y = "+screenY);
		return physics.touchUp(screenX, screenY, pointer, button);
	}

	/**
	 * The scroller's idle and drag-start callbacks need no action here.
	 */
	@Override
	public void onIdle() {
	}

	@Override
	public void onDragStart() {
	}
}
