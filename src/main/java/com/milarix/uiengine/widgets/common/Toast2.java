/*
 * Shows a timed popup node on the current scene. show lays the toast out once, adds it above the
 * scene's other children and runs a fade-in, hold and fade-out sequence with itself as listener.
 * When that sequence stops, the toast removes and disposes itself on a later frame. Unless it is
 * persistent, it then polls the shared ToastCache queue and shows the new head. Layout sizes an
 * optional frame around optional content plus padding, then places the toast at half the screen
 * width or at a fixed point.
 */
package com.milarix.uiengine.widgets.common;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.interval.DelayTime;
import com.milarix.uiengine.actions.interval.FadeIn;
import com.milarix.uiengine.actions.interval.FadeOut;
import com.milarix.uiengine.actions.interval.SequenceAction;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.TouchLayer;
import com.milarix.uiengine.nodes.UIStage;

public class Toast2 extends Node implements UIAction.ActionListener {
	private boolean 	centered;
	private boolean 	persistent;
	private boolean		useFrameMinSize;
	
	private float 		paddingX;
	private float 		paddingY;
	private float 		fixedX;
	private float 		fixedY; 
	private float		duration;
	
	private boolean 	needsLayout = true;
	private Node 		frameNode;
	private Node 		contentNode;
	
	/**
	 * Opacity is zeroed first so the fade-in starts from fully transparent.
	 */
	protected UIAction createShowAction() {
		setOpacity(0f);
		return FadeIn.create(0.7f);
	}
	
	protected UIAction createHideAction() {
		return FadeOut.create(0.7f);
	}
	
	protected void updateLayout() {
		// needsLayout is cleared at the end, so later calls return at once and field changes made
		// after the first show are not laid out again.
		if (!needsLayout) {
			return;
		}
		
		Rectangle contentBox;
		// Without content the box is an empty rectangle, so the size is the padding alone, or the
		// frame minimum.
		if(contentNode == null){
			contentBox = new Rectangle();
		}else{
			contentBox = contentNode.getBoundingBoxRelativeToParent();
		}
		
		float boxWidth = 0;
		float boxHeight = 0; 
		if (frameNode != null) {
			// The frame region size acts as a floor. Example: 100x40 content with padding 20x10
			// against a 150x48 region gives max(150,120) by max(48,50), so 150x50.
			if (useFrameMinSize) {
               ToastCache cache = ToastCache.getInstance();
               
               float minWidth = cache.getFrameWidth();
               float minHeight = cache.getFrameHeight();
               
               boxWidth = Math.max(minWidth, contentBox.width + paddingX);
               boxHeight = Math.max(minHeight, contentBox.height + paddingY);
			} else {
				boxWidth = contentBox.width + paddingX;
				boxHeight = contentBox.height + paddingY; 
			}
			frameNode.setSize(boxWidth, boxHeight);
			frameNode.setPosition(boxWidth * 0.5f, boxHeight * 0.5f);
		}else{
			boxWidth = contentBox.width + paddingX;
			boxHeight = contentBox.height + paddingY; 
		}


		setSize(boxWidth, boxHeight);
		
		if (contentNode != null) {
			// Anchoring the content at its centre and placing it at the box centre centres it
			// whatever its size.
			contentNode.ignoreAnchorPointForPosition(false);
			contentNode.setAnchorPoint(0.5f, 0.5f);
			contentNode.setPosition(boxWidth * 0.5f, boxHeight * 0.5f);
		}
		
		if (centered) {
			float density = Gdx.graphics.getDensity();
			// On desktop the density is clamped to at least 1, so a reported 0.6 still gives a y
			// of 64. Other platforms use the density as reported.
			if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
				density = Math.max(density, 1);
			}
			setPosition(Gdx.graphics.getWidth() * 0.5f, 64f * density);
		}else{
			setPosition(fixedX, fixedY);
		}
		
		needsLayout = false;
	}
	
	protected void show() {
		// Without a current scene no sequence starts, so this toast never disposes itself or
		// advances the queue.
		TouchLayer layer = UIStage.getInstance().getCurrentScene();
		if (layer == null) {
			return;
		}
		
		updateLayout();
		
	    layer.addChild(this, Integer.MAX_VALUE);
	    
	    UIAction show = createShowAction();
	    UIAction hide = createHideAction();
	    
	    // A non-positive duration falls back to a three-second hold. Duration 0 therefore runs as
	    // 0.7 s in, 3 s hold and 0.7 s out.
	    SequenceAction sequence = SequenceAction.obtain(show, DelayTime.create(duration > 0 ? duration : 3f), hide);
	    sequence.addListener(this);
		runAction(sequence);
	}
	
	@Override
	public void dispose() {
		super.dispose();
		
		frameNode = null;
		contentNode = null;
	}
    
	@Override
	public void onActionStart(UIAction action) {
			
	}
	
	@Override
	public void onActionStop(UIAction action) {
		// Deferred with postRunnable so removal and dispose run on the render thread outside the
		// action callback that reported the stop.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				TouchLayer layer = UIStage.getInstance().getCurrentScene();
				if (layer == null) {
					return;
				}
				layer.removeChild(Toast2.this);
				Toast2.this.dispose();
				
				// Dropping the head and showing the next one chains queued toasts one after
				// another. Persistent toasts leave the queue untouched.
				if (!Toast2.this.persistent) {
					ToastCache cache = ToastCache.getInstance();
					cache.pollToast();
					
					Toast2 toast = cache.peekToast();
					if (toast != null) {
						toast.show();
					}
				}
			}
		});
	}
	
	@Override
	public void onActionUpdate(UIAction action, float progress) {
			
	}
	
}
