/*
 * Collects the URL and sample size for one image and starts its load; each load call starts
 * another thread for the same URL.
 */
package com.bytedance.sdk.component.image;

/**
 * Builds the request for one image URL.
 */
public class ImageRequestBuilder {

    private final String url;

    // Sample size of the decoded bitmap; 2 gives half the width and height.
    private int option = 1;

    public ImageRequestBuilder(String url) {
        this.url = url;
    }

    public ImageRequestBuilder setOption(int option) {
        this.option = option;
        return this;
    }

    /**
     * Starts reading the URL on a background thread; the listener gets the bitmap on the main
     * thread.
     */
    public ImageRequest load(ImageListener listener) {
        // The request takes the option as it is at this moment, so a later setOption does not
        // change a load that has already started.
        ImageRequest request = new ImageRequest(url, option, listener);
        // Every load gets a new thread, with no pool; the returned request is already running.
        new Thread(request, "image-load").start();
        return request;
    }
}
