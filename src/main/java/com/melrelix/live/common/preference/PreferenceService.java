/*
 * The contract for reading and writing preferences by string key. Each getter takes a caller
 * default, and the values come in four types: String, boolean, long and int.
 */
package com.melrelix.live.common.preference;

public interface PreferenceService {

    String getStringValue(String key, String defaultVal);

    void setStringValue(String key, String value);

    boolean getBooleanValue(String key, boolean defaultVal);

    void setBooleanValue(String key, boolean value);

    long getLongValue(String key, long defaultVal);

    void setLongValue(String key, long value);

    int getIntValue(String key, int defaultVal);

    void setIntValue(String key, int value);

}
