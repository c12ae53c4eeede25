/*
 * Thin wrappers over android.util.Log under the tag FeedbackSDK; logError appends the exception
 * and its message.
 */
package com.talletia.feedback.sdk;

import android.util.Log;

/**
 * 将日志输出到 LogCat 的工具类。
 *
 */
public class Logger {

    public static void logInfo(String info) {
        Log.i("FeedbackSDK", info);
    }

    public static void logError(String error, Exception exception) {
        Log.e("FeedbackSDK", error + ", " + exception + ", "
                + exception.getMessage());
    }
}
