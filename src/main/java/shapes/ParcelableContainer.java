/*
 * Stores a FilterItem in a Parcel together with an array of FilterEntry items, a timestamp and
 * three strings. writeToParcel and the Parcel constructor must keep the same order: superclass
 * data, item count, the items, then timestamp, title, subtitle and label.
 */
package shapes;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable container of {@link FilterEntry} items.
 *
 */
public class ParcelableContainer extends FilterItem {

    public FilterEntry[] items;

    public long timestamp;

    public String title;

    public String subtitle;

    public String label;

    /**
     * Builds an empty container in code: items stays null and the strings stay null.
     */
    public ParcelableContainer() {

    }

    public static final Parcelable.Creator<ParcelableContainer> CREATOR = new Parcelable.Creator<ParcelableContainer>() {
        @Override
        public final ParcelableContainer createFromParcel(Parcel parcel) {
            return new ParcelableContainer(parcel);
        }

        @Override
        public final ParcelableContainer[] newArray(int count) {
            return new ParcelableContainer[count];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);

        // Null and empty arrays both write a count of 0 and no array, so both come back as a null
        // items field rather than an empty array.
        final int itemCount = items != null && items.length > 0 ? items.length : 0;
        parcel.writeInt(itemCount);
        if (items != null && itemCount > 0) {
            parcel.writeTypedArray(items, flags);
        }

        parcel.writeLong(timestamp);
        parcel.writeString(title);
        parcel.writeString(subtitle);
        parcel.writeString(label);
    }

    public ParcelableContainer(Parcel parcel) {
        super(parcel);

        final int itemCount = parcel.readInt();
        if (itemCount > 0) {
            items = new FilterEntry[itemCount];
            // The array is sized from the written count before reading, so the count must equal
            // the length written by writeTypedArray.
            parcel.readTypedArray(items, FilterEntry.CREATOR);
        }

        timestamp = parcel.readLong();
        title = parcel.readString();
        subtitle = parcel.readString();
        label = parcel.readString();
    }
}
