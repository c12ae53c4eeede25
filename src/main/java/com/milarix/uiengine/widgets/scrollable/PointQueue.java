/*
 * FIFO queue of 2D points in which every operation holds the lock of the underlying Vector. poll
 * removes the oldest point and returns a copy of it, or null when the queue is empty.
 */
package com.milarix.uiengine.widgets.scrollable;

import com.badlogic.gdx.math.Vector2;
import java.util.Vector;

public class PointQueue {
	
	private Vector<Vector2> points = null;
	
	
	public PointQueue(){
		points = new Vector<Vector2>();
	}
	
	public void clear(){
		synchronized(points){
			points.removeAllElements();
		}
	}
	
	public void add(float x,float y){

		synchronized(points){
			points.add(new Vector2(x,y));
		}
	}
	
	public int size(){

		synchronized(points){
			return points.size();
		}
	}
	
	public Vector2 poll(){
		Vector2 point = null;
		
		synchronized(points){
			// size() takes the same lock again, which Java allows because monitors are reentrant.
			if(this.size()>0){
				point = new Vector2(points.get(0));
				points.removeElementAt(0);
			}
		}
		
		return point;
	}

}
