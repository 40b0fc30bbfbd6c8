package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.freeStyle

import android.app.Activity
import android.content.Intent
import android.view.View
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.StickerGridActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.StickerGridAdapterBase
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.StickerGridHolder

/** Emoji picker of the free-style canvas; returns the drawable id as "emojiSticker". */
class StickerPracticeEmojiActivity : StickerGridActivity() {
    override val stickerList: List<Int> = listOf(
        R.drawable.emoji_1, R.drawable.emoji_2, R.drawable.emoji_3,
        R.drawable.emoji_4, R.drawable.emoji_5, R.drawable.emoji_6
    )

    override fun createAdapter() = StickerPracticeEmojiAdapter(this)

    override fun onDone() {
        setResult(Activity.RESULT_OK, Intent().putExtra("emojiSticker", stickerList[selectedIndex]))
        finish()
    }

    class StickerPracticeEmojiAdapter(activity: StickerPracticeEmojiActivity) :
        StickerGridAdapterBase<StickerPracticeEmojiAdapter.StickerPracticeEmojiViewHolder>(activity, 4) {
        override fun createHolder(view: View) = StickerPracticeEmojiViewHolder(view)

        class StickerPracticeEmojiViewHolder(view: View) : StickerGridHolder(view, 3) {
            companion object {
                const val defaultViewType = 0
            }
        }
    }
}
