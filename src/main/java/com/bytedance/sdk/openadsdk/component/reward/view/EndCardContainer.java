/*
 * An empty FrameLayout subtype that marks the frame the end card is shown in.
 */
package com.bytedance.sdk.openadsdk.component.reward.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame that holds the end card.
 */
public class EndCardContainer extends FrameLayout {

    public EndCardContainer(Context context) {
        super(context);
    }
}
