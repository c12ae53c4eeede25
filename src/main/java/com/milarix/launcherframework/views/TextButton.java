/*
 * A tappable text label with optional normal and pressed background nodes that swap visibility
 * while touched. Every text constructor funnels into init, which builds a LabelTTF and sizes the
 * button from it unless a positive width or height is given; the LabelTTF constructors take a
 * ready label instead. Touch goes through the single mTouchAdapter, which is installed once a
 * click or long-click listener is set and drives onPressed and onReleased. dispose removes and
 * disposes the label and both backgrounds before the base class runs.
 */
package com.milarix.launcherframework.views;

import com.badlogic.gdx.graphics.Color;
import com.milarix.launcherframework.factory.LFTextFactory;
import com.milarix.uiengine.events.ClickListener;
import com.milarix.uiengine.events.UIGestureAdapter;
import com.milarix.uiengine.events.UIInputEvent;
import com.milarix.uiengine.font.BitmapFontDefinition.HorizontalAlign;
import com.milarix.uiengine.font.BitmapFontDefinition.VerticalAlign;
import com.milarix.uiengine.nodes.NinePatchSprite;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;
import com.milarix.uiengine.nodes.UIView;
import com.milarix.uiengine.widgets.textlabels.LabelTTF;

public class TextButton extends UIView {

	/**
	 * Backgrounds use -1 and the label uses 3, so the backgrounds sort below the label.
	 */
	protected static final int ZORDER_BACKGROUND = -1;
	protected static final int ZORDER_TEXT = 3;
	
	/**
	 * The size chosen at construction, either given or taken from the label; setText does not
	 * update it.
	 */
	protected float mHeight;
	protected float mWidth;

	protected Node mBackgroundNormal = null;
	protected Node mBackgroundPressed = null;
	protected LabelTTF mTextLabel = null;

	public TextButton(){
	}
	
	public TextButton(LabelTTF textLabel) {
		this(textLabel, -1, -1);
	}

	public TextButton(LabelTTF textLabel, float w, float h) {
		this();
		this.mTextLabel = textLabel; 
		this.addChild(mTextLabel,ZORDER_TEXT);

		// Only exactly -1 means use the label's own size. w = -1, h = 48 gives the label's width
		// and a height of 48, while 0 gives a zero size.
		mWidth = (w==-1) ? mTextLabel.getWidth() : w;
		mHeight = (h==-1) ? mTextLabel.getHeight() : h;
		setSize(mWidth, mHeight);
	}
	/**
	 * 构造函数
	 * @param text
	 *            显示的文本
	 * @param fontSize
	 *            文本字体大小
	 */
	public TextButton(String text, float fontSize) {
		this(text, fontSize, HorizontalAlign.CENTER, VerticalAlign.CENTER);
	}

	public TextButton(String text, float fontSize, Color color){
		this(text, fontSize, HorizontalAlign.CENTER, VerticalAlign.CENTER);
		mTextLabel.setTextColor(color);
	}

	public TextButton(String text, float fontSize, float w, float h) {
		this(text, fontSize, HorizontalAlign.CENTER, VerticalAlign.CENTER, w, h);
	}

	public TextButton(String text, float fontSize, float w, float h,LFTextFactory textFactory) {
		this(text, fontSize, HorizontalAlign.CENTER, VerticalAlign.CENTER, w, h,textFactory);
	}

	public TextButton(String text, float fontSize, HorizontalAlign hAlign, VerticalAlign vAlign) {
		// A width and height of 0 make init take the label's own size.
		this(text, fontSize, hAlign, vAlign, 0, 0);
	}
	public TextButton(String text, float fontSize, HorizontalAlign hAlign, VerticalAlign vAlign, float w, float h){
		this();
		// This default factory cuts overlong text with "..."; the constructor below uses the
		// caller's factory as given.
		LFTextFactory textEllipsisFactory = new LFTextFactory();
		textEllipsisFactory.setEllipsize(true, "...");
		init(text, fontSize, hAlign, vAlign, w, h, textEllipsisFactory);
	}
	public TextButton(String text, float fontSize, HorizontalAlign hAlign, VerticalAlign vAlign, float w, float h ,LFTextFactory textFactory){
		this();
		init(text, fontSize, hAlign, vAlign, w, h, textFactory);
	}

