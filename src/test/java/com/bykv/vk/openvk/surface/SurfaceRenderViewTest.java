/*
 * Robolectric tests for SurfaceRenderView. They check that a bound lifecycle listener receives
 * created, changed and destroyed events raised through the fake surface holder, that window
 * visibility changes reach the visibility listener, and that setSurfaceSize writes the layout
 * size. The helper raises all three events on every callback the holder has registered.
 */
package com.bykv.vk.openvk.surface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SurfaceRenderViewTest {

    private static void raiseSurfaceEvents(ShadowSurfaceView.FakeSurfaceHolder holder) {
        // Iterates over a copy, so a callback that adds or removes holder callbacks while running
        // cannot disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
            // Format 4 and size 320x180 are what the expected string "changed 4 320x180" checks
            // for.
            callback.surfaceChanged(holder, 4, 320, 180);
            callback.surfaceDestroyed(holder);
        }
    }

    @Test
    public void boundListenerGetsSurfaceEvents() {
        SurfaceRenderView view = new SurfaceRenderView(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        SurfaceLifecycleListener listener = new SurfaceLifecycleListener() {
            public void onSurfaceCreated(SurfaceHolder holder) {
                events.add("created");
            }

            public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                events.add("changed " + format + " " + width + "x" + height);
            }

            public void onSurfaceDestroyed(SurfaceHolder holder) {
                events.add("destroyed");
            }
        };
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        // Events raised before binding must not reach the listener, so the list stays empty.
        raiseSurfaceEvents(holder);
        assertTrue(events.isEmpty());

        view.bindSurfaceListener(listener);
        // After binding, the same three events must arrive once each and in order.
        raiseSurfaceEvents(holder);
        assertEquals(List.of("created", "changed 4 320x180", "destroyed"), events);
        // getView must return the view itself.
        assertEquals(view, view.getView());
        // Keeps listener strongly reachable up to here, so a binding that holds it only weakly
        // still reaches it while the events are raised.
        Reference.reachabilityFence(listener);
    }

    @Test
    public void windowVisibilityChangeReachesListener() {
        SurfaceRenderView view = new SurfaceRenderView(RuntimeEnvironment.getApplication());
        List<Integer> visibilities = new ArrayList<>();
        view.setWindowVisibilityChangedListener(visibilities::add);
        // dispatchWindowVisibilityChanged is the View method that passes the change on to
        // onWindowVisibilityChanged; exactly one INVISIBLE must be recorded.
        view.dispatchWindowVisibilityChanged(View.INVISIBLE);
        assertEquals(List.of(View.INVISIBLE), visibilities);
    }

    @Test
    public void setSurfaceSizeSetsLayoutSize() {
        SurfaceRenderView view = new SurfaceRenderView(RuntimeEnvironment.getApplication());
        // Gives the view layout params first, because it has no parent to supply them; the test
        // then checks that their width and height change.
        view.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
        view.setSurfaceSize(320, 180);
        assertEquals(320, view.getLayoutParams().width);
        assertEquals(180, view.getLayoutParams().height);
    }
}
