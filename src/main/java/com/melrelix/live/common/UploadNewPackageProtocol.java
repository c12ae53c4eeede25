package com.melrelix.live.common;

import android.content.ContentValues;
import android.content.Context;

import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.common.net.Listener;

/**
 * Uploads the packages recorded as newly installed (NEW_PACKAGE table, log type "new_package") and
 * removes the rows sent.
 */
public class UploadNewPackageProtocol extends LogUploadProtocol {

	public UploadNewPackageProtocol(Context context, ContentValues values, Listener listener) {
		super(context, values, listener);
	}

	@Override
	protected void process() {
		long[] maxId = { -1 };
		String text = rowsAsText(DataProvider.NEW_PACKAGE_URI, maxId);
		if (maxId[0] < 0) {
			return;
		}
		try {
			upload("new_package", text, 61472);
			deleteUpTo(DataProvider.NEW_PACKAGE_URI, maxId[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