	private ClickListener mClickListener;
	private OnViewEventListener mLongClickListener;

	@Override
	public void setOnClickListener(ClickListener listener) {
		mClickListener = listener;
		// A null listener only clears the field; touch stays enabled and the adapter stays in
		// place. The identity check avoids setting the same adapter again.
		if( mClickListener != null )
		{
			enableTouch();
			if(getOnGestureListener() != mTouchAdapter)
				setOnGestureListener(mTouchAdapter);
		}
	}
	
	public void setOnLongClickListener(OnViewEventListener listener){
		// Touch is enabled here even for a null listener, unlike in setOnClickListener.
		enableTouch();
		mLongClickListener = listener;
		if( mLongClickListener != null )
		{
			enableTouch();
			if(getOnGestureListener() != mTouchAdapter)
				setOnGestureListener(mTouchAdapter);
		}
	}

	/**
	 * 设置文本
	 * 
	 * @param text
	 *            设置的文本
	 * @param fontSize
	 *            字体大小
	 * @param width
	 *            最大宽
	 * @param height
	 *            最大高
	 */
	public void setText(String text, float fontSize,
                        HorizontalAlign hAlignment, VerticalAlign vAlignment, float width,
                        float height) {
		// The old label is detached and disposed before a new one takes its place.
		if (mTextLabel != null) {
			mTextLabel.removeFromParent();
			mTextLabel.dispose();
		}

		// The new label uses a plain LFTextFactory without the ellipsis set up by the constructors
		// and keeps its default anchor handling. The button's size is not recomputed.
		mTextLabel = new LabelTTF(text, "Droid Sans Fallback", fontSize, width, height,
				hAlignment, vAlignment,new LFTextFactory());
		addChild(mTextLabel, ZORDER_TEXT);
	}

	public void setText(String text, float fontSize,
                        HorizontalAlign hAlignment, VerticalAlign vAlignment) {
		setText(text, fontSize, hAlignment, vAlignment, 0, 0);
	}

	/**
	 * 设置文本颜色
	 * 
	 * @param color
	 *            设置的颜色
	 */
	public void setColor(int color) {
		if (mTextLabel != null) {
			// libGDX reads the int as RGBA8888, so 0xFF0000FF is opaque red.
			mTextLabel.setTextColor(new Color(color));
		}
	}

	@Override
	public void setSize(float width, float height) {
		// Backgrounds follow the button's size. The background setters also size them when
		// attaching, so either order gives the same result.
		super.setSize(width, height);
		if (this.mBackgroundNormal != null) {
			this.mBackgroundNormal.setSize(width, height);
		}
		if (this.mBackgroundPressed != null) {
			this.mBackgroundPressed.setSize(width, height);
		}
	}

	public void setBackground(Sprite sprite) {

		this.mBackgroundNormal = sprite;

		if (mBackgroundNormal != null) {
			addChild(mBackgroundNormal, ZORDER_BACKGROUND);
			mBackgroundNormal.ignoreAnchorPointForPosition(true);
			mBackgroundNormal.setSize(getWidth(), getHeight());
		}
	}

	public void setBackground(Node normal, Node pressed) {
		this.mBackgroundNormal = normal;

		if (mBackgroundNormal != null) {
			addChild(mBackgroundNormal, ZORDER_BACKGROUND);
			mBackgroundNormal.ignoreAnchorPointForPosition(true);
			mBackgroundNormal.setSize(getWidth(), getHeight());

		}

		this.mBackgroundPressed = pressed;
		if (mBackgroundPressed != null) {
			// The pressed layer starts hidden until onPressed shows it.
			mBackgroundPressed.setVisible(false);
			addChild(mBackgroundPressed, ZORDER_BACKGROUND);
			mBackgroundPressed.ignoreAnchorPointForPosition(true);
			mBackgroundPressed.setSize(getWidth(), getHeight());

		}
	}

	public void setBackground(NinePatchSprite sprite) {

		this.mBackgroundNormal = sprite;

		if (mBackgroundNormal != null) {
			addChild(mBackgroundNormal, ZORDER_BACKGROUND);
			// Unlike the other background setters, this single nine-patch setter does not call
			// ignoreAnchorPointForPosition.
			mBackgroundNormal.setSize(getWidth(), getHeight());
		}
	}

