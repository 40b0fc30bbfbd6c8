// Stand-in for Croppy (com.lyrebirdstudio.croppylib): what the crop screen is asked to crop and how it answers.
package com.lyrebirdstudio.croppylib.main;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.lyrebirdstudio.aspectratiorecyclerviewlib.aspectratio.model.AspectRatio;

import java.util.ArrayList;
import java.util.List;

public abstract class CropRequest implements Parcelable {
    private final Uri sourceUri;
    private final int requestCode;
    private final List<AspectRatio> excludeAspectRatioList;
    private final CroppyTheme croppyTheme;

    CropRequest(Uri sourceUri, int requestCode, List<AspectRatio> excludeAspectRatioList, CroppyTheme croppyTheme) {
        this.sourceUri = sourceUri;
        this.requestCode = requestCode;
        this.excludeAspectRatioList = excludeAspectRatioList;
        this.croppyTheme = croppyTheme;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public List<AspectRatio> getExcludeAspectRatioList() {
        return excludeAspectRatioList;
    }

    public CroppyTheme getCroppyTheme() {
        return croppyTheme;
    }

    /** The crop screen names the output file itself, in the place storageType says. */
    public static final class Auto extends CropRequest {
        private final StorageType storageType;

        public Auto(Uri sourceUri, int requestCode, StorageType storageType,
                    List<AspectRatio> excludeAspectRatioList, CroppyTheme croppyTheme) {
            super(sourceUri, requestCode, excludeAspectRatioList, croppyTheme);
            this.storageType = storageType;
        }

        public StorageType getStorageType() {
            return storageType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(getSourceUri(), flags);
            dest.writeInt(getRequestCode());
            dest.writeString(storageType.name());
            List<String> excluded = new ArrayList<>();
            for (AspectRatio ratio : getExcludeAspectRatioList()) excluded.add(ratio.name());
            dest.writeStringList(excluded);
            dest.writeParcelable(getCroppyTheme(), flags);
        }

        public static final Creator<Auto> CREATOR = new Creator<Auto>() {
            @Override
            public Auto createFromParcel(Parcel in) {
                Uri uri = in.readParcelable(Uri.class.getClassLoader());
                int requestCode = in.readInt();
                StorageType storageType = StorageType.valueOf(in.readString());
                List<String> names = new ArrayList<>();
                in.readStringList(names);
                List<AspectRatio> excluded = new ArrayList<>();
                for (String name : names) excluded.add(AspectRatio.valueOf(name));
                CroppyTheme theme = in.readParcelable(CroppyTheme.class.getClassLoader());
                return new Auto(uri, requestCode, storageType, excluded, theme);
            }

            @Override
            public Auto[] newArray(int size) {
                return new Auto[size];
            }
        };
    }
}
