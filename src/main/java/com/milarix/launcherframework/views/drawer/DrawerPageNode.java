/*
 * Abstract view for a single drawer page that also receives page-change callbacks.
 */
package com.milarix.launcherframework.views.drawer;

import com.milarix.uiengine.nodes.UIView;

import com.milarix.uiengine.widgets.pagectrol.PageListener;

public abstract class DrawerPageNode extends UIView implements PageListener {

    public DrawerPageNode() {
    }
}
