/*
 * Click listener that, on each click, reads the defaultViewType of one of five nested view holder
 * classes, chosen by a taskId fixed at construction. The View passed to onClick is ignored, so
 * taskId alone decides the branch.
 */
package app.listeners;

import android.view.View;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.EmojiActivity;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.StickerActivity;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.freeStyle.BackgroundColorsActivity;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.freeStyle.StickerPracticeEmojiActivity;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.freeStyle.StickerPracticeStickerActivity;

public final class ActivityCounterClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 3 map to the emoji, sticker, background color and
     * practice emoji holders, and any other value, negatives included, goes to the practice
     * sticker holder.
     */
    public final int taskId;

    public ActivityCounterClickListener(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void onClick(View view) {
        // Each click only reads the matching view type constant
        switch (taskId){
            case 0:
                int i_0 = EmojiActivity.EmojiGridAdapter.EmojiViewHolder.defaultViewType;
                break;
            case 1:
                int i_1 = StickerActivity.StickerGridAdapter.StickerViewHolder.defaultViewType;
                break;

            case 2:
                int i_2 = BackgroundColorsActivity.ColorAdapter.ColorViewHolder.defaultViewType;
                break;

            case 3:
                int i_3 = StickerPracticeEmojiActivity.StickerPracticeEmojiAdapter.StickerPracticeEmojiViewHolder.defaultViewType;
                break;

            // Covers every taskId outside 0 to 3, so each click reads exactly one field.
            default:
                int i_4 = StickerPracticeStickerActivity.StickerPracticeStickerAdapter.StickerPracticeStickerViewHolder.defaultViewType;
                break;

        }
    }
}
