/*
 * What the folder chooser is opened with, carried in the intent and the fragment's arguments:
 * the name a new folder gets, the folder to start in (empty for the storage root), whether a
 * read-only folder may be chosen, whether the user may change the new folder's name.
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

    public final String newDirectoryName;
    public final String initialDirectory;
    public final boolean allowReadOnlyDirectory;
    public final boolean allowNewDirectoryNameModification;

    public ChooserConfig(String newDirectoryName, String initialDirectory, boolean allowReadOnlyDirectory,
                         boolean allowNewDirectoryNameModification) {
        this.newDirectoryName = newDirectoryName;
        this.initialDirectory = initialDirectory;
        this.allowReadOnlyDirectory = allowReadOnlyDirectory;
        this.allowNewDirectoryNameModification = allowNewDirectoryNameModification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(newDirectoryName);
        out.writeString(initialDirectory);
        out.writeInt(allowReadOnlyDirectory ? 1 : 0);
        out.writeInt(allowNewDirectoryNameModification ? 1 : 0);
    }
}
