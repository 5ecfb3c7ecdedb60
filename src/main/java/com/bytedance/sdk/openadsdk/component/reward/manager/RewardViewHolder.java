/*
 * Holds the screen's countdown, close and end card views and switches each one between VISIBLE and
 * GONE.
 */
package com.bytedance.sdk.openadsdk.component.reward.manager;

import android.view.View;

/**
 * The countdown, close button and end card of the screen.
 */
public class RewardViewHolder {

    private final View progressView;
    private final View closeView;
    private final View endCardView;

    public RewardViewHolder(View progressView, View closeView, View endCardView) {
        this.progressView = progressView;
        this.closeView = closeView;
        this.endCardView = endCardView;
    }

    public void setProgressVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCloseVisible(boolean visible) {
        closeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEndCardVisible(boolean visible) {
        endCardView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
