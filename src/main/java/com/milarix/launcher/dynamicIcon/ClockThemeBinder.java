package com.milarix.launcher.dynamicIcon;

import com.milarix.launcherframework.resources.AtlasCache;
import com.milarix.launcherframework.resources.theme.ThemeChangeNotifier;
import com.milarix.uiengine.utils.NotificationCenter;
import com.milarix.uiengine.utils.NotificationObserver;

/**
 * 监听主题改变以重新加载Clock,Calendar图标所用的atlas资源的辅助类。
 * 
 * 监听的NotificationKeyType = "dynamic_icon_theme_change"
 * 
 */
public class ClockThemeBinder implements NotificationObserver {

	/**
	 * 主题改变需要重新加载Clock,Calendar图标所需要的atlas资源的通告类型。
	 */
	public static final String DYNAMIC_ICON_THEME_CHANGE = "dynamic_icon_theme_change";

	/**
	 * 默认构造函数。
	 */
	public ClockThemeBinder() {
		// Listens for theme changes for as long as this binder lives.
		ThemeChangeNotifier.register(this, this, null);
	}

	@Override
	public void onReceive(Object userData) {
		// drop the cached atlases so the icons reload them from the new theme
		AtlasCache.removeAtlas("clock.atlas");
		AtlasCache.removeAtlas("calendar.atlas");
		AtlasCache.removeAtlas("calendar_small_bg.atlas");
		notifyThemeChanged();
	}

	public static void register(Object target, NotificationObserver observer, Object userObject) {
		NotificationCenter.getInstance().addObserver(target, observer, DYNAMIC_ICON_THEME_CHANGE, userObject);
	}

	public static void unregister(Object target) {
		NotificationCenter.getInstance().removeObserver(target, DYNAMIC_ICON_THEME_CHANGE);
	}

	public static void notifyThemeChanged() {
		// The key itself is sent as userData, which ClockIcon2.onReceive matches with equals.
		NotificationCenter.getInstance().postNotification(DYNAMIC_ICON_THEME_CHANGE, (Object) DYNAMIC_ICON_THEME_CHANGE);
	}
}
