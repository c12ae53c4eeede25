/*
 * Icon cell with up to three sprites from a texture atlas: a normal icon and an effect icon
 * centred in the node, and a badge on its top-right corner. All of them are added hidden.
 * Positions use the node's size at load time, so set the size before calling loadIcons or
 * loadBadge. Through the methods here, at most one of the normal and effect icons is visible at a
 * time, and the badge is shown or hidden on its own.
 */
package com.milarix.configcenter;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.launcherframework.nodes.ShadowNode;
import com.milarix.launcherframework.resources.AtlasCache;
import com.milarix.launcherframework.views.model.LiveIconStateModel;
import com.milarix.uiengine.nodes.Sprite;

public class IconStateItem extends ShadowNode {
	protected Sprite normalIcon;
	protected Sprite effectIcon;
	private Sprite badgeIcon;

	/**
	 * A region that is not found leaves its sprite null, and every other method checks for null.
	 */
	public void loadIcons(LiveIconStateModel iconState) {
		if (iconState != null) {
			TextureRegion normalIconRegion = AtlasCache.getRegion(iconState.atlas3, iconState.selectedViewIcon);
			TextureRegion effectIconRegion = AtlasCache.getRegion(iconState.atlas3, iconState.selectedViewEffect);

			if (normalIconRegion != null) {
				Texture texture = normalIconRegion.getTexture();
				// setFilter changes the whole texture, not only this region, so linear filtering
				// applies to everything drawn from it.
				texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				normalIcon = new Sprite(normalIconRegion);
				normalIcon.setPosition(this.getWidth() / 2, this.getHeight() / 2);
				normalIcon.setVisible(false);
				this.addChild(normalIcon);
			}

			if (effectIconRegion != null) {
				Texture texture = effectIconRegion.getTexture();
				texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				effectIcon = new Sprite(effectIconRegion);
				effectIcon.setPosition(this.getWidth() / 2, this.getHeight() / 2);
				effectIcon.setVisible(false);
				this.addChild(effectIcon);
			}
		}
	}

	protected void loadBadge(LiveIconStateModel iconState) {
		if (iconState != null) {
			TextureRegion badgeIconRegion = AtlasCache.getRegion(iconState.atlas3, iconState.newSignView);
			if (badgeIconRegion != null) {
				badgeIcon = new Sprite(badgeIconRegion);
				// Placed at (width - badgeWidth / 2, height - badgeHeight / 2), so a 20-square
				// badge on a 100-square node goes to (90, 90).
				badgeIcon.setPosition(this.getWidth() - badgeIcon.getWidth() / 2,
						this.getHeight() - badgeIcon.getHeight() / 2);
				badgeIcon.setVisible(false);
				this.addChild(badgeIcon);
			}
		}
	}

	/**
	 * Always hides the effect icon, then flips the normal icon, so two calls in a row leave both
	 * hidden.
	 */
	public void toggleNormalIcon() {
		if (effectIcon != null) {
			effectIcon.setVisible(false);
		}

		if (normalIcon != null) {
			if (!normalIcon.isVisible()) {
				normalIcon.setVisible(true);
			} else {
				normalIcon.setVisible(false);
			}
		}
	}

	/**
	 * Does nothing unless both icons were loaded. With true, the normal icon is hidden and the
	 * effect icon flips, so a repeated call hides it again. With false, the normal icon flips
	 * instead.
	 */
	public void toggleIconState(boolean showEffectIcon) {
		if (effectIcon != null && normalIcon != null) {
			if (showEffectIcon) {
				normalIcon.setVisible(false);
				if (!effectIcon.isVisible()) {
					effectIcon.setVisible(true);
				} else {
					effectIcon.setVisible(false);
				}
			} else {
				toggleNormalIcon();
			}
		}
	}

	/**
	 * The badge is left unchanged.
	 */
	@Override
	public void hideIcons() {
		if (normalIcon != null) {
			normalIcon.setVisible(false);
		}
		if (effectIcon != null) {
			effectIcon.setVisible(false);
		}
	}

	/**
	 * Shows the item as the chosen one: the normal (selection) icon visible, the effect icon
	 * hidden. Calling it again keeps it selected.
	 */
	public void select() {
		hideIcons();
		if (normalIcon != null) {
			normalIcon.setVisible(true);
		}
	}

	/**
	 * Shows the item as not chosen: both icons hidden.
	 */
	public void deselect() {
		hideIcons();
	}

	public void setBadgeVisible(boolean visible) {
		if (badgeIcon != null) {
			badgeIcon.setVisible(visible);
		}
	}
}
