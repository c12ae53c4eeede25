/*
 * Adds a confirmed callback with a payload to the button callbacks.
 */
package com.milarix.launcher.views.dialog;

public interface DialogConfirmListener extends DialogButtonListener {
    void onConfirmed(Object payload, boolean silenceMode);
}
