/* Stand-in for the maker's common library (com.common.android): resource ids looked up by name in the app's package. */
package com.common.android.utils.res;

import android.content.Context;

public class ResourceHelper {
	private static ResourceHelper sInstance;
	private final Context mContext;

	protected ResourceHelper(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized ResourceHelper getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ResourceHelper(context);
		}
		return sInstance;
	}

	/** The id of a resource of the given type and name, 0 when there is none. */
	public int getId(String type, String name) {
		return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
	}

	public int getStringId(String name) {
		return getId("string", name);
	}
}
