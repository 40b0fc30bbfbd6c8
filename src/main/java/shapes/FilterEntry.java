/*
 * Concrete Parcelable subclass of FilterItem that adds no fields. It only supplies the CREATOR
 * Android needs to rebuild an instance, and leaves the reading to FilterItem's Parcel constructor.
 */
package shapes;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a ParcelableContainer: a FilterItem that can be read back by CREATOR.
 */
public class FilterEntry extends FilterItem {
    public FilterEntry() {
    }

    public FilterEntry(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<FilterEntry> CREATOR = new Parcelable.Creator<FilterEntry>() {
        @Override
        public FilterEntry createFromParcel(Parcel parcel) {
            return new FilterEntry(parcel);
        }

        @Override
        public FilterEntry[] newArray(int size) {
            return new FilterEntry[size];
        }
    };
}
