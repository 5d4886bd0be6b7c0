/*
 * Like DefaultTaskRunner, a CacheSession that only forwards its context upward.
 */
package unnamed;

public final class SecondaryTaskRunner extends CacheSession {
    public SecondaryTaskRunner(SessionContext context) {
        super(context);
    }
}
