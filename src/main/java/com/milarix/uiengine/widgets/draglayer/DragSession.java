package com.milarix.uiengine.widgets.draglayer;

import com.milarix.uiengine.nodes.Node;

/**
 * The state of one drag, created by DragLayer.startDrag and handed to every DragSource and
 * DropTarget call of that drag.
 */
public class DragSession
{
	/**
	 * Where the drag started; it gets onDropEvent when the drag ends.
	 */
	public DragSource	dragSource;

	/**
	 * The node that was picked up, left in its parent (hidden in MODE_HIDE_SOURCE).
	 */
	public Node			dragNode;

	/**
	 * The node that follows the finger in the drag layer, centred on its position. It is a clone
	 * of dragNode unless the caller supplied one; null once the drag is cleaned up.
	 */
	public Node			dragView;

	/**
	 * What is dragged, as the source described it (for the launcher, an ItemInfo).
	 */
	public Object		dragInfo;

	/**
	 * Set by the layer when the drag ends on a target, before that target's onDragExit, so the
	 * target can tell a drop from the pointer leaving it.
	 */
	public boolean		dropping;

	/**
	 * Set by a target that animates dragView after the drop: the layer then keeps dragView until
	 * its actions have run, and only then finishes the drag.
	 */
	public boolean		animating;

	/**
	 * Set when the drag was cancelled (touch cancelled, layer paused or disposed).
	 */
	public boolean		cancelled;
}
