package com.milarix.uiengine.nodes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

/**
 * Full-screen layer returning the topmost touch-enabled child hit.
 */
public class TouchLayer extends Node {
	private static final Vector2 tmpPoint = new Vector2 ();

	public TouchLayer () {
		mIgnoreAnchorPointForPosition = true;
		setAnchorPoint (.5f, .5f);
		// Screen size read once at construction.
		setSize (Gdx.graphics.getWidth (), Gdx.graphics.getHeight ());
	}

	/**
	 * @return the touched node, or this layer if no touchable child was hit.
	 */
	public Node findTouchedNode (float x, float y, boolean touchable) {
		Node node = this;

		int childrenCount = getChildrenCount ();
		if (childrenCount > 0) {
			ArrayList<Node> array = getChildren ();
			// Last child is topmost, so it is tested first.
			for (int i = childrenCount - 1; i >= 0; --i) {
				Node child = array.get (i);

				if (!(child instanceof UIView) || !child.isRunning () || !child.isVisible ()
					|| !((UIView)child).isTouchEnabled ()) {
					continue;
				}

				// Find the actual node in the child.
				// Make it to the child's local position.
				Vector2 point = tmpPoint.set (x, y);
				child.convertParentToNodeSpace (point);
				Node found = (Node)child.hit (point.x, point.y, touchable);

				if (found != null) {
					return found;
				}
			}
		}

		// Never null, so the layer itself takes any touch no child takes.
		return node;
	}

	@Override
	public Actor hit (float x, float y, boolean touchable) {
		return findTouchedNode (x, y, touchable);
	}
}
