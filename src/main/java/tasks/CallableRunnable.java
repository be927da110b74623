/*
 * Runs a callable on whatever thread executes it and reports the outcome to a completion source:
 * the return value becomes the result, an Exception is passed on as it is, and any other Throwable
 * is wrapped in a RuntimeException.
 */
package tasks;

import java.util.concurrent.Callable;

final class CallableRunnable implements Runnable {
    final CompletionSource completionSource;

    final Callable callable;

    CallableRunnable(CompletionSource completionSource, Callable callable) {
        this.completionSource = completionSource;
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            completionSource.setResult(callable.call());
        } catch (Exception ex) {
            completionSource.setException(ex);
        } catch (Throwable t) {
            completionSource.setException(new RuntimeException(t));
        }
    }
}
