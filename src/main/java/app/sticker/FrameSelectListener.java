/*
 * Handles the action chosen in the collage's item picker for the selected sticker. The picker is
 * first marked and dismissed. For action 2 the selected element is removed from stickerView. Then
 * each ImageItem in the static sticker lists of FrameDetailActivity and TemplateDetailActivity
 * whose file name matches the element's uri is unselected, and that activity's adapter is
 * refreshed. Any other action value only closes the picker.
 */
package app.sticker;

import android.util.Log;

import quickaction.DialogListeners;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage.BaseCollageActivity;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage.FrameDetailActivity;
import elements.CollageElement;

public final class FrameSelectListener implements DialogListeners.ImageChangeListener {

    public final BaseCollageActivity collage;

    public FrameSelectListener(BaseCollageActivity activity) {
        this.collage = activity;
    }

    @Override
    public final void onActionSelected(int position, int action) {
        collage.itemPicker.selectActionItem(position);
        collage.itemPicker.dismiss();

        if (action == 2) {
            collage.stickerView.removeSticker(collage.selectedElement);
            CollageElement element = collage.selectedElement;

            // Unmark the removed sticker in both image lists
            for (int i = 0; i < FrameDetailActivity.selectedImages.size(); i++) {
                Log.i("imageAllPath" , "quick : "+element.uri +" : my Image : "+FrameDetailActivity.selectedImages.get(i).path);
                int stickerSlash = element.uri.toString().lastIndexOf('/');
                String stickerName = element.uri.toString().substring(stickerSlash + 1);
                int itemSlash = FrameDetailActivity.selectedImages.get(i).path.lastIndexOf('/');
                String itemName = FrameDetailActivity.selectedImages.get(i).path.substring(itemSlash + 1);

                Log.i("imageAllPathInfo" , "imageInSticker : "+stickerName +" : my Image : "+itemName);
                if (stickerName.equals(itemName)) {
                    FrameDetailActivity.selectedImages.get(i).selected = false;
                    FrameDetailActivity.selectedImages.set(i, FrameDetailActivity.selectedImages.get(i));
                    // The refresh redraws the grid, so the item's selector overlay follows its
                    // cleared flag; it runs once per matching item.
                    FrameDetailActivity.imageAdapter.notifyDataSetChanged();
                }
            }

            // Both lists are checked, so a matching item in either grid is unselected.
            for (int i = 0; i < TemplateDetailActivity.selectedImages.size(); i++) {
                Log.i("imageAllPath" , "quick : "+element.uri +" : my Image : "+ TemplateDetailActivity.selectedImages.get(i).path);
                int stickerSlash = element.uri.toString().lastIndexOf('/');
                String stickerName = element.uri.toString().substring(stickerSlash + 1);
                int itemSlash = TemplateDetailActivity.selectedImages.get(i).path.lastIndexOf('/');
                String itemName = TemplateDetailActivity.selectedImages.get(i).path.substring(itemSlash + 1);

                Log.i("imageAllPathInfo" , "imageInSticker : "+stickerName +" : my Image : "+itemName);
                if (stickerName.equals(itemName)) {
                    TemplateDetailActivity.selectedImages.get(i).selected = false;
                    TemplateDetailActivity.selectedImages.set(i, TemplateDetailActivity.selectedImages.get(i));
                    TemplateDetailActivity.imageAdapter.notifyDataSetChanged();
                }
            }

        }
    }
}
