/*
 * Mirrors the data-collection default into a static flag. The constructor subscribes a handler for
 * DataCollectionDefaultChange events with a direct executor, and each event overwrites the flag.
 */
package com.google.firebase.analytics.connector;

import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.events.Event;
import com.google.firebase.events.Subscriber;

/**
 * Keeps the analytics data-collection state in step with the app's data-collection default.
 */
public class AnalyticsConnectorImpl {

    /**
     * Volatile so a value written on one thread is seen by readers on others; it is true until the
     * first event arrives.
     */
    static volatile boolean dataCollectionEnabled = true;

    /** The event bus's owner hands in its subscriber; changes then arrive on the publisher's thread. */
    public AnalyticsConnectorImpl(Subscriber subscriber) {
        subscriber.subscribe(DataCollectionDefaultChange.class, DirectExecutor.INSTANCE, DataCollectionDefaultChangeHandler.INSTANCE);
    }

    static void onDataCollectionDefaultChange(Event event) {
        // The cast holds because the subscription names only DataCollectionDefaultChange.
        dataCollectionEnabled = ((DataCollectionDefaultChange) event.getPayload()).enabled;
    }
}
