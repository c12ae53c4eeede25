package com.melrelix.live.common.util;

/**
 * Who opened the SDK ("from"): the lock screen (engine types 0 and 1) or the launcher (2).
 */
public class SDKConfig {
	public static final int FROM_LOCKER_LD = 0;
	public static final int FROM_LOCKER_LF = 1;

	public static boolean isFromLocker(int from) {
		return from == FROM_LOCKER_LD || from == FROM_LOCKER_LF;
	}
}
