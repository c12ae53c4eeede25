package com.milarix.launcherframework.views;

import com.badlogic.gdx.graphics.Color;
import com.milarix.launcherframework.factory.LFTextFactory;
import com.milarix.uiengine.nodes.ColorLayer;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;

/**
 * paded widget for ui text button
 * 
 * 
 */
public class PaddedButton extends TextButton
{
	private final static float PADDINGBOTTOM = 2;
	private final static float PADDINGLEFT = 2;
	private final static float PADDINGRIGHT = 2;
	private final static float PADDINGTOP = 2;
	public static final int ZORDER_SRC = 0;
	protected Node mSrcNormal;
	protected Node mSrcPressed;

	protected float mTopPadding;
	protected float mBottomPadding;
	protected float mRightPadding;
	protected float mLeftPadding;
	protected boolean mTextChangeColor = false;

	/**
	 * Hex colour strings. They are only parsed when mTextChangeColor is true, so constructors that
	 * leave them null never reach Color.valueOf.
	 */
	protected String colorNormal;
	protected String colorPressed;

	/**
	 *  enable touch
	 * 
	 */
	public PaddedButton() {
		mTextChangeColor = false;
		enableTouch();
		setOnGestureListener(mTouchAdapter);
		setPadding(PADDINGTOP, PADDINGBOTTOM, PADDINGRIGHT, PADDINGLEFT);
	}

	/**
	 * create an ui text button
	 * 
	 * @param text
	 *            button text
	 * @param fontSize
	 *            text size
	 * @param normalBg
	 *            normal state background
	 * @param pressedBg
	 *            pressed state background
	 */
	public PaddedButton(String text, float fontSize, Sprite normalBg, Sprite pressedBg) {
		super(text, fontSize);
		mTextChangeColor = false;
		enableTouch();
		setOnGestureListener(mTouchAdapter);
		setBackground(normalBg, pressedBg);
		setPadding(PADDINGTOP, PADDINGBOTTOM, PADDINGRIGHT, PADDINGLEFT);
	}

	/**
	 * create an ui text button
	 * 
	 * @param text
	 *            button text
	 * @param fontSize
	 *            text size
	 * @param normalBg
	 *            normal state background
	 * @param pressedBg
	 *            pressed state background
	 * @param textcolorchange
	 *            whether the text changes color when pressed
	 */
	public PaddedButton(String text, float fontSize, String cNormal, String cPressed, float width, float height, ColorLayer normalBg, ColorLayer pressedBg,
			boolean textcolorchange) {
		super(text, fontSize, width, height);
		mTextChangeColor = textcolorchange;
		this.colorNormal = cNormal;
		this.colorPressed = cPressed;
		enableTouch();
		setOnGestureListener(mTouchAdapter);
		setBackground(normalBg, pressedBg);
		setPadding(PADDINGTOP, PADDINGBOTTOM, PADDINGRIGHT, PADDINGLEFT);
		if (mTextChangeColor && mTextLabel != null) {
			// The label takes the normal colour immediately, before any press.
			mTextLabel.setTextColor(Color.valueOf(this.colorNormal));
		}
	}

	/**
	 * create an ui text button
	 * 
	 * @param text
	 *            button text
	 * @param fontSize
	 *            text size
	 * @param normalBg
	 *            normal state background
	 * @param pressedBg
	 *            pressed state background
	 */
	public PaddedButton(String text, float fontSize, ColorLayer normalBg, ColorLayer pressedBg) {
		super(text, fontSize);
		mTextChangeColor = false;
		enableTouch();
		setOnGestureListener(mTouchAdapter);
		setBackground(normalBg, pressedBg);
		setPadding(PADDINGTOP, PADDINGBOTTOM, PADDINGRIGHT, PADDINGLEFT);
	}

	public PaddedButton(String text, float fontSize, float width, float height, ColorLayer normalBg, ColorLayer pressedBg) {
		super(text, fontSize, width, height);
		mTextChangeColor = false;
		enableTouch();
		setOnGestureListener(mTouchAdapter);
		setBackground(normalBg, pressedBg);
		setPadding(PADDINGTOP, PADDINGBOTTOM, PADDINGRIGHT, PADDINGLEFT);
	}

	public PaddedButton(String text, float fontSize, float width, float height, LFTextFactory textFactory, ColorLayer normalBg, ColorLayer pressedBg) {
		super(text, fontSize, width, height, textFactory);
		enableTouch();
		mTextChangeColor = false;
		setOnGestureListener(mTouchAdapter);
		setBackground(normalBg, pressedBg);
		setPadding(PADDINGTOP, PADDINGBOTTOM, PADDINGRIGHT, PADDINGLEFT);
	}

	/**
	 * Instantiates a new paded widget.
	 * 
	 * @param normalSrc
	 *            the normal src
	 * @param pressedSrc
	 *            the pressed src
	 */
	public PaddedButton(Sprite normalSrc, Sprite pressedSrc) {
		this();
		mTextChangeColor = false;
		setBackground(normalSrc, pressedSrc);
		setPadding(PADDINGTOP, PADDINGBOTTOM, PADDINGRIGHT, PADDINGLEFT);
	}

