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

    public ParcelableContainer() {

    }

    public static final Parcelable.Creator<ParcelableContainer> CREATOR = new Parcelable.Creator<ParcelableContainer>() {
        @Override
        public final ParcelableContainer createFromParcel(Parcel p1) {
            return new ParcelableContainer(p1);
        }

        @Override
        public final ParcelableContainer[] newArray(int count) {
            return new ParcelableContainer[count];
        }
    };

    @Override
    public final void writeToParcel(Parcel p1, int p2) {
        super.writeToParcel(p1, p2);

        // Null and empty arrays both write a count of 0 and no array, so both read back as null
        // items.
        final int itemCount = items != null && items.length > 0 ? items.length : 0;
        p1.writeInt(itemCount);
        if (items != null && itemCount > 0) {
            p1.writeTypedArray(items, p2);
        }

        // The reading constructor must consume these in the same order: timestamp, title,
        // subtitle, label.
        p1.writeLong(timestamp);
        p1.writeString(title);
        p1.writeString(subtitle);
        p1.writeString(label);
    }

    public ParcelableContainer(Parcel parcel) {
        super(parcel);

        final int itemCount = parcel.readInt();
        // A count of 0 leaves items null; otherwise the array is sized before readTypedArray fills
        // it.
        if (itemCount > 0) {
            items = new FilterEntry[itemCount];
            parcel.readTypedArray(items, FilterEntry.CREATOR);
        }

        timestamp = parcel.readLong();
        title = parcel.readString();
        subtitle = parcel.readString();
        label = parcel.readString();
    }
}
