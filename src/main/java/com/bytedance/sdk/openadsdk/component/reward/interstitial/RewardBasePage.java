/*
 * Base for pages that show one ad inside a screen. The constructor copies the material, bottom bar
 * and view holder out of a RewardContext. Subclasses bind the ad into a container, react to being
 * shown and answer whether the ad is playable or skippable, and all pages share showEndCard.
 */
package com.bytedance.sdk.openadsdk.component.reward.interstitial;

import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.component.reward.manager.RewardContext;
import com.bytedance.sdk.openadsdk.component.reward.manager.RewardViewHolder;
import com.bytedance.sdk.openadsdk.component.reward.view.EndCardContainer;
import com.bytedance.sdk.openadsdk.component.reward.view.RewardBarView;
import com.bytedance.sdk.openadsdk.core.click.ClickListener;
import com.bytedance.sdk.openadsdk.core.model.AdMaterial;

/**
 * A page that shows one ad material inside the screen that a RewardContext describes.
 */
public abstract class RewardBasePage {

    protected final RewardContext rewardContext;
    protected final AdMaterial material;
    protected final RewardBarView skipView;
    protected final RewardViewHolder viewHolder;
    /** A listener to reuse for the page's clicks; null makes the page build its own. */
    protected ClickListener clickHandler;

    public RewardBasePage(RewardContext rewardContext) {
        // The context must be filled before construction, because the copied fields do not follow
        // later changes to it, while rewardContext itself stays live.
        this.rewardContext = rewardContext;
        this.material = rewardContext.adModel;
        this.skipView = rewardContext.bottomBar;
        this.viewHolder = rewardContext.viewHolder;
    }

    public abstract void bindAd(FrameLayout parentContainer);

    public abstract void onPageShown();

    public abstract boolean isPlayable();

    public abstract boolean isVideoSkippable();

    /** Shows the end card and the close button. */
    public void showEndCard(EndCardContainer end) {
        // Only the visibility changes; nothing is added to the container here.
        EndCardLayoutHelper.show(end);
        viewHolder.setCloseVisible(true);
    }
}
