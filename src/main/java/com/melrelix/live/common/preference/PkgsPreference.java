/*
 * A preference store bound to the LiveSDKPkgs file name through AbsPreference.
 */
package com.melrelix.live.common.preference;

public class PkgsPreference extends AbsPreference{

	private static final String FILE_NAME="LiveSDKPkgs";
	
    public PkgsPreference() {
        super(FILE_NAME);
    }
}
