/*
 * Makes tasks of type b run strictly one at a time, in the order they were added. b(task)
 * registers this object as the task's completion listener and appends the task to a FIFO deque. A
 * task starts only when no task is current in d. The completion callback a(task) clears d and
 * starts the next queued task, so each finished task hands over to the one after it.
 */
package com.iab.omid.library.mmadbridge.walking.async;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// Runs queued tasks one after another on a single worker thread.
public class c implements b.a_2 {

    private final ArrayDeque<b> c;
    private final ThreadPoolExecutor b;
    private final BlockingQueue<Runnable> a;
    private b d;

    public c() {
        c = new ArrayDeque<b>();

        d = null;

        a = new LinkedBlockingQueue<Runnable>();

        // Core and maximum pool size are both 1 and the queue is unbounded, so the executor never
        // uses more than one thread.
        b = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, a);
    }

    public static Object poll(ArrayDeque deque) {
        return deque.poll();
    }

    public static void setListener(b task, b.a_2 listener) {
        task.a(listener);
    }

    public static void start(b task, ThreadPoolExecutor executor) {
        task.a(executor);
    }

    private void a() {
        // poll returns null on an empty deque, which leaves d null so the next b(task) call starts
        // its task right away.
        d = (b) poll(c);

        if (d != null) {
            start(d, b);
        }
    }

    public static boolean add(ArrayDeque deque, Object task) {
        return deque.add(task);
    }

    public static void runNext(c queue) {
        queue.a();
    }

    public void b(b task) {
        setListener(task, this);
        add(c, task);

        // While a task is running, the new one just waits; the running task's completion callback
        // will start it.
        if (d == null) {
            runNext(this);
        }
    }

    @Override
    public void a(b task) {
        // d must be cleared before runNext, because a() overwrites it with the next polled task or
        // with null.
        d = null;
        runNext(this);
    }
}
