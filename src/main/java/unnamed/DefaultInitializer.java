/*
 * The process-wide initializer slot that JunkCleaner.onCreate fills once: current holds the
 * installed initializer and initialized is set once initialization has finished.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class DefaultInitializer {
    public static final AtomicBoolean initialized = new AtomicBoolean();
    public static final AtomicReference<DefaultInitializer> current = new AtomicReference<>();
}
