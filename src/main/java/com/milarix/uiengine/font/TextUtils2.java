package com.milarix.uiengine.font;

/**
 * The UIEngine font tool class.
 */
public final class TextUtils2 {
	/**
	 * Insert a space into every empty line of the string (a leading newline or a newline
	 * directly following another one), so that blank lines are kept when drawn.
	 * @param string The string characters input.
	 * @return The new string, if the string is illegal(e.g. null, empty), it will return a space string.
	 */
	public static String replaceNewlines(String string) {
		if((string != null) && (string.compareTo("") != 0)) {
			StringBuilder builder = new StringBuilder(string);
			int index = 0; 
			int offset = 0;
			
			index = builder.indexOf("\n");
			while(index != -1) {
				// A newline that is first in the string or follows another newline starts an empty
				// line.
				if ( (index != 0) && ( builder.charAt(index - 1) != '\n')) {
					offset = index + 1;
				} else { 
					// The space goes at the start of the empty line. index + 2 steps past the
					// space and the newline it pushed right. Example: "a\n\nb" becomes "a\n \nb".
					builder.insert(offset, " ");
					offset = index + 2;
				}
				
				if ( (offset > builder.length()) || (index == builder.length()) ) {
					break;
				}
				
				index = builder.indexOf("\n",offset);
			}

			string = builder.toString();
		} else {
			string = " ";
		}

		return string;
	}
}
