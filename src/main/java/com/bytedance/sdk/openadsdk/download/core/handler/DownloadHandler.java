/*
 * One-method hook that ClickListener calls instead of opening the landing page.
 */
package com.bytedance.sdk.openadsdk.download.core.handler;

/**
 * Downloads the app that an ad offers.
 */
public interface DownloadHandler {

    void download();
}
