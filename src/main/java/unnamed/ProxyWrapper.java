/*
 * Adds no behaviour to ProxyBase; it only passes the given source to ProxyBase's constructor.
 */
package unnamed;

public final class ProxyWrapper extends ProxyBase {
    public ProxyWrapper(ProxySource source) {
        super(source);
    }
}
