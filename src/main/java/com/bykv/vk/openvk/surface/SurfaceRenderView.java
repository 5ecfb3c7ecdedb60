/*
 * Hosts a surface-backed view that relays surface lifecycle events and window visibility changes
 * to listeners set from outside. The constructor registers a per-view SurfaceCallbackHolder in a
 * list shared by every instance. bindSurfaceListener then stores the listener weakly, makes the
 * surface translucent, prunes shared holders whose callback has gone null and attaches this view's
 * holder to the surface. The three SurfaceHolder.Callback methods read the weak reference on each
 * event and forward only while the listener is still reachable. The small static helpers each wrap
 * one platform or collection call.
 */
package com.bykv.vk.openvk.surface;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class SurfaceRenderView extends BaseSurfaceView
        implements SurfaceHolder.Callback, RenderHost {
    /**
     * Held weakly, so this view does not keep the listener alive; once it is collected, the
     * lifecycle callbacks below read null and forward nothing.
     */
    private WeakReference<SurfaceLifecycleListener> surfaceListenerRef;
    /**
     * Strong reference, replaced by each setter call; while null, visibility changes reach only
     * the superclass.
     */
    private RenderHost.VisibilityListener visibilityListener;
    private SurfaceCallbackHolder callbackHolder;
    /**
     * Static, so one list is shared by every instance in the process; it grows by one holder per
     * constructed view until bindSurfaceListener drops entries whose callback has become null.
     */
    private final static ArrayList<SurfaceCallbackHolder> callbackHolders = new ArrayList<>();

    public SurfaceRenderView(final Context context) {
        super(context);
        // Runs in the constructor so callbackHolder is non-null before bindSurfaceListener
        // attaches it to the surface holder.
        initialize(this);
    }

    private void registerCallbackHolder() {
        callbackHolder = new SurfaceCallbackHolder(this);
        addToList(callbackHolders, callbackHolder);
    }

    @Override
    public void bindSurfaceListener(final SurfaceLifecycleListener listener) {
        // Each call replaces the previous listener, so only the most recently bound one is
        // notified.
        surfaceListenerRef = new WeakReference<>(listener);
        SurfaceHolder surfaceHolder = getHolderOf(this);
        // Set before the callback is added, so a surface created afterwards uses the translucent
        // format.
        applyFormat(surfaceHolder, PixelFormat.TRANSLUCENT);
        Iterator iterator = iteratorOf(callbackHolders);
        // Drop registered holders whose callback is no longer available.
        while (hasNextOf(iterator)) {
            SurfaceCallbackHolder holder = (SurfaceCallbackHolder) iteratorNext(iterator);
            if (holder != null && getCallbackOf(holder) == null) {
                removeSurfaceCallback(surfaceHolder, holder);
                // Removing through the iterator rather than the list keeps the loop from throwing
                // ConcurrentModificationException.
                removeFromIterator(iterator);
            }
        }
        // Attached only after the sweep; the holder itself was created in the constructor.
        addSurfaceCallback(surfaceHolder, callbackHolder);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setSurfaceSize(final int width, final int height) {
        // Precondition: layout params must already exist, for example from adding the view to a
        // parent, since their fields are written directly. The same object is then reapplied so a
        // request such as 640 by 360 pixels takes effect.
        ViewGroup.LayoutParams layoutParams = getLayoutParamsOf(this);
        layoutParams.height = height;
        layoutParams.width = width;
        applyLayoutParams(this, layoutParams);
    }

    @Override
    public void surfaceCreated(final SurfaceHolder surfaceHolder) {
        Object listener;
        // The null check covers events that arrive before bindSurfaceListener; the referent is
        // read once into a local, so it cannot be cleared between the check and the call.
        if (surfaceListenerRef != null && (listener = getCreatedCheckReferent(surfaceListenerRef)) != null) {
            notifySurfaceCreated((SurfaceLifecycleListener) listener, surfaceHolder);
        }

    }

    @Override
    public void surfaceChanged(final SurfaceHolder surfaceHolder,
                               final int format, final int width, final int height) {
        Object listener;
        // Same pattern as surfaceCreated; format, width and height are passed through unchanged.
        if (surfaceListenerRef != null && (listener = getChangedCheckReferent(surfaceListenerRef)) != null) {
            notifySurfaceChanged((SurfaceLifecycleListener) listener, surfaceHolder, format, width, height);
        }

    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
        Object listener;
        if (surfaceListenerRef != null && (listener = getDestroyedCheckReferent(surfaceListenerRef)) != null) {
            notifySurfaceDestroyed((SurfaceLifecycleListener) listener, surfaceHolder);
        }

    }

    /**
     * Forwards to the superclass, then tells the stored visibility listener, if any.
     */
    @Override
    protected void onWindowVisibilityChanged(final int visibility) {
        callSuperWindowVisibilityChanged(this, visibility);
        if (visibilityListener != null) {
            visibilityListener.onWindowVisibilityChanged(visibility);
        }
    }

    public void setWindowVisibilityChangedListener(final RenderHost.VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    /**
     * A static method cannot call super directly, so it routes through the private
     * superOnWindowVisibilityChanged.
     */
    public static void callSuperWindowVisibilityChanged(SurfaceRenderView view, int visibility) {
        view.superOnWindowVisibilityChanged(visibility);
    }

    public static boolean addToList(ArrayList list, Object obj) {
        return list.add(obj);
    }

    public static Object getCreatedCheckReferent(WeakReference ref) {
        return ref.get();
    }

    public static void removeSurfaceCallback(SurfaceHolder surfaceHolder, SurfaceHolder.Callback callback) {
        surfaceHolder.removeCallback(callback);
    }

    public static Object getCreatedReferent(WeakReference ref) {
        return ref.get();
    }

    public static void notifySurfaceCreated(SurfaceLifecycleListener listener, SurfaceHolder surfaceHolder) {
        listener.onSurfaceCreated(surfaceHolder);
    }

    public static Object getChangedReferent(WeakReference ref) {
        return ref.get();
    }

    public static ViewGroup.LayoutParams getLayoutParamsOf(SurfaceRenderView surfaceRenderView) {
        return surfaceRenderView.getLayoutParams();
    }

    public static Object iteratorNext(Iterator iterator) {
        return iterator.next();
    }

    public static void removeFromIterator(Iterator iterator) {
        iterator.remove();
    }

    public static Iterator iteratorOf(ArrayList list) {
        return list.iterator();
    }

    public static SurfaceHolder getHolderOf(SurfaceRenderView surfaceRenderView) {
        return surfaceRenderView.getHolder();
    }

    public static void notifySurfaceChanged(SurfaceLifecycleListener listener, SurfaceHolder surfaceHolder, int format, int width, int height) {
        listener.onSurfaceChanged(surfaceHolder, format, width, height);
    }

    public static boolean hasNextOf(Iterator iterator) {
        return iterator.hasNext();
    }

    public static void initialize(SurfaceRenderView surfaceRenderView) {
        surfaceRenderView.registerCallbackHolder();
    }

    public static void applyLayoutParams(SurfaceRenderView surfaceRenderView, ViewGroup.LayoutParams layoutParams) {
        surfaceRenderView.setLayoutParams(layoutParams);
    }

    public static void notifySurfaceDestroyed(SurfaceLifecycleListener listener, SurfaceHolder surfaceHolder) {
        listener.onSurfaceDestroyed(surfaceHolder);
    }

    public static Object getDestroyedReferent(WeakReference ref) {
        return ref.get();
    }

    public static Object getChangedCheckReferent(WeakReference ref) {
        return ref.get();
    }

    public static Object getDestroyedCheckReferent(WeakReference ref) {
        return ref.get();
    }

    public static SurfaceHolder.Callback getCallbackOf(SurfaceCallbackHolder holder) {
        return holder.getCallback();
    }

    public static void applyFormat(SurfaceHolder surfaceHolder, int format) {
        surfaceHolder.setFormat(format);
    }

    public static void addSurfaceCallback(SurfaceHolder surfaceHolder, SurfaceHolder.Callback callback) {
        surfaceHolder.addCallback(callback);
    }

    /**
     * Exists so the static helper above can reach the superclass implementation.
     */
    private void superOnWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }
}
