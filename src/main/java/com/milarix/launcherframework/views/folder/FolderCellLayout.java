/*
 * Cell layout for folder pages that skips visiting children whose position falls outside the
 * folder content node, three parents up. Inside those bounds it defers to the normal visit check.
 */
package com.milarix.launcherframework.views.folder;

import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.widgets.celllayout.CellLayout;

public class FolderCellLayout extends CellLayout {

	@Override
	public boolean isChildVisitable(Node child) {
		try {
			// Relies on a fixed nesting depth; a missing ancestor throws, is caught below, and the
			// child falls through to the default check.
			Node folderContent = getParentNode().getParentNode().getParentNode();
			float[] absXY = new float[2];
			// With the anchor ignored the position is the corner, so half the size is added to
			// test the child's centre.
			if (child.isIgnoreAnchorPointForPosition()) {
				absXY[0] = child.getX() + child.getWidth() / 2;
				absXY[1] = child.getY() + child.getHeight() / 2;
			} else {
				absXY[0] = child.getX();
				absXY[1] = child.getY();
			}
			child.getParentNode().convertToWorldSpace(absXY);
			
			folderContent.convertToNodeSpace(absXY);
			
			// Horizontally the point must lie inside the content; vertically one child height of
			// slack is allowed, e.g. child height 100 and content height 600 accept y from -100 to
			// 700.
			if (!(absXY[0] >= 0 && absXY[0] <= folderContent.getWidth() &&
					absXY[1] >= -child.getHeight() && absXY[1] <= folderContent.getHeight() + child.getHeight())) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.isChildVisitable(child);
	}

}
