/*
 * A StringBuilder started from a string.
 */
package unnamed;

public final class StringBuilderUtils {

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}
