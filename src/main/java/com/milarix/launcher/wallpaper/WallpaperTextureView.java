/*
 * Wallpaper tile showing an atlas region scaled to a given thumbnail size. The tile takes the
 * thumbnail's size, and layout extends the base layout by centring the preview.
 */
package com.milarix.launcher.wallpaper;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.uiengine.nodes.Sprite;

public class WallpaperTextureView extends WallpaperItemView {

    private Sprite previewSprite;

	public WallpaperTextureView(WallpaperResources resources, TextureRegion region, int thumbWidth, int thumbHeight) {
		super(resources);			
		previewSprite = createRegionSprite(region);
		// The preview is sized to the thumbnail before setSize, so the tile takes that size too.
		previewSprite.setSize(thumbWidth, thumbHeight);
		addChild(previewSprite);
		setSize(previewSprite.getSize());
	}

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        if (previewSprite != null) {
            previewSprite.setPosition(getWidth() / 2, getHeight() / 2);
        }
    }

    private Sprite createRegionSprite(TextureRegion region) {
        Sprite mIconSprite = new Sprite(region);
        mIconSprite.ignoreAnchorPointForPosition(false);
        return mIconSprite;
    }

	
}
