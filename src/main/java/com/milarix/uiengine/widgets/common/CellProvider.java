/*
 * Declares a grid of nodes: row and column counts, plus a lookup of the node at a pair of
 * coordinates.
 */
package com.milarix.uiengine.widgets.common;

import com.milarix.uiengine.nodes.Node;

public interface CellProvider 
{
	int getRows();
	int getColumns();
	Node getCell(int x, int y);
}
