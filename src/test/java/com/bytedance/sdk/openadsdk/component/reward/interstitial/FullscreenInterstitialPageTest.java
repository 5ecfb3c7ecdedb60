/*
 * Robolectric tests for the fullscreen interstitial page, driven through InterstitialActivity
 * launched with JSON ad material by the shared helpers, plus direct calls on a
 * FullscreenInterstitialPage built around a RewardContext. They check how the end card is sized
 * from image dimensions or, when those are zero, from template_type. They also check that a click
 * enqueues a download or opens the landing URL depending on interaction_type and logs a
 * click_scence report. The remaining checks cover when the close button appears and what the page
 * answers about playable, skippable and completed video.
 */
package com.bytedance.sdk.openadsdk.component.reward.interstitial;

import static com.bytedance.sdk.openadsdk.component.reward.InterstitialActivityTest.CLOSE;
import static com.bytedance.sdk.openadsdk.component.reward.InterstitialActivityTest.COUNTDOWN;
import static com.bytedance.sdk.openadsdk.component.reward.InterstitialActivityTest.END_CARD;
import static com.bytedance.sdk.openadsdk.component.reward.InterstitialActivityTest.idle;
import static com.bytedance.sdk.openadsdk.component.reward.InterstitialActivityTest.launch;
import static com.bytedance.sdk.openadsdk.component.reward.InterstitialActivityTest.screenView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.component.reward.InterstitialActivity;
import com.bytedance.sdk.openadsdk.component.reward.manager.RewardContext;
import com.bytedance.sdk.openadsdk.core.model.AdMaterial;
import com.bytedance.sdk.openadsdk.utils.ViewIds;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FullscreenInterstitialPageTest {

    /**
     * Builds material holding one image of the given size; tests add further keys to the returned
     * object.
     */
    private static JSONObject image(int width, int height) throws Exception {
        return new JSONObject().put("images", new JSONArray().put(new JSONObject()
                .put("url", "file:example/ad.png").put("width", width).put("height", height)));
    }

    /** The end card's width when its parent fixes the height at 1000. */
    private static int widthAtHeight1000(InterstitialActivity activity) {
        View card = activity.findViewById(ViewIds.END_CARD);
        // The width limit of 5000 never binds and the height is fixed, so the measured width shows
        // the ratio the card applies: a 500 x 1000 image gives 500.
        card.measure(MeasureSpec.makeMeasureSpec(5000, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY));
        return card.getMeasuredWidth();
    }

    private static String clickReport() {
        // Reads only the first entry logged under this tag, so a test that clicks twice must clear
        // ShadowLog in between.
        return ShadowLog.getLogsForTag("fullscreen_interstitial_ad").get(0).msg;
    }

    @Test
    public void bindAdSizesEndCardByImageAndLoadsIt() throws Exception {
        InterstitialActivity activity = launch(image(500, 1000));
        assertNotNull(screenView(activity, END_CARD).findViewById(ViewIds.FULLSCREEN_CONTAINER));
        assertEquals(500, widthAtHeight1000(activity));

        ImageView card = activity.findViewById(ViewIds.END_CARD);
        // Polls up to 500 times, sleeping 10 ms and then running due main-looper tasks, so an
        // image load that posts its result back to the main thread has about five seconds to land.
        for (int i = 0; i < 500 && card.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertNotNull(card.getDrawable());
    }

    @Test
    public void zeroSizedImageTakesRatioFromTemplate() throws Exception {
        // With no image size the ratio comes from template_type: 33 gives width equal to height, 3
        // gives 1.91 times height and 7 gives 0.56 times. A height of 1000 alone with zero width
        // still falls back to the template.
        assertEquals(1000, widthAtHeight1000(launch(image(0, 0).put("template_type", 33))));
        assertEquals(1910, widthAtHeight1000(launch(image(0, 0).put("template_type", 3))));
        assertEquals(560, widthAtHeight1000(launch(image(0, 1000).put("template_type", 7))));
    }

    @Test
    public void clickOnDownloadAdEnqueuesItWithSkipScene() throws Exception {
        JSONObject ad = image(1, 1).put("interaction_type", 4).put("download_url", "http://localhost/app.apk");
        // A copy gets skip_allowed so that ad itself stays without it for the second launch. With
        // skip allowed the click reports click_scence=3 and without it click_scence=1. Either way
        // a download ad enqueues one DownloadManager request instead of starting an activity.
        InterstitialActivity activity = launch(new JSONObject(ad.toString()).put("skip_allowed", true));
        activity.findViewById(ViewIds.END_CARD).performClick();
        DownloadManager downloads = activity.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertTrue(clickReport().contains("click_scence=3"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowLog.clear();
        launch(ad).findViewById(ViewIds.END_CARD).performClick();
        assertTrue(clickReport().contains("click_scence=1"));
    }

    @Test
    public void clickOnOtherAdOpensLandingUrl() throws Exception {
        // interaction_type 3 sends the click to an ACTION_VIEW intent for landing_url and enqueues
        // no download.
        InterstitialActivity activity = launch(image(1, 1).put("interaction_type", 3)
                .put("landing_url", "http://localhost/landing"));
        activity.findViewById(ViewIds.END_CARD).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://localhost/landing", opened.getDataString());
        assertEquals(0, shadowOf(activity.getSystemService(DownloadManager.class)).getRequestCount());
    }

    @Test
    public void downloadAndVideoAdsShowCloseOnlyAfterTheirTimer() throws Exception {
        for (JSONObject ad : new JSONObject[] {
                new JSONObject().put("interaction_type", 4), new JSONObject().put("video", true)}) {
            // With duration 1 the end card shows at 1000 ms, but for these ad kinds close stays
            // hidden for one more second. This differs from the plain ad in the activity test,
            // where both appear together.
            InterstitialActivity activity = launch(ad.put("countdown", true).put("duration", 1));
            idle(1000);
            assertEquals(View.VISIBLE, screenView(activity, END_CARD).getVisibility());
            assertEquals(View.GONE, screenView(activity, CLOSE).getVisibility());
            idle(1000);
            assertEquals(View.VISIBLE, screenView(activity, CLOSE).getVisibility());
        }
    }

    @Test
    public void cardStyle2StartsNoCountdown() throws Exception {
        // end_card_type 2 overrides the countdown request: the counter stays empty and hidden, and
        // the close button is visible from the start.
        InterstitialActivity activity = launch(new JSONObject()
                .put("end_card_type", 2).put("countdown", true).put("duration", 5));
        assertEquals("", ((TextView) screenView(activity, COUNTDOWN)).getText().toString());
        assertEquals(View.GONE, screenView(activity, COUNTDOWN).getVisibility());
        assertEquals(View.VISIBLE, screenView(activity, CLOSE).getVisibility());
    }

    /**
     * Builds the page directly around a RewardContext holding the material, with no activity, for
     * testing its query methods.
     */
    private static FullscreenInterstitialPage page(JSONObject material) {
        RewardContext rewardContext = new RewardContext();
        rewardContext.adModel = new AdMaterial(material);
        return new FullscreenInterstitialPage(rewardContext);
    }

    @Test
    public void pageAnswers() throws Exception {
        // end_card_type 2 or a playable flag makes the page playable, but only end_card_type 2
        // also makes the video skippable.
        assertTrue(page(new JSONObject().put("end_card_type", 2)).isPlayable());
        assertTrue(page(new JSONObject().put("playable", true)).isPlayable());
        assertFalse(page(new JSONObject()).isPlayable());

        assertTrue(page(new JSONObject().put("end_card_type", 2)).isVideoSkippable());
        assertFalse(page(new JSONObject().put("playable", true)).isVideoSkippable());

        // Progress 100 counts as complete and 99.5 does not, while a set full_screen flag makes
        // the answer false even at 100.
        assertFalse(FullscreenInterstitialPage.isVideoComplete(new AdMaterial(
                new JSONObject().put("full_screen", true).put("progress", 100))));
        assertTrue(FullscreenInterstitialPage.isVideoComplete(new AdMaterial(new JSONObject().put("progress", 100))));
        assertFalse(FullscreenInterstitialPage.isVideoComplete(new AdMaterial(new JSONObject().put("progress", 99.5))));
    }
}
