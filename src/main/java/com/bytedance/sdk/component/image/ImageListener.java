/*
 * Callback that receives a decoded bitmap; ImageRequest calls it only when decoding succeeds.
 */
package com.bytedance.sdk.component.image;

import android.graphics.Bitmap;

/**
 * Receives a loaded image on the main thread.
 */
public interface ImageListener {

    void onImageLoaded(Bitmap bitmap);
}
