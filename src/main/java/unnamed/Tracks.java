/*
 * Holds a list of track group entries built by rc3.p from a TrackInfoSource and checks whether any
 * flagged entry has a given type. Equality and hash depend only on that list, and the static b is
 * built from TrackInfoSource.z.
 */
package unnamed;

public final class Tracks {
    public static final Tracks b;

    public final rc3 trackGroups;

    static {
        pc3 emptyList = rc3.w;
        b = new Tracks(TrackInfoSource.z);
        String str = lv2.a;
        Integer.toString(0, 36);
    }

    public Tracks(TrackInfoSource trackInfoSource) {
        this.trackGroups = rc3.p(trackInfoSource);
    }

    /**
     * Returns true at the first entry that has any true flag in e while its b.c equals i. An entry
     * whose flags are all false never matches, and an empty list gives false.
     */
    public final boolean hasTrackType(int i) {
        for (int i2 = 0; i2 < this.trackGroups.size(); i2++) {
            TrackGroupEntry group = (TrackGroupEntry) this.trackGroups.get(i2);
            int length = group.e.length;
            for (int i3 = 0; i3 < length; i3++) {
                if (group.e[i3] && group.b.c == i) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && Tracks.class == obj.getClass()) {
            Tracks other = (Tracks) obj;
            if (this.trackGroups.equals(other.trackGroups)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.trackGroups.hashCode();
    }
}
