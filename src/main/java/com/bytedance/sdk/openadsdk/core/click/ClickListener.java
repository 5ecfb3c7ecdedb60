/*
 * Click handler for an ad: it logs the tag, id, press point and extra parameters, then either lets
 * the download handler act or opens the material's landing URL with an ACTION_VIEW intent.
 */
package com.bytedance.sdk.openadsdk.core.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.openadsdk.core.model.AdMaterial;

/**
 * Reports a click on an ad, then downloads its app or opens its landing page.
 */
public class ClickListener extends BaseClickListener {

    private final AdMaterial material;
    private final String tag;
    private final int tagId;

    // The landing page opens from the activity that setActivity gives.
    public ClickListener(Context context, AdMaterial material, String tag, int tagId) {
        this.material = material;
        this.tag = tag;
        this.tagId = tagId;
    }

    @Override
    public void onClick(View v) {
        Logger.log(tag, "click " + tagId + " at " + downX + "," + downY + " " + extraParams);
        // A set download handler takes priority, and the landing page is then not opened.
        if (downloadHandler != null) {
            downloadHandler.download();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(material.getLandingUrl()));
        // setActivity must have run before a click arrives when no download handler is set.
        activity.startActivity(intent);
    }
}
