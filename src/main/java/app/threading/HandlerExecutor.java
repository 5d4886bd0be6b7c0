/*
 * Runs each submitted Runnable later on the given Looper's thread by posting it to a Handler bound
 * to that looper.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class HandlerExecutor implements Executor {
    private final Handler handler;

    public HandlerExecutor(Looper looper) {
        this.handler = new Handler(looper);
    }

    @Override public final void execute(Runnable command) {
        handler.post(command);
    }
}
