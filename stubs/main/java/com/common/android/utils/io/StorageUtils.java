/* Stand-in for the maker's common library (com.common.android): storage state, only the members the launcher calls. */
package com.common.android.utils.io;

import android.os.Environment;

public class StorageUtils {

	/** True when external storage is mounted read-write. */
	public static boolean isSdcardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
