/*
 * Passes the given Set unchanged to SetWrapper and adds no behaviour of its own.
 */
package unnamed;

import java.util.Set;

public final class SetAdapter extends SetWrapper {
    public SetAdapter(Set set) {
        super(set);
    }
}
