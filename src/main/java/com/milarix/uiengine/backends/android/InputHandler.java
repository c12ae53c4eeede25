/*
 * A Handler that turns SHOW_KEYBOARD and HIDE_KEYBOARD messages into soft-keyboard actions on the
 * host's hidden input field. It runs on the looper of the thread that created it, and the activity
 * creates it in onCreate. The host is held weakly, and each message is ignored once the host has
 * been collected.
 */
package com.milarix.uiengine.backends.android;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.ref.WeakReference;

final class InputHandler extends Handler {
	
	public static final int SHOW_KEYBOARD = 0;
	public static final int HIDE_KEYBOARD = 1;
	
	private final WeakReference<AndroidUIHost> activityRef;
	
	InputHandler(AndroidUIHost casted) {
		activityRef = new WeakReference<AndroidUIHost>(casted);
	}

	@Override
	public void handleMessage(Message msg) {
		
		AndroidUIHost activity = activityRef.get();
		if(activity == null) return;
		
		Context c = activity.getContext();
		HiddenEditText field = activity.getInputField();
		TextInputWatcher watcher = activity.getTextWatcher();
		
		//消息的分发处理
		switch (msg.what) {
		case SHOW_KEYBOARD:
			if (field != null && field.requestFocus()) {
				InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
				String pending = (String) msg.obj;
				// The watcher is detached while the field is refilled, so the clear and the append
				// of the pending text are not forwarded as typed input; setPendingText then
				// records what the field starts with.
				field.removeTextChangedListener(watcher);
				field.setText("");
				field.append(pending);
				watcher.setPendingText(pending);
				field.addTextChangedListener(watcher);
				imm.showSoftInput(field, 0);
			}
			break;
		case HIDE_KEYBOARD:
			if (field != null) {
				// Detaching first stops any later edits of the field from reaching the engine.
				field.removeTextChangedListener(watcher);
				InputMethodManager imm = (InputMethodManager)c.getSystemService(Context.INPUT_METHOD_SERVICE); 
				imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
				AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
				graphics.getView().requestFocus();//取消对输入框独有的按键响应政策，只由GLSurfaceView作为响应焦点
			}
			break;
		}
		
	}

}
