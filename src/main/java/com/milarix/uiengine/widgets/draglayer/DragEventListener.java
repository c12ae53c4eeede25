/*
 * Callbacks that DragLayer sends to every registered listener when a drag starts and when it ends.
 */
package com.milarix.uiengine.widgets.draglayer;

import com.milarix.uiengine.nodes.Node;

public interface DragEventListener {
	void onDragStart(DragSource source, Node dragNode, Object dragData, int dragMode);

	void onDragEnd();
}
