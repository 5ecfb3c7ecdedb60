/*
 * Makes image listeners that put a loaded bitmap into an ImageView.
 */
package com.bytedance.sdk.openadsdk.imageload;

import android.widget.ImageView;

import com.bytedance.sdk.component.image.ImageListener;
import com.bytedance.sdk.openadsdk.core.model.AdMaterial;

public class ImageListenerFactory {

    /** A listener that puts the loaded image of the material into the view. */
    public static ImageListener create(AdMaterial model, String url, ImageView view) {
        // ImageRequest calls the listener on the main thread, so the bitmap is set on the view
        // there.
        return view::setImageBitmap;
    }
}
