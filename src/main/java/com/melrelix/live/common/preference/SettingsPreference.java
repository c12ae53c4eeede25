/*
 * A preference store bound to the LiveSDKSettings file name through its base class, AbsPreference.
 */
package com.melrelix.live.common.preference;

public class SettingsPreference extends AbsPreference {

    private static final String FILE_NAME = "LiveSDKSettings";

    public SettingsPreference() {
        super(FILE_NAME);
    }
}
