/*
 * Adds a hidden text field to the layout so the launcher can take keyboard input, forwarding
 * editor actions to editorActionListener.
 */
package com.milarix.launcherframework.views;

import android.widget.FrameLayout;

import com.milarix.uiengine.backends.android.HiddenEditText;

public abstract class LFSupportEditTextLauncher extends LFLauncher {
	@Override
	protected void setupInputView(FrameLayout parent) {
		// 用于文字输入的输入框
		inputView = new HiddenEditText(this);
		parent.addView(inputView, createLayoutParams());

		inputView.setOnEditorActionListener(editorActionListener);
	}
}
