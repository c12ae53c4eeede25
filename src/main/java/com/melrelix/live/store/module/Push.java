/*
 * Carries one pushed notification's content as a Serializable value: id, title, body text, an int
 * image mode, icon and extra image URLs, and a link URL. Every field is set and read through
 * unchecked accessors, and toString prints all seven, so a null field shows as the word null.
 */
package com.melrelix.live.store.module;

import java.io.Serializable;

/**
 * A pushed resource shown as a notification.
 */
public class Push implements Serializable {
	/**
	 * Fixed at 1 so a serialized Push still loads after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String strId;
	private String strTitle;
	private String strContent;
	/**
	 * A bare int with no constants or range check in this class; any value the caller sets is kept
	 * as is.
	 */
	private int imageMode;
	private String strIconUrl;
	private String strExtraImageUrl;
	private String strLinkUrl;

	public String getStrId() {
		return strId;
	}

	public void setStrId(String strId) {
		this.strId = strId;
	}

	public String getStrTitle() {
		return strTitle;
	}

	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
	}

	public String getStrContent() {
		return strContent;
	}

	public void setStrContent(String strContent) {
		this.strContent = strContent;
	}

	public int getImageMode() {
		return imageMode;
	}

	public void setImageMode(int imageMode) {
		this.imageMode = imageMode;
	}

	public String getStrIconUrl() {
		return strIconUrl;
	}

	public void setStrIconUrl(String strIconUrl) {
		this.strIconUrl = strIconUrl;
	}

	public String getStrExtraImageUrl() {
		return strExtraImageUrl;
	}

	public void setStrExtraImageUrl(String strExtraImageUrl) {
		this.strExtraImageUrl = strExtraImageUrl;
	}

	public String getStrLinkUrl() {
		return strLinkUrl;
	}

	public void setStrLinkUrl(String strLinkUrl) {
		this.strLinkUrl = strLinkUrl;
	}

	@Override
	public String toString() {
		// Fields are concatenated unquoted and in full, so long content text appears whole in the
		// output.
		return "Push{" + "strId=" + strId + ", " + "strTitle=" + strTitle + ", " + "strContent=" + strContent + ", " + "imageMode=" + imageMode + ", " + "strIconUrl=" + strIconUrl + ", " + "strExtraImageUrl=" + strExtraImageUrl + ", " + "strLinkUrl=" + strLinkUrl + "}";
	}
}
