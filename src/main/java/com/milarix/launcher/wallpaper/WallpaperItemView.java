/*
 * Touchable wallpaper tile drawn from a colour layer, a texture region or a texture, with optional
 * overlays. loadIcons adds either a badge, when showNewCount is set, or a hidden selection icon
 * plus a live-wallpaper sign or a hidden effect icon. Every overlay is centred on the tile. Size
 * changes go through sizeChanged to layoutChildren, which re-centres the overlays and stretches
 * the main sprite.
 */
package com.milarix.launcher.wallpaper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.configcenter.IconStateItem;
import com.milarix.launcherframework.resources.AtlasCache;
import com.milarix.launcherframework.views.model.LiveIconStateModel;
import com.milarix.uiengine.nodes.ColorLayer;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;

/**
 * 壁纸对应的视图
 *	 
 */
public class WallpaperItemView extends IconStateItem {

    /**
     * Live-wallpaper sign, set only by addBadgeSprite.
     */
    private Sprite badgeSprite;

    private boolean showNewCount = false;
	private boolean isLiveWallpaper = false;
	
	private Sprite iconSprite;
	private ColorLayer colorView;
	private WallpaperResources resources;
		
	/**
	 * Starts with an empty sprite and no size set; subclasses such as WallpaperTextureView supply
	 * the content and size.
	 */
	protected WallpaperItemView(WallpaperResources resources) {
		this.resources = resources;
		iconSprite = createEmptySprite();
		this.addChild(iconSprite);
		this.enableTouch();
	}
	
	/**
	 * A colour tile has no iconSprite, so setTexture and the sprite layout do nothing for it.
	 */
	public WallpaperItemView(WallpaperResources resources, Color color, int width, int height) {							
		this.resources = resources;
		colorView = new ColorLayer(color, width, height);
		this.setSize(colorView.getSize());
		this.addChild(colorView);
		this.enableTouch();
	}
	
	public WallpaperItemView(WallpaperResources resources, TextureRegion region) {							
		this.resources = resources;
		iconSprite = createRegionSprite(region);
		this.setSize(iconSprite.getSize());
		this.addChild(iconSprite);
		this.enableTouch();
	}

	public WallpaperItemView(WallpaperResources resources, TextureRegion region, boolean isShowNewCountView) {
		this.resources = resources;
		// The flag only affects loadIcons.
		showNewCount = isShowNewCountView;
		iconSprite = createRegionSprite(region);
		this.setSize(iconSprite.getSize());
		this.addChild(iconSprite);
		this.enableTouch();
    }

	public WallpaperItemView(WallpaperResources resources, Texture texture) {
		this.resources = resources;
		iconSprite = createTextureSprite(texture);
		this.setSize(iconSprite.getSize());
		this.addChild(iconSprite);
		this.enableTouch();
	}
	
	public WallpaperItemView(WallpaperResources resources, Texture texture, boolean isLiveWallpaper) {
		this.resources = resources;									
		this.isLiveWallpaper = isLiveWallpaper;		
		iconSprite = createTextureSprite(texture);
		this.setSize(iconSprite.getSize());
		this.addChild(iconSprite);			
		this.enableTouch();
	}
	
	public void setTexture(Texture texture) {
		if(iconSprite != null) {
			iconSprite.setTexture(texture);
		}
	}
	
	@Override
	public void loadIcons(LiveIconStateModel model) {
		if(model != null) {
            // With showNewCount set, only loadBadge runs; the selection, sign and effect overlays
            // are skipped.
            if (showNewCount) {
                loadBadge(model);
            } else {
                TextureRegion normalRegion = resources.loadTextureRegion(model.atlas3, model.selectedViewIcon);
                if (normalRegion != null) {
                    normalIcon = new Sprite(normalRegion);
                    normalIcon.setPosition(this.getWidth() / 2, this.getHeight() / 2);
                    // Added hidden and centred on the tile.
                    normalIcon.setVisible(false);
                    addChild(normalIcon);
                }

                // A live wallpaper gets the sign in place of the effect icon, so effectIcon stays
                // unset for it.
                if (isLiveWallpaper) {
                    addBadgeSprite(model);
                } else {
                    TextureRegion focusRegion = resources.loadTextureRegion(model.atlas3, model.selectedViewEffect);
                    if (focusRegion != null) {
                        effectIcon = new Sprite(focusRegion);
                        effectIcon.setPosition(this.getWidth() / 2, this.getHeight() / 2);
                        effectIcon.setVisible(false);
                        addChild(effectIcon);
                    }
                }
            }
        }
	}
	
    @Override
    protected Node createEffectNode() {
        clickEffectNode = new Node();
        // Added at z-order 10 so that it draws above lower-ordered children.
        this.addChild(clickEffectNode, 10);
        return clickEffectNode;
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        // The children are re-centred after every size change.
        layoutChildren();
    }

	private Sprite createTextureSprite(Texture texture) {
		Sprite mIconSprite = new Sprite(texture);
		// The anchor is kept, so a sprite's position is its centre; that is why the layout places
		// sprites at half the width and half the height.
		mIconSprite.ignoreAnchorPointForPosition(false);

		return mIconSprite;
	}	
	
	private Sprite createRegionSprite(TextureRegion region) {
		Sprite mIconSprite = new Sprite(region);
		mIconSprite.ignoreAnchorPointForPosition(false);

		return mIconSprite;
	}	
	
	private Sprite createEmptySprite() {
		Sprite mIconSprite = new Sprite();
		mIconSprite.ignoreAnchorPointForPosition(false);

		return mIconSprite;
	}
	
	// 添加动态壁纸图标
	private void addBadgeSprite(LiveIconStateModel model) {
		if(model != null)
		{
			// Read straight from AtlasCache rather than through resources, unlike the other
			// overlays.
			TextureRegion badgeRegion = AtlasCache.getRegion(model.atlas3, model.liveWallpaperSign);
			if(badgeRegion != null) {
				
				badgeSprite = new Sprite(badgeRegion);
				badgeSprite.setPosition(this.getWidth() / 2, this.getHeight() / 2);
				// Unlike the selection and effect icons, the sign is visible as soon as it is
				// added.
				addChild(badgeSprite);
			}
		}
	}

    protected void layoutChildren() {
		if(iconSprite != null) {
			// The main sprite is stretched to fill the whole tile.
			iconSprite.setSize(this.getSize());
			iconSprite.setPosition(this.getWidth() / 2, this.getHeight() / 2);
		}
			
        if (normalIcon != null) {
            normalIcon.setPosition(this.getWidth() / 2, this.getHeight() / 2);
        }

        if(badgeSprite != null) {
            badgeSprite.setPosition(this.getWidth() / 2, this.getHeight() / 2);
        }

        if (effectIcon != null) {
            effectIcon.setPosition(this.getWidth() / 2, this.getHeight() / 2);
        }
    }

}
