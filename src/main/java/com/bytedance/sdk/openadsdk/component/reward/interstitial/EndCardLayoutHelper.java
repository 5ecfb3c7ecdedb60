/*
 * Static helpers that make an end card frame visible; prepare also paints its background black
 * before showing it.
 */
package com.bytedance.sdk.openadsdk.component.reward.interstitial;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

public class EndCardLayoutHelper {

    /** Shows the end card frame on a black backdrop while the ad still counts down to close. */
    public static void prepare(FrameLayout frame) {
        frame.setBackgroundColor(Color.BLACK);
        show(frame);
    }

    /** Shows the end card frame. */
    public static void show(FrameLayout frame) {
        frame.setVisibility(View.VISIBLE);
    }
}
