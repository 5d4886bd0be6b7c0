/*
 * Stand-in for Firebase Remote Config's fetch continuation: once the installation id is known, it
 * fetches unless the last fetch is younger than the minimum fetch interval.
 */
package unnamed;

import java.util.Map;

public final class FetchCallable implements Continuation {
    public final ConfigFetchHandler fetchHandler;
    public final long minimumFetchIntervalSeconds;

    // The request headers are not kept: a local source is read without a request.
    public FetchCallable(ConfigFetchHandler fetchHandler, long minimumFetchIntervalSeconds, Map headers) {
        this.fetchHandler = fetchHandler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    @Override
    public PendingTask then(PendingTask installationIdTask) {
        if (!installationIdTask.isSuccessful()) {
            return TaskUtils.forException(installationIdTask.getException());
        }
        return fetchHandler.fetch(minimumFetchIntervalSeconds);
    }
}
