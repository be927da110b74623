/*
 * Queues completion listeners and drains them one at a time for a task. The running flag lets only
 * one caller drain at once, and a concurrent notifyListeners call returns immediately. Listeners
 * added during a drain are picked up by the loop already running.
 */
package tasks;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

final class ListenerQueue<TResult> {

    private final Object lock = new Object();
    @GuardedBy("lock")
    private Queue<CompletionListener<TResult>> listeners;
    @GuardedBy("lock")
    private boolean running;

    public ListenerQueue() {
    }

    public final void addListener(CompletionListener<TResult> listener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayDeque<>();
            }
            listeners.add(listener);
        }
    }

    public final void notifyListeners(Task<TResult> task) {
        CompletionListener<TResult> listener;
        synchronized (lock) {
            if (listeners == null || running) {
                return;
            }
            running = true;
        }
        while (true) {
            synchronized (lock) {
                listener = listeners.poll();
                if (listener == null) {
                    running = false;
                    return;
                }
            }
            // Called outside the lock and only after the listener has been removed from the queue,
            // so each queued listener runs once.
            listener.onTaskComplete(task);
        }
    }
}
