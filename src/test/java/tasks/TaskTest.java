/*
 * Checks how a Task from a CompletionSource hands its outcome to listeners: success, failure or
 * cancel each reach only the matching listener, on that listener's executor. Every test records
 * into the seen list through listen, so one ordered list shows which listeners fired. With
 * MAIN_THREAD nothing runs until the Robolectric main looper idles; with CALLBACK the asserts
 * follow the completing call directly, so those listeners have already run.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    /**
     * JUnit makes a new instance per test, so this starts empty in each.
     */
    private final List<Object> seen = new ArrayList<>();
    /**
     * Exception keeps Object's equals, so asserts match this exact instance.
     */
    private final Exception failure = new IOException("broken");

    /**
     * Registers all three kinds so a test can see that only one fired.
     */
    private void listen(Task<String> task, Executor executor) {
        task.addOnSuccessListener(executor, result -> seen.add("result " + result));
        task.addOnFailureListener(executor, seen::add);
        task.addOnCanceledListener(executor, () -> seen.add("canceled"));
    }

    private static Task<String> completed(String result) {
        CompletionSource<String> source = new CompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    @Test
    public void eachOutcomeReachesOnlyItsListenerOnItsExecutor() {
        CompletionSource<String> succeeding = new CompletionSource<>();
        listen(succeeding.getTask(), TaskExecutors.MAIN_THREAD);
        succeeding.setResult("a");
        // Listeners added after completion still run.
        CompletionSource<String> failing = new CompletionSource<>();
        failing.setException(failure);
        listen(failing.getTask(), TaskExecutors.MAIN_THREAD);
        CompletionSource<String> canceling = new CompletionSource<>();
        canceling.setCanceled();
        listen(canceling.getTask(), TaskExecutors.MAIN_THREAD);

        // Main-thread listeners are only queued so far.
        assertTrue(seen.isEmpty());
        // Idling runs the queued listeners in the order they were posted: "result a", failure,
        // "canceled".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("result a", failure, "canceled"), seen);
    }

    @Test
    public void continuationPassesOnResultFailureAndCancel() {
        CompletionSource<String> source = new CompletionSource<>();
        listen(source.getTask().continueWithTask(TaskExecutors.CALLBACK, result -> completed(result + "b")),
                TaskExecutors.CALLBACK);
        source.setResult("a");
        // The chained task takes the continuation task's result: "a" + "b" gives "ab".
        assertEquals(Collections.singletonList("result ab"), seen);

        seen.clear();
        source = new CompletionSource<>();
        // On failure or cancel the continuation is skipped, so "never" never shows up.
        listen(source.getTask().continueWithTask(TaskExecutors.CALLBACK, result -> completed("never")),
                TaskExecutors.CALLBACK);
        source.setException(failure);
        source = new CompletionSource<>();
        listen(source.getTask().continueWithTask(TaskExecutors.CALLBACK, result -> completed("never")),
                TaskExecutors.CALLBACK);
        source.setCanceled();
        assertEquals(Arrays.asList(failure, "canceled"), seen);
    }

    @Test
    public void continuationReturningNullFails() {
        listen(completed("a").continueWithTask(TaskExecutors.CALLBACK, result -> null), TaskExecutors.CALLBACK);
        // A null task from the continuation fails the chained task.
        assertTrue(seen.get(0) instanceof NullPointerException);
    }

    @Test
    public void callCompletesFromTheCallable() {
        listen(Task.call(TaskExecutors.CALLBACK, () -> "c"), TaskExecutors.CALLBACK);
        // A thrown exception becomes the task's failure.
        listen(Task.call(TaskExecutors.CALLBACK, () -> {
            throw failure;
        }), TaskExecutors.CALLBACK);
        assertEquals(Arrays.asList("result c", failure), seen);
    }
}
