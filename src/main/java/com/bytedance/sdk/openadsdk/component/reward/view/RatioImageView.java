/*
 * An ImageView whose measurement keeps a width-to-height ratio once a positive ratio is set.
 */
package com.bytedance.sdk.openadsdk.component.reward.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image view whose width is ratio times its height.
 */
public class RatioImageView extends ImageView {

    /**
     * Starts at 0, which leaves measuring entirely to ImageView.
     */
    private float ratio;

    public RatioImageView(Context context) {
        super(context);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // Requests a new layout so the ratio takes effect on the next measure pass.
        requestLayout();
    }

    /**
     * The side fixed by the parent stays, and the other follows the ratio. Without a ratio the
     * view measures as a plain image view.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio <= 0) {
            return;
        }
        // With ratio 1.5, an exact width of 300 gives height 200, and in any other mode a measured
        // height of 200 gives width 300.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, Math.round(width / ratio));
        } else {
            int height = getMeasuredHeight();
            setMeasuredDimension(Math.round(height * ratio), height);
        }
    }
}
