/*
 * Holds one colour-scheme resource on top of ResItem as fields with getters and setters: an id and
 * name, the colour strings, a download count, two long times and a group name.
 */
package com.melrelix.live.store.module;

/**
 * A colour scheme: the wallpaper colour (pc) and the colours of the launcher parts (ht, bb, mb, sb, cb, cc, ci, si).
 */
public class Color extends ResItem {
	private static final long serialVersionUID = 1L;

	private String resId;
	private String name;
	/**
	 * The nine colour fields are strings stored exactly as given; nothing here parses or checks
	 * them.
	 */
	private String pc;
	private String ht;
	private String bb;
	private String mb;
	private String sb;
	private String cb;
	private String cc;
	private String ci;
	private String si;
	private long downloadCount;
	/**
	 * downloadtime and publishtime are raw longs; this class fixes no unit or epoch.
	 */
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

	public String getPc() {
		return pc;
	}

	public void setPc(String pc) {
		this.pc = pc;
	}

	public String getHt() {
		return ht;
	}

	public void setHt(String ht) {
		this.ht = ht;
	}

	public String getBb() {
		return bb;
	}

	public void setBb(String bb) {
		this.bb = bb;
	}

	public String getMb() {
		return mb;
	}

	public void setMb(String mb) {
		this.mb = mb;
	}

	public String getSb() {
		return sb;
	}

	public void setSb(String sb) {
		this.sb = sb;
	}

	public String getCb() {
		return cb;
	}

	public void setCb(String cb) {
		this.cb = cb;
	}

	public String getCc() {
		return cc;
	}

	public void setCc(String cc) {
		this.cc = cc;
	}

	public String getCi() {
		return ci;
	}

	public void setCi(String ci) {
		this.ci = ci;
	}

	public String getSi() {
		return si;
	}

	public void setSi(String si) {
		this.si = si;
	}

	public long getDownloadCount() {
		return downloadCount;
	}

	public void setDownloadCount(long downloadCount) {
		this.downloadCount = downloadCount;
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
		// super.toString() is not called, so only the fields declared in this class appear in the
		// text.
		return "Color{" + "resId=" + resId + ", " + "name=" + name + ", " + "pc=" + pc + ", " + "ht=" + ht + ", " + "bb=" + bb + ", " + "mb=" + mb + ", " + "sb=" + sb + ", " + "cb=" + cb + ", " + "cc=" + cc + ", " + "ci=" + ci + ", " + "si=" + si + ", " + "downloadCount=" + downloadCount + ", " + "downloadtime=" + downloadtime + ", " + "publishtime=" + publishtime + ", " + "groupName=" + groupName + "}";
	}
}
