/*
 * Stand-in for the Google Play services Continuation used with PendingTask.continueWithTask: it
 * receives the completed task and returns the task that follows.
 */
package unnamed;

public interface Continuation {
    PendingTask then(PendingTask task) throws Exception;
}
