/*
 * Serializable holder of one badge's id, url and start and end times, with getters, setters and a
 * log string; the class itself never compares the times.
 */
package com.melrelix.live.store.module;

import java.io.Serializable;

/**
 * A badge the server shows on the store entry between its start and end time.
 */
public class Bandge implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String url;
	private long startTime;
	private long endTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	@Override
	public String toString() {
		// Unset strings print as "null" and unset times as 0.
		return "Bandge{" + "id=" + id + ", " + "url=" + url + ", " + "startTime=" + startTime + ", " + "endTime=" + endTime + "}";
	}
}
