/*
 * Callbacks for the back and menu keys, each reported as a press or a release.
 */
package com.milarix.uiengine.events;

public interface KeyBackMenuListener {

	public void onKeyBackDown();
	
	public void onKeyBackUp();
	
	public void onKeyMenuDown();
	
	public void onKeyMenuUp();
	
}
