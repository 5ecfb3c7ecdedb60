/*
 * Starts an image request builder from an AdImage's URL, with the default sample size of 1.
 */
package com.bytedance.sdk.openadsdk.imageload;

import com.bytedance.sdk.component.image.ImageRequestBuilder;
import com.bytedance.sdk.openadsdk.core.model.AdImage;

public class ImageRequestFactory {

    public static ImageRequestBuilder create(AdImage image) {
        return new ImageRequestBuilder(image.getUrl());
    }
}
