/*
 * Publishes DataCollectionDefaultChange events through a ComponentRuntime's Publisher and checks
 * that AnalyticsConnectorImpl, subscribed through the same runtime, updates its static
 * dataCollectionEnabled flag before publish returns.
 */
package com.google.firebase.analytics.connector;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.events.Event;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsConnectorImplTest {

    @Test
    public void dataCollectionChangeSwitchesStateOnPublisherThread() {
        // The bus's own executor never runs a task: only the connector's own executor delivers.
        ComponentRuntime runtime = ComponentRuntime.builder(command -> { }).build();
        runtime.initializeEagerComponents(false);
        // The instance is discarded; constructing it with the Subscriber is what registers it, and
        // its effect shows only through the static field.
        new AnalyticsConnectorImpl(runtime.get(Subscriber.class));
        Publisher publisher = runtime.get(Publisher.class);

        publisher.publish(new Event<>(DataCollectionDefaultChange.class, new DataCollectionDefaultChange(false)));
        assertFalse(AnalyticsConnectorImpl.dataCollectionEnabled);
        // Publishing false and then true proves each event took effect, whatever value the shared
        // static flag held before this test.
        publisher.publish(new Event<>(DataCollectionDefaultChange.class, new DataCollectionDefaultChange(true)));
        assertTrue(AnalyticsConnectorImpl.dataCollectionEnabled);
    }
}
