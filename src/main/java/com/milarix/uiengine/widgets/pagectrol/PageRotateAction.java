/*
 * Rotates a node about the Z axis toward a target angle as a timed action, keeping the node's
 * current angle in its user-data Variant so that the next rotation continues from where the last
 * one left off. create sets the duration and target angle. startWithTarget reads the stored angle,
 * reduces it below a full turn and picks the shorter direction. Each step sets a visual 3D
 * transform that pivots at half the node's height and writes the new angle back, and stop clears
 * the visual transform.
 */
package com.milarix.uiengine.widgets.pagectrol;

import com.milarix.uiengine.actions.base.TimedAction;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.utils.Variant;

public final class PageRotateAction extends TimedAction {

	/**
	 * Signed rotation from startAngle to targetAngle, kept within −180 to 180 degrees.
	 */
	private float deltaAngle;
	
	/**
	 * Angle read from the target's user data when the action starts, reduced to less than 360 in
	 * magnitude.
	 */
	private float startAngle;
	
	private float targetAngle;
	
    // Creates the action
    public static PageRotateAction create(float duration, float angle) {
        // targetAngle is stored only when initWithDuration succeeds.
        PageRotateAction ret = create(PageRotateAction.class);
        ret.applyTarget(duration, angle);
        return ret;
    }
    
    private boolean applyTarget(float duration, float angle) {
        if (super.initWithDuration(duration)) {
            this.targetAngle = angle;
            return true;
        }
        return false;
    }

    @Override
    public void startWithTarget(Node target) {
        super.startWithTarget(target);
        
		Variant var =  target.getUserData();
		
		if(var==null){
			startAngle=0;
		}else{
			startAngle=var.floatValue;
		}
		
        // Java's % keeps the sign of the dividend, so positive angles land in [0, 360) and the
        // rest in (−360, 0]; e.g. 370 becomes 10 and −370 becomes −10.
        if (startAngle > 0) {
        	startAngle = startAngle % 360;
        }
        else {
        	startAngle = startAngle % -360;
        }

        deltaAngle = targetAngle -startAngle;
        // Wrapping to ±180 takes the shorter way round: start 350 and target 10 give −340, which
        // becomes +20.
        if (deltaAngle > 180) {
            deltaAngle -= 360;
        }
        if (deltaAngle < -180) {
            deltaAngle += 360;
        }

    }
    
    @Override
    public void step(float dt) {
        if (target != null) {
        	
            // The angle is linear in dt: 0 gives startAngle and 1 gives startAngle + deltaAngle,
            // which can differ from targetAngle by a full turn (350 + 20 = 370 in the example
            // above).
            float newAngle=startAngle+ deltaAngle * dt;
            
            // Translating, rotating and translating back puts the pivot at (0, height/2) in the
            // node's local space; the angle is negated before rotating.
            float height = target.getHeight();
            target.setToTranslationVisual3D(0f, height * 0.5f, 0f);
            
            target.rotateZVisual3D(-newAngle);
            target.translateVisual3D(0f, -height * 0.5f, 0f);
            
            // Writing the angle back lets the next rotation on this node start from here; a
            // Variant is created if the node has none.
            Variant var =  target.getUserData();
            
            if(var==null){
            	var=new Variant();
            	target.setUserData(var);
            }
            var.floatValue = newAngle;
        }

        super.step(dt);
    }

    @Override
    public UIAction copy() {
        // The copy keeps duration and target angle; its start angle is read again when it starts.
        return create(duration, targetAngle);
    }
    
    @Override
    public void stop() {
        // The visual transform is cleared, but the last angle stays in the user data.
        target.disableTransformVisual3D();
        super.stop();
    }
}
