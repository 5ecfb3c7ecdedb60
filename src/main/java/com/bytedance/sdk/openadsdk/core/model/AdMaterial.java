/*
 * Wraps an ad's JSON and reads each value on demand with opt methods, so a missing key gives
 * false, 0, an empty string or the stated default rather than an exception. Only the image list is
 * built once, in the constructor. The json field is package-private so the helper classes of this
 * package can read keys directly.
 */
package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad as the ad server sends it, read from its JSON; the README lists the keys.
 */
public class AdMaterial {

    final JSONObject json;
    private final List<AdImage> imageList = new ArrayList<>();

    public AdMaterial(JSONObject json) {
        this.json = json;
        // A missing "images" entry, or one that is not an array, leaves the list empty.
        JSONArray images = json.optJSONArray("images");
        for (int i = 0; images != null && i < images.length(); i++) {
            imageList.add(new AdImage(images.optJSONObject(i)));
        }
    }

    public static boolean isFullScreenAd(AdMaterial model) {
        return model.json.optBoolean("full_screen");
    }

    public List<AdImage> getImageList() {
        // Returns the list itself, so a caller that changes it also changes the material.
        return imageList;
    }

    public int getOrientation() {
        return json.optInt("orientation");
    }

    public boolean isCountdownEnabled() {
        return json.optBoolean("countdown");
    }

    public int getEndCardType() {
        return json.optInt("end_card_type");
    }

    public float getProgressPercent() {
        return (float) json.optDouble("progress", 0);
    }

    public int getInteractionType() {
        return json.optInt("interaction_type");
    }

    public int getTemplateType() {
        return json.optInt("template_type");
    }

    /** How long the ad shows before it can be closed, in seconds. */
    public double getDuration() {
        return json.optDouble("duration", 0);
    }

    public String getLandingUrl() {
        return json.optString("landing_url");
    }

    public String getDownloadUrl() {
        return json.optString("download_url");
    }
}
