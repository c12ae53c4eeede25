/*
 * Holds one still wallpaper, online or downloaded, as a ResItem the store can list. It keeps id,
 * name, author and version text, icon and wallpaper URLs each paired with a local path, an int
 * type, size, download count, times, source type, column and group name. Each accessor stores or
 * returns its field unchanged with no checks. getGroupName replaces ResItem's null answer with the
 * stored group name.
 */
package com.melrelix.live.store.module;

/**
 * An online or downloaded still wallpaper.
 */
public class Wallpaper extends ResItem {
	/**
	 * An explicit id of 1 lets a serialized Wallpaper, for example one passed as a Serializable
	 * extra, still load after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String strId;
	private String strName;
	private String strAuthor;
	private String strVersion;
	private String strIconUrl;
	private String strIconPath;
	private String strWallpaperUrl;
	private String strWallpaperPath;
	/**
	 * A bare int with no constants or range check in this class.
	 */
	private int intType;
	private long longSize;
	private long longDownloadCount;
	private long longUpdateTime;
	private long longLocalTime;
	private long publishTime;
	private int intSourceType;
	/**
	 * A plain int; nothing here limits its range.
	 */
	private int column;
	/**
	 * Backs getGroupName; null until set, matching ResItem's own answer.
	 */
	private String groupName;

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

	public String getStrWallpaperUrl() {
		return strWallpaperUrl;
	}

	public void setStrWallpaperUrl(String strWallpaperUrl) {
		this.strWallpaperUrl = strWallpaperUrl;
	}

	public String getStrWallpaperPath() {
		return strWallpaperPath;
	}

	public void setStrWallpaperPath(String strWallpaperPath) {
		this.strWallpaperPath = strWallpaperPath;
	}

	public int getIntType() {
		return intType;
	}

	public void setIntType(int intType) {
		this.intType = intType;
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
	 * Overrides ResItem.getGroupName, which always returns null, so lists that group resources by
	 * section use this wallpaper's stored group name.
	 */
	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	@Override
	public String toString() {
		// Concatenates the fields in declaration order without quotes, so an empty string prints
		// nothing while a null field prints as null.
		return "Wallpaper{" + "strId=" + strId + ", " + "strName=" + strName + ", " + "strAuthor=" + strAuthor + ", " + "strVersion=" + strVersion + ", " + "strIconUrl=" + strIconUrl + ", " + "strIconPath=" + strIconPath + ", " + "strWallpaperUrl=" + strWallpaperUrl + ", " + "strWallpaperPath=" + strWallpaperPath + ", " + "intType=" + intType + ", " + "longSize=" + longSize + ", " + "longDownloadCount=" + longDownloadCount + ", " + "longLocalTime=" + longLocalTime + ", " + "publishTime=" + publishTime + ", " + "intSourceType=" + intSourceType + ", " + "column=" + column + ", " + "groupName=" + groupName + "}";
	}
}
