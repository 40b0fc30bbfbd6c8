/*
 * Handles the item picker's action for the collage's selected element, after marking and
 * dismissing the picker. Action 2 removes the element from stickerView. Action 1 on a TextElement
 * opens FontColorTextActivity with the element's content, font and color. That screen is started
 * for result with request code 9920, so the edited text returns through the collage's
 * onActivityResult.
 */
package app.sticker;

import android.content.Intent;
import android.util.Log;

import quickaction.DialogListeners;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.FontColorTextActivity;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage.BaseCollageActivity;
import elements.TextElement;
import elements.TextElementData;

public final class TextEditListener implements DialogListeners.ImageChangeListener {

    public final BaseCollageActivity collage;

    public TextEditListener(BaseCollageActivity activity) {
        this.collage = activity;
    }


    @Override
    public final void onActionSelected(int position, int action) {
        collage.itemPicker.selectActionItem(position);
        collage.itemPicker.dismiss();

        if (action == 2) {
            collage.stickerView.removeSticker(collage.selectedElement);
        } else if (action == 1 && collage.selectedElement instanceof TextElement) {
            TextElement textElem = (TextElement) collage.selectedElement;
            // The cast requires textData to hold a TextElementData; any other type throws
            // ClassCastException.
            TextElementData data = (TextElementData) textElem.textData;
            Log.i("basePhoto", "editTextItem");
            Intent intent = new Intent(collage, FontColorTextActivity.class);
            intent.putExtra("content", data.content);
            intent.putExtra("font", data.font);
            intent.putExtra("color", data.color);
            collage.startActivityForResult(intent, 9920);
        }
    }
}
