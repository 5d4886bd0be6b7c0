/*
 * Type of JunkCleaner.cleanerState, which starts as null and is read nowhere.
 */
package unnamed;

public final class CleanerState {
}
