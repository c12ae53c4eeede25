/*
 * Touchable settings icon made of a sprite child, with the node sized to that sprite. A
 * click-effect node is added above it at z order 10.
 */
package com.milarix.launcher.menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.configcenter.IconStateItem;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;

public class LiveSettingsIconView extends IconStateItem {

    protected Sprite iconSprite;

    public LiveSettingsIconView(TextureRegion region) {
        enableTouch();
        iconSprite = createIconSprite(region);
        addChild(iconSprite);
        // The node takes the sprite's size, so hit testing covers exactly the icon.
        setSize(iconSprite.getSize());
    }
    
    @Override
    protected Node createEffectNode() {
        // The new node is also stored in the inherited clickEffectNode field before it is
        // returned.
        clickEffectNode = new Node();
        addChild(clickEffectNode, 10);
        return clickEffectNode;
    }
    
    private Sprite createIconSprite(TextureRegion region) {
        Sprite sprite = new Sprite(region);
        sprite.ignoreAnchorPointForPosition(false);
        // Offsets the sprite by half its width and height, measured against its anchor point,
        // which the previous call makes it honor.
        sprite.setPosition(
                sprite.getWidth() / 2,
                sprite.getHeight() / 2);
        return sprite;
    }
}