	public void setBackground(NinePatchSprite normal, NinePatchSprite pressed) {
		this.mBackgroundNormal = normal;

		if (mBackgroundNormal != null) {
			addChild(mBackgroundNormal, ZORDER_BACKGROUND);
			mBackgroundNormal.ignoreAnchorPointForPosition(true);
			mBackgroundNormal.setSize(getWidth(), getHeight());

		}

		this.mBackgroundPressed = pressed;
		if (mBackgroundPressed != null) {
			mBackgroundPressed.setVisible(false);
			addChild(mBackgroundPressed, ZORDER_BACKGROUND);
			mBackgroundPressed.ignoreAnchorPointForPosition(true);
			mBackgroundPressed.setSize(getWidth(), getHeight());

		}
	}
    
    
    public String getText() {
    	// mTextLabel is null after the no-argument constructor, so a label must have been set
    	// before this call.
    	return this.mTextLabel.getText2();
    }

	protected void onPressed()
	{
		// If only a normal background is set, pressing hides it and shows nothing in its place.
		if (mBackgroundNormal != null)
			mBackgroundNormal.setVisible(false);
			
		if (mBackgroundPressed != null)
			mBackgroundPressed.setVisible(true);
	}

	protected void onReleased()
	{
		if (mBackgroundNormal != null)
			mBackgroundNormal.setVisible(true);

		if (mBackgroundPressed != null)
			mBackgroundPressed.setVisible(false);
	}
	/**
	 * Kept apart from onReleased so an override can treat a cancelled touch differently; by
	 * default it restores the normal look.
	 */
	protected void onTouchCancelReleased() {
		onReleased();
	}

	protected final UIGestureAdapter mTouchAdapter = new UIGestureAdapter() {
		@Override
		public void onTouchDown(UIInputEvent event, float x, float y,
								int pointer, int button) {

			onPressed();
		}
		@Override
		public void onTouchUp(UIInputEvent event, float x, float y,
				int pointer, int button) {

			onReleased();
		}
		@Override
		public void onTouchCancelled(UIInputEvent event, int pointer, int button) {
			onTouchCancelReleased();
		}

		 @Override
		 public void onTap(UIInputEvent event, float x, float y, int count, int button) {
			 // Taps only act when a click listener is set. Other touch focus is cancelled before
			 // the callback, and onReleased runs afterwards to restore the normal background.
			 if(mClickListener != null){
				cancelOtherTouchFocus(mTouchAdapter);
				mClickListener.onClick(TextButton.this, event);
				onReleased();
			 }
		 };
		 
		 @Override
		 public boolean onLongPress(UIInputEvent event, float x, float y) {
			 // Returns true only when a long-click listener received the event.
			 boolean bRet = false;
			 if(mLongClickListener != null){
				cancelOtherTouchFocus(mTouchAdapter);
				mLongClickListener.onViewEvent(TextButton.this,event);
				bRet = true;
			 }
			 return bRet;
		 }
	};
	
	@Override
	public void dispose() {
		if (mTextLabel != null) {
			mTextLabel.removeFromParent();
			mTextLabel.dispose();
		}

		if (mBackgroundNormal != null) {
			mBackgroundNormal.removeFromParent();
			mBackgroundNormal.dispose();
		}

		if (mBackgroundPressed != null) {
			mBackgroundPressed.removeFromParent();
			mBackgroundPressed.dispose();
		}

		super.dispose();
	}

	protected void init(String text, float fontSize,
                        HorizontalAlign hAlign, VerticalAlign vAlign, float w,
                        float h ,LFTextFactory textFactory) {
		mTextLabel = new LabelTTF(text, "Droid Sans Fallback", fontSize, w, h,
				hAlign, vAlign,textFactory);
		mTextLabel.ignoreAnchorPointForPosition(true);

		addChild(mTextLabel, ZORDER_TEXT);

		// A width or height of 0 or less falls back to the label's size: w = 200, h = 0 gives a
		// button 200 wide with the label's height.
		mWidth = (w <=0) ? mTextLabel.getWidth() : w;
		mHeight = (h <=0) ? mTextLabel.getHeight() : h;
		setSize(mWidth, mHeight);
	}
	
}
