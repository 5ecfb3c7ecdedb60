/*
 * Builds a full-screen interstitial page that shows the ad's first image in a RatioImageView end
 * card inside a FrameLayout container. bindAd drives setup: it builds the container and card and
 * wires their clicks, then sizes the card from the first image and starts loading it, and finally
 * attaches the container to the parent. showEndCard and onPageShown then decide which bars stay
 * visible and start a DelayTimer or send a countdown message built from the progress duration.
 * Shared state is container and endCardView here, plus material, rewardContext, viewHolder,
 * skipView and clickHandler from the base page. Most work goes through one-line static helpers
 * that forward to platform or SDK calls.
 */
package com.bytedance.sdk.openadsdk.component.reward.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.component.image.ImageListener;
import com.bytedance.sdk.component.image.ImageRequest;
import com.bytedance.sdk.component.image.ImageRequestBuilder;
import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.component.utils.MessageHandler;
import com.bytedance.sdk.openadsdk.component.reward.manager.ProgressManager;
import com.bytedance.sdk.openadsdk.component.reward.manager.RewardContext;
import com.bytedance.sdk.openadsdk.component.reward.manager.RewardViewHolder;
import com.bytedance.sdk.openadsdk.component.reward.view.EndCardContainer;
import com.bytedance.sdk.openadsdk.component.reward.view.RatioImageView;
import com.bytedance.sdk.openadsdk.component.reward.view.RewardBarView;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.click.BaseClickListener;
import com.bytedance.sdk.openadsdk.core.click.ClickListener;
import com.bytedance.sdk.openadsdk.core.model.AdImage;
import com.bytedance.sdk.openadsdk.core.model.AdMaterial;
import com.bytedance.sdk.openadsdk.core.model.AdMaterialUtils;
import com.bytedance.sdk.openadsdk.core.model.AdTypeUtils;
import com.bytedance.sdk.openadsdk.download.core.handler.AppDownloadHandler;
import com.bytedance.sdk.openadsdk.download.core.handler.DownloadHandler;
import com.bytedance.sdk.openadsdk.imageload.ImageListenerFactory;
import com.bytedance.sdk.openadsdk.imageload.ImageRequestFactory;
import com.bytedance.sdk.openadsdk.utils.AdTagUtils;
import com.bytedance.sdk.openadsdk.utils.DelayTimer;
import com.bytedance.sdk.openadsdk.utils.ViewIds;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Full-screen interstitial page that shows the ad image as an end card.
 */
public class FullscreenInterstitialPage extends RewardBasePage {

    /**
     * Main view container for full screen ads
     */
    private ViewGroup container;

    /**
     * End card view component
     */
    private RatioImageView endCardView;

    // Template type of the ad material
    private final int templateType = getTemplateType(material);

    // Tag used for click reporting
    private String adTag = "fullscreen_interstitial_ad";

    /**
     * Constructor for FullscreenInterstitialPage
     * @param scenario RewardContext containing ad scenario information
     */
    public FullscreenInterstitialPage(RewardContext scenario) {
        // Instance field initializers, templateType among them, run only after this call returns,
        // so templateType reads material as the superclass constructor leaves it.
        super(scenario);
    }

