/*
 * Receives the three surface lifecycle events of a render view, with the holder and, on change,
 * the pixel format and new size.
 */
package com.bykv.vk.openvk.surface;

import android.view.SurfaceHolder;

/**
 * Told when the surface of a render view is created, changed and destroyed.
 */
public interface SurfaceLifecycleListener {

    void onSurfaceCreated(SurfaceHolder holder);

    void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height);

    void onSurfaceDestroyed(SurfaceHolder holder);
}
