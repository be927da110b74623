/*
 * Promotes a running WorkManager job to a foreground service with the given notification info.
 * setForegroundAsync returns a future at once and does the work on the task executor's background
 * thread. It looks up the work spec's state by id and refuses when the state is missing or
 * finished. Otherwise it tells the ForegroundProcessor to start foreground for that id and sends
 * SystemForegroundDispatcher a start intent through startService. The future completes with null
 * when the work succeeds or when a cancellation skipped it, and carries the error when something
 * throws.
 */
package app.work;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.utils.futures.SettableFuture;

import java.util.UUID;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.ForegroundInfo;
import androidx.work.Logger;
import androidx.work.WorkInfo;

/**
 * Implementation of {@link androidx.work.ForegroundUpdater} that is responsible
 * for coordinating notifications that are displayed as foreground services.
 */
public class ForegroundUpdater implements androidx.work.ForegroundUpdater {
    private static final String TAG = Logger.tagWithPrefix("WMFgUpdater");
    final ForegroundProcessor foregroundProcessor;
    final WorkSpecDao workSpecDao;
    private final TaskExecutor taskExecutor;

    public ForegroundUpdater(
            WorkDatabase workDatabase,
            ForegroundProcessor foregroundProcessor,
            TaskExecutor taskExecutor) {
        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = taskExecutor;
        // The DAO is taken from the database once and reused for every state lookup.
        this.workSpecDao = workDatabase.workSpecDao();
    }

    @Override
    public ListenableFuture<Void> setForegroundAsync(
            final Context context,
            final UUID id,
            final ForegroundInfo info) {
        final SettableFuture<Void> future = SettableFuture.create();
        taskExecutor.executeOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the caller cancelled before the task ran, nothing is started. The later
                    // set(null) does not change a future that is already cancelled.
                    if (!future.isCancelled()) {
                        String workSpecId = id.toString();
                        WorkInfo.State state = workSpecDao.getState(workSpecId);
                        // A null state means no work spec exists for this id.
                        if (state == null || state.isFinished()) {
                            throw new IllegalStateException("Calls to setForegroundAsync() must complete "
                                    + "before a ListenableWorker signals completion of work by "
                                    + "returning an instance of Result.");
                        }
                        // The processor is told about the foreground work before the service start
                        // intent is sent.
                        foregroundProcessor.startForeground(workSpecId, info);
                        Intent intent = SystemForegroundDispatcher.createStartForegroundIntent(
                                context,
                                workSpecId,
                                info);
                        context.startService(intent);
                    }
                    future.set(null);
                } catch (Throwable throwable) {
                    // Every throwable, including the IllegalStateException above, is delivered
                    // through the future rather than thrown on the executor thread.
                    future.setException(throwable);
                }
            }
        });
        return future;
    }
}
