/*
 * Turns a tag into the int used in click logs via String.hashCode, so a tag gives the same id on
 * every run.
 */
package com.bytedance.sdk.openadsdk.utils;

public class AdTagUtils {

    /** The numeric id under which clicks of a tag are reported. */
    public static int getTagId(String tag) {
        return tag.hashCode();
    }
}
