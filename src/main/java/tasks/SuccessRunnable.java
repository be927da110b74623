/*
 * Runnable that delivers a task's result to the listener held by an ExecutorCompletionListener.
 */
package tasks;

final class SuccessRunnable implements Runnable {
    final ExecutorCompletionListener owner;
    final Task task;

    SuccessRunnable(ExecutorCompletionListener owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    /**
     * Hands the result to the listener, if it is still there.
     */
    @Override
    public final void run() {
        // Reads the listener under the owner's lock; when it is null, no result is fetched or
        // delivered.
        synchronized (ExecutorCompletionListener.getLock(owner)) {
            ResultListener listener = ExecutorCompletionListener.getListener(owner);
            if (listener != null) {
                listener.onResult(task.getResult());
            }
        }
    }
}
