/* Stand-in for the maker's common library (com.common.android): string checks, only the members the launcher calls. */
package com.common.android.utils.newstring;

public class StringUtils {

	public static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(CharSequence s) {
		return !isEmpty(s);
	}
}
