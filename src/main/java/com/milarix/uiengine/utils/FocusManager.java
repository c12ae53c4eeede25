/*
 * Holds the single FocusTarget that receives keyboard text and backspace. attachTarget moves focus
 * only when the current target allows detaching and the new one allows attaching, calling onDetach
 * on the old target before onAttach on the new one. detachTarget clears focus only for the current
 * target. insertText, backspace and getText forward to the target and do nothing, or return an
 * empty string, when none is set.
 */
package com.milarix.uiengine.utils;

/**
 * Focus管理类，目前主要管理键盘事件。
 * 
 */
public final class FocusManager
{
	private static FocusManager instance;

	/**
	 * 获得FocusManager的唯一实例。
	 * @return
	 *         FocusManager FocusManager的唯一实例。
	 */
	public static FocusManager getInstance()
	{
		if (instance == null)
		{
			instance = new FocusManager();
		}

		return instance;
	}

	/**
	 * 删除唯一实例。
	 */
	public static void destroyInstance()
	{
		if (instance != null)
		{
			instance.target = null;
			instance = null;
		}
	}

	private FocusTarget target;

	/**
	 * 当键盘响应事件发生时，输入文本信息。
	 * @param text 需要输入的文本内容。
	 */
	public void insertText(String text)
	{
		// Null or empty text is dropped before it reaches the target.
		if (target != null && text != null && text.length() > 0)
		{
			target.insertText(text);
		}
	}

	/**
	 * 当获得当前焦点的时候，对传入的btn进行attach。
	 * @param btn 传入需要被Attach的Btn对象。
	 * @return boolean Attach成功时返回true，失败时返回false。
	 */
	public boolean attachTarget(FocusTarget btn)
	{
		boolean handled = false;

		// no any change.
		if (btn != null)
		{
			// Attaching the already focused target returns true without calling onAttach again.
			if (btn == target)
			{
				handled = true;
			}
			else
			{
				// detach old target
				if (target != null)
				{
					if (target.canDetach() && btn.canAttach())
					{
						FocusTarget old = target;

						// target is cleared before onDetach, so a getTarget call made from that
						// callback returns null.
						target = null;
						old.onDetach();
					}
					else
					{
						// A refusal from either side leaves the old target focused and returns
						// false.
						return handled;
					}
				}
				else if (!btn.canAttach())
				{
					return handled;
				}

				target = btn;
				target.onAttach();
				handled = true;
			}
		}

		return handled;
	}

	/**
	 * 当失去当前焦点的时候，对传入的btn进行dettach。
	 * @param btn 传入需要被Attach的Btn对象。
	 * @return boolean Attach成功时返回true，失败时返回false。
	 */
	public boolean detachTarget(FocusTarget btn)
	{
		boolean handled = false;
		if (btn != null)
		{
			if (btn == target && btn.canDetach())
			{
				target = null;
				btn.onDetach();

				handled = true;
			}
		}

		return handled;
	}

	/**
	 * 获得当前被选中的按钮。
	 * @return FocusTarget 返回被选中的按钮。
	 */
	public FocusTarget getTarget()
	{
		return target;
	}

	/**
	 * 当键盘事件触发的时候，取消掉上一次的输入文件信息。
	 */
	public void backspace()
	{
		if (target != null)
		{
			target.onBackspace();
		}
	}

	/**
	 * 返回当前键盘的相关文本信息。
	 * @return String 当前文本信息。
	 */
	public String getText()
	{
		String sz = null;
		if (target != null)
		{
			sz = target.getText();
		}

		return sz != null ? new String(sz) : "";
	}
}
