/*
 * Plain serializable record of one store app: private fields, setters that assign without checks,
 * getters for all fields but longUpdateTime, and a toString for logging. Nulls and any numbers are
 * stored exactly as passed, so the caller owns validation.
 */
package com.melrelix.live.store.module;

import java.io.Serializable;

/**
 * An app offered by the store (list, banner, game folder ad, widget).
 */
public class App implements Serializable {
	/**
	 * Keep 1L unchanged: Java serialization rejects stored or sent objects whose serialVersionUID
	 * differs from the class's.
	 */
	private static final long serialVersionUID = 1L;

	private String strId;
	private String strName;
	private String strDescription;
	private String strPackageName;
	private String strVersion;
	private String strIconUrl;
	private String strIconPath;
	private String strImageUrl;
	private String strPreviewUrl;
	private String strAppUrl;
	/**
	 * Two category strings are kept side by side; nothing here parses or relates them.
	 */
	private String strCategory1;
	private String strCategory2;
	/**
	 * Stored as a float as given; no range is enforced.
	 */
	private float floatRate;
	private long longSize;
	private long longDownloadCount;
	private long longUpdateTime;
	private long longLocalTime;
	private int intSourceType;
	/**
	 * plate is stored and printed as given; this class attaches no meaning to it.
	 */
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

	public String getStrDescription() {
		return strDescription;
	}

	public void setStrDescription(String strDescription) {
		this.strDescription = strDescription;
	}

	public String getStrPackageName() {
		return strPackageName;
	}

	public void setStrPackageName(String strPackageName) {
		this.strPackageName = strPackageName;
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

	public String getStrImageUrl() {
		return strImageUrl;
	}

	public void setStrImageUrl(String strImageUrl) {
		this.strImageUrl = strImageUrl;
	}

	public String getStrPreviewUrl() {
		return strPreviewUrl;
	}

	public void setStrPreviewUrl(String strPreviewUrl) {
		this.strPreviewUrl = strPreviewUrl;
	}

	public String getStrAppUrl() {
		return strAppUrl;
	}

	public void setStrAppUrl(String strAppUrl) {
		this.strAppUrl = strAppUrl;
	}

	public String getStrCategory1() {
		return strCategory1;
	}

	public void setStrCategory1(String strCategory1) {
		this.strCategory1 = strCategory1;
	}

	public String getStrCategory2() {
		return strCategory2;
	}

	public void setStrCategory2(String strCategory2) {
		this.strCategory2 = strCategory2;
	}

	public float getFloatRate() {
		return floatRate;
	}

	public void setFloatRate(float floatRate) {
		this.floatRate = floatRate;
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

	public int getIntSourceType() {
		return intSourceType;
	}

	public void setIntSourceType(int intSourceType) {
		this.intSourceType = intSourceType;
	}

	public int getPlate() {
		return plate;
	}

	public void setPlate(int plate) {
		this.plate = plate;
	}

	@Override
	public String toString() {
		// String concatenation prints unset fields as "null" or 0, e.g. App{strId=7, strName=null,
		// ..., plate=0}; longUpdateTime is not part of the text.
		return "App{" + "strId=" + strId + ", " + "strName=" + strName + ", " + "strDescription=" + strDescription + ", " + "strPackageName=" + strPackageName + ", " + "strVersion=" + strVersion + ", " + "strIconUrl=" + strIconUrl + ", " + "strIconPath=" + strIconPath + ", " + "strImageUrl=" + strImageUrl + ", " + "strPreviewUrl=" + strPreviewUrl + ", " + "strAppUrl=" + strAppUrl + ", " + "strCategory1=" + strCategory1 + ", " + "strCategory2=" + strCategory2 + ", " + "floatRate=" + floatRate + ", " + "longSize=" + longSize + ", " + "longDownloadCount=" + longDownloadCount + ", " + "longLocalTime=" + longLocalTime + ", " + "intSourceType=" + intSourceType + ", " + "plate=" + plate + "}";
	}
}
