/*
 * Callback for adding items and for selecting an item, each carrying a type and a name.
 */
package app.sticker;

import model.ImageItem;

public interface PickerCallback {
    void onItemAdded(int type, String name);

    void onItemSelected(int type, ImageItem item, String name);
}
