/*
 * Shows a texture region as a centred sprite inside a touch-enabled config item whose size matches
 * the sprite. The item also owns a click-effect node, and its layout is redone on every size
 * change.
 */
package com.milarix.launcher.effects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.milarix.configcenter.IconStateItem;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;

/**
 * The icon is created, added and then used to size the view. Because setSize fires sizeChanged,
 * updateLayout can already run from the constructor.
 */
public class EffectImageView extends IconStateItem {
	
	private LabelTTF nameLabel;
	private float labelGap;
	protected Sprite icon;
	
	public EffectImageView(TextureRegion textureRegion) {
		super();
		
		this.enableTouch();
		
		icon = createIcon(textureRegion);
		
		addChild(icon);
		
		setSize(icon.getSize());
	}
	
	@Override
	protected Node createEffectNode() {
		clickEffectNode = new Node();
		// The effect node is stored in clickEffectNode and added with 10 as the second addChild
		// argument.
		this.addChild(clickEffectNode, 10);
		return clickEffectNode;
	}
	
	@Override
	protected void sizeChanged() {
		super.sizeChanged();

		updateLayout();
	}
	
	/**
	 * The anchor point is honoured, so placing the sprite at half its width and height centres it
	 * in a view of the same size.
	 */
	private Sprite createIcon(TextureRegion textureRegion) {
		Sprite spr = new Sprite(textureRegion);
		
		spr.ignoreAnchorPointForPosition(false);
		spr.setPosition(spr.getWidth() / 2f, spr.getHeight() / 2f);
		
		return spr;
	}
	
	/**
	 * Does nothing while icon or nameLabel is null. Otherwise it centres the label horizontally
	 * with its bottom at y 0, then puts the icon's centre labelGap above the label's top. For
	 * example, with a label height of 20, a gap of 4 and an icon height of 60, the label sits at y
	 * 10 and the icon at 10 + 10 + 4 + 30 = 54.
	 */
	protected void updateLayout() {
		if (icon != null && nameLabel != null) {
			nameLabel.setPosition(getWidth() / 2.0f, nameLabel.getHeight() / 2.0f);

			float y = nameLabel.getY() + nameLabel.getHeight() / 2.0f + labelGap + icon.getHeight() / 2.0f;

			icon.setPosition(getWidth() / 2.0f, y);
		}
	}
}
