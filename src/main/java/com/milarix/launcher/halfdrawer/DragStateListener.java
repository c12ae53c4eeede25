/*
 * Callbacks fired when dragging starts and when motion goes idle.
 */
package com.milarix.launcher.halfdrawer;

public interface DragStateListener
{
    public void onIdle();

    public void onDragStart();
}
