/*
 * Maps one task's result to a new task whose outcome continues the chain.
 */
package tasks;

public interface ContinuationFunction<TResult, TContinuationResult> {
    Task<TContinuationResult> apply(TResult result);
}
