package com.google.firebase.analytics.connector;

import java.util.concurrent.Executor;

final class zzb implements Executor {

  static final zzb zza = new zzb();

  public static void xoKxZeMnQmUQFwnD(final Runnable command) {
    // Runs on the caller's thread, so execute returns only after the command finishes.
    command.run();
  }

  @Override
  public final void execute(Runnable command) {
    xoKxZeMnQmUQFwnD(command);
  }

  private zzb() {
  }
}
