/*
 * Maps log_type to one of three statistics tables, uploads that table's rows as text under the
 * type's number, then deletes them and records last_upload_log.
 */
package com.melrelix.live.common;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.PreferenceDataHelper;

/**
 * Uploads the statistics of one type (values "log_type": 0 launcher actions, 1 launcher layout,
 * 2 store actions) and removes the rows sent. A type without rows reports success at once.
 */
public class UploadLogProtocol extends LogUploadProtocol {
	public static final String KEY_LOG_TYPE = "log_type";
	private static final Uri[] URIS = { DataProvider.LAUNCHER_STAT_URI, DataProvider.LAUNCHER_SETTINGS_URI,
			DataProvider.STORE_STAT_URI };

	private final UploadLogListener mListener;

	public UploadLogProtocol(Context context, ContentValues values, Listener listener) {
		super(context, values, listener);
		mListener = listener instanceof UploadLogListener ? (UploadLogListener) listener : null;
	}

	@Override
	protected void process() {
		// A missing log_type becomes -1, which, like any value outside 0..2, skips the upload yet
		// still records last_upload_log and reports success.
		int type = mValues != null && mValues.containsKey(KEY_LOG_TYPE) ? mValues.getAsInteger(KEY_LOG_TYPE) : -1;
		try {
			if (type >= 0 && type < URIS.length) {
				// A one-element array lets rowsAsText hand back the highest _id it read; a value
				// still below 0 means there was nothing to send.
				long[] maxId = { -1 };
				String text = rowsAsText(URIS[type], maxId);
				if (maxId[0] >= 0) {
					upload(String.valueOf(type), text, 61461);
					// Runs only after upload returned without throwing, so a failed upload keeps
					// the rows for the next call.
					deleteUpTo(URIS[type], maxId[0]);
					NqLog.i("UploadLogProtocol uploaded type=" + type + " up to _id " + maxId[0]);
				}
			}
			PreferenceDataHelper.getInstance(mContext).setLongValue("last_upload_log", System.currentTimeMillis());
			if (mListener != null) {
				mListener.onUploadLogSucc();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (mListener != null) {
				mListener.onErr();
			}
		}
	}
}
