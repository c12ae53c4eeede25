/*
 * Fades and tilts a page off to the side while overlaying a shared light sprite on it. setup
 * counts this instance once in a static user count and lazily loads the texture and template
 * sprite. applyOffset clones that template into each page the first time it sees the page, then
 * drives the page's transform and opacity from time. clearWidget releases this instance's hold and
 * disposes both shared resources once the count reaches zero; setup must run before applyOffset,
 * since the clone comes from the shared sprite.
 */
package com.milarix.uiengine.barrels.transitions;

import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.BarrelState;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.widgets.common.CellProvider;
import com.milarix.uiengine.widgets.pagectrol.PageListenerAdapter;

/**
 * 基于Node的扇面转场
 */
public class FanLightTransition extends Barrel {
    /**
     * Shared by all instances. The last set-up instance's clearWidget disposes both, so the next setup reloads them.
     */
    private static Sprite fanLightSprite = null;
    private static com.badlogic.gdx.graphics.Texture fanLightTexture = null;
    private static int fanLightUsers = 0;
    /**
     * Keeps setup and clearWidget from counting the same instance twice when either is called
     * repeatedly.
     */
    private boolean fanLightHeld = false;
    /**
     * Pixel region of the texture cut into the template sprite.
     */
    private final int regionX = 25, regionY = 25, regionWidth = 165, regionHeight = 165;
    private PageListenerAdapter pageControl = null;


    @Override
    public void applyOffset(BarrelState barrelState) {
        super.applyOffset(barrelState);
        Node child = barrelState.node;
        float offset = Math.abs(barrelState.time);
        boolean ignoreAnchor = child.isIgnoreAnchorPointForPosition();
        // Anchor handling is forced on for the transform and restored at the end, so the node's
        // own setting is unchanged between frames.
        child.ignoreAnchorPointForPosition(true);
        Sprite lightNode = null;
        // The sprite's tag marks the light child, so a page gets one clone on first use and reuses
        // it afterward; the clone is sized to the page and centered on it.
        if (child.getChildByTag(0x6FFFFFFF) == null) {
            lightNode = (Sprite) fanLightSprite.clone();
            lightNode.setSize(child.getWidth(), child.getHeight());
            lightNode.setPosition(child.getWidth() / 2, child.getHeight() / 2);
            child.addChild(lightNode, -1);
        } else {
            lightNode = (Sprite) child.getChildByTag(0x6FFFFFFF);
        }

        // Only the first tenth fades the light in, at opacity 10 * offset (0.05 gives 0.5); beyond
        // that, the light keeps its last opacity.
        if (offset < 0.1f) {
            lightNode.setOpacity(offset * 10);
        }

        // The page slides by its full size times time, sinks back by size * offset / 4 when
        // vertical or / 2 when horizontal, tilts 45 degrees times time and fades to 1 - offset.
        if (vertical) {
            child.disableTransformVisual3D();
            child.translateVisual3D(0, child.getHeight() * barrelState.time, -child.getHeight() * offset / 4);
            child.rotateXVisual3D(45 * barrelState.time);
            child.setOpacity(1 - offset);
        } else {
            child.disableTransformVisual3D();
            child.translateVisual3D(child.getWidth() * barrelState.time, 0, -child.getWidth() * offset / 2);
            child.rotateYVisual3D(-45 * barrelState.time);
            child.setOpacity(1 - offset);
        }
        child.ignoreAnchorPointForPosition(ignoreAnchor);

    }

    @Override
    public void setup(boolean vertical, float width, float height, float viewHeight, int count, float distance, CellProvider cellProvider) {
        super.setup(vertical, width, height, viewHeight, count, distance, cellProvider);
        if (!fanLightHeld) {
            fanLightHeld = true;
            fanLightUsers++;
        }

        // The texture is loaded only if absent, and the template sprite is rebuilt if it was never
        // made or has been disposed.
        if (fanLightSprite == null || fanLightSprite.isDisposed()) {
            if (fanLightTexture == null) {
                fanLightTexture = new com.badlogic.gdx.graphics.Texture(com.badlogic.gdx.Gdx.files.classpath("com/milarix/uiengine/resource/fanlight_bg.png"));
            }

            fanLightSprite = new Sprite(fanLightTexture, regionX, regionY, regionWidth, regionHeight);
            fanLightSprite.setTag(0x6FFFFFFF);

        }
        if (pageControl == null) {
            pageControl = new PageListenerAdapter();
        }
    }

    @Override
    public void clearWidget() {
        if (fanLightHeld) {
            fanLightHeld = false;
            fanLightUsers--;
        }
        if (fanLightUsers == 0) {
            if (fanLightSprite != null) {
                fanLightSprite.dispose();
                fanLightSprite = null;
            }

            if (fanLightTexture != null) {
                fanLightTexture.dispose();
                fanLightTexture = null;
            }
        }
        super.clearWidget();
    }
}
