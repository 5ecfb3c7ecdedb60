/*
 * Base for ad view listeners. As a touch listener it records where the last press began, and
 * subclasses use that position, together with the download handler, extra parameters and activity
 * given through the setters, when the click arrives.
 */
package com.bytedance.sdk.openadsdk.core.click;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.openadsdk.download.core.handler.DownloadHandler;

import java.util.Map;

/**
 * Handles touch and click of an ad view; the touch keeps where the click happened.
 */
public abstract class BaseClickListener implements View.OnTouchListener, View.OnClickListener {

    protected DownloadHandler downloadHandler;
    protected Map<String, Object> extraParams;
    protected Activity activity;
    protected float downX;
    protected float downY;

    public void setDownloadHandler(DownloadHandler downloadHandler) {
        this.downloadHandler = downloadHandler;
    }

    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the press updates the position, so moves and the release keep the point where the
        // finger went down.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        // The click itself is handled by onClick.
        return false;
    }
}
