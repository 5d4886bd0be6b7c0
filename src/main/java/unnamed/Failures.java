/*
 * Throws for a broken rule, with the message given.
 */
package unnamed;

public final class Failures {

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
