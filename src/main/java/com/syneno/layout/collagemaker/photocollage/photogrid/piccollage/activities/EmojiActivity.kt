/*
 * Supplies StickerGridActivity with six emoji drawables and a grid adapter whose holders all use
 * view type 0. onDone hands the work to EmojiSelectListener case 0, called with a null view.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities

import android.view.View
import app.listeners.EmojiSelectListener
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R

/** Emoji picker of the photo editor; Done puts the emoji on EditImageActivity.emojiBitmap. */
class EmojiActivity : StickerGridActivity() {
    override val stickerList: List<Int> = listOf(
        R.drawable.emoji_1, R.drawable.emoji_2, R.drawable.emoji_3,
        R.drawable.emoji_4, R.drawable.emoji_5, R.drawable.emoji_6
    )

    /**
     * Gives the base class a fresh adapter bound to this activity.
     */
    override fun createAdapter() = EmojiGridAdapter(this)

    override fun onDone() {
        EmojiSelectListener(this, 0).onClick(null)
    }

    class EmojiGridAdapter(activity: EmojiActivity) : StickerGridAdapterBase<EmojiGridAdapter.EmojiViewHolder>(activity, 0) {
        override fun createHolder(view: View) = EmojiViewHolder(view)

        class EmojiViewHolder(view: View) : StickerGridHolder(view, 0) {
            companion object {
                const val defaultViewType = 0
            }
        }
    }
}
