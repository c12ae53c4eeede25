/*
 * Describes one web link the store offers as a Serializable value: id, name, preview, icon and
 * daily icon URLs, an int jump type and the link URL. Each field has an unchecked getter and
 * setter, and toString prints all seven.
 */
package com.melrelix.live.store.module;

import java.io.Serializable;

/**
 * A web link offered by the store.
 */
public class Web implements Serializable {
	/**
	 * Fixed at 1 so a serialized Web stays readable after compatible changes to its fields.
	 */
	private static final long serialVersionUID = 1L;

	private String strId;
	private String strName;
	private String strPreviewUrl;
	private String strIconUrl;
	private String strDailyIconUrl;
	/**
	 * Only stored here; this class defines no jump-type constants and accepts any int.
	 */
	private int intJumpType;
	private String strLinkUrl;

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

	public String getStrDailyIconUrl() {
		return strDailyIconUrl;
	}

	public void setStrDailyIconUrl(String strDailyIconUrl) {
		this.strDailyIconUrl = strDailyIconUrl;
	}

	public int getIntJumpType() {
		return intJumpType;
	}

	public void setIntJumpType(int intJumpType) {
		this.intJumpType = intJumpType;
	}

	public String getStrLinkUrl() {
		return strLinkUrl;
	}

	public void setStrLinkUrl(String strLinkUrl) {
		this.strLinkUrl = strLinkUrl;
	}

	@Override
	public String toString() {
		// A null URL prints as the word null rather than failing.
		return "Web{" + "strId=" + strId + ", " + "strName=" + strName + ", " + "strPreviewUrl=" + strPreviewUrl + ", " + "strIconUrl=" + strIconUrl + ", " + "strDailyIconUrl=" + strDailyIconUrl + ", " + "intJumpType=" + intJumpType + ", " + "strLinkUrl=" + strLinkUrl + "}";
	}
}
