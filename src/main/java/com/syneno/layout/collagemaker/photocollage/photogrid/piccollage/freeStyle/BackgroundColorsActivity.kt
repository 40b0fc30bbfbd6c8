/*
 * Shows ten background drawables in a three-column grid and highlights the selected tile. A banner
 * ad is loaded only when the device is online. ColorAdapter reads the activity's
 * backgroundDrawables for its count and images, so onCreate fills that array before attaching the
 * adapter. Each tile click goes to PositionSelectListener with its position and the adapter. The
 * done and close buttons share ActionClickListener with codes 0 and 1.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.freeStyle

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdManager
import app.listeners.ActivityCounterClickListener
import app.listeners.PositionSelectListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import com.squareup.picasso.Picasso
import actions.ActionClickListener
import network.NetworkUtils

class BackgroundColorsActivity : AppCompatActivity() {
    private var doneButton: ImageView? = null
    private var closeButtonLayout: ConstraintLayout? = null
    private var colorRecyclerView: RecyclerView? = null
    /**
     * getItemCount reads this array, so it must be set before the RecyclerView lays out the
     * adapter.
     */
    lateinit var backgroundDrawables: IntArray

    /**
     * This starts at initialIndex, 0. It is a separate field from the adapter's selectedPosition.
     */
    var selectedIndex = initialIndex
    private var adContainer: FrameLayout? = null
    private var shimmerContainer: ShimmerFrameLayout? = null

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_background_colors)
        val window: Window = getWindow()
        // The window needs this flag before setStatusBarColor has any visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_color))


        closeButtonLayout = findViewById(R.id.closeEmojiBtn)
        doneButton = findViewById(R.id.emojiDoneBtn)

        colorRecyclerView = findViewById(R.id.rvEmoji)
        adContainer = this.findViewById(R.id.adholder)
        shimmerContainer = findViewById(R.id.shimmer_view_container)

        // When offline, no ad request is made and the whole banner row is hidden.
        if (NetworkUtils.isOnline(this)) {
            val adManager = AdManager()
            AdManager.loadBanner(
                this,
                adContainer!!,
                shimmerContainer!!,findViewById(R.id.linearLayoutbanner)
            )
        } else {
            findViewById<LinearLayout>(R.id.linearLayoutbanner).visibility = View.GONE
        }
        // Array order sets grid order, so bg_1 sits at position 0 and is the tile highlighted at
        // start.
        backgroundDrawables = intArrayOf(
            R.drawable.bg_1, R.drawable.bg_2,R.drawable.bg_3,
            R.drawable.bg_4, R.drawable.bg_5,R.drawable.bg_6,
            R.drawable.bg_7, R.drawable.bg_8,R.drawable.bg_9,
            R.drawable.bg_10
        )

        // With three columns, the ten items fill rows of 3, 3, 3 and 1.
        val layoutManager = GridLayoutManager(this, 3)
        this.colorRecyclerView?.layoutManager = layoutManager
        val adapter = ColorAdapter(this)
        this.colorRecyclerView?.adapter = adapter
        // Removing the item animator makes rebound tiles redraw their highlight at once, without
        // the default change animation.
        this.colorRecyclerView?.itemAnimator = null

        this.doneButton?.setOnClickListener(ActionClickListener(this, 0))
        this.closeButtonLayout?.setOnClickListener(ActionClickListener(this, 1))
    }

    public override fun onDestroy() {
        super.onDestroy()

    }

    class ColorAdapter(private val activity: BackgroundColorsActivity) : RecyclerView.Adapter<ColorAdapter.ColorViewHolder>() {

        /**
         * Starts at 0, so the first tile is highlighted. The adapter is passed to
         * PositionSelectListener, which can read and change this value.
         */
        var selectedPosition =
            BackgroundColorsActivity.initialIndex

        override fun getItemCount(): Int {
            return activity.backgroundDrawables.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_background_activity, parent, false)
            return ColorViewHolder(view)
        }

        override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
                // Picasso loads the drawable resource into the tile asynchronously.
                Picasso.get()
                    .load(activity.backgroundDrawables[position])
                    .into(holder.colorImageView)

            // A new listener is set on every bind, so it always carries the holder's current
            // position.
            holder.itemView.setOnClickListener(PositionSelectListener(activity, position, this@ColorAdapter, 3))

            // Highlighting the selected color
            if (selectedPosition == position) {
                holder.colorImageView.setBackgroundColor(Color.parseColor("#e7ebe6"))
            } else {
                holder.colorImageView.setBackgroundColor(Color.parseColor("#ffffff"))
            }
        }

        class ColorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val colorImageView: ImageView = view.findViewById(R.id.imgbg)

            companion object {
                const val defaultViewType = 0
            }
            init {
                // A view keeps only one click listener, so the PositionSelectListener set in
                // onBindViewHolder replaces this one when the holder is bound.
                view.setOnClickListener(ActivityCounterClickListener(2))
            }
        }
    }
    companion object {
        /**
         * The shared starting selection for both the activity's selectedIndex and the adapter's
         * selectedPosition.
         */
        const val initialIndex = 0

    }


}
