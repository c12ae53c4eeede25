/*
 * A libGDX Android activity. In onCreate it installs the Android platform host, font generator,
 * touch config and SQLite marker into UIPlatform's static fields, then creates the keyboard
 * Handler and the text watcher. setKeyboardVisible packs each request into a message for
 * InputHandler; a show request also carries FocusManager's current text.
 */
package com.milarix.uiengine.backends.android;

import android.os.Bundle;
import android.os.Message;

import com.milarix.uiengine.backends.UIPlatform;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.milarix.uiengine.font.BitmapFontGenerator;
import com.milarix.uiengine.utils.FocusManager;

public class UIAndroidActivity extends AndroidApplication implements AndroidUIHost {
	
	/**
	 * InputHandler skips both keyboard actions while this is null.
	 */
	protected HiddenEditText inputField;
	protected TextInputWatcher textWatcher;
	protected InputHandler handler;
	
	@Override
	public void setKeyboardVisible(boolean isVisible) {
		Message msg = new Message();
		
		if (isVisible) {//显示输入框
			msg.what = InputHandler.SHOW_KEYBOARD;
			msg.obj = FocusManager.getInstance().getText();
		} else {//隐藏输入框
			msg.what = InputHandler.HIDE_KEYBOARD;
		}

		// sendMessage may be called from any thread, but the message is handled on the thread that
		// created handler, and handler stays null until onCreate has run.
		handler.sendMessage(msg);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// UIEngine平台相关的封装
		UIPlatform.host = new AndroidPlatformHost(this);
		UIPlatform.font = new BitmapFontGenerator();
		UIPlatform.touchConfig = new ViewTouchConfig(this);
		UIPlatform.sqlite = new SqliteDefaults();
		
		handler = new InputHandler(this);
		textWatcher = new TextInputWatcher(this);
	}
	
	@Override
	public HiddenEditText getInputField() {
		return inputField;
	}
	@Override
	public TextInputWatcher getTextWatcher(){
		return textWatcher;
	}
	
}
