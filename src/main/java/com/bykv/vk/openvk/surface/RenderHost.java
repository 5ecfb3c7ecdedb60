/*
 * Contract for a view that a player draws into: it reports surface lifecycle to a bound listener,
 * exposes itself as a View and accepts a surface size in pixels.
 */
package com.bykv.vk.openvk.surface;

import android.view.View;

/**
 * A view that a player renders into.
 */
public interface RenderHost {

    void bindSurfaceListener(SurfaceLifecycleListener listener);

    View getView();

    void setSurfaceSize(int width, int height);

    /** Told when the view's window visibility changes. */
    interface VisibilityListener {
        void onWindowVisibilityChanged(int visibility);
    }
}
