/*
 * Builds the ad screen in code from the intent's JSON: an end card container under a bottom bar, a
 * countdown label and a close button. It fills one RewardContext with these views, the material, a
 * timer, a progress manager and a main-thread handler, then builds a FullscreenInterstitialPage
 * from it. Message 900 on that handler drives the countdown through handleMessage. The end card
 * appears either right after the page is shown or when the countdown reaches zero.
 */
package com.bytedance.sdk.openadsdk.component.reward;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.component.utils.MessageHandler;
import com.bytedance.sdk.openadsdk.component.reward.interstitial.FullscreenInterstitialPage;
import com.bytedance.sdk.openadsdk.component.reward.manager.ProgressManager;
import com.bytedance.sdk.openadsdk.component.reward.manager.RewardContext;
import com.bytedance.sdk.openadsdk.component.reward.manager.RewardViewHolder;
import com.bytedance.sdk.openadsdk.component.reward.view.EndCardContainer;
import com.bytedance.sdk.openadsdk.component.reward.view.RewardBarView;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.model.AdMaterial;
import com.bytedance.sdk.openadsdk.utils.DelayTimer;

import org.json.JSONObject;

/**
 * The app's screen: shows the full-screen interstitial page for the ad material in its intent,
 * counts down, then shows the end card and the close button.
 */
public class InterstitialActivity extends Activity implements Handler.Callback {

    /** The ad material as JSON; the README lists its keys. */
    public static final String EXTRA_MATERIAL = "material";

    /**
     * Handed to the page; handleMessage writes currentProgress back into it on every tick.
     */
    private final RewardContext rewardContext = new RewardContext();
    private FullscreenInterstitialPage page;
    private EndCardContainer endCard;
    private TextView countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first, so the application context is stored before any page code can ask for it.
        AppContextHolder.setContext(this);
        AdMaterial material;
        try {
            // A missing extra or malformed JSON throws here, and the screen finishes instead of
            // showing an ad.
            material = new AdMaterial(new JSONObject(getIntent().getStringExtra(EXTRA_MATERIAL)));
        } catch (Exception e) {
            Log.e("InterstitialActivity", "no ad material", e);
            finish();
            // The return keeps the rest of onCreate from building views with no material.
            return;
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        // Added first, so the bar, countdown and close button added after it are drawn on top of
        // the end card.
        endCard = new EndCardContainer(this);
        root.addView(endCard);
        TextView adLabel = new TextView(this);
        adLabel.setText("Ad");
        adLabel.setTextColor(Color.WHITE);
        RewardBarView bottomBar = new RewardBarView(this, adLabel);
        root.addView(bottomBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        countdown = new TextView(this);
        countdown.setTextColor(Color.WHITE);
        root.addView(countdown, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);

        rewardContext.context = this;
        rewardContext.bottomBar = bottomBar;
        rewardContext.viewHolder = new RewardViewHolder(countdown, close, endCard);
        rewardContext.adModel = material;
        // Whenever the timer is started, its task makes the close button visible on the main
        // thread after the given delay.
        rewardContext.timer = new DelayTimer(() -> rewardContext.viewHolder.setCloseVisible(true));
        rewardContext.progress = new ProgressManager(material.getDuration());
        // Delivers messages to this activity's handleMessage on the main thread.
        rewardContext.handler = new MessageHandler(Looper.getMainLooper(), this);
        rewardContext.showCountdown = material.isCountdownEnabled();

        // Every RewardContext field is filled before the page is built from it.
        page = new FullscreenInterstitialPage(rewardContext);
        page.bindAd(endCard);
        page.onPageShown();
        // No countdown was started, so the end card shows at once.
        if (rewardContext.currentProgress == 0) {
            page.showEndCard(endCard);
        }
    }

    /**
     * Message 900 carries the milliseconds left in arg1: shows the seconds left and sends itself
     * again a second later, until none are left and the end card shows.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Returning false for any other code lets the Handler handle the message itself.
        if (msg.what != 900) {
            return false;
        }
        if (msg.arg1 <= 0) {
            page.showEndCard(endCard);
            return true;
        }
        // Rounds up: 2500 ms left shows 3, then 1500 shows 2, then 500 shows 1, and the next
        // message carries -500, which shows the end card.
        countdown.setText(String.valueOf((msg.arg1 + 999) / 1000));
        // Stored so that code outside this method can see how much of the countdown is left.
        rewardContext.currentProgress = msg.arg1 - 1000;
        rewardContext.handler.sendMessageDelayed(
                Message.obtain(rewardContext.handler, 900, rewardContext.currentProgress, 0), 1000);
        return true;
    }
}
