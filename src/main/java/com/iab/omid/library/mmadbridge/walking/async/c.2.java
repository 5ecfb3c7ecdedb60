package com.iab.omid.library.mmadbridge.walking.async;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * This is an asynchronous task queue that forces tasks to be run sequentially.
 * Tasks are executed on a single, separate thread
 *
 * This queue is currently not bounded.
 *
 * This class is not safe to call from multiple threads.
 */
public class c implements b.a_2 {

    private final ArrayDeque<b> c = new ArrayDeque<b>();
    private final BlockingQueue<Runnable> a = new LinkedBlockingQueue<Runnable>();
    /**
     * Core and maximum size are both one, so at most one pool thread ever exists.
     */
    private final ThreadPoolExecutor b = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, a);

    /** The task that is currently executing. */
    private b d = null;

    public c() {
    }

    /**
     * A callback for when tasks are done.
     *
     * @param task The task that has just completed execution.
     */
    @Override
    public void a(b task) {
        // Clear the current task before advancing; otherwise a(), when the queue is empty, would
        // leave a finished task marked as running.
        d = null;
        a();
    }

    /**
     * Runs the next task in the queue.
     */
    private void a() {
        // poll returns null on an empty queue, which leaves the queue idle so the next b(task)
        // starts work immediately.
        d = c.poll();
        if (d == null) {
            return;
        }

        d.a(b);
    }

    /**
     * Adds a task to the queue.
     *
     * @param task The task to add to the queue.
     */
    public void b(b task) {
        // Register this queue as the callback before the task can start.
        task.a(this);
        c.add(task);

        // Start only when idle; otherwise the task waits until the running one reports completion.
        if (d == null) {
            a();
        }
    }
}
