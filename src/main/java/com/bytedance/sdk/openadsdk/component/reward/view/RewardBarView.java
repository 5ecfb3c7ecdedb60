/*
 * A FrameLayout bar that wraps one inner view. One setter toggles only that view; the other
 * toggles the whole bar, which hides the inner view along with it.
 */
package com.bytedance.sdk.openadsdk.component.reward.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The bar at the bottom of the screen, with the strip that stands beside the end card.
 */
public class RewardBarView extends FrameLayout {

    private final View bottomView;

    public RewardBarView(Context context, View bottomView) {
        super(context);
        this.bottomView = bottomView;
        // The inner view becomes the bar's only child.
        addView(bottomView);
    }

    public View getBottomView() {
        return bottomView;
    }

    public void setEndCardVisibility(int visibility) {
        bottomView.setVisibility(visibility);
    }

    public void setBarVisibility(int visibility) {
        setVisibility(visibility);
    }
}
