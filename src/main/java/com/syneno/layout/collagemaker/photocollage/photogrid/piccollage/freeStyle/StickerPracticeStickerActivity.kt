package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.freeStyle

import android.app.Activity
import android.content.Intent
import android.view.View
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.StickerGridActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.StickerGridAdapterBase
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.StickerGridHolder

/** Sticker picker of the free-style canvas; returns the drawable id as "stickerSend". */
class StickerPracticeStickerActivity : StickerGridActivity() {
    override val stickerList: List<Int> = listOf(
        R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3,
        R.drawable.sticker_4, R.drawable.sticker_5, R.drawable.sticker_6
    )

    override fun createAdapter() = StickerPracticeStickerAdapter(this)

    override fun onDone() {
        setResult(Activity.RESULT_OK, Intent().putExtra("stickerSend", stickerList[selectedIndex]))
        finish()
    }

    class StickerPracticeStickerAdapter(activity: StickerPracticeStickerActivity) :
        StickerGridAdapterBase<StickerPracticeStickerAdapter.StickerPracticeStickerViewHolder>(activity, 5) {
        override fun createHolder(view: View) = StickerPracticeStickerViewHolder(view)

        class StickerPracticeStickerViewHolder(view: View) : StickerGridHolder(view, 4) {
            companion object {
                const val defaultViewType = 0
            }
        }
    }
}
