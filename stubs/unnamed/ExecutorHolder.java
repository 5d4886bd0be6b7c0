/*
 * Stand-in for the Google Mobile Ads SDK's executors: a background pool and a sequential one.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
    public static final Executor background = Executors.newCachedThreadPool();
    public static final Executor sequential = Executors.newSingleThreadExecutor();
}
