/*
 * Base for components that must be initialized exactly once. It counts creations and
 * initializations on the shared host and reports misuse to the monitor.
 */
package unnamed;

public abstract class InitializableBase extends ScopedComponent {

    public boolean initialized;

    public InitializableBase(final ComponentHost host) {
        super(host);
        this.host.createdCount++;
    }

    public final void checkInitialized() {
        if (initialized) {
            return;
        }
        monitor.reportIllegalState("Not initialized");
    }

    public final void initialize() {
        if (!initialized) {
            // onInitialize runs before the flag is set. If it throws, the component stays
            // uninitialized and the host's count is not incremented.
            onInitialize();
            host.initializedCount++;
            initialized = true;
            return;
        }
        monitor.reportIllegalState("Can't initialize twice");
    }

    public abstract void onInitialize();
}
