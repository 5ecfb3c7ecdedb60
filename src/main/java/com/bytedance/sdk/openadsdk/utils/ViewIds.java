/*
 * Fixed view id constants for the fullscreen container and the end card.
 */
package com.bytedance.sdk.openadsdk.utils;

public class ViewIds {

    public static final int FULLSCREEN_CONTAINER = 0x1f000001;
    public static final int END_CARD = 0x1f000002;
}
