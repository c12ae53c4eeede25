/*
 * Parses the engine version string once at class load into major, minor and patch numbers, which
 * the static getters return.
 */
package com.milarix.uiengine.base;

import com.milarix.uiengine.utils.UIException;

/**
 * 引擎版本
 *
 */
public final class Version
{
    private static final int major, minor, patch;

    static {
        // "1.3.0" splits into 1, 3 and 0, and any missing part defaults to 0. A parse failure
        // surfaces as a UIException during class initialization.
        try {
            String[] ds = "1.3.0".split("\\.");
            major = ds.length < 1 ? 0 : Integer.valueOf(ds[0]);
            minor = ds.length < 2 ? 0 : Integer.valueOf(ds[1]);
            patch = ds.length < 3 ? 0 : Integer.valueOf(ds[2]);
        } catch (Throwable e) {
            throw new UIException("Invalid version 1.3.0", e);
        }
    }

    public static int getMajor() {
        return major;
    }

    public static int getMinor() {
        return minor;
    }

    public static int getPatch() {
        return patch;
    }
}
