/*
 * Abstract UI object that loads a Pixmap; construction queues each instance for autorelease.
 */
package com.milarix.uiengine.graphics;

import com.badlogic.gdx.graphics.Pixmap;
import com.milarix.uiengine.base.UIObject;

/**
 * UIPixmapObject
 * 
 */
public abstract class UIPixmapObject extends UIObject {
	protected UIPixmapObject() {
		autorelease();
	}
	
	public abstract void loadPixmap(Pixmap pixmap);
}
