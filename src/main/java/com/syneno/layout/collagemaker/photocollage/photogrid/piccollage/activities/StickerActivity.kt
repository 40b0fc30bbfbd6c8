package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.PhotoEditor.EditImageActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R

/** Sticker picker of the photo editor; Done puts the sticker on EditImageActivity.stickerBitmap. */
class StickerActivity : StickerGridActivity() {
    override val stickerList: List<Int> = listOf(
        R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3,
        R.drawable.sticker_4, R.drawable.sticker_5, R.drawable.sticker_6
    )

    override fun createAdapter() = StickerGridAdapter(this)

    override fun onDone() {
        EditImageActivity.stickerBitmap = BitmapFactory.decodeResource(resources, stickerList[selectedIndex])
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    class StickerGridAdapter(activity: StickerActivity) : StickerGridAdapterBase<StickerGridAdapter.StickerViewHolder>(activity, 2) {
        override fun createHolder(view: View) = StickerViewHolder(view)

        class StickerViewHolder(view: View) : StickerGridHolder(view, 1) {
            companion object {
                const val defaultViewType = 0
            }
        }
    }
}
