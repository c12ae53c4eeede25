/*
 * Callback run when a HalfDrawer's scroll position is reported as changed.
 */
package com.milarix.launcher.halfdrawer;

interface ScrollListener
{
    public void onScrolled(HalfDrawer widget);
}
