/*
 * Routes SDK messages to android.util.Log at info level under the given tag.
 */
package com.bytedance.sdk.component.utils;

import android.util.Log;

/**
 * Writes the SDK's reports to the Android log.
 */
public class Logger {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
