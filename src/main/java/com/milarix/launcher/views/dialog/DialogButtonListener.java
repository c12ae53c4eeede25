/*
 * Callback for a dialog's positive and negative buttons, each carrying a silenceMode flag.
 */
package com.milarix.launcher.views.dialog;

public interface DialogButtonListener {
	void onPositiveButtonClick(Object payload, boolean silenceMode);
	void onNegativeButtonClick(boolean silenceMode);
}
