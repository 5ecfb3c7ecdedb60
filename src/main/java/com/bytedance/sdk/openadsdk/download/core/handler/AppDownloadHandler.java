/*
 * Starts an app download: each download call reads the material's download URL, enqueues it with
 * the system DownloadManager and logs the returned id under the tag.
 */
package com.bytedance.sdk.openadsdk.download.core.handler;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.openadsdk.core.model.AdMaterial;

/**
 * Hands the material's download URL to Android's DownloadManager.
 */
public class AppDownloadHandler implements DownloadHandler {

    private final Context context;
    private final AdMaterial material;
    private final String tag;

    public AppDownloadHandler(Context context, AdMaterial material, String tag) {
        this.context = context;
        this.material = material;
        this.tag = tag;
    }

    @Override
    public void download() {
        DownloadManager manager = context.getSystemService(DownloadManager.class);
        // The id from enqueue identifies this download in DownloadManager; here it is only logged.
        long id = manager.enqueue(new DownloadManager.Request(Uri.parse(material.getDownloadUrl())));
        Logger.log(tag, "download " + id + " " + material.getDownloadUrl());
    }
}
