package com.milarix.launcherframework.views.seekbar;

/**
 *
 * 进度条的事件接口<br>
 *
 */
public interface SeekBarListener {
	/**
	 * 状态值变化
	 * @param value 状态值
	 */
	void onValueChanged(float value);
	/**
	 * 开始拖动
	 * @param x 拖动时的横坐标
	 * @param y 拖动时的纵坐标
	 */
	void onDragStart(float x, float y);
	/**
	 * 停止拖动
	 * @param x 拖动时的横坐标
	 * @param y 拖动时的纵坐标
	 * @param value 拖动后的状态值
	 */
	void onDragEnd(float x, float y, float value);
}
