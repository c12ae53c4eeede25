package com.milarix.launcher.thememanger;

public interface ThemeLoadable {
	
	/**
	 * Start load data
	 */
	void load();
}
