package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ActivityCounterClickListener
import app.listeners.PositionSelectListener
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R

/**
 * Common screen of the emoji and sticker pickers: a grid of drawables, the tapped one is
 * highlighted, Done hands it back through [onDone], Close leaves.
 */
abstract class StickerGridActivity : AppCompatActivity() {
    var selectedIndex = 0
    abstract val stickerList: List<Int>
    abstract fun createAdapter(): StickerGridAdapterBase<*>
    abstract fun onDone()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_background_colors)
        val grid = findViewById<RecyclerView>(R.id.rvEmoji)
        grid.layoutManager = GridLayoutManager(this, 4)
        grid.adapter = createAdapter()
        findViewById<View>(R.id.closeEmojiBtn).setOnClickListener { finish() }
        findViewById<View>(R.id.emojiDoneBtn).setOnClickListener { onDone() }
    }
}

open class StickerGridHolder(view: View, counterTask: Int) : RecyclerView.ViewHolder(view) {
    val image: ImageView = view.findViewById(R.id.imgbg)

    init {
        view.setOnClickListener(ActivityCounterClickListener(counterTask))
    }
}

/** [pickerIndex] is the PositionSelectListener case of the screen. */
abstract class StickerGridAdapterBase<H : StickerGridHolder>(
    private val activity: StickerGridActivity,
    private val pickerIndex: Int
) : RecyclerView.Adapter<H>() {
    var selectedPosition = 0

    abstract fun createHolder(view: View): H

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): H =
        createHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_background_activity, parent, false))

    override fun getItemCount(): Int = activity.stickerList.size

    override fun onBindViewHolder(holder: H, position: Int) {
        holder.image.setImageResource(activity.stickerList[position])
        holder.itemView.setOnClickListener(PositionSelectListener(activity, position, this, pickerIndex))
        holder.image.setBackgroundColor(Color.parseColor(if (selectedPosition == position) "#e7ebe6" else "#ffffff"))
    }
}
