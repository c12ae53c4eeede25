/*
 * Touchable icon cell built from an atlas region or a whole texture. The image is a sprite that
 * honors its anchor point and is placed at half its own size, and the view takes the sprite's
 * size. setTexture swaps the image in place. loadIcons adds the new-count badge only when
 * showNewCountView is true, and createEffectNode puts the click-effect node at z-order 10 among
 * the children.
 */
package com.milarix.launcher.icon;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.configcenter.IconStateItem;
import com.milarix.launcherframework.views.model.LiveIconStateModel;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;

public class IconView extends IconStateItem {

    protected Sprite iconSprite;
    /**
     * Set only by the two-argument constructor; IconScrollView sets it to true for the store
     * entry.
     */
    private boolean showNewCountView = false;

    public IconView(TextureRegion region) {
        enableTouch();
        iconSprite = createRegionSprite(region);
        addChild(iconSprite);
        setSize(iconSprite.getSize());

    }

    public IconView(TextureRegion region, boolean showNewCountView) {
        this.showNewCountView = showNewCountView;
        enableTouch();
        iconSprite = createRegionSprite(region);
        addChild(iconSprite);
        setSize(iconSprite.getSize());
    }

    /**
     * Used for downloaded-theme previews, so these views never load a badge.
     */
    public IconView(Texture texture) {
        enableTouch();
        iconSprite = createTextureSprite(texture);

        addChild(iconSprite);
        setSize(iconSprite.getSize());
    }

    public void setTexture(Texture texture) {
        if (iconSprite != null) {
            iconSprite.setTexture(texture);
        }
    }

    @Override
    public void loadIcons(LiveIconStateModel model) {
        super.loadIcons(model);
        if (showNewCountView) {
            loadBadge(model);
        }
    }

    @Override
    protected Node createEffectNode() {
        clickEffectNode = new Node();
        addChild(clickEffectNode, 10);
        return clickEffectNode;
    }

    private Sprite createTextureSprite(Texture texture) {
        Sprite view = new Sprite(texture);
        view.ignoreAnchorPointForPosition(false);
        view.setPosition(view.getWidth() / 2, view.getHeight() / 2);
        return view;
    }

    private Sprite createRegionSprite(TextureRegion region) {
        Sprite view = new Sprite(region);
        view.ignoreAnchorPointForPosition(false);
        view.setPosition(view.getWidth() / 2, view.getHeight() / 2);
        return view;
    }
}
