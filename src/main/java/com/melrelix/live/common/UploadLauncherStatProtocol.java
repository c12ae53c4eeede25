package com.melrelix.live.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melrelix.live.common.db.DataProvider;
import com.melrelix.live.common.net.Listener;
import com.melrelix.live.common.net.Protocol;
import com.melrelix.live.common.util.NqLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * @Package com.melrelix.live.common
 *
 */

public class UploadLauncherStatProtocol extends Protocol {
	
	private ArrayList<String> launcherStatList;
	private ArrayList<String> launcherSettingList;
	private static final String FILE_NAME = "data.txt";
	private static final int MAX_SZIE = 100;
	private boolean mFileWritten;

	public UploadLauncherStatProtocol(Context context, ContentValues values, Listener listener) {
		super(context, values, listener);
	}

	@Override
	protected void process() {
		// write each batch of marked rows to the data file, then delete those rows
		while (getStatData()) {
			// The first pass starts the file and each later one adds its batch to it.
			makeDataFile();
			// Deletes the rows getStatData just marked. If makeDataFile hit an IOException the rows
			// are kept and the loop stops.
			if (!mFileWritten) {
				break;
			}
			mContext.getContentResolver().delete(DataProvider.LAUNCHER_STAT_URI, "isUpload = 1", null);
			mContext.getContentResolver().delete(DataProvider.LAUNCHER_SETTINGS_URI, "isUpload = 1", null);
		}
	}
	
	/**
	 * Adds the batch's stat actions one per line, then its settings descriptions one per line.
	 */
	private void makeDataFile() {
		File f = new File(mContext.getFilesDir(), FILE_NAME);
		// mFileWritten is still set from the previous batch of this run, whose lines stay.
		if (f.exists() && !mFileWritten) {
			f.delete();
		}
		mFileWritten = false;
		BufferedOutputStream buf = null;
		try {
			f.createNewFile();
			FileOutputStream out = new FileOutputStream(f, true);
			buf = new BufferedOutputStream(out);
		
			for (String s : launcherStatList) {
				buf.write(s.getBytes());
				buf.write("\n".getBytes());
			} 
			
			// A blank line separates the stat lines from the settings lines.
			buf.write("\n".getBytes());
			
			for (String s : launcherSettingList) {
				buf.write(s.getBytes());
				buf.write("\n".getBytes());
			}
			
			buf.flush();
			buf.close();
			mFileWritten = true;
			NqLog.i("write file succ! f.size=" + f.length());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (buf != null) {
				try {
					buf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	
	/**
	 * Reads up to MAX_SZIE rows from each table, oldest _id first, marks them isUpload = 1, and
	 * returns true if either table gave any row.
	 */
	private boolean getStatData() {
		launcherStatList = new ArrayList<String>();
		launcherSettingList = new ArrayList<String>();
		ArrayList<Long> mIds = new ArrayList<Long>();
		Cursor cursor;
		// The sort string also carries the row limit, e.g. "_id ASC limit 0,100".
		String order = "_id ASC " + "limit 0," + MAX_SZIE; //each order read MAX_SIZE;
		cursor = mContext.getContentResolver().query(DataProvider.LAUNCHER_STAT_URI, null, null, null, order);
		while ((cursor != null) && cursor.moveToNext()) {
			launcherStatList.add(cursor.getString(cursor.getColumnIndex("action")));
			mIds.add(cursor.getLong(cursor.getColumnIndex("_id")));
		}
		if (cursor != null) {
			cursor.close();
		}

		ContentValues value = new ContentValues();
		value.put("isUpload", 1);

		for (int j = 0; j < mIds.size(); j++) {
			mContext.getContentResolver().update(DataProvider.LAUNCHER_STAT_URI,
					value, "_id = ?", new String[] { String.valueOf(mIds.get(j)) });
		}
		
		// Clears the list so it can hold the settings ids.
		mIds.removeAll(mIds);
		cursor = mContext.getContentResolver().query(DataProvider.LAUNCHER_SETTINGS_URI, null, null, null, order);
		while ((cursor != null) && cursor.moveToNext()) {
			launcherSettingList.add(cursor.getString(cursor.getColumnIndex("desc")));
			mIds.add(cursor.getLong(cursor.getColumnIndex("_id")));
		}
		if (cursor != null) {
			cursor.close();
		}

		ContentValues value1 = new ContentValues();
		value1.put("isUpload", 1);

		for (int j = 0; j < mIds.size(); j++) {
			mContext.getContentResolver().update(DataProvider.LAUNCHER_SETTINGS_URI,
					value1, "_id = ?", new String[] { String.valueOf(mIds.get(j)) });
		}
		
		NqLog.i("launcherStatList.size=" + launcherStatList.size() + " launcherSettingList.size=" + launcherSettingList.size());
		if (launcherStatList.size() + launcherSettingList.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

}
