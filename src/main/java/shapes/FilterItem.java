/*
 * Parcelable base class carrying a path and a selection flag.
 */
package shapes;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the items of the editor's item lists (filters, text layers, packages): the file the
 * item shows and whether it is the selected one.
 */
public class FilterItem implements Parcelable {
    public String path;
    public boolean selected;

    public FilterItem() {
    }

    public FilterItem(Parcel parcel) {
        path = parcel.readString();
        // The flag travels as an int, 1 for true and 0 for false. Reads must follow the write
        // order: path first, then the flag.
        selected = parcel.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(path);
        parcel.writeInt(selected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
