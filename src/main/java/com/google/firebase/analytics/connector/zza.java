package com.google.firebase.analytics.connector;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

final class zza implements EventHandler {

  /**
   * Shared instance; the private constructor keeps it the only one.
   */
  static final zza zza = new zza();

  public static void LUQOanYXWLzZudux(final Event msg) {
    // Forwards every event unchanged, with no filtering.
    AnalyticsConnectorImpl.zza(msg);
  }

  @Override
  public final void handle(Event msg) {
    LUQOanYXWLzZudux(msg);
  }

  private zza() {
  }
}
