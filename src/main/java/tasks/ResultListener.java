/*
 * Receives the value of a task that finished successfully.
 */
package tasks;

public interface ResultListener<TResult> {
    void onResult(TResult result);
}