	/**
	 * Instantiates a new paded widget.
	 * 
	 * @param normalSrc
	 *            the normal src
	 * @param pressedSrc
	 *            the pressed src
	 */
	public PaddedButton(ColorLayer normalSrc, ColorLayer pressedSrc) {
		this();
		mTextChangeColor = false;
		setBackground(normalSrc, pressedSrc);
		setPadding(PADDINGTOP, PADDINGBOTTOM, PADDINGRIGHT, PADDINGLEFT);
	}

	/**
	 * Instantiates a new paded widget.
	 * 
	 * @param normalSrc
	 *            the normal src
	 * @param pressedSrc
	 *            the pressed src
	 */
	public PaddedButton(Node normalSrc, Node pressedSrc) {
		this();
		mTextChangeColor = false;
		setBackground(normalSrc, pressedSrc);
		setPadding(PADDINGTOP, PADDINGBOTTOM, PADDINGRIGHT, PADDINGLEFT);
	}

	/**
	 * Sets the src.
	 * 
	 * @param aeSrcNormal
	 *            the normal src
	 * @param aeSrcPressed
	 *            the pressed src
	 */
	public void setSrc(Sprite aeSrcNormal, Sprite aeSrcPressed) {
		// Sources are attached at ZORDER_SRC and positioned by their lower-left corner. The
		// pressed source stays hidden until onPressed.
		mSrcNormal = aeSrcNormal;
		if (mSrcNormal != null) {
			addChild(mSrcNormal, ZORDER_SRC);
			mSrcNormal.ignoreAnchorPointForPosition(true);
		}

		mSrcPressed = aeSrcPressed;
		if (mSrcPressed != null) {
			mSrcPressed.setVisible(false);
			addChild(mSrcPressed, ZORDER_SRC);
			mSrcPressed.ignoreAnchorPointForPosition(true);
		}
	}

	@Override
	protected void onPressed() {
		super.onPressed();
		if (mSrcPressed != null) {
			if (mSrcNormal != null) {
				mSrcNormal.setVisible(false);
			}
			mSrcPressed.setVisible(true);
		}
		// Text colour changes only when enabled by the constructor flag.
		if (mTextChangeColor && mTextLabel != null) {
			mTextLabel.setTextColor(Color.valueOf(this.colorPressed));
		}
	}

	@Override
	protected void onReleased() {

		super.onReleased();
		if (mSrcNormal != null) {
			mSrcNormal.setVisible(true);
		}
		if (mSrcPressed != null) {
			mSrcPressed.setVisible(false);
		}
		if (mTextChangeColor && mTextLabel != null) {
			mTextLabel.setTextColor(Color.valueOf(this.colorNormal));
		}
	}

	/**
	 * Argument order is top, bottom, right, left, not the usual left-first order.
	 */
	public void setPadding(float top, float bottom, float right, float left) {
		mTopPadding = top;
		mBottomPadding = bottom;
		mRightPadding = right;
		mLeftPadding = left;
		requestLayout();
	}

	public void setTopPadding(int padding) {
		mTopPadding = padding;
		requestLayout();
	}

	public void setBottomPadding(int padding) {
		mBottomPadding = padding;
		requestLayout();
	}

	public void setRightPadding(int padding) {
		mRightPadding = padding;
		requestLayout();
	}

	public void setLeftPadding(int padding) {
		mLeftPadding = padding;
		requestLayout();
	}

	protected void requestLayout() {
		// Adds the padding to the current size. For example, 100 x 40 with 2 on every side becomes
		// 104 x 44. Both sources are then stretched to the padded size and the label is centred.
		setSize(mWidth + mRightPadding + mLeftPadding, mHeight + mTopPadding + mBottomPadding);
		if (mSrcNormal != null) {
			mSrcNormal.setSize(getWidth(), getHeight());
		}
		if (mSrcPressed != null) {
			mSrcPressed.setSize(this.getWidth(), this.getHeight());
		}
		if (mTextLabel != null) {
			mTextLabel.ignoreAnchorPointForPosition(false);
			mTextLabel.setAnchorPoint(0.5f, 0.5f);
			mTextLabel.setPosition(getWidth() / 2, getHeight() / 2);
		}
	}

	/**
	 * set the pressed background size
	 * 
	 * @param width
	 * @param height
	 * @param leftMargin
	 */
	public void setBackgroundSize(final float width, final float height, final float leftMargin) {
		// Affects only the pressed background. Its centre is shifted left by leftMargin, so width
		// 100 with margin 10 centres it at x 40.
		if (mBackgroundPressed != null) {
			mBackgroundPressed.setSize(width, height);
			mBackgroundPressed.ignoreAnchorPointForPosition(false);
			mBackgroundPressed.setAnchorPoint(0.5f, 0.5f);
			mBackgroundPressed.setPosition(width / 2 - leftMargin, height / 2);
		}
	}

}
