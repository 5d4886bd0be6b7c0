/*
 * Stand-in for Firebase Remote Config's success continuations that drop a result: after the
 * defaults are stored (tag 7) and after a fetch (tag 8), the task goes on with no result.
 */
package unnamed;

public final class ResultHandler implements SuccessContinuation {

    public ResultHandler(int tag) {
    }

    @Override
    public PendingTask then(Object result) {
        return TaskUtils.forResult(null);
    }
}
