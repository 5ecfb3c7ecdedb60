/*
 * Loads one image as a Runnable: it opens the URL, decodes the stream with the given sample size
 * and posts the bitmap to the listener on the main thread. Failures are only logged, so the
 * listener never hears of them.
 */
package com.bytedance.sdk.component.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.component.utils.Logger;

import java.io.InputStream;
import java.net.URL;

/**
 * One image load: reads the URL, decodes it and hands the bitmap to the listener.
 */
public class ImageRequest implements Runnable {

    private final String url;
    private final int sampleSize;
    private final ImageListener listener;

    ImageRequest(String url, int sampleSize, ImageListener listener) {
        this.url = url;
        this.sampleSize = sampleSize;
        this.listener = listener;
    }

    @Override
    public void run() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 decodes a 400x300 image as 100x75.
        options.inSampleSize = sampleSize;
        // Try-with-resources closes the stream on every path, including the early return for
        // undecodable data.
        try (InputStream in = new URL(url).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            // decodeStream returns null when it cannot decode the bytes as an image.
            if (bitmap == null) {
                Logger.log("ImageRequest", "not an image: " + url);
                return;
            }
            // The Handler is built on the main looper so the listener can touch views, while run
            // itself executes on the loader thread.
            new Handler(Looper.getMainLooper()).post(() -> listener.onImageLoaded(bitmap));
        } catch (Exception e) {
            Logger.log("ImageRequest", "load failed: " + url + ": " + e);
        }
    }
}
