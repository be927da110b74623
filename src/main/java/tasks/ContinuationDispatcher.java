/*
 * Bridges a finished task to a continuation that returns another task. When the first task
 * completes, onTaskComplete hands a ContinuationRunnable to the executor. That runnable applies
 * the continuation and registers this dispatcher on the returned task. The returned task's result,
 * failure or cancellation is then copied into the completion source through onResult, onFailure
 * and onCanceled.
 */
package tasks;

import java.util.concurrent.Executor;

final class ContinuationDispatcher<TResult, TContinuationResult> implements ResultListener<TContinuationResult>, FailureListener, CanceledListener, CompletionListener {

    private final Executor executor;
    private final ContinuationFunction<TResult, TContinuationResult> continuation;
    private final CompletionSource<TContinuationResult> completionSource;

    public ContinuationDispatcher(Executor executor, ContinuationFunction<TResult, TContinuationResult> continuation, CompletionSource<TContinuationResult> completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    /**
     * Static accessor through which ContinuationRunnable reaches the private continuation.
     */
    static ContinuationFunction getContinuation(ContinuationDispatcher dispatcher) {
        return dispatcher.continuation;
    }

    @Override
    public final void onTaskComplete(Task task) {
        executor.execute(new ContinuationRunnable(this, task));
    }

    @Override
    public final void onResult(TContinuationResult newResult) {
        completionSource.setResult(newResult);
    }

    @Override
    public final void onCanceled() {
        completionSource.setCanceled();
    }

    @Override
    public final void onFailure(Exception e) {
        completionSource.setException(e);
    }
}
