/*
 * Stand-in for the Google Play services SuccessContinuation used with PendingTask.onSuccessTask: it
 * receives the result of a successful task and returns the task that follows.
 */
package unnamed;

public interface SuccessContinuation {
    PendingTask then(Object result) throws Exception;
}
