/*
 * Static readers for the playable and skip_allowed flags, which are false when the key is missing.
 */
package com.bytedance.sdk.openadsdk.core.model;

public class AdMaterialUtils {

    public static boolean isPlayable(AdMaterial model) {
        return model.json.optBoolean("playable");
    }

    public static boolean isSkipAllowed(AdMaterial model) {
        return model.json.optBoolean("skip_allowed");
    }
}
