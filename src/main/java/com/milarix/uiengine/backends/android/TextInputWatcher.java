/*
 * Forwards soft-keyboard edits made in the hidden field to FocusManager on the libGDX render
 * thread. In normal mode, beforeTextChanged snapshots the text and afterTextChanged turns the
 * change in length into inserts or backspaces. In fullscreen IME mode those callbacks forward
 * nothing, and onEditorAction instead swaps the pending text for the whole field text. Each posted
 * runnable first checks that the same host is still referenced, so work queued for a released host
 * is dropped.
 */
package com.milarix.uiengine.backends.android;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.milarix.uiengine.utils.FocusManager;

import java.lang.ref.WeakReference;

public final class TextInputWatcher implements TextWatcher,
													   TextView.OnEditorActionListener {
	
	private final WeakReference<AndroidUIHost> activityRef;
	
	private String lastText;
	
	/**Text put into the field when the keyboard was shown.*/
	private String pendingText;
	
	public TextInputWatcher(AndroidUIHost casted) {
		this.activityRef = new WeakReference<AndroidUIHost>(casted);
	}
	
	private boolean isFullscreen(Context c) {
		InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
		return imm.isFullscreenMode();
	}
	
	public void setPendingText(String text) {
		pendingText = text;
	}

	@Override
	public void afterTextChanged(Editable s) {
		
		//can be null, if activity reference released
		final AndroidUIHost activity = activityRef.get();
		if(activity == null) return;
		
		Context c = activity.getContext();
		if (isFullscreen(c) == false) {
			// Only lengths are compared, so the edit is taken to be at the end. 'abc' to 'abcde'
			// inserts 'de', 'abc' to 'ab' posts one backspace, and a replacement of the same
			// length posts nothing.
			int len = s.length() - lastText.length();
			
			if (len > 0) {//插入字符
				final String added = s.subSequence(lastText.length(), s.length()).toString();

				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						AndroidUIHost activity2 = activityRef.get();
						if(activity2 == null || activity2 != activity) return;
						
						FocusManager.getInstance().insertText(added);
					}
				});
			} else {//如果有必要，进行再向前删除文字
				// len is zero or negative here, so one backspace runnable is posted for each
				// removed character.
				while ((len++) < 0) {
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							AndroidUIHost activity2 = activityRef.get();
							if(activity2 == null || activity2 != activity) return;
							
							FocusManager.getInstance().backspace();
						}
					});
				}
			}
			lastText = s.toString();
		}
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		lastText = s.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		return;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		
		//can be null, if activity reference released
		final AndroidUIHost activity = activityRef.get();
		if(activity == null) return false;
		
		Context c = activity.getContext();
		if (activity.getInputField() == v && isFullscreen(c)) {
			// The text placed in the field when the keyboard was shown is already in the engine,
			// so one backspace per character removes it before the full field text is inserted.
			final String pending = this.pendingText;

			int len = pending.length();
			while (len-- > 0) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						AndroidUIHost activity2 = activityRef.get();
						if(activity2 == null || activity2 != activity) return;
						
						FocusManager.getInstance().backspace();
					}
				});
			}
			
			String text = v.getText().toString();
			// An empty field becomes a lone newline, and other text gets a trailing newline if it
			// lacks one; for example 'hi' is inserted as 'hi\n'.
			if (text.compareTo("") == 0) {
				text = "\n";
			}
			if ('\n' != text.charAt(text.length() - 1)) {
				text += '\n';
			}

			final String inserted = text;
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					AndroidUIHost activity2 = activityRef.get();
					if(activity2 == null || activity2 != activity) return;
					
					FocusManager.getInstance().insertText(inserted);
				}
			});
		}
		// Done returns focus to the GL view whether or not the fullscreen branch ran; returning
		// false leaves the default editor action to run.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
			graphics.getView().requestFocus();
		}
		return false;
	}

}
