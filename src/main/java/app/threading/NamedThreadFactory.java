/*
 * Builds threads through the default factory, all sharing one fixed name, and wraps each task so
 * the Android thread priority is reset to default before it runs.
 */
package app.threading;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import java.util.Objects;

public class NamedThreadFactory implements ThreadFactory {
    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    private final String threadName;

    public NamedThreadFactory(String threadName) {
        // A null name is rejected here, before any thread is made.
        Objects.requireNonNull(threadName, "Name must not be null");
        this.threadName = threadName;
    }

    @Override public final Thread newThread(Runnable runnable) {
        int priority = 0;
        Thread thread = defaultFactory.newThread(new PriorityRunnable(runnable, priority));
        thread.setName(threadName);
        return thread;
    }
}
