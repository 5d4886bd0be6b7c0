/*
 * Stand-in for the Google Play services OnCompleteListener given to
 * PendingTask.addOnCompleteListener; it is told of the completed task, successful or not.
 */
package unnamed;

public interface TaskCompletionListener {
    void onSettingsLoaded(PendingTask task);
}
