/*
 * Drawer theme model that reuses folder theme loading and runs it as soon as the model is built.
 */
package com.milarix.launcherframework.views.drawer.model;

import com.milarix.launcherframework.views.folder.model.FolderThemeModel;

public class DrawerModel extends FolderThemeModel {

	public DrawerModel () {
		super();
		loadFromTheme();
	}

	@Override
	protected void loadFromTheme() {
		super.loadFromTheme();
	}
	
	
}
