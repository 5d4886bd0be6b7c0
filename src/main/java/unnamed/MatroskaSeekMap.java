/*
 * Seek map built from the Matroska cue points of one track. The constructor turns that track's
 * cues into parallel arrays of byte size, byte offset, duration and start time held in a CueIndex,
 * which then answers seek queries; without cues every seek resolves to the start.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Arrays;
import java.util.List;

public final class MatroskaSeekMap implements SeekableMedia {
    public final SparseArray<List<CuePoint>> cuePointsByTrack;
    public final long durationUs;
    public final int trackId;
    public final CueIndex seekMap;

    public MatroskaSeekMap(SparseArray<List<CuePoint>> cuePointsByTrack, long durationUs, int trackId, long cuesContentPosition, long contentLength) {
        CueIndex index;
        this.cuePointsByTrack = cuePointsByTrack;
        this.durationUs = durationUs;
        this.trackId = trackId;
        List<CuePoint> list = cuePointsByTrack.get(trackId);
        if (list != null && !list.isEmpty()) {
            int size = list.size();
            int[] sizes = new int[size];
            long[] offsets = new long[size];
            long[] durations = new long[size];
            long[] times = new long[size];
            for (int i = 0; i < size; i++) {
                CuePoint cuePoint = list.get(i);
                times[i] = cuePoint.timeUs;
                offsets[i] = cuePoint.clusterPosition;
            }
            // Each entry except the last spans up to the next cue: its size and duration are the
            // differences between neighbouring offsets and times.
            int i2 = size - 1;
            for (int i3 = 0; i3 < i2; i3++) {
                int i4 = i3 + 1;
                sizes[i3] = (int) (offsets[i4] - offsets[i3]);
                durations[i3] = times[i4] - times[i3];
            }
            // Drops trailing cues at or beyond the total duration, but always keeps cue 0. For
            // times 0, 5 s and 12 s with a 10 s duration, i2 falls from 2 to 1, so the last kept
            // cue gets duration 10 - 5 = 5 s and a size running to cuesContentPosition +
            // contentLength, and the arrays shrink to length 2.
            while (i2 > 0 && times[i2] >= durationUs) {
                i2--;
            }
            sizes[i2] = (int) ((cuesContentPosition + contentLength) - offsets[i2]);
            durations[i2] = durationUs - times[i2];
            if (i2 < size - 1) {
                Logger.warn("MatroskaExtractor", "Discarding trailing cue points with timestamps greater than total duration.");
                int i5 = i2 + 1;
                sizes = Arrays.copyOf(sizes, i5);
                offsets = Arrays.copyOf(offsets, i5);
                durations = Arrays.copyOf(durations, i5);
                times = Arrays.copyOf(times, i5);
            }
            index = new CueIndex(sizes, offsets, durations, times);
        } else {
            index = null;
        }
        this.seekMap = index;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final SeekTargets getSeekPoints(long timeUs) {
        CueIndex index = this.seekMap;
        if (index != null) {
            return index.getSeekPoints(timeUs);
        }
        SeekTarget start = SeekTarget.START;
        return new SeekTargets(start, start);
    }

    @Override
    public final boolean isSeekable() {
        List<CuePoint> list = this.cuePointsByTrack.get(this.trackId);
        // Same test the constructor used to decide whether to build seekMap.
        return (list == null || list.isEmpty()) ? false : true;
    }
}
