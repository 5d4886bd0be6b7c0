/*
 * Concrete adapter that adds nothing to AdapterBase and only passes its config to the base
 * constructor.
 */
package unnamed;

public final class ProxyAdapter extends AdapterBase {
    public ProxyAdapter(final AdapterConfig config) {
        super(config);
    }
}
