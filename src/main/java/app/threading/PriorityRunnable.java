package app.threading;

final class PriorityRunnable implements Runnable {
    private final Runnable delegate;

    // The priority argument is accepted but not used; run() always applies the default priority.
    public PriorityRunnable(Runnable delegate, int priority) {
        this.delegate = delegate;
    }

    @Override public final void run() {
        // This sets the priority of the calling thread, before the delegate runs.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
        delegate.run();
    }
}
