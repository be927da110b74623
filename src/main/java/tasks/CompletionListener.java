/*
 * Declares the callback a task calls once it has finished, whatever the outcome.
 */
package tasks;

interface CompletionListener<TResult> {
    void onTaskComplete(Task<TResult> task);
}
