/*
 * Draws the page indicator as a thin horizontal bar whose width is the screen width divided by the
 * page count, so it marks the share of the workspace that is visible. initViews reads the bar
 * images and a vertical offset from a theme XML config. rebuildDots recreates the bar for the
 * current page and starts a one-second fade. onPageReset raises it back to full opacity and moves
 * it to follow the page control's scroll.
 */
package com.milarix.launcher;

import android.content.res.Resources;
import android.util.TypedValue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.uiengine.actions.base.UIAction;
import com.milarix.uiengine.actions.interval.FadeOut;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.widgets.pagectrol.PageControl;

public class LinePageIndicator extends com.milarix.launcherframework.views.PageIndicator {
    
    /**
     * 滚动时候，可见范围的指示器，类似于方形的缩略图
     */
    private Sprite indicatorNode;
    
    @Override
    protected void initViews() {
        // load config
        String path = "kk_line_page_indicator.xml";
        Resources res = Resources.getSystem();
        XmlReader.Element rootNode = ThemeResourceLoader.loadIconConfig(path);
        
        String atlasPath = rootNode.getAttribute("atlas");
        String normalPath = rootNode.getAttribute("indicator_normal");
        String focusPath = rootNode.getAttribute("indicator_selected");
        // The y attribute is in dip and converted with the system display metrics, then truncated
        // to int; e.g. 8 on a density-3 screen becomes 24 px.
        int Y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rootNode.getFloatAttribute("y"), res.getDisplayMetrics());
        
        TextureRegion normalImage = ThemeResourceLoader.loadTextureRegion(atlasPath, normalPath);
        
        TextureRegion focusImage = ThemeResourceLoader.loadTextureRegion(atlasPath, focusPath);
        setDotImages(normalImage, focusImage);
        
        this.setPosition(0, Y);
        
        //设置anchor point
        ignoreAnchorPointForPosition(true);
    }
    
    @Override
    public void onPageReset(PageControl pageControl) {
        // With zero pages the division below would fail, so the bar is left as it is.
        if (pageCount == 0) {
            return;
        }
        indicatorNode.setOpacity(1.0f);
        indicatorNode.setPosition(-pageControl.getScrollX() / pageCount, 0);
    }
    
    @Override
    public void onReceive(Object msg) {
    
    }
    
    @Override
    protected void rebuildDots() {
    
        removeAllChildren();
    
        // The old bar was already detached by removeAllChildren; it is disposed here before a new
        // one replaces it.
        if (indicatorNode != null) {
            indicatorNode.dispose();
        }
        int screenWidth = Gdx.graphics.getWidth();
        indicatorNode = new Sprite(dotImage);
        // With zero pages the new sprite is created but returned before it is sized, placed or
        // attached.
        if (pageCount == 0) {
            return;
        }
        // Each page gets an equal share of the width at 4 px high; e.g. 1080 px and 4 pages give
        // 270 px, and currentIndex 1 puts the bar at x 270.
        indicatorNode.setSize(screenWidth / pageCount, 4.0f);
        indicatorNode.ignoreAnchorPointForPosition(true);
        indicatorNode.setPosition(currentIndex * screenWidth / pageCount, 0);
        addChild(indicatorNode);
        
        fadeOutIndicator();
    }
    
    private void fadeOutIndicator() {
        if (indicatorNode != null) {
            indicatorNode.setOpacity(1.0f);
            FadeOut fadeOutAction = FadeOut.create(1.0f);
            fadeOutAction.addListener(new UIAction.EmptyActionListener() {
                @Override
                public void onActionStop(UIAction action) {
                    // Forced fully transparent when the fade ends, so the bar stays hidden until
                    // onPageReset raises it again.
                    indicatorNode.setOpacity(0.0f);
                }
            });
            indicatorNode.runAction(fadeOutAction);
        }
    }
    
}
