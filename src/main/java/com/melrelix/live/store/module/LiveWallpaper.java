/*
 * Holds one live wallpaper on top of ResItem as fields with getters and setters: identity and
 * texts, size, remote URLs beside local paths, preview lists, counters and times. Setters store
 * what they are given, and the version always ends up as a string whichever overload is called.
 */
package com.melrelix.live.store.module;

import java.util.List;

/**
 * An online or downloaded live wallpaper.
 */
public class LiveWallpaper extends ResItem {
	private static final long serialVersionUID = 1L;

	private String resId;
	private String name;
	private String author;
	private String desc;
	private String version;
	private long size;
	private String iconUrl;
	private String iconpath;
	private String dailyIcon;
	/**
	 * Both preview lists are held by reference: the setter keeps the caller's list, so later
	 * changes to it show here.
	 */
	private List<String> preview;
	private List<String> previewPath;
	private String downloadUrl;
	private String path;
	/**
	 * downloadTimes and downloadtime differ only in letter case; keep them apart when editing.
	 */
	private long downloadTimes;
	private long downloadtime;
	private long publishtime;
	private String groupName;

	public String getResId() {
		return resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getVersion() {
		return version;
	}

	/** The server gives the version as a number. */
	public void setVersion(int version) {
		// setVersion(12) stores "12", so getVersion returns a string whichever overload was used.
		setVersion(String.valueOf(version));
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getIconpath() {
		return iconpath;
	}

	public void setIconpath(String iconpath) {
		this.iconpath = iconpath;
	}

	public String getDailyIcon() {
		return dailyIcon;
	}

	public void setDailyIcon(String dailyIcon) {
		this.dailyIcon = dailyIcon;
	}

	public List<String> getPreview() {
		return preview;
	}

	public void setPreview(List<String> preview) {
		this.preview = preview;
	}

	public List<String> getPreviewPath() {
		return previewPath;
	}

	public void setPreviewPath(List<String> previewPath) {
		this.previewPath = previewPath;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public long getDownloadTimes() {
		return downloadTimes;
	}

	public void setDownloadTimes(long downloadTimes) {
		this.downloadTimes = downloadTimes;
	}

	public long getDownloadtime() {
		return downloadtime;
	}

	public void setDownloadtime(long downloadtime) {
		this.downloadtime = downloadtime;
	}

	public long getPublishtime() {
		return publishtime;
	}

	public void setPublishtime(long publishtime) {
		this.publishtime = publishtime;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	@Override
	public String toString() {
		// Lists print through List.toString, e.g. preview=[a, b]; a null list prints as null.
		return "LiveWallpaper{" + "resId=" + resId + ", " + "name=" + name + ", " + "author=" + author + ", " + "desc=" + desc + ", " + "version=" + version + ", " + "size=" + size + ", " + "iconUrl=" + iconUrl + ", " + "iconpath=" + iconpath + ", " + "dailyIcon=" + dailyIcon + ", " + "preview=" + preview + ", " + "previewPath=" + previewPath + ", " + "downloadUrl=" + downloadUrl + ", " + "path=" + path + ", " + "downloadTimes=" + downloadTimes + ", " + "downloadtime=" + downloadtime + ", " + "publishtime=" + publishtime + ", " + "groupName=" + groupName + "}";
	}
}
