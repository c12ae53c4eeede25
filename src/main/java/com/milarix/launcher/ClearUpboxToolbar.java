/*
 * Sets up a toolbar drop target that passes a dropped item node to the main scene as a tap instead
 * of deleting it. Layout works as in the base class, with a different icon attribute and label
 * string and an orange active background. onDrop sets the toolbar as the user object of any
 * ItemNode, then runs the base shrink-and-fade animation. When that animation stops,
 * deleteDraggedItem calls LiveMainScene.onItemTapped, so setScene must have been given a
 * LiveMainScene first.
 */
package com.milarix.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.nodes.ItemNode;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.launcherframework.views.TabHostView.IconTextItem;
import com.milarix.uiengine.nodes.ColorLayer;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.widgets.draglayer.DragSession;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;
import com.talletia.milarix.launcher.R;

public class ClearUpboxToolbar extends Toolbar {
	public ClearUpboxToolbar(DropTargetToolbar toolbar) {
		super(toolbar);
	}

	@Override
	public void applyLayout(XmlReader.Element layout) {
		// Half the screen width, using integer division before the float conversion: a 1081-pixel
		// screen gives 540, not 540.5.
		float defaultWidth = Gdx.graphics.getWidth() / 2;
		Context context = UIAndroidHelper.getContext();
		Resources res = context.getResources();

		try {
			String atlas = layout.getAttribute("atlas");
			String iconRegion = layout.getAttribute("liveClearUpbox");
			// Font size and height are read in dip and converted to pixels with the device
			// density, so 20 dip becomes 60 px at density 3.
			float fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, layout.getFloatAttribute("font_size"), res.getDisplayMetrics());
			float layoutHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, layout.getFloatAttribute("height"), res.getDisplayMetrics());

			// The size must be set before the backgrounds are created, because both create methods
			// copy getSize() into the new layer.
			setSize(defaultWidth, layoutHeight);

			// Each create method also stores the layer in its field and adds it as a child, so
			// these assignments repeat what the calls already did.
			this.normalBackground = createNormalBackground();
			this.activeBackground = createActiveBackground();

			LabelTTF textView = new LabelTTF(res.getString(R.string.lf_toolbar_clearupbox), fontSize);
			textView.setColor(Color.valueOf("333333"));

			TextureRegion textureRegion = ThemeResourceLoader.loadTextureRegion(atlas, iconRegion);
			Sprite iconImage = new Sprite(textureRegion);
			IconTextItem textLable = new IconTextItem(iconImage, textView);
			this.label = textLable;
			textLable.ignoreAnchorPointForPosition(false);
			// The label is centred in the toolbar; setWidth moves it again if the width changes
			// later.
			textLable.setPosition(getWidth() / 2.0F, getHeight() / 2.0F);
			addChild(textLable);

			setPosition(0.0f, 0.0f);
			showNormalBackground();

		} catch (Exception e) {
			// A missing attribute or texture region ends layout at that step; the exception is
			// printed and not rethrown.
			e.printStackTrace();
		}
	}

	@Override
	public void onDrop(DragSession dragObject, String who) {
		if (dragObject.dragNode instanceof ItemNode) {
			// Only ItemNode drags get the toolbar as their user object; other nodes keep theirs,
			// and the animation runs for every drop.
			dragObject.dragNode.setUserObject(this);
		}

		animateDrop(dragObject, who);
	}

	@Override
	protected void deleteDraggedItem(final DragSession dragObject, final String who) {
		// Drags that are not ItemNode do nothing here, and nothing is removed from the database,
		// unlike the base class.
		if (dragObject.dragNode instanceof ItemNode) {
			ItemNode node = (ItemNode) dragObject.dragNode;
			((LiveMainScene)scene).onItemTapped(node);
		}
	}

	@Override
	protected ColorLayer createActiveBackground() {
		// The base method creates the layer, sizes it and adds it as a child; only its colour is
		// replaced here.
		ColorLayer view = super.createActiveBackground();
		view.setColor(Color.valueOf("fab12a"));
		
		return view;
	}
}
