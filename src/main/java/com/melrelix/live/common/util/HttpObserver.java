package com.melrelix.live.common.util;

/**
 * http观察者
 */
public interface HttpObserver {
	/**
	 * http请求结果通知
	 * 
	 * @param result
	 *            : 结果码
	 * @param data
	 *            : 结果数据
	 */
	void onHttpResult(int result, byte[] data);

	/**
	 * 总长度通知
	 * 
	 * @param contentLength
	 *            : 总长度
	 */
	void onContentLength(long contentLength);

	/**
	 * 接收进度通知
	 * 
	 * @param buffer
	 *            : 接收到的数据
	 * @param count
	 *            : 数据大小
	 */
	void onRecvProgress(byte[] buffer, int count);
}
