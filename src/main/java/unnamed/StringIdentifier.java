/*
 * Wraps a single string value. FIELD_INDEX is the base-36 text of 0, which is "0".
 */
package unnamed;

public final class StringIdentifier {
    public static final String FIELD_INDEX;

    public final String value;

    public StringIdentifier(final String value) {
        this.value = value;
    }

    static {
        String buildName = BuildInfo.NAME;
        FIELD_INDEX = Integer.toString(0, 36);
    }
}
