/* Stand-in for the maker's common library (com.common.android): resource ids looked up by name in the app's package. */
package com.common.android.utils.res;

import android.content.Context;

public class ResourceIdHelper extends ResourceHelper {
	private static ResourceIdHelper sInstance;

	private ResourceIdHelper(Context context) {
		super(context);
	}

	public static synchronized ResourceIdHelper getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ResourceIdHelper(context);
		}
		return sInstance;
	}
}
