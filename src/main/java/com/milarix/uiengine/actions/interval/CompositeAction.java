package com.milarix.uiengine.actions.interval;

import com.milarix.uiengine.actions.base.TimedAction;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.utils.UIException;

import java.util.ArrayList;

/**
 * An action made of parts (a sequence or a parallel) that holds a reference to each part.
 */
abstract class CompositeAction extends TimedAction {

    protected final ArrayList<UIAction> actions = new ArrayList<UIAction>(4);

    /**
     * Retains and keeps the parts in order; kind names the action in the error for no parts.
     */
    protected void addParts(String kind, UIAction... parts) {
        if (parts == null || parts.length == 0) {
            throw new UIException(kind + " needs at least one action.");
        }
        for (UIAction part : parts) {
            if (part == null) {
                throw new UIException("Action must be non-nil.");
            }
            part.retain();
            actions.add(part);
        }
    }

    @Override
    public void dispose() {
        for (UIAction part : actions) {
            part.release();
        }
        actions.clear();
        super.dispose();
    }
}
