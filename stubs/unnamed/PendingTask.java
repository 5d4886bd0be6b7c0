/*
 * Stand-in for the Google Play services task type (Task) that Firebase Remote Config returns: a
 * result or an exception that arrives once, with continuations that run on the executor they are
 * given and completion listeners tied to an activity, which are called on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class PendingTask {
    private boolean complete;
    private Object result;
    private Exception exception;
    private final List<Runnable> whenDone = new ArrayList<>();

    public PendingTask() {
    }

    public final synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public final synchronized Object getResult() {
        return result;
    }

    public final synchronized Exception getException() {
        return exception;
    }

    public final void setResult(Object value) {
        finish(value, null);
    }

    public final void setException(Exception e) {
        finish(null, e);
    }

    private void finish(Object value, Exception e) {
        List<Runnable> actions;
        synchronized (this) {
            complete = true;
            result = value;
            exception = e;
            actions = new ArrayList<>(whenDone);
            whenDone.clear();
        }
        for (Runnable action : actions) {
            action.run();
        }
    }

    private void whenComplete(Runnable action) {
        synchronized (this) {
            if (!complete) {
                whenDone.add(action);
                return;
            }
        }
        action.run();
    }

    /**
     * Runs the continuation on the executor once this task is complete, successful or not; the
     * returned task ends as the task the continuation returns.
     */
    public final PendingTask continueWithTask(Executor executor, Continuation continuation) {
        PendingTask next = new PendingTask();
        whenComplete(() -> executor.execute(() -> {
            try {
                next.follow(continuation.then(this));
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next;
    }

    /**
     * Runs the continuation with this task's result only when it succeeded; a failure passes on to
     * the returned task without running it.
     */
    public final PendingTask onSuccessTask(Executor executor, SuccessContinuation continuation) {
        PendingTask next = new PendingTask();
        whenComplete(() -> {
            if (!isSuccessful()) {
                next.setException(getException());
                return;
            }
            executor.execute(() -> {
                try {
                    next.follow(continuation.then(getResult()));
                } catch (Exception e) {
                    next.setException(e);
                }
            });
        });
        return next;
    }

    /**
     * The listener is called on the main thread, posted there once this task is complete.
     */
    public final PendingTask addOnCompleteListener(Activity activity, TaskCompletionListener listener) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        whenComplete(() -> mainThread.post(() -> listener.onSettingsLoaded(this)));
        return this;
    }

    private void follow(PendingTask source) {
        source.whenComplete(() -> finish(source.getResult(), source.getException()));
    }
}
