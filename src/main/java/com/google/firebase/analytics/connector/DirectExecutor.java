/*
 * Singleton Executor that runs each command at once on the calling thread, with no queue, so
 * events are handled inside the publisher's own call.
 */
package com.google.firebase.analytics.connector;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {

  static final DirectExecutor INSTANCE = new DirectExecutor();

  public static void runOnCallerThread(final Runnable command) {
    // Runs on the caller's thread, so execute returns only after the command finishes.
    command.run();
  }

  @Override
  public final void execute(Runnable command) {
    runOnCallerThread(command);
  }

  private DirectExecutor() {
  }
}
