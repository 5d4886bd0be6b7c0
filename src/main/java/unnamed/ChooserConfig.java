/*
 * What the folder chooser is opened with, carried in the intent and the fragment's arguments:
 * v the name a new folder gets, w the folder to start in (empty for the storage root), x whether a
 * read-only folder may be chosen, y whether the user may change the new folder's name.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ChooserConfig implements Parcelable {

    public static final Parcelable.Creator<ChooserConfig> CREATOR = new Parcelable.Creator<ChooserConfig>() {
        @Override
        public ChooserConfig createFromParcel(Parcel in) {
            return new ChooserConfig(in.readString(), in.readString(), in.readInt() != 0, in.readInt() != 0);
        }

        @Override
        public ChooserConfig[] newArray(int size) {
            return new ChooserConfig[size];
        }
    };

    public final String v;
    public final String w;
    public final boolean x;
    public final boolean y;

    public ChooserConfig(String newDirectoryName, String initialDirectory, boolean allowReadOnlyDirectory,
                         boolean allowNewDirectoryNameModification) {
        this.v = newDirectoryName;
        this.w = initialDirectory;
        this.x = allowReadOnlyDirectory;
        this.y = allowNewDirectoryNameModification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(v);
        out.writeString(w);
        out.writeInt(x ? 1 : 0);
        out.writeInt(y ? 1 : 0);
    }
}
