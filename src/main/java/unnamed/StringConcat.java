/*
 * Joins a prefix and built text into one string.
 */
package unnamed;

public final class StringConcat {

    public static String join(String prefix, StringBuilder text) {
        return prefix + text;
    }
}
