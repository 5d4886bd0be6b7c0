/*
 * Lets only the first JunkCleaner.onCreate in the process install the default initializer.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InitializerGuard {
    public static final AtomicBoolean claimed = new AtomicBoolean();
}