    /**
     * Sets up the main layout with the end card centered in it
     */
    private void setupLayout() {
        // Create main container
        container = new FrameLayout(rewardContext.context);
        // The container takes the full parent size and gets a fixed id, so it can be found again
        // by ViewIds.FULLSCREEN_CONTAINER.
        setViewId(container, ViewIds.FULLSCREEN_CONTAINER);
        FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        applyLayoutParams(container, containerLayoutParams);
        View bottomView = getBottomView(rewardContext.bottomBar);
        // The margin is set on the same params object the container already holds, so it applies
        // at the next layout pass. getHeight is 0 until the bottom view has been laid out, and
        // then the margin stays 0.
        if (bottomView != null) {
            containerLayoutParams.bottomMargin = getViewHeight(bottomView);
        }

        endCardView = new RatioImageView(rewardContext.context);
        setEndCardId(endCardView, ViewIds.END_CARD);
        FrameLayout.LayoutParams layoutParams;
        // Orientation 1 gives the card full width and wrapped height. Any other value gives full
        // height and wrapped width. Either way the card is centred in the container.
        if (getOrientation(rewardContext.adModel) == 1) {
            layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        layoutParams.gravity = Gravity.CENTER;
        setEndCardLayoutParams(endCardView, layoutParams);
        // The card must be inside the container before the click binding below, which returns
        // early while container is still null.
        addChildView(container, endCardView);

        // This runs after container and endCardView exist, so the null check in bindEndCardClickArea
        // passes.
        setupEndCardClick(this);
    }


    /**
     * Binds the click handling of the end card
     */
    private void bindEndCardClickArea() {
        // Guards against being called before setupLayout has created the container. In that case
        // no click handling is attached.
        if (container == null) {
            return;
        }

        bindEndCardClick(this, endCardView);
    }

    /**
     * Handle model loaded event
     */
    private void onModelLoaded(AdMaterial model) {
        // A null model leaves the card empty. The ratio is set before the image load starts, so
        // the card is already sized when the bitmap arrives.
        if (model == null) {
            return;
        }

        if (endCardView != null) {
            refreshEndCardRatio(this);
            loadEndCardImage(this, endCardView);
        }
    }

    // Sets the end card aspect ratio from the first image, or from the template type
    private void updateEndCardRatio() {
        // Reads material, not the model passed to onModelLoaded. An empty or missing image list
        // leaves the card's ratio untouched.
        List<AdImage> imageInfos = getImageInfoList(material);
        if (imageInfos == null || getListSize(imageInfos) <= 0) {
            return;
        }

        AdImage first = (AdImage) getItemAt(imageInfos, 0);
        if (first == null) return;

        int width, height;
        try {
            width = getImageWidth(first);
            height = getImageHeight(first);
            // A known size gives width divided by height as a float. For example, 1080 by 1920
            // gives 0.5625 and 1200 by 628 gives about 1.91.
            if (width != 0 && height != 0) {
                float ratio = (float) width / height;
                applyVideoRatio(endCardView, ratio);
            } else {
                // A zero width or height falls back on the template type: 33 gives 1.0, 3 gives
                // 1.91, and any other value gives 0.56.
                if (templateType == 33) {
                    applySquareRatio(endCardView, 1.0f);
                } else if (templateType == 3) {
                    applyLandscapeRatio(endCardView, 1.91f);
                } else {
                    applyPortraitRatio(endCardView, 0.56f);
                }
            }
        } catch (Exception e) {
            // Any exception from reading the image or setting the ratio is only logged, and the
            // card keeps its previous ratio. getMessage can be null, so the logged text may be
            // empty.
            logInfo("TTAD.RFTI", getErrorMessage(e));
        }
    }

    // Loads the first image of the ad into the given view
    private void bindEndCardImage(ImageView imageView) {
        // Reads the same first image as updateEndCardRatio, so the ratio and the loaded picture
        // come from one entry.
        if (material == null) {
            return;
        }


        List<AdImage> imageInfos = getImageList(material);
        if (imageInfos == null || getImageCount(imageInfos) <= 0) {
            return;
        }

        AdImage first = (AdImage) getListItem(imageInfos, 0);
        if (first == null) {
            return;
        }

        ImageRequestBuilder request = buildImageRequest(first);
        // The builder gets option 2 before load. The listener receives the material, the image URL
        // and the target view, so it can place the result into the card.
        loadImageRequest(setRequestOption(request, 2), createImageListener(material, getImageUrl(first), imageView));
    }

    // Attaches touch and click handling to the given view
    protected void bindClickArea(View view) {
        // The view, the context and material must all be present, otherwise no listener is
        // attached.
        if (view == null || rewardContext.context == null) {
            return;
        }
        if (material == null) {
            return;
        }

        ClickListener clickListener;

        // A clickHandler already set on the base page is reused as is. Only a newly built listener
        // gets the download handler and the click_scence extra set here.
        if (clickHandler == null) {
            clickListener = new ClickListener(
                    rewardContext.context, material, adTag, getStringHash(adTag));

            setDownloadHandler(clickListener, buildDownloadHandler(this, material));

            Map<String, Object> clickExtras = new HashMap<>();

            // The click_scence key is spelled as the listener reads it. Its value is 3 when
            // skipping is allowed and 1 otherwise.
            if (isSkipAllowed(material)) {
                putClickParam(clickExtras, "click_scence", boxClickScene(3));
            } else {
                putMapEntry(clickExtras, "click_scence", boxInt(1));
            }
            setClickParams(clickListener, clickExtras);
        } else {
            clickListener = clickHandler;
        }

        if (rewardContext.context != null) {
            // setActivity takes an Activity, so rewardContext.context is used here as the hosting
            // Activity.
            setActivity(clickListener, rewardContext.context);
        }

        // The same listener object handles both touch and click events on the view.
        setTouchListener(view, clickListener);
        setViewClickListener(view, clickListener);
    }

    // Download handler for interaction type 4, otherwise null
    private DownloadHandler createDownloadHandler(AdMaterial model) {
        // Only interaction type 4 gets an AppDownloadHandler, built with the application context
        // and adTag. Every other type returns null, so the click listener gets no download
        // handler.
        if (getInteractionType(model) != 4) {
            return null;
        }

        return new AppDownloadHandler(getAppContext(), model, adTag);
    }

    @Override
    public void bindAd(FrameLayout parentContainer) {
        try {
            // The order matters. setupLayout creates endCardView, which onModelLoaded needs for
            // sizing and loading, and the finished container is added to the parent last.
            setupLayout();
            dispatchModelLoaded(this, material);
            addLayoutView(parentContainer, container);

        } catch (Exception e) {
            // An exception at any step is only logged, so the parent may be left without the
            // container or with an unsized card.
            Log.e("TTAD.RFTI", "bindAd: ", e);
        }

    }

    @Override
    public void showEndCard(EndCardContainer end) {
        // For a playable video the frame is shown and the timer runs for the duration in
        // milliseconds, so 2.5 seconds becomes 2500 ms.
        if (isPlayableVideo(material)) {
            showEndCardFrame(end);
            scheduleDelay(rewardContext.timer, (long) (getDelaySeconds(rewardContext.progress) * 1000));
        } else {
            // Web and download ads get the prepared layout and a countdown of the same length, and
            // return without the base end card behaviour. All other ads fall through to the
            // superclass.
            if (isWebAd(material) || isDownloadAd(material)) {
                prepareEndCardLayout(end);
                scheduleCountdown(rewardContext.timer, (long) (getCountdownSeconds(rewardContext.progress) * 1000));
                return;
            }
            super.showEndCard(end);
        }
    }

    public static boolean isVideoComplete(AdMaterial model) {
        // A full-screen ad is never reported complete. Any other ad counts as complete only when
        // its progress percent is exactly 100.0.
        if (isFullScreenAd(model)) {
            return false;
        }
        return getProgressPercent(model) == 100.0f;
    }

    @Override
    public boolean isPlayable() {
        // True when the end card type is 2 or when AdMaterialUtils reports the material as
        // playable.
        return isEndCardActive(this) || isPlayableModel(material);
    }

    @Override
    public boolean isVideoSkippable() {
        // Skippable only for end card type 2, the same test isPlayable starts with.
        return isEndCard(this);
    }

    private boolean isEndCardType() {
        // A null material counts as not type 2.
        if (material == null) {
            return false;
        }
        return getEndCardType(material) == 2;
    }

    @Override
    public void onPageShown() {
        // The skip bar's end card part is hidden only for playable videos. The close button and
        // end card flag are hidden for every ad.
        if (isPlayableVideo(material)) {
            setEndCardVisibility(skipView, View.GONE);
        }
        setCloseVisible(viewHolder, false);
        setEndCardVisible(viewHolder, false);
        // With end card type 2, everything is hidden and the method returns before the progress bar
        // and countdown message are set up.
        if (getEndCardType(material) == 2) {
            setProgressVisible(viewHolder, false);
            setBarVisibility(skipView, View.GONE);
            return;
        }
        // The progress view follows the material's countdown flag. A message is sent only when
        // rewardContext.showCountdown is set.
        setProgressVisible(viewHolder, isCountdownEnabled(material));
        if (rewardContext.showCountdown) {
            Message message = obtainMessage();
            message.what = 900;
            // The chained assignment stores the duration in milliseconds both in currentProgress
            // and in arg1 of message 900. A duration of 15.0 seconds gives 15000.
            message.arg1 = rewardContext.currentProgress = (int) (getDuration(rewardContext.progress) * 1000);
            sendHandlerMessage(rewardContext.handler, message);
        }
    }

    // ── static helpers ───────────────────────────────────────────────────────
    public static boolean sendHandlerMessage(MessageHandler handler, Message message) { return handler.sendMessage(message); }
    /**
     * Message.obtain takes a message from the platform's shared pool instead of allocating a new
     * one.
     */
    public static Message obtainMessage() { return Message.obtain(); }
    public static Object putMapEntry(Map map, Object key, Object val) { return map.put(key, val); }
    /**
     * Behaves the same as putMapEntry. Both return the value that was mapped before, or null.
     */
    public static Object putClickParam(Map map, Object key, Object val) { return map.put(key, val); }
    public static Object getListItem(List list, int idx) { return list.get(idx); }
    public static Object getItemAt(List list, int idx) { return list.get(idx); }
    public static List getImageList(AdMaterial model) { return model.getImageList(); }
    public static List getImageInfoList(AdMaterial model) { return model.getImageList(); }
    public static int getListSize(List list) { return list.size(); }
    public static int getImageCount(List images) { return images.size(); }
    public static View getBottomView(RewardBarView bar) { return bar.getBottomView(); }
    public static int getViewHeight(View v) { return v.getHeight(); }
    public static int getOrientation(AdMaterial model) { return model.getOrientation(); }
    /**
     * getDuration, getDelaySeconds and getCountdownSeconds all return the same ProgressManager
     * duration, in seconds as the callers multiply by 1000.
     */
    public static double getDuration(ProgressManager p) { return p.getDuration(); }
    public static void applyVideoRatio(RatioImageView v, float ratio) { v.setRatio(ratio); }
    public static void applySquareRatio(RatioImageView v, float ratio) { v.setRatio(ratio); }
    public static void applyLandscapeRatio(RatioImageView v, float ratio) { v.setRatio(ratio); }
    public static void applyPortraitRatio(RatioImageView v, float ratio) { v.setRatio(ratio); }
    public static void logInfo(String tag, String msg) { Logger.log(tag, msg); }
    /**
     * Gives the numeric tag id passed to the ClickListener next to the adTag string.
     */
    public static int getStringHash(String s) { return AdTagUtils.getTagId(s); }
    public static boolean isCountdownEnabled(AdMaterial model) { return model.isCountdownEnabled(); }
    public static int getEndCardType(AdMaterial model) { return model.getEndCardType(); }
    public static void setProgressVisible(RewardViewHolder vh, boolean vis) { vh.setProgressVisible(vis); }
    public static void setCloseVisible(RewardViewHolder vh, boolean vis) { vh.setCloseVisible(vis); }
    public static void setEndCardVisible(RewardViewHolder vh, boolean vis) { vh.setEndCardVisible(vis); }
    public static void setEndCardVisibility(RewardBarView bar, int vis) { bar.setEndCardVisibility(vis); }
    public static void setBarVisibility(RewardBarView bar, int vis) { bar.setBarVisibility(vis); }
    public static double getDelaySeconds(ProgressManager p) { return p.getDuration(); }
    public static double getCountdownSeconds(ProgressManager p) { return p.getDuration(); }
    public static boolean isDownloadAd(AdMaterial model) { return AdTypeUtils.isDownloadAd(model); }
    public static boolean isPlayableModel(AdMaterial model) { return AdMaterialUtils.isPlayable(model); }
    /**
     * isEndCardActive and isEndCard both delegate to isEndCardType, so they always agree.
     */
    public static boolean isEndCardActive(FullscreenInterstitialPage self) { return self.isEndCardType(); }
    public static boolean isEndCard(FullscreenInterstitialPage self) { return self.isEndCardType(); }
    public static boolean isWebAd(AdMaterial model) { return AdTypeUtils.isWebAd(model); }
    public static boolean isPlayableVideo(AdMaterial model) { return AdTypeUtils.isPlayableVideo(model); }
    public static boolean isSkipAllowed(AdMaterial model) { return AdMaterialUtils.isSkipAllowed(model); }
    /**
     * Static check on AdMaterial, used by isVideoComplete to exclude full-screen ads.
     */
    public static boolean isFullScreenAd(AdMaterial model) { return AdMaterial.isFullScreenAd(model); }
    public static float getProgressPercent(AdMaterial model) { return model.getProgressPercent(); }
    public static int getInteractionType(AdMaterial model) { return model.getInteractionType(); }
    public static ImageListener createImageListener(AdMaterial model, String url, ImageView target) { return ImageListenerFactory.create(model, url, target); }
    public static ImageRequest loadImageRequest(ImageRequestBuilder request, ImageListener target) { return request.load(target); }
    public static ImageRequestBuilder buildImageRequest(AdImage imageInfo) { return ImageRequestFactory.create(imageInfo); }
    public static ImageRequestBuilder setRequestOption(ImageRequestBuilder request, int option) { return request.setOption(option); }
    public static String getImageUrl(AdImage imageInfo) { return imageInfo.getUrl(); }
    public static int getImageWidth(AdImage imageInfo) { return imageInfo.getWidth(); }
    public static int getImageHeight(AdImage imageInfo) { return imageInfo.getHeight(); }
    public static void prepareEndCardLayout(FrameLayout layout) { EndCardLayoutHelper.prepare(layout); }
    public static void showEndCardFrame(FrameLayout layout) { EndCardLayoutHelper.show(layout); }
    /**
     * These forwarders let static call sites reach the private instance methods of the given page.
     */
    public static void dispatchModelLoaded(FullscreenInterstitialPage self, AdMaterial model) { self.onModelLoaded(model); }
    public static void scheduleCountdown(DelayTimer timer, long ms) { timer.start(ms); }
    public static void setupEndCardClick(FullscreenInterstitialPage self) { self.bindEndCardClickArea(); }
    public static void scheduleDelay(DelayTimer timer, long ms) { timer.start(ms); }
    public static void bindEndCardClick(FullscreenInterstitialPage self, View card) { self.bindClickArea(card); }
    public static void loadEndCardImage(FullscreenInterstitialPage self, ImageView card) { self.bindEndCardImage(card); }
    public static void refreshEndCardRatio(FullscreenInterstitialPage self) { self.updateEndCardRatio(); }
    public static void addLayoutView(FrameLayout parent, View child) { parent.addView(child); }
    public static void addChildView(ViewGroup parent, View child) { parent.addView(child); }
    public static void setViewId(ViewGroup group, int id) { group.setId(id); }
    public static void applyLayoutParams(ViewGroup group, ViewGroup.LayoutParams params) { group.setLayoutParams(params); }
    public static void setEndCardId(RatioImageView card, int id) { card.setId(id); }
    public static void setEndCardLayoutParams(RatioImageView card, ViewGroup.LayoutParams params) { card.setLayoutParams(params); }
    /**
     * Returns null for any interaction type other than 4. setDownloadHandler then receives that
     * null.
     */
    public static DownloadHandler buildDownloadHandler(FullscreenInterstitialPage self, AdMaterial model) { return self.createDownloadHandler(model); }
    public static void setDownloadHandler(BaseClickListener listener, DownloadHandler handler) { listener.setDownloadHandler(handler); }
    public static void setClickParams(BaseClickListener listener, Map params) { listener.setExtraParams(params); }
    public static void setActivity(BaseClickListener listener, Activity activity) { listener.setActivity(activity); }
    public static void setTouchListener(View view, View.OnTouchListener listener) { view.setOnTouchListener(listener); }
    public static void setViewClickListener(View view, View.OnClickListener listener) { view.setOnClickListener(listener); }
    /**
     * Autoboxes the int, so the click extras map stores an Integer value.
     */
    public static Integer boxClickScene(int value) { return value; }
    public static Integer boxInt(int value) { return value; }
    public static Context getAppContext() { return AppContextHolder.getContext(); }
    public static String getErrorMessage(Exception e) { return e.getMessage(); }
    /**
     * Called from the templateType field initializer during construction, so material must not be
     * null by then.
     */
    public static int getTemplateType(AdMaterial model) { return model.getTemplateType(); }
    // ── end helpers ──────────────────────────────────────────────────────────
}
