/*
 * A Handler bound to a given looper whose messages go to a Handler.Callback, here the screen's
 * handleMessage.
 */
package com.bytedance.sdk.component.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler through which a page sends its messages to the screen that shows it.
 */
public class MessageHandler extends Handler {

    public MessageHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
