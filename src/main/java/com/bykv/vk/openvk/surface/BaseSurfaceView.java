/*
 * A plain SurfaceView subclass, with only the context constructor, that render views extend.
 */
package com.bykv.vk.openvk.surface;

import android.content.Context;
import android.view.SurfaceView;

/**
 * The surface view that render views build on.
 */
public class BaseSurfaceView extends SurfaceView {

    public BaseSurfaceView(Context context) {
        super(context);
    }
}
