/*
 * Classifies a material by interaction type and video flag; any type other than 3 or 4 counts as
 * neither a download ad nor a web ad.
 */
package com.bytedance.sdk.openadsdk.core.model;

public class AdTypeUtils {

    /** Interaction type 4: a click downloads the app. */
    public static boolean isDownloadAd(AdMaterial model) {
        return model.getInteractionType() == 4;
    }

    /** Interaction type 3: a click opens the landing page. */
    public static boolean isWebAd(AdMaterial model) {
        return model.getInteractionType() == 3;
    }

    public static boolean isPlayableVideo(AdMaterial model) {
        return model.json.optBoolean("video");
    }
}
