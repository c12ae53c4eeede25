package com.milarix.uiengine.utils;

/**
 * 通知观察者，该接口的函数将在通知被分发的时候进行执行。
 *
 */
public interface NotificationObserver
{
	/**
	 * 通知事件被触发时执行函数。
	 * 
	 * @param data
	 *            附加在通知时的对象数据。
	 */
	public void onReceive(Object data);
}
