/*
 * Performs the continuation step for a ContinuationDispatcher on its executor. It applies the
 * continuation to the finished task's result and routes any thrown error to the dispatcher.
 * Otherwise it subscribes the dispatcher to the task the continuation returned.
 */
package tasks;

import java.util.concurrent.CancellationException;

final class ContinuationRunnable implements Runnable {
    final ContinuationDispatcher owner;
    final Task task;

    ContinuationRunnable(ContinuationDispatcher owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        Task newTask;
        try {
            newTask = ContinuationDispatcher.getContinuation(owner).apply(task.getResult());
        } catch (TaskExecutionException e) {
            // When the cause is an Exception, the dispatcher receives that original cause; any
            // other cause is reported as the wrapper itself.
            if (e.getCause() instanceof Exception) {
                owner.onFailure((Exception) e.getCause());
            } else {
                owner.onFailure(e);
            }
            return;
        } catch (CancellationException e) {
            owner.onCanceled();
            return;
        } catch (Exception e) {
            owner.onFailure(e);
            return;
        }

        if (newTask == null) {
            owner.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }

        newTask.addOnSuccessListener(TaskExecutors.CALLBACK, owner);
        newTask.addOnFailureListener(TaskExecutors.CALLBACK, owner);
        newTask.addOnCanceledListener(TaskExecutors.CALLBACK, owner);
    }
}
