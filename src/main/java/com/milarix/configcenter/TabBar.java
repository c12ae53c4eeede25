/*
 * Tab strip with a white background that can draw thin grey vertical dividers between equal-width
 * tab slots. Divider sizes are given in dp and converted to pixels with the screen's display
 * metrics, so they keep the same physical size at any density.
 */
package com.milarix.configcenter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.milarix.launcherframework.views.TabHostView;
import com.milarix.uiengine.nodes.ColorLayer;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.backends.UIPlatform;

public class TabBar extends com.milarix.launcherframework.views.TabBar {
    
    public TabBar(TabHostView tabHostView, TabHostView.TabPosition tabLocation) {
        super(tabHostView, tabLocation);
    }
    
    @Override
    protected Node createBackground() {
        ColorLayer bgView = new ColorLayer(Color.WHITE);
        return bgView;
    }
    
    /**
     * Reads the bar's current width and height, so call it after the bar is sized. An itemCount of
     * 1 adds no dividers.
     */
    public void addDividers(int itemCount) {
        int dividerCount = itemCount - 1;
        float itemWidth = this.getWidth() / itemCount;
        Context context = (Context) UIPlatform.host.getContext();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        
        for (int i = 0; i < dividerCount; i++) {
            ColorLayer divider = new ColorLayer(Color.valueOf("b2b2b2"));
            float seperatorMarginHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    displayMetrics);
            float seperatorWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics);
            
            // The divider is 20 dp shorter than the bar and centred vertically, leaving 10 dp at
            // each end.
            divider.setSize(seperatorWidth, this.getHeight() - seperatorMarginHeight);
            divider.setAnchorPoint(0.5f, 0.5f);
            divider.ignoreAnchorPointForPosition(false);
            // With a centred anchor, offsetting by half the divider width puts its left edge
            // exactly on the slot boundary. A 900-wide bar with 3 items gets boundaries at 300 and
            // 600.
            divider.setPosition(divider.getWidth() / 2 + (i + 1) * itemWidth, this.getHeight() / 2);
            this.addChild(divider);
        }
    }
}
