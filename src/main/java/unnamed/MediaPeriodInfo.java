/*
 * Record of a media window and, for ads, the exact period, used to follow it across timeline
 * changes and to compare it with later playback events. resolveUpdatedWindowIndex maps the stored
 * window index from an old timeline onto a new one by finding any of the window's periods there.
 * It uses the tracker's shared window and period objects as scratch space. isStale compares an
 * event's period key against the stored sequence number and ad position.
 */
package unnamed;

public final class MediaPeriodInfo {

    public final PlaybackSessionTracker timeline;

    public final String mediaId;

    public int windowIndex;

    public long windowSequenceNumber;

    public MediaPeriodKey periodId;

    public boolean isPrepared;

    public boolean isTrackSelected;

    public MediaPeriodInfo(final PlaybackSessionTracker timeline, final String mediaId, final int windowIndex, MediaPeriodKey id) {
        this.timeline = timeline;
        this.mediaId = mediaId;
        this.windowIndex = windowIndex;
        long sequenceNumber;
        // A null key leaves the sequence number at -1. That makes isStale return false for any
        // event that carries a period key.
        if(id == null) {
            sequenceNumber = -1L;
        } else {
            sequenceNumber = id.windowSequenceNumber;
        }
        this.windowSequenceNumber = sequenceNumber;
        // Only ad period keys are kept; for content, the window index and sequence number are all
        // that is stored.
        if(id == null || !id.isAd()) {
            id = null;
        }
        this.periodId = id;
    }

    public final boolean resolveUpdatedWindowIndex(final MediaTimeline oldTimeline, final MediaTimeline newTimeline) {
        final int windowIndex = this.windowIndex;
        int windowIndex2;
        while (true) {
            // A window index past the old timeline's end is kept only if the new timeline has that
            // many windows. For example, index 5 against 4 new windows becomes -1.
            if (windowIndex >= oldTimeline.windowCount()) {
                windowIndex2 = windowIndex >= newTimeline.windowCount() ? -1 : windowIndex;
                break;
            }
            final PlaybackSessionTracker timeline = this.timeline;
            final TimelineWindow window = timeline.window;
            // The tracker's shared window object is overwritten here, so callers must not rely on
            // its earlier contents.
            oldTimeline.fillWindow(windowIndex, window, 0L);
            windowIndex2 = window.firstPeriodIndex;
            while (true) {
                if (windowIndex2 > window.lastPeriodIndex) {
                    windowIndex2 = -1;
                    break;
                }
                // Walks the window's periods in order and takes the window of the first one that
                // still exists in the new timeline. If none survives, the index becomes -1.
                final int periodIndex = newTimeline.indexOfPeriod(oldTimeline.periodUid(windowIndex2));
                if (periodIndex != -1) {
                    windowIndex2 = newTimeline.fillPeriod(periodIndex, timeline.period, false).windowIndex;
                    break;
                }
                ++windowIndex2;
            }
            break;
        }
        this.windowIndex = windowIndex2;
        if (windowIndex2 != -1) {
            final MediaPeriodKey periodId = this.periodId;
            // Returns true only when a window was found and, for an ad, its period is still
            // present in the new timeline.
            if (periodId == null || newTimeline.indexOfPeriod(periodId.periodUid) != -1) {
                return true;
            }
        }
        return false;
    }

    public final boolean isStale(final PlaybackEvent event) {
        final MediaPeriodKey eventPeriod = event.periodKey;
        final boolean stale = true;
        if (eventPeriod == null) {
            // With no period key on the event, only a different window index returns true.
            return this.windowIndex != event.windowIndex && stale;
        }
        final long windowSequenceNumber = this.windowSequenceNumber;
        if (windowSequenceNumber == -1L) {
            return false;
        }
        final long eventSequence = eventPeriod.windowSequenceNumber;
        // An event from a later window sequence returns true at once; for example, 7 against a
        // stored 5.
        if (eventSequence > windowSequenceNumber) {
            return true;
        }
        final MediaPeriodKey periodId = this.periodId;
        if (periodId == null) {
            return false;
        }
        final int eventPeriodIndex = event.timeline.indexOfPeriod(eventPeriod.periodUid);
        final int ownPeriodIndex = event.timeline.indexOfPeriod(periodId.periodUid);
        final long ownSequence = periodId.windowSequenceNumber;
        final int ownAdGroup = periodId.adGroupIndex;
        // From here the event is in the same or an earlier sequence. It returns false if the
        // event's sequence or period index is below the stored ad's.
        if (eventSequence < ownSequence || eventPeriodIndex < ownPeriodIndex) {
            return false;
        }
        if (eventPeriodIndex <= ownPeriodIndex) {
            if (eventPeriod.isAd()) {
                final int eventAdGroup = eventPeriod.adGroupIndex;
                final int eventAdIndex = eventPeriod.adIndexInAdGroup;
                // Within the same period, an ad event at or before the stored ad's group and index
                // returns false. For example, with a stored group 1 index 2, an event at group 1
                // index 3 returns true.
                if (eventAdGroup <= ownAdGroup && (eventAdGroup != ownAdGroup || eventAdIndex <= periodId.adIndexInAdGroup)) {
                    return false;
                }
            } else {
                final int nextAdGroup = eventPeriod.nextAdGroupIndex;
                // A content event whose next ad group is at or before the stored ad group returns
                // false. A next group of -1 falls through to true.
                if (nextAdGroup != -1 && nextAdGroup <= ownAdGroup) {
                    return false;
                }
            }
        }
        return true;
    }
}
