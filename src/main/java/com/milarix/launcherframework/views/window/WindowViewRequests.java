/*
 * Sends window show and hide requests as "request_window_view" notifications through the shared
 * NotificationCenter, and registers observers under that same name, so requesters and the window
 * owner never hold references to each other. A show request carries the content node, the size and
 * window_state true. A hide request carries only window_state false, so observers must check
 * window_state before reading the other keys.
 */
package com.milarix.launcherframework.views.window;

import com.badlogic.gdx.Gdx;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.utils.NotificationCenter;
import com.milarix.uiengine.utils.NotificationObserver;

import java.util.HashMap;

public class WindowViewRequests {
	
	/**
	 * 请求显示全屏内容视图
	 * @param contentView
	 */
	public static void showContentViewFullScreen(Node contentView) {
		// Full screen means the Gdx graphics width and height read at the moment of the call.
		showContentView(contentView, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}
	
	/**
	 * 请求显示内容视图
	 * @param contentView
	 * @param width
	 * @param height
	 */
	public static void showContentView(Node contentView, float width, float height) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("content_view", contentView);
		params.put("window_width", width);
		params.put("window_height", height);
		params.put("window_state", true);
		
		NotificationCenter.getInstance().postNotification("request_window_view", params);
	}
	
	/**
	 * 请求隐藏内容视图
	 */
	public static void hideContentView() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("window_state", false);
		
		NotificationCenter.getInstance().postNotification("request_window_view", params);
	}
	
	/**
	 * 注册全局的Window观察者
	 * @param oberserver
	 * @param selector
	 * @param userData
	 */
	public static void registerWindowObserver(Object oberserver, NotificationObserver selector, Object userData) {
		NotificationCenter.getInstance().addObserver(oberserver, selector, "request_window_view", userData);
	}
}
