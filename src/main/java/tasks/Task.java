package tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * The outcome of a piece of work that finishes once: a result, a failure or a cancel.
 */
public abstract class Task<TResult> {

    /**
     * Runs the callable on the executor; the returned task completes with its result or failure.
     */
    public static <TResult> Task<TResult> call(Executor executor, Callable<TResult> callable) {
        // The task is returned at once; the callable runs whenever the executor schedules it.
        CompletionSource<TResult> completionSource = new CompletionSource<>();
        executor.execute(new CallableRunnable(completionSource, callable));
        return completionSource.getTask();
    }

    /**
     * Throws TaskExecutionException wrapping the failure, or CancellationException when canceled.
     */
    public abstract TResult getResult();

    public abstract boolean isSuccessful();

    public abstract void addOnSuccessListener(Executor executor, ResultListener<? super TResult> listener);

    public abstract void addOnFailureListener(Executor executor, FailureListener listener);

    public abstract void addOnCanceledListener(Executor executor, CanceledListener listener);

    /**
     * Applies the continuation to this task's result; the returned task finishes as the
     * continuation's task does, or with this task's failure or cancel.
     */
    public abstract <TContinuationResult> Task<TContinuationResult> continueWithTask(
            Executor executor, ContinuationFunction<TResult, TContinuationResult> continuation);
}
