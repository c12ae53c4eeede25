/*
 * Base of the SDK's typed preference files: a subclass passes its file name to the constructor,
 * and every getter and setter then forwards unchanged to the one AndroidPreferenceService obtained
 * for that name, so what a getter returns for a missing key is whatever that service returns for
 * it.
 */
package com.melrelix.live.common.preference;

/**
 * A preference file of the SDK, read and written through AndroidPreferenceService (the
 * DataProvider's preference service), so every process sees the same values.
 */
public abstract class AbsPreference implements PreferenceService {
	/**
	 * Fixed at construction; all reads and writes of this object go through it.
	 */
	private final AndroidPreferenceService mService;

	protected AbsPreference(String fileName) {
		mService = AndroidPreferenceService.getInstance(fileName);
	}

	@Override
	public String getStringValue(String key, String defaultVal) {
		return mService.getStringValue(key, defaultVal);
	}

	@Override
	public void setStringValue(String key, String value) {
		mService.setStringValue(key, value);
	}

	@Override
	public boolean getBooleanValue(String key, boolean defaultVal) {
		return mService.getBooleanValue(key, defaultVal);
	}

	@Override
	public void setBooleanValue(String key, boolean value) {
		mService.setBooleanValue(key, value);
	}

	@Override
	public long getLongValue(String key, long defaultVal) {
		return mService.getLongValue(key, defaultVal);
	}

	@Override
	public void setLongValue(String key, long value) {
		mService.setLongValue(key, value);
	}

	@Override
	public int getIntValue(String key, int defaultVal) {
		return mService.getIntValue(key, defaultVal);
	}

	@Override
	public void setIntValue(String key, int value) {
		mService.setIntValue(key, value);
	}
}
