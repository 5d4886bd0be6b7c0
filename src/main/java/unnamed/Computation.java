/*
 * Declares execute(), a no-argument call returning an Object.
 */
package unnamed;

public interface Computation {
    Object execute();
}
