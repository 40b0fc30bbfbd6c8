package ui.collage;

import android.graphics.Matrix;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcelable object containing an image transform matrix and the image's {@link Uri}.
 */
public final class ImageTransformState implements Parcelable {

    /**
     * The transform matrix.
     */
    public final Matrix matrix = new Matrix();

    /**
     * The {@link Uri} of the image.
     */
    public Uri uri;

    public ImageTransformState() { }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by this Parcelable object instance.
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, so no special object flags apply.
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // An Android Matrix is 3x3, so nine floats are written in getValues order.
        float[] values = new float[9];
        matrix.getValues(values);
        dest.writeFloatArray(values);
        // The Uri follows the matrix, and the constructor reads both in this same order. Any new
        // field must go in the same position on both sides.
        dest.writeParcelable(uri, flags);
    }

    /**
     * Restore object from {@link Parcel}.
     *
     * @param parcel the parcel to get the values from. The current read position
     * is read.
     */
    public ImageTransformState(Parcel parcel) {
        // Sized to nine so it matches the array written by writeToParcel.
        float[] values = new float[9];
        parcel.readFloatArray(values);
        matrix.setValues(values);
        uri = parcel.readParcelable(Uri.class.getClassLoader());
    }

    /**
     * Factory method for object creation from {@link Parcel}.
     *
     * @see Parcelable.Creator interface
     */
    public static final Creator<ImageTransformState> CREATOR = new Creator<ImageTransformState>() {
        @Override
        public ImageTransformState createFromParcel(Parcel in) {
            return new ImageTransformState(in);
        }

        @Override
        public ImageTransformState[] newArray(int size) {
            return new ImageTransformState[size];
        }
    };
}
