/*
 * Wraps the JSON of one ad image and reads its url, width and height on each call; a missing key
 * gives an empty string or 0.
 */
package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONObject;

/**
 * One image of an ad material: its URL and its size in pixels (0 when unknown).
 */
public class AdImage {

    private final JSONObject json;

    public AdImage(JSONObject json) {
        this.json = json;
    }

    public String getUrl() {
        return json.optString("url");
    }

    public int getWidth() {
        return json.optInt("width");
    }

    public int getHeight() {
        return json.optInt("height");
    }
}
