/*
 * Holds a fixed three-element list of the registry's primary, secondary and tertiary keys. The
 * list is built once in the static initializer after checking that none of the keys is null.
 */
package unnamed;

public abstract class SharedConstants {
    public static final FixedArrayList ALLOWED_KEYS;

    static {
        FixedListCursor emptyCursor = FixedList.EMPTY_CURSOR;
        Object[] keys = {KeyRegistry.PRIMARY_KEY, KeyRegistry.SECONDARY_KEY, KeyRegistry.TERTIARY_KEY};
        ArrayChecks.checkElementsNotNull(3, keys);
        ALLOWED_KEYS = FixedList.fromArray(3, keys);
    }
}
