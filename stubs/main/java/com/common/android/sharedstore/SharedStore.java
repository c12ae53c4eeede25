/* Stand-in for the maker's common library (com.common.android): a SharedPreferences file with buffered puts written by commit(). */
package com.common.android.sharedstore;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedStore {
	private final SharedPreferences mPrefs;
	private SharedPreferences.Editor mEditor;

	/** A null name means the app's default preferences. */
	public SharedStore(Context context, String name) {
		mPrefs = name == null ? PreferenceManager.getDefaultSharedPreferences(context)
				: context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private SharedPreferences.Editor editor() {
		if (mEditor == null) {
			mEditor = mPrefs.edit();
		}
		return mEditor;
	}

	public String getString(String key, String def) {
		return mPrefs.getString(key, def);
	}

	public boolean getBoolean(String key, boolean def) {
		return mPrefs.getBoolean(key, def);
	}

	public int getInt(String key, int def) {
		return mPrefs.getInt(key, def);
	}

	public void putString(String key, String value) {
		editor().putString(key, value);
	}

	public void putBoolean(String key, boolean value) {
		editor().putBoolean(key, value);
	}

	public void putInt(String key, int value) {
		editor().putInt(key, value);
	}

	public boolean commit() {
		if (mEditor == null) {
			return true;
		}
		boolean ok = mEditor.commit();
		mEditor = null;
		return ok;
	}
}
