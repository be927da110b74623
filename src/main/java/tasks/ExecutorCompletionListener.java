/*
 * Forwards only successful task completions to a result listener on a given executor; failed and
 * canceled tasks are ignored. The listener is checked under the lock, so once it is null the
 * completion is dropped without posting anything. The static getters expose the listener and the
 * lock to other classes in the package.
 */
package tasks;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

final class ExecutorCompletionListener<TResult> implements CompletionListener<TResult> {
    private final Executor executor;
    private final Object lock = new Object();
    @Nullable
    @GuardedBy("lock")
    private ResultListener<? super TResult> listener;

    public ExecutorCompletionListener(Executor executor, ResultListener<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static ResultListener getListener(ExecutorCompletionListener owner) {
        return owner.listener;
    }

    static Object getLock(ExecutorCompletionListener owner) {
        return owner.lock;
    }

    @Override
    public final void onTaskComplete(Task<TResult> task) {
        if (task.isSuccessful()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new SuccessRunnable(this, task));
        }
    }
}
