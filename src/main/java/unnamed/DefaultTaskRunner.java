/*
 * A CacheSession that only forwards its context to the parent constructor.
 */
package unnamed;

public final class DefaultTaskRunner extends CacheSession {
    public DefaultTaskRunner(SessionContext context) {
        super(context);
    }
}
