// Stand-in for Croppy (com.lyrebirdstudio.croppylib): where the crop screen writes the cropped image.
package com.lyrebirdstudio.croppylib.main;

public enum StorageType {
    EXTERNAL, CACHE
}
