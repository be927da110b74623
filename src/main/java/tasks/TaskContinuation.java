/*
 * Computes a follow-up value from a finished task and may throw IOException.
 */
package tasks;

import java.io.IOException;

public interface TaskContinuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws IOException;
}
