package com.milarix.lqwidget.view;

import com.milarix.launcherframework.views.PaddedButton;
import com.milarix.uiengine.nodes.NinePatchSprite;

/**
 * A padded button whose content is an icon with a label (the widget's location): the content sits
 * inside the paddings, the pressed background covers the whole button while it is pressed.
 */
public class ImageView extends PaddedButton {
	private ClockPart.UITextImageView mContent;

	public ImageView(ClockPart.UITextImageView content, NinePatchSprite pressed) {
		super();
		mContent = content;
		content.ignoreAnchorPointForPosition(true);
		addChild(content, ZORDER_TEXT);
		setBackground(null, pressed);
		fitContent();
	}

	/**
	 * Changes the label; the button grows or shrinks with it, keeping its paddings.
	 */
	public void setText(String text) {
		mContent.setText(text);
		fitContent();
	}

	private void fitContent() {
		// requestLayout adds the paddings to mWidth x mHeight, so these hold the content size.
		mWidth = mContent.getWidth();
		mHeight = mContent.getHeight();
		requestLayout();
	}

	@Override
	protected void requestLayout() {
		super.requestLayout();
		if (mContent != null) {
			mContent.setPosition(mLeftPadding, mBottomPadding);
		}
	}
}
