/*
 * Builds threads through the default factory and wraps each task so the Android thread priority is
 * reset to default before it runs. Each thread is named with a per-factory sequence number.
 */
package app.threading;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import java.util.Objects;

public class NumberedThreadFactory implements ThreadFactory {
    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    private final String threadName;
    private final AtomicInteger counter = new AtomicInteger();

    public NumberedThreadFactory(String threadName) {
        Objects.requireNonNull(threadName, "Name must not be null");
        this.threadName = threadName;
    }

    @Override public final Thread newThread(Runnable runnable) {
        int priority = 0;
        Thread thread = defaultFactory.newThread(new PriorityRunnable(runnable, priority));
        // The atomic getAndIncrement keeps ids unique under concurrent calls and starts at 0, so a
        // factory named "io" yields "io[0]", then "io[1]".
        int threadId = counter.getAndIncrement();
        thread.setName(threadName + "[" + threadId + "]");
        return thread;
    }
}
