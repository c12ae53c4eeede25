package com.milarix.uiengine.utils;

/**
 * 键盘事件指定目标对象接口
 *
 */
public interface FocusTarget
{
	/**
	 * 当键盘事件触发的时候，添加上一次的输入文件信息。
	 * @param text 需要添加的文本内容。
	 */
	public void insertText(String text);

	/**
	 * 当键盘事件触发的时候，取消掉上一次的输入文件信息。
	 */
	public void onBackspace();

	/**
	 * 当获得当前焦点的时候，对传入的对象进行attach。
	 */
	public void onAttach();

	/**
	 * 当失去当前焦点的时候，对传入的对象进行detach。
	 */
	public void onDetach();

	/**
	 * 返回当前键盘的相关文本信息。
	 * @return String 当前文本信息。
	 */
	public String getText();

	/**
	 * 判断目标Button是否可以被attach。
	 * @return boolean 返回true的时候，该按钮可以被attach，否则不能被attach。
	 */
	public boolean canAttach();

	/**
	 * 判断目标Button是否可以被detach。
	 * @return boolean 返回true的时候，该按钮可以被detach，否则不能被detach。
	 */
	public boolean canDetach();
}
