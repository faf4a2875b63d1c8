/*
 * Picks one shared Executor for AsyncTasks and starts tasks on it. The static initializer runs
 * initExecutor once when the class loads. setExecutor can replace the field at any time, and
 * executeTask reads it on each call, so a new executor applies to every task started later.
 */
package app.task.executor;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

import sdk.speech.base.core.util.Preconditions;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutor {

    public static Executor executor;

    static {
        initExecutor();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void initExecutor() {
        // Honeycomb and later use the platform's shared thread pool; older releases get a new
        // single-thread executor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            executor = AsyncTask.THREAD_POOL_EXECUTOR;
        } else {
            executor = Executors.newSingleThreadExecutor();
        }

    }

    public static void setExecutor(Executor executor) {
        TaskExecutor.executor = executor;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static <P> void executeTask(AsyncTask<P, ?, ?> task, P... params) {
        Preconditions.checkNotNull(task, "Unable to execute null AsyncTask.");
        Preconditions.checkMainThread("AsyncTask must be executed on the main thread");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(executor, params);
        } else {
            // Below Honeycomb, execute() does not use the executor field, so an executor passed to
            // setExecutor has no effect there.
            task.execute(params);
        }
    }

}
