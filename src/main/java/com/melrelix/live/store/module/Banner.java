/*
 * Serializable holder of a banner's id, name, preview and icon URLs, package name and plate, with
 * getters, setters and a toString for logs. Nothing is validated; each value is stored as passed.
 */
package com.melrelix.live.store.module;

import java.io.Serializable;

/**
 * A banner of the store, made from an app resource.
 */
public class Banner implements Serializable {
	/**
	 * Changing 1L makes Banner objects serialized before the change fail to load.
	 */
	private static final long serialVersionUID = 1L;

	private String strId;
	private String strName;
	private String strPreviewUrl;
	private String strIconUrl;
	private String strPackageName;
	private int plate;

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

	public String getStrPreviewUrl() {
		return strPreviewUrl;
	}

	public void setStrPreviewUrl(String strPreviewUrl) {
		this.strPreviewUrl = strPreviewUrl;
	}

	public String getStrIconUrl() {
		return strIconUrl;
	}

	public void setStrIconUrl(String strIconUrl) {
		this.strIconUrl = strIconUrl;
	}

	public String getStrPackageName() {
		return strPackageName;
	}

	public void setStrPackageName(String strPackageName) {
		this.strPackageName = strPackageName;
	}

	public int getPlate() {
		return plate;
	}

	public void setPlate(int plate) {
		this.plate = plate;
	}

	@Override
	public String toString() {
		// Example output: Banner{strId=3, strName=null, ..., plate=0}; an unset int prints as 0.
		return "Banner{" + "strId=" + strId + ", " + "strName=" + strName + ", " + "strPreviewUrl=" + strPreviewUrl + ", " + "strIconUrl=" + strIconUrl + ", " + "strPackageName=" + strPackageName + ", " + "plate=" + plate + "}";
	}
}
