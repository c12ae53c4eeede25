/*
 * Base view for one full-width row of the config screen with an optional title label. loadConfig
 * reads padding_left from the XML element, places the title, then calls layoutItems, which
 * forwards to the layoutContent hook (empty here). The title font size and colour come from
 * Android resources. setTitle hides the label for null or empty text.
 */
package com.milarix.configcenter;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;
import com.talletia.milarix.launcher.R;
import com.milarix.uiengine.backends.UIPlatform;

public abstract class ConfigItem extends UIView {
	protected float width = 0;
	protected float height = 0;
	protected float textHeight;
	protected LabelTTF titleLabel;
	protected int paddingLeft;

	public ConfigItem(float itemHeight) {
		width = Gdx.graphics.getWidth();
		height = itemHeight;
		this.setSize(width, height);
		enableTouch();
		// The text band is two thirds of the row height, and layoutTitle centres the title against
		// it.
		textHeight = height * 0.66f;
		titleLabel = createTitleLabel();
	}

	protected void layoutItems(XmlReader.Element jsonNode, int paddingLeft) {
		layoutContent(jsonNode, paddingLeft, 2);
	}

	protected void layoutContent(XmlReader.Element node, int paddingLeft, int gravity) {
	}

	public void loadConfig(XmlReader.Element jsonNode) {
		// libGDX getIntAttribute without a default throws when the attribute is absent.
		paddingLeft = jsonNode.getIntAttribute("padding_left");
		layoutTitle();
		layoutItems(jsonNode, paddingLeft);
	}

	protected LabelTTF createTitleLabel() {
		LabelTTF label = new LabelTTF();
		return label;
	}

	protected void layoutTitle() {
		if (titleLabel != null) {
			Context context = (Context) UIPlatform.host.getContext();
			float textSize = context.getResources().getDimension(R.dimen.live_config_center_text_font_size);

			titleLabel.ignoreAnchorPointForPosition(true);
			titleLabel.setFontSize(textSize);
			Color titleColor = new Color();
			Color.argb8888ToColor(titleColor, context.getResources().getColor(
					R.color.live_config_center_text_color));
			titleLabel.setTextColor(titleColor);
			// For a row 120 high, textHeight is 79.2. A 40-high label then gets y = (120 + 79.2) /
			// 2 - 40 = 59.6, which lines its far edge up with the edge of a 79.2 band centred in
			// the row.
			titleLabel.setPosition(paddingLeft, (height + textHeight) / 2 - titleLabel.getHeight());
			addChild(titleLabel);
		}
	}

	public void onShow() {
	}

	public void onHide() {
	}

	public void onDestroy() {
	}

	public void setTitle(String title) {
		if (titleLabel != null) {
			if (title == null || "".equals(title)) {
				titleLabel.setVisible(false);
			} else {
				titleLabel.setVisible(true);
				titleLabel.setText(title);
			}
		}
	}
}
