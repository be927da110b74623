package tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {

    /**
     * Runs each command on the main (UI) thread.
     */
    public static final Executor MAIN_THREAD = new MainThreadExecutor();

    /**
     * Runs each command at once on the calling thread.
     */
    static final Executor CALLBACK = Runnable::run;

    /**
     * Holds only constants, so it is never instantiated.
     */
    private TaskExecutors() {
    }
}
