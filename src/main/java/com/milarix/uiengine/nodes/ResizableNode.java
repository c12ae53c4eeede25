package com.milarix.uiengine.nodes;

/**
 * Marks a node that draws itself to whatever size it is given (setSize, setWidth, setHeight), so
 * containers may stretch it, as a scroll view does with its bars.
 */
public interface ResizableNode {
}
