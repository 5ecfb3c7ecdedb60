/*
 * Relays SurfaceHolder callbacks to a target reached through a weak reference. Each relay fetches
 * the target afresh and drops the event once it is gone, so registering this relay on a holder
 * never keeps the target reachable.
 */
package com.bykv.vk.openvk.surface;

import android.view.SurfaceHolder;

import java.lang.ref.WeakReference;

/**
 * Forwards surface callbacks to a view that it holds weakly, so a registered holder does not keep
 * the view alive.
 */
public class SurfaceCallbackHolder implements SurfaceHolder.Callback {

    /**
     * The garbage collector clears this once nothing else refers to the callback, and after that
     * it stays null.
     */
    private final WeakReference<SurfaceHolder.Callback> callbackRef;

    public SurfaceCallbackHolder(SurfaceHolder.Callback callback) {
        callbackRef = new WeakReference<>(callback);
    }

    /** The view, or null once it has been collected. */
    public SurfaceHolder.Callback getCallback() {
        return callbackRef.get();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The target is read once into a local, so the null check and the call see the same object
        // even if collection happens in between.
        SurfaceHolder.Callback callback = getCallback();
        if (callback != null) {
            callback.surfaceCreated(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        SurfaceHolder.Callback callback = getCallback();
        if (callback != null) {
            callback.surfaceChanged(holder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        SurfaceHolder.Callback callback = getCallback();
        if (callback != null) {
            callback.surfaceDestroyed(holder);
        }
    }
}
