package com.melrelix.live.common.app;

/**
 * The download state of an app: a status code (one of the STATUS_ values) and the progress in
 * percent.
 */
public class AppStatus {
	public static final int STATUS_NONE = 0;
	public static final int STATUS_DOWNLOADING = 1;
	public static final int STATUS_PAUSED = 2;
	public static final int STATUS_DOWNLOADED = 3;
	public static final int STATUS_INSTALLED = 4;

	private final int mStatusCode;
	private final int mDownloadProgress;

	public AppStatus(int statusCode, int downloadProgress) {
		mStatusCode = statusCode;
		mDownloadProgress = downloadProgress;
	}

	public int getStatusCode() {
		return mStatusCode;
	}

	public int getDownloadProgress() {
		return mDownloadProgress;
	}
}
