/*
 * An EditText that draws nothing and serves as an invisible target for soft-keyboard input; the
 * back key hands focus back to the libGDX GL view.
 */
package com.milarix.uiengine.backends.android;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

/**不可见的输入框（不做任何绘制）*/
public final class HiddenEditText extends EditText {
	
	public HiddenEditText(Context context) {
		super(context);
	}
	
	/**绘制逻辑为空实现，保证输入框不可见*/
	public void draw(Canvas canvas) {
		return;
	}
	/**按下返回键时，将焦点交还给GL视图*/
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
			graphics.getView().requestFocus();
		}
		// Every key event is reported as consumed once super has handled it, not only the back
		// key.
		return true;
	};
	
}
