/*
 * Turns LabelTTF into an editable single-line text field. The typed text is kept in inputText;
 * when it is empty, the label shows the constructor text as a placeholder and draws it in grey. A
 * child ColorLayer acts as the cursor, placed just past the text's right edge and blinking while
 * the field holds focus. Focus goes through FocusManager, and the keyboard is shown or hidden on
 * the AndroidUIHost. An optional Delegate can veto attach, detach, insertion and deletion, or take
 * over drawing, and is told of each text change.
 */
package com.milarix.uiengine.widgets.textlabels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.milarix.uiengine.actions.interval.Blink;
import com.milarix.uiengine.actions.interval.RepeatForever;
import com.milarix.uiengine.backends.android.AndroidUIHost;
import com.milarix.uiengine.font.BitmapFontDefinition;
import com.milarix.uiengine.font.BitmapFontDefinition.HorizontalAlign;
import com.milarix.uiengine.font.BitmapFontDefinition.VerticalAlign;
import com.milarix.uiengine.graphics.UISpriteBatch;
import com.milarix.uiengine.nodes.ColorLayer;
import com.milarix.uiengine.utils.FocusManager;
import com.milarix.uiengine.utils.FocusTarget;

public class TextFieldTTF extends LabelTTF implements FocusTarget {
	/**
	 * Shared scratch color for onRender, used only to save and restore the node color around
	 * placeholder drawing.
	 */
	protected static final Color savedColor = new Color();
	
	protected final Color placeholderColor = new Color(0.5f, 0.5f, 0.5f, 1.0f);
	protected Delegate delegate;
	protected String inputText = new String("");
	protected String defaultText;
	protected boolean cursorEnabled;
	protected float cursorSpacing;
	protected ColorLayer cursor;
	
	public TextFieldTTF(String text, String fontName, float fontSize) {
		this(text, fontName, fontSize, 0.0f, 0.0f, HorizontalAlign.CENTER, VerticalAlign.TOP, null);
	}
	
	public TextFieldTTF(String text, String fontName, float fontSize, 
			float dimensionsWidth, float dimensionsHeight,
			HorizontalAlign horizontalAlignment, VerticalAlign verticalAlignment, BitmapFontDefinition font) {
		super(text, fontName, fontSize, dimensionsWidth, dimensionsHeight, horizontalAlignment, verticalAlignment, font);
		
		// The constructor text becomes the placeholder shown whenever inputText is empty.
		defaultText = text != null ? new String(text) : new String("");
		
		cursorEnabled = true;
		cursorSpacing = 2.0f;
		
		// The cursor is 4 wide and as tall as the font size; centred anchoring and y at half the
		// label's height center it vertically.
		cursor = new ColorLayer(Color.WHITE, 4.0f, fontSize);
		cursor.ignoreAnchorPointForPosition(false);
		cursor.setAnchorPoint(0.5f, 0.5f);
		cursor.setPosition(0.0f, getHeight() / 2.0f);
		cursor.setVisible(false);
		
		addChild(cursor);
	}

	public void setDelegate(Delegate delegate) {
		this.delegate = delegate;
	}
	
	/**
	 * Only text before the first newline is inserted; "ab\ncd" appends "ab" and drops "cd". A
	 * delegate that returns true for the text stops all further handling, including the newline.
	 */
	@Override
	public void insertText(String text) {
		int hasTextChanged = 0;
		String str = text;
		int charLocation = text.indexOf('\n');
		if (charLocation != -1) {
			str = text.substring(0, charLocation);
		}
		
		if (str.length() > 0) {
			if (delegate == null ||  !delegate.onTextFieldInsertText(this, str)) {
				setText(new String(inputText).concat(str));
				hasTextChanged = 1;
			} else {
				return;
			}
		}
		
		if (charLocation == -1) {
			if (hasTextChanged != 0 && delegate != null) {
				delegate.onTextFieldTextChanged(this);
			}
			cursor.setX(getWidth() + cursorSpacing);
		} else {
			// A delegate that accepts "\n" keeps the field attached; without one, or when it
			// refuses, the keyboard is hidden after any change is reported.
			if (delegate != null && delegate.onTextFieldInsertText(this, "\n")) {
				if (hasTextChanged != 0) {
					delegate.onTextFieldTextChanged(this);
				}
			} else {
				if (hasTextChanged != 0 && delegate != null) {
					delegate.onTextFieldTextChanged(this);
				}
				
				hideIME();
			}
		}
	}
	
