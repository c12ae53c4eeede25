package com.milarix.uiengine.events;

/**
 * Marks an EventListener that keeps its touch focus when the stage cancels the touch focus of
 * the other listeners (UIStage.cancelTouchFocusExcept).
 */
public interface PersistentListener {
}
