package com.milarix.uiengine.backends.android;

import com.badlogic.gdx.backends.android.AndroidApplicationBase;

/**
 * UIEngine相关的Android宿主接口，使原有AndroidApplicationBase接口的功能继续可用
 *
 */
public interface AndroidUIHost extends AndroidApplicationBase{
	/**软键盘显隐显式触发*/
	public void setKeyboardVisible(boolean isVisible);
	/**获取隐藏的输入框*/
	public HiddenEditText getInputField();
	/**获取软键盘文本监听器*/
	public TextInputWatcher getTextWatcher();
}
