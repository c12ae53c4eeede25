/*
 * Serializable record of one game-folder entry, with setters only and a toString for logs.
 */
package com.melrelix.live.store.module;

import android.graphics.Bitmap;
import java.io.Serializable;

/**
 * An entry of the game folder: an installed game or the shortcut to the game store.
 */
public class Game implements Serializable {
	private static final long serialVersionUID = 1L;

	private String app_name;
	private String package_name;
	private String class_name;
	private int category;
	private int fixed;
	private String shortcut_name;
	private String shortcut_icon_name;
	/**
	 * transient keeps the Bitmap out of serialization, so after deserialization the icon is null
	 * until set again.
	 */
	private transient Bitmap shortcut_icon;

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public void setFixed(int fixed) {
		this.fixed = fixed;
	}

	public void setShortcut_name(String shortcut_name) {
		this.shortcut_name = shortcut_name;
	}

	public void setShortcut_icon_name(String shortcut_icon_name) {
		this.shortcut_icon_name = shortcut_icon_name;
	}

	public void setShortcut_icon(Bitmap shortcut_icon) {
		this.shortcut_icon = shortcut_icon;
	}

	@Override
	public String toString() {
		// The Bitmap is not printed; shortcut_icon_name is.
		return "Game{" + "app_name=" + app_name + ", " + "package_name=" + package_name + ", " + "class_name=" + class_name + ", " + "category=" + category + ", " + "fixed=" + fixed + ", " + "shortcut_name=" + shortcut_name + ", " + "shortcut_icon_name=" + shortcut_icon_name + "}";
	}
}
