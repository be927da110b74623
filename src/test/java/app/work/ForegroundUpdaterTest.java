/*
 * Tests ForegroundUpdater.setForegroundAsync against WorkManager's test database and a stub
 * ForegroundProcessor that records each id passed to startForeground. Background work is queued in
 * a list, and the setForeground helper runs it only after an optional cancel, so each test
 * controls when the update happens. On success the processor gets the id and the system foreground
 * dispatcher's start intent is sent. An unknown or finished work id, or a future cancelled first,
 * starts nothing.
 */
package app.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import androidx.work.ForegroundInfo;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForegroundUpdaterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Runnable::run runs database queries on the calling thread.
     */
    private final WorkDatabase database = WorkDatabase.create(app, Runnable::run, true);
    /**
     * Tasks the updater hands to the executor wait here until setForeground drains them.
     */
    private final List<Runnable> background = new ArrayList<>();
    private final List<String> foregroundIds = new ArrayList<>();
    /**
     * Notification id 7 and a blank notification, shared by every call.
     */
    private final ForegroundInfo info = new ForegroundInfo(7, new Notification());
    private final ForegroundUpdater updater = new ForegroundUpdater(database, new ForegroundProcessor() {
        @Override
        public void startForeground(String workSpecId, ForegroundInfo foregroundInfo) {
            foregroundIds.add(workSpecId);
        }

        @Override
        public void stopForeground(String workSpecId) {
        }
    }, new WorkManagerTaskExecutor(background::add));

    /**
     * Inserts a WorkSpec in the given state and returns its id for the updater to look up.
     */
    private UUID work(WorkInfo.State state) {
        UUID id = UUID.randomUUID();
        WorkSpec workSpec = new WorkSpec(id.toString(), "Worker");
        workSpec.state = state;
        database.workSpecDao().insertWorkSpec(workSpec);
        return id;
    }

    private ListenableFuture<Void> setForeground(UUID id, boolean cancel) {
        ListenableFuture<Void> future = updater.setForegroundAsync(app, id, info);
        if (cancel) {
            // Cancelling before the queued task runs lets that task see the cancelled future.
            future.cancel(false);
        }
        // Drains from the front, so tasks queued while draining also run.
        while (!background.isEmpty()) {
            background.remove(0).run();
        }
        return future;
    }

    @Test
    public void runningWorkStartsTheForegroundService() throws Exception {
        UUID id = work(WorkInfo.State.RUNNING);
        assertNull(setForeground(id, false).get());
        assertEquals(Collections.singletonList(id.toString()), foregroundIds);
        Intent expected = SystemForegroundDispatcher.createStartForegroundIntent(app, id.toString(), info);
        // Intent has no value equality, so the URIs are compared instead.
        assertEquals(expected.toUri(0), shadowOf(app).getNextStartedService().toUri(0));
    }

    @Test
    public void missingOrFinishedWorkFailsTheFuture() {
        // A random id that has no row, and a work that already succeeded, must both fail with
        // IllegalStateException.
        for (UUID id : new UUID[] {UUID.randomUUID(), work(WorkInfo.State.SUCCEEDED)}) {
            ListenableFuture<Void> future = setForeground(id, false);
            ExecutionException e = assertThrows(ExecutionException.class, future::get);
            assertTrue(e.getCause() instanceof IllegalStateException);
        }
        assertTrue(foregroundIds.isEmpty());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void cancelledFutureSkipsTheWork() {
        setForeground(work(WorkInfo.State.RUNNING), true);
        assertTrue(foregroundIds.isEmpty());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
