package com.milarix.launcherframework.resources.processor;

/**
 * The table of icons for go themes: the same layout as the built-in one under the arrays
 * go_icon_packgeandclass_names and go_icon_imgnames.
 */
public class GoResourceLoader extends ThemeResourceLoader {

	@Override
	protected String componentArrayName() {
		return "go_icon_packgeandclass_names";
	}

	@Override
	protected String imageArrayName() {
		return "go_icon_imgnames";
	}
}
