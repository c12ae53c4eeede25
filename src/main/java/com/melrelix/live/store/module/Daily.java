/*
 * Serializable wrapper for one widget recommendation: a type code, an id and slots for an App, a
 * Theme and a Wallpaper. Nothing here ties intType to which slot is filled.
 */
package com.melrelix.live.store.module;

import java.io.Serializable;

/**
 * A daily recommendation for the home-screen widget: an app, a theme or a wallpaper, told by intType.
 */
public class Daily implements Serializable {
	private static final long serialVersionUID = 1L;

	private int intType;
	private String strId;
	private App app;
	private Theme theme;
	private Wallpaper wallpaper;

	public int getIntType() {
		return intType;
	}

	public void setIntType(int intType) {
		this.intType = intType;
	}

	public String getStrId() {
		return strId;
	}

	public void setStrId(String strId) {
		this.strId = strId;
	}

	public App getApp() {
		return app;
	}

	public void setApp(App app) {
		this.app = app;
	}

	public Theme getTheme() {
		return theme;
	}

	public void setTheme(Theme theme) {
		this.theme = theme;
	}

	public Wallpaper getWallpaper() {
		return wallpaper;
	}

	public void setWallpaper(Wallpaper wallpaper) {
		this.wallpaper = wallpaper;
	}

	@Override
	public String toString() {
		// Nested objects print through their own toString, empty slots as "null".
		return "Daily{" + "intType=" + intType + ", " + "strId=" + strId + ", " + "app=" + app + ", " + "theme=" + theme + ", " + "wallpaper=" + wallpaper + "}";
	}
}
