package com.milarix.launcherframework.utils;

import com.milarix.uiengine.widgets.celllayout.CellView;

/**
 * Holds the widget that is being edited while the edit confirmation is shown, so that the dialog
 * can draw a copy of it over its folded background.
 */
public class WidgetEditHelper {

	private static CellView editView;

	public static CellView getEditView() {
		return editView;
	}

	public static void setEditView(CellView view) {
		editView = view;
	}
}
