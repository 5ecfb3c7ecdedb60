/*
 * Singleton event handler whose handle method passes each event to the connector's static change
 * method, which updates the data-collection flag.
 */
package com.google.firebase.analytics.connector;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

final class DataCollectionDefaultChangeHandler implements EventHandler {

  /**
   * Shared instance; the private constructor keeps it the only one.
   */
  static final DataCollectionDefaultChangeHandler INSTANCE = new DataCollectionDefaultChangeHandler();

  public static void forwardToConnector(final Event msg) {
    // Forwards every event unchanged, with no filtering.
    AnalyticsConnectorImpl.onDataCollectionDefaultChange(msg);
  }

  @Override
  public final void handle(Event msg) {
    forwardToConnector(msg);
  }

  private DataCollectionDefaultChangeHandler() {
  }
}
