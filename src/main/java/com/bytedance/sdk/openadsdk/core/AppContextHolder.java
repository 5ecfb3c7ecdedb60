/*
 * Static store for the application context, taken from whatever context is passed in; getContext
 * returns null until setContext has run, and each call replaces the stored value.
 */
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

/**
 * The application context, set once by the screen that starts the SDK.
 */
public class AppContextHolder {

    private static Context context;

    public static void setContext(Context context) {
        AppContextHolder.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
