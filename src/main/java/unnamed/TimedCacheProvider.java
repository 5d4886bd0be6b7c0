/*
 * Wraps another ResultSource and caches its PendingResult for ttl milliseconds, choosing its
 * behaviour on each call from flags read through FlagConfig. With ASYNC_CACHE_MODE off, an empty
 * or expired entry is refetched synchronously. With it on, the first call fills the cache under a
 * lock, and a fixed-delay RefreshTask can be scheduled once. While no such task is scheduled, an
 * expired entry is replaced, and either the new value or the stale one is returned.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class TimedCacheProvider implements ResultSource {
    /**
     * Holds the current CacheEntry, or null before the first fetch.
     */
    public final AtomicReference cache;
    public final Executor executor;
    public final EventReporter eventLogger;
    public final Clock policy;
    public final ResultSource delegate;
    /**
     * Goes from FALSE to TRUE at most once through getAndSet, so only one periodic task is ever
     * scheduled per instance.
     */
    public final AtomicReference refreshScheduled;
    public final long ttl;

    public TimedCacheProvider(ResultSource delegate, long ttl, Clock policy, TaskExecutor executor, EventReporter eventLogger) {
        cache = new AtomicReference();
        this.policy = policy;
        this.delegate = delegate;
        this.ttl = ttl;
        this.executor = executor;
        this.eventLogger = eventLogger;
        this.refreshScheduled = new AtomicReference(Boolean.FALSE);
    }

    @Override
    public final int sourceId() {
        return this.delegate.sourceId();
    }

    @Override
    public final PendingResult fetch() {
        CacheEntry entry;
        FlagKey flag = Flags.ASYNC_CACHE_MODE;
        FlagConfig config = FlagConfig.INSTANCE;

        if (!((Boolean) config.reader.get(flag)).booleanValue()) {
            AtomicReference cacheRef = this.cache;
            entry = (CacheEntry) cacheRef.get();
            // expiresAt is compared with SystemClock.elapsedRealtime, which keeps counting through
            // deep sleep and ignores wall-clock changes.
            if (entry == null || entry.expiresAt < SystemClock.elapsedRealtime()) {
                ResultSource source = this.delegate;
                long ttlMillis = this.ttl;
                Clock clock = this.policy;
                entry = new CacheEntry(source.fetch(), ttlMillis, clock);
                cacheRef.set(entry);
            }
        } else {
            AtomicReference scheduledRef = this.refreshScheduled;
            FlagKey refreshFlag = Flags.PERIODIC_REFRESH;

            // Starts the background refresh only once
            if (((Boolean) config.reader.get(refreshFlag)).booleanValue() && !((Boolean) scheduledRef.getAndSet(Boolean.TRUE)).booleanValue()) {
                // Initial delay and period both equal ttl. Example: with ttl 60000, RefreshTask
                // first runs 60 s after scheduling, then 60 s after each run ends.
                SchedulerHolder.scheduler.scheduleWithFixedDelay(new RefreshTask(this, 1), this.ttl, this.ttl, TimeUnit.MILLISECONDS);
            }

            // The lock covers only the empty-cache case: the first caller fetches and returns that
            // result directly, and callers waiting on the lock then find an entry.
            synchronized (this) {
                AtomicReference cacheRef = this.cache;
                entry = (CacheEntry) cacheRef.get();
                if (entry == null) {
                    PendingResult result = this.delegate.fetch();
                    long ttlMillis = this.ttl;
                    Clock clock = this.policy;
                    cacheRef.set(new CacheEntry(result, ttlMillis, clock));
                    return result;
                }
            }

            // Once the periodic task is scheduled, expiry is not checked here and the cached value
            // is returned as is.
            if (((Boolean) this.refreshScheduled.get()).booleanValue() || entry.expiresAt >= SystemClock.elapsedRealtime()) {
                return entry.value;
            }

            PendingResult staleValue = entry.value;
            ResultSource source = this.delegate;
            long ttlMillis = this.ttl;
            Clock clock = this.policy;
            entry = new CacheEntry(source.fetch(), ttlMillis, clock);
            this.cache.set(entry);
            FlagKey staleFlag = Flags.RETURN_STALE_ON_EXPIRY;

            // With RETURN_STALE_ON_EXPIRY on, the cache already holds the new entry but this
            // caller gets the old value. Example: with expiresAt 1000 at time 1500, the old value
            // is returned once, and later calls get the new one.
            if (((Boolean) config.reader.get(staleFlag)).booleanValue()) {
                FlagKey reportFlag = Flags.REPORT_STALE_RETURN;

                if (((Boolean) config.reader.get(reportFlag)).booleanValue()) {
                    ReportEvent event = this.eventLogger.newEvent();
                    event.put("action", "");
                    event.put("", String.valueOf(source.sourceId()));
                    event.send();
                }

                return staleValue;
            }
        }

        // Reached by the synchronous path, and by the async path when stale returns are off; both
        // return the entry that was just checked or stored.
        return entry.value;
    }
}
