/*
 * Describes one lock-screen engine library as a Serializable value: its type and version as ints,
 * local path, download URL, size and md5 string. Each is set and read through plain accessors with
 * no validation, and toString prints every field.
 */
package com.melrelix.live.store.module;

import java.io.Serializable;

/**
 * A lock-screen engine library: its type (LD or LF), version, file path and where to fetch it.
 */
public class LockerEngine implements Serializable {
	/**
	 * An explicit id of 1 keeps serialized copies readable across compatible changes to the field
	 * list.
	 */
	private static final long serialVersionUID = 1L;

	private int type;
	private int version;
	private String path;
	private String url;
	private long size;
	/**
	 * Only stored and printed here; nothing in this class compares it with the file at path or
	 * url.
	 */
	private String md5;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	@Override
	public String toString() {
		return "LockerEngine{" + "type=" + type + ", " + "version=" + version + ", " + "path=" + path + ", " + "url=" + url + ", " + "size=" + size + ", " + "md5=" + md5 + "}";
	}
}
