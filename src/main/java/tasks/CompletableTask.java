/*
 * Stores a task's single outcome under one lock and hands it to listeners through ListenerQueue.
 * complete records a result, a failure or a cancel once, then notifies the queue outside the lock.
 * addListener enqueues first and notifies again if completion has already happened, so a listener
 * added at any time is reached. Failure and cancel listeners are wrapped as completion listeners
 * that check the outcome themselves. continueWithTask returns the task of a new CompletionSource
 * driven by ContinuationDispatcher.
 */
package tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * The task a CompletionSource completes; listeners added before or after completion run once.
 */
final class CompletableTask<TResult> extends Task<TResult> {

    /**
     * Guards the four outcome fields; listener code runs outside it.
     */
    private final Object lock = new Object();
    private final ListenerQueue<TResult> listenerQueue = new ListenerQueue<>();
    @GuardedBy("lock")
    private boolean complete;
    @GuardedBy("lock")
    private boolean canceled;
    @GuardedBy("lock")
    private TResult result;
    @GuardedBy("lock")
    private Exception exception;

    @Override
    public final TResult getResult() {
        synchronized (lock) {
            // Checked in this order, so a cancel wins over a failure; a task not yet complete
            // returns the null result without blocking.
            if (canceled) {
                throw new CancellationException("Task is canceled");
            }
            if (exception != null) {
                throw new TaskExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // complete must be tested as well, since an unfinished task has no exception and is
            // not canceled either.
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public final void addOnSuccessListener(Executor executor, ResultListener<? super TResult> listener) {
        addListener(new ExecutorCompletionListener<>(executor, listener));
    }

    @Override
    public final void addOnFailureListener(Executor executor, FailureListener listener) {
        // Every completion reaches this wrapper, but it posts to the executor only when an
        // exception was recorded.
        addListener(task -> {
            Exception e = getException();
            if (e != null) {
                executor.execute(() -> listener.onFailure(e));
            }
        });
    }

    @Override
    public final void addOnCanceledListener(Executor executor, CanceledListener listener) {
        addListener(task -> {
            // Runs for every completion but forwards only a cancel.
            if (isCanceled()) {
                executor.execute(listener::onCanceled);
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(
            Executor executor, ContinuationFunction<TResult, TContinuationResult> continuation) {
        CompletionSource<TContinuationResult> completionSource = new CompletionSource<>();
        // The returned task belongs to a fresh CompletionSource that only the dispatcher holds.
        addListener(new ContinuationDispatcher<>(executor, continuation, completionSource));
        return completionSource.getTask();
    }

    final void setResult(TResult result) {
        complete(result, null, false);
    }

    final void setException(Exception exception) {
        complete(null, exception, false);
    }

    final void setCanceled() {
        complete(null, null, true);
    }

    private Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    private boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    private void complete(TResult result, Exception exception, boolean canceled) {
        synchronized (lock) {
            // A second completion of any kind throws, so a CompletionSource can set its outcome
            // only once.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
        }
        // Notifying after the lock is released lets listeners call getResult or other locked
        // methods while their own code runs.
        listenerQueue.notifyListeners(this);
    }

    private void addListener(CompletionListener<TResult> listener) {
        // The listener is enqueued before the complete check, so a completion racing in between
        // notifies a queue that already holds it.
        listenerQueue.addListener(listener);
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        // Completed already: the listener runs now.
        listenerQueue.notifyListeners(this);
    }
}