	@Override
	public boolean canAttach() {
		return delegate == null || !delegate.onTextFieldAttachToIME(this);
	}
	
	/**
	 * This runs once from the LabelTTF constructor before this class's field initializers. The
	 * cursor and defaultText are still null then, and the inputText set there is reset to ""
	 * afterwards, leaving the constructor text as placeholder.
	 */
	@Override
	public void setText(String text) {
		if (text != null) {
			inputText = new String(text);
		} else {
			inputText = new String("");
		}
		
		if (inputText.length() > 0) {
			super.setText(inputText);
			if (cursor != null) {
				float newX = getWidth() + cursorSpacing;
				cursor.setX(newX);
			}
		} else {
			super.setText(defaultText != null ? defaultText : "");
			
			if (cursor != null) {
				cursor.setX(cursorSpacing);
			}
		}
	}

	@Override
	public boolean canDetach() {
		return delegate == null || !delegate.onTextFieldDetachFromIME(this);
	}

	/**
	 * hideIME runs before the fields are cleared, so anything it triggers still sees the delegate
	 * and cursor.
	 */
	@Override
	public void dispose() {
		hideIME();
		
		delegate = null;
		inputText = null;
		defaultText = null;
		cursor = null;
		
		super.dispose();
	}

	@Override
	public String getText() {
		return inputText;
	}

	@Override
	public String getText2() {
		return inputText;
	}

	/**
	 * Returns true only when FocusManager accepts the attach; Gdx.app must be an AndroidUIHost or
	 * the cast throws.
	 */
	public boolean showIME() {
		boolean operated = false;
		if (FocusManager.getInstance().attachTarget(this)) {
			((AndroidUIHost) Gdx.app).setKeyboardVisible(true);
			operated = true;
		}
		
		return operated;
	}
	
	@Override
	public void onAttach() {
		if (cursorEnabled) {
			cursor.setVisible(true);
			// The cursor blinks until onDetach stops all its actions.
			cursor.runAction(RepeatForever.obtain(Blink.obtain(1.0f, 1)));
		}
	}

	public boolean hideIME() {
		boolean operated = false;
		if (FocusManager.getInstance().detachTarget(this)) {
			((AndroidUIHost) Gdx.app).setKeyboardVisible(false);
			operated = true;
		}
		
		return operated;
	}

	@Override
	public void onDetach() {
		if (cursorEnabled) {
			cursor.stopAllActions();
			cursor.setVisible(false);
		}
	}

	/**
	 * The delegate receives the last character and can cancel the deletion by returning true;
	 * "abc" becomes "ab".
	 */
	@Override
	public void onBackspace() {
		int nLen = inputText.length();
		if (nLen > 0) {
			if (delegate == null || !delegate.onTextFieldDeleteBackward(this, inputText.substring(nLen - 1))) {
				if (nLen > 1) {
					setText(inputText.substring(0, nLen - 1));
					if (delegate != null) {
						delegate.onTextFieldTextChanged(this);
					}
					
					cursor.setX(getWidth() + cursorSpacing);
				} else {
					// Removing the last character clears inputText and shows the placeholder,
					// moving the cursor back to the left edge.
					inputText = new String("");
					super.setText(defaultText);
					if (delegate != null) {
						delegate.onTextFieldTextChanged(this);
					}
					
					cursor.setX(cursorSpacing);
				}
			}
		}
	}

	@Override
	public void onRender(UISpriteBatch batch) {
		// A delegate returning true from onInterceptDraw suppresses this field's own drawing.
		if (delegate == null || !delegate.onInterceptDraw(this)) {
			if (inputText.length() > 0) {
				super.onRender(batch);
			} else {
				// Draw the default text in the placeholder color, then restore the node color.
				savedColor.set(getColor());
				setColor(placeholderColor);
				super.onRender(batch);
				setColor(savedColor);
			}
		}
	}

	/**
	 * Each boolean method returns true to handle or block the action itself, which makes the field
	 * skip its own handling.
	 */
	public static interface Delegate {
		boolean onTextFieldAttachToIME(TextFieldTTF textField);
		
		boolean onTextFieldDetachFromIME(TextFieldTTF textField);
		
		boolean onTextFieldInsertText(TextFieldTTF textField, String text);
		
		boolean onTextFieldDeleteBackward(TextFieldTTF textField, String deleteBackward);
		
		void onTextFieldTextChanged(TextFieldTTF textField);
		
		boolean onInterceptDraw(TextFieldTTF textField);
	}
}
