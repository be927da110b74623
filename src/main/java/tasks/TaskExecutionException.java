package tasks;

/**
 * Thrown by getResult() of a failed task; the cause is the failure.
 */
public final class TaskExecutionException extends RuntimeException {
    /**
     * Unchecked, so getResult needs no throws clause; the original failure is getCause().
     */
    public TaskExecutionException(Throwable cause) {
        super(cause);
    }
}
