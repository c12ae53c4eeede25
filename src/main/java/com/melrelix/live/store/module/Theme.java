/*
 * Holds one icon theme, online or downloaded, as a ResItem the store lists and pages show. It
 * keeps identity and author text, paired URL and local-path fields for icons, the theme file and
 * previews, plus size, download count and times, source type, column and group, and price, points
 * and purchase state. Accessors set and return fields unchanged, with no checks. getGroupName
 * replaces ResItem's, which returns null, so the theme's section comes from groupName.
 * ThemeDetailActivity reads the preview list, icon URL, name, size and download count to fill its
 * page.
 */
package com.melrelix.live.store.module;

import java.util.ArrayList;

/**
 * An online or downloaded icon theme.
 */
public class Theme extends ResItem {
	/**
	 * Set to 1 explicitly so serialized themes survive compatible field changes;
	 * ThemeDetailActivity can receive a Theme as the Serializable "theme" intent extra.
	 */
	private static final long serialVersionUID = 1L;

	private String strId;
	private String strName;
	private String strAuthor;
	private String strVersion;
	private String strSource;
	private String strDescription;
	private String strIconUrl;
	private String strIconPath;
	private String strZteIconUrl;
	private String strZteIconPath;
	private String strThemeUrl;
	private String strThemePath;
	/**
	 * Preview image URLs. ThemeDetailActivity shows element 0, or the icon URL when the list is
	 * null or empty. For example, [a, b] previews a, while an empty list falls back to strIconUrl.
	 */
	private ArrayList<String> arrPreviewUrl;
	private ArrayList<String> arrPreviewPath;
	private long longSize;
	private long longDownloadCount;
	private long longUpdateTime;
	private long longLocalTime;
	private long publishTime;
	/**
	 * A bare int; this class defines no constants for it and accepts any value.
	 */
	private int intSourceType;
	private int column;
	/**
	 * Backs getGroupName; while unset it is null, the same answer ResItem gives.
	 */
	private String groupName;
	/**
	 * Kept as text, not a number, so no arithmetic or currency handling happens here.
	 */
	private String price;
	private int consumePoints;
	private int pointFlag;
	/**
	 * False on a new instance; only setPurchased changes it.
	 */
	private boolean purchased;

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

	public String getStrAuthor() {
		return strAuthor;
	}

	public void setStrAuthor(String strAuthor) {
		this.strAuthor = strAuthor;
	}

	public String getStrVersion() {
		return strVersion;
	}

	public void setStrVersion(String strVersion) {
		this.strVersion = strVersion;
	}

	public void setStrSource(String strSource) {
		this.strSource = strSource;
	}

	public String getStrDescription() {
		return strDescription;
	}

	public void setStrDescription(String strDescription) {
		this.strDescription = strDescription;
	}

	public String getStrIconUrl() {
		return strIconUrl;
	}

	public void setStrIconUrl(String strIconUrl) {
		this.strIconUrl = strIconUrl;
	}

	public String getStrIconPath() {
		return strIconPath;
	}

	public void setStrIconPath(String strIconPath) {
		this.strIconPath = strIconPath;
	}

	public String getStrZteIconUrl() {
		return strZteIconUrl;
	}

	public void setStrZteIconUrl(String strZteIconUrl) {
		this.strZteIconUrl = strZteIconUrl;
	}

	public String getStrZteIconPath() {
		return strZteIconPath;
	}

	public void setStrZteIconPath(String strZteIconPath) {
		this.strZteIconPath = strZteIconPath;
	}

	public String getStrThemeUrl() {
		return strThemeUrl;
	}

	public void setStrThemeUrl(String strThemeUrl) {
		this.strThemeUrl = strThemeUrl;
	}

	public String getStrThemePath() {
		return strThemePath;
	}

	public void setStrThemePath(String strThemePath) {
		this.strThemePath = strThemePath;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller that adds to it changes this theme's
	 * previews.
	 */
	public ArrayList<String> getArrPreviewUrl() {
		return arrPreviewUrl;
	}

	/**
	 * Keeps the caller's list object, so later changes the caller makes to it show through this
	 * theme.
	 */
	public void setArrPreviewUrl(ArrayList<String> arrPreviewUrl) {
		this.arrPreviewUrl = arrPreviewUrl;
	}

	public ArrayList<String> getArrPreviewPath() {
		return arrPreviewPath;
	}

	public void setArrPreviewPath(ArrayList<String> arrPreviewPath) {
		this.arrPreviewPath = arrPreviewPath;
	}

	public long getLongSize() {
		return longSize;
	}

	public void setLongSize(long longSize) {
		this.longSize = longSize;
	}

	public long getLongDownloadCount() {
		return longDownloadCount;
	}

	public void setLongDownloadCount(long longDownloadCount) {
		this.longDownloadCount = longDownloadCount;
	}

	public void setLongUpdateTime(long longUpdateTime) {
		this.longUpdateTime = longUpdateTime;
	}

	public long getLongLocalTime() {
		return longLocalTime;
	}

	public void setLongLocalTime(long longLocalTime) {
		this.longLocalTime = longLocalTime;
	}

	public long getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(long publishTime) {
		this.publishTime = publishTime;
	}

	public int getIntSourceType() {
		return intSourceType;
	}

	public void setIntSourceType(int intSourceType) {
		this.intSourceType = intSourceType;
	}

	public int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	/**
	 * Overrides ResItem.getGroupName, which always returns null, so a Theme reports the section
	 * set through setGroupName.
	 */
	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getConsumePoints() {
		return consumePoints;
	}

	public void setConsumePoints(int consumePoints) {
		this.consumePoints = consumePoints;
	}

	public int getPointFlag() {
		return pointFlag;
	}

	public void setPointFlag(int pointFlag) {
		this.pointFlag = pointFlag;
	}

	public boolean isPurchased() {
		return purchased;
	}

	public void setPurchased(boolean purchased) {
		this.purchased = purchased;
	}

	@Override
	public String toString() {
		// Concatenates the fields in order. Lists print through ArrayList.toString, for example
		// [u1, u2], and null fields print as null.
		return "Theme{" + "strId=" + strId + ", " + "strName=" + strName + ", " + "strAuthor=" + strAuthor + ", " + "strVersion=" + strVersion + ", " + "strSource=" + strSource + ", " + "strDescription=" + strDescription + ", " + "strIconUrl=" + strIconUrl + ", " + "strIconPath=" + strIconPath + ", " + "strZteIconUrl=" + strZteIconUrl + ", " + "strZteIconPath=" + strZteIconPath + ", " + "strThemeUrl=" + strThemeUrl + ", " + "strThemePath=" + strThemePath + ", " + "arrPreviewUrl=" + arrPreviewUrl + ", " + "arrPreviewPath=" + arrPreviewPath + ", " + "longSize=" + longSize + ", " + "longDownloadCount=" + longDownloadCount + ", " + "longLocalTime=" + longLocalTime + ", " + "publishTime=" + publishTime + ", " + "intSourceType=" + intSourceType + ", " + "column=" + column + ", " + "groupName=" + groupName + ", " + "price=" + price + ", " + "consumePoints=" + consumePoints + ", " + "pointFlag=" + pointFlag + ", " + "purchased=" + purchased + "}";
	}
}
