/*
 * Holds the ad's duration, fixed at construction; InterstitialActivity passes in the material's
 * duration value.
 */
package com.bytedance.sdk.openadsdk.component.reward.manager;

/**
 * How long the ad plays before its end card.
 */
public class ProgressManager {

    private final double duration;

    public ProgressManager(double duration) {
        this.duration = duration;
    }

    /** In seconds. */
    public double getDuration() {
        return duration;
    }
}
