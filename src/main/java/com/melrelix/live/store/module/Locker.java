/*
 * Holds one lock-screen theme's id, name, icon URL, path and engine type as a plain Serializable
 * value. Each field has a getter and setter with no checks, and toString prints all five fields.
 */
package com.melrelix.live.store.module;

import java.io.Serializable;

/**
 * A lock-screen theme.
 */
public class Locker implements Serializable {
	/**
	 * Fixed at 1, so an instance serialized before a compatible field change still deserializes;
	 * without it, Java derives the id from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	private String strId;
	private String strName;
	private String strIconUrl;
	private String strPath;
	private int engineType;

	public String getStrId() {
		return strId;
	}

	public void setStrId(String strId) {
		this.strId = strId;
	}

	public String getStrName() {
		return strName;
	}

	public void setStrName(String strName) {
		this.strName = strName;
	}

	public String getStrIconUrl() {
		return strIconUrl;
	}

	public void setStrIconUrl(String strIconUrl) {
		this.strIconUrl = strIconUrl;
	}

	public String getStrPath() {
		return strPath;
	}

	public void setStrPath(String strPath) {
		this.strPath = strPath;
	}

	public int getEngineType() {
		return engineType;
	}

	public void setEngineType(int engineType) {
		this.engineType = engineType;
	}

	@Override
	public String toString() {
		return "Locker{" + "strId=" + strId + ", " + "strName=" + strName + ", " + "strIconUrl=" + strIconUrl + ", " + "strPath=" + strPath + ", " + "engineType=" + engineType + "}";
	}
}
