/*
 * A mutable set of public fields that the screen fills and its page reads. Nothing is set by
 * default, so each field is null, false or 0 until it is assigned, and currentProgress is
 * rewritten on every countdown tick.
 */
package com.bytedance.sdk.openadsdk.component.reward.manager;

import android.app.Activity;

import com.bytedance.sdk.component.utils.MessageHandler;
import com.bytedance.sdk.openadsdk.component.reward.view.RewardBarView;
import com.bytedance.sdk.openadsdk.core.model.AdMaterial;
import com.bytedance.sdk.openadsdk.utils.DelayTimer;

/**
 * What the screen showing an ad hands to its page.
 */
public class RewardContext {

    public Activity context;
    public RewardBarView bottomBar;
    public RewardViewHolder viewHolder;
    public AdMaterial adModel;
    public DelayTimer timer;
    public ProgressManager progress;
    public boolean showCountdown;
    /** Milliseconds left of the countdown. */
    public int currentProgress;
    public MessageHandler handler;
}
