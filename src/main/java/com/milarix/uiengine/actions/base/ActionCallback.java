/*
 * Declares one callback that takes a target node and an untyped data object.
 */
package com.milarix.uiengine.actions.base;

import com.milarix.uiengine.nodes.Node;

public interface ActionCallback {
    void invoke(Node target, Object data);
}
