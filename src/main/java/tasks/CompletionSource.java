package tasks;

/**
 * Completes its task once, with a result, a failure or a cancel.
 */
public class CompletionSource<TResult> {

    private final CompletableTask<TResult> task = new CompletableTask<>();

    public CompletionSource() {
    }

    /**
     * Only one of the three setters may be called, once; any later call throws
     * IllegalStateException.
     */
    public void setResult(TResult result) {
        task.setResult(result);
    }

    public void setException(Exception e) {
        task.setException(e);
    }

    public void setCanceled() {
        task.setCanceled();
    }

    public Task<TResult> getTask() {
        return task;
    }
}
