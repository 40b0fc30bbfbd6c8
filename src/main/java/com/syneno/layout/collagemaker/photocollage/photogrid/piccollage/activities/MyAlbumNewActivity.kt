/*
 * Shows the user's saved images in a two-column grid. onCreate asks MainViewModel to load images
 * from a folder and collects imageListFlow while the activity is started. Each non-empty emission
 * builds a new ImageAdapter, replaces images and loads the banner. Taps come back through
 * ValueListener.onValueChanged as a position, are debounced, and open ImageViewActivity with that
 * image's URI string. Back returns to MainActivity.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities

import adapters.ImageAdapter
import ads.AdManager
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.WindowManager.LayoutParams
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks2.ValueListener
import com.applovin.mediation.nativeAds.SharedClickListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import androidx.activity.result.contract.ActivityResultContracts
import models.AlbumImage
import network.NetworkUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.callback.SwitchCallback
import app.album.MainViewModel

class MyAlbumNewActivity : AppCompatActivity(), ValueListener {

    private  var backShareLayout : ConstraintLayout ?= null
    private var emptyView : LinearLayout ?= null
    private  lateinit var imageGrid : RecyclerView
    private var imageAdapter: ImageAdapter? = null
    /**
     * Holds the uptime of the most recent tap, including ignored ones, for the debounce in
     * onValueChanged.
     */
    private var lastClickTime = 0L
    private val clickDebounceMs = 600L

   /**
    * Filled from the same list and in the same order as the adapter items, so an adapter position
    * indexes straight into it.
    */
   private var images: List<AlbumImage> = ArrayList()
    var clickEnabled = true
    /** Set when the album is left for the app settings, so the permissions are asked again on return. */
    var requestPermissionsOnReturn = false

    /**
     * Koin supplies the view model lazily on first access.
     */
    val viewModel: MainViewModel by viewModel()

    private lateinit var shimmerContainer: ShimmerFrameLayout
    private lateinit var adHolder: FrameLayout

    fun observeImages() {
        // launchWhenStarted pauses collection while the activity is below STARTED and resumes it
        // when started again.
        lifecycleScope.launchWhenStarted {
            viewModel.imageListFlow.collect { imageList ->
                imageList.toList()
                // An empty emission only shows the empty view and leaves any earlier adapter and
                // images in place.
                if (imageList.isEmpty()) emptyView?.visibility = View.VISIBLE
                else {
                    imageGrid.layoutManager = GridLayoutManager(this@MyAlbumNewActivity, 2)
                    // A new adapter is made for each non-empty emission, so items from earlier
                    // emissions are not appended to.
                    imageAdapter = ImageAdapter(this@MyAlbumNewActivity,this@MyAlbumNewActivity)
                    imageGrid.setAdapter(imageAdapter)
                    images = ArrayList(imageList.map { AlbumImage(it) })
                    imageAdapter?.let { it.items!!.addAll(images) }
                    imageAdapter!!.notifyDataSetChanged()
                    emptyView?.visibility = View.GONE

                    // The banner request runs again on every non-empty emission.
                    if(NetworkUtils.isNetworkAvailable(this@MyAlbumNewActivity)){
                        AdManager.loadBanner(this@MyAlbumNewActivity,adHolder,shimmerContainer,findViewById<LinearLayout>(
                            R.id.linearLayoutbanner))
                    }
                    else{
                        findViewById<LinearLayout>(R.id.linearLayoutbanner).visibility = View.GONE
                    }
                }
            }
        }
    }


    private fun init() {
        backShareLayout = findViewById<ConstraintLayout>(R.id.iv_back_share_activity)
        imageGrid = findViewById(R.id.recyclerViewFont)
        val linearLayout : LinearLayout = findViewById(R.id.linearLayoutbanner)
        emptyView = findViewById(R.id.tvNothing)
    }

    companion object {
        const val INITIAL_COUNT = 0
    }

    /**
     * Starts MainActivity and finishes this screen instead of the default back behavior.
     */
    override fun onBackPressed() {
        startActivity(Intent(this@MyAlbumNewActivity, MainActivity::class.java))
        finish()
    }


    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_album_new)

        getWindow().addFlags(LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_color))


        init()
        shimmerContainer = findViewById(R.id.shimmer_view_container)
        adHolder = findViewById(R.id.adholder)

        // Registered in onCreate, because the Activity Result API requires registration before the
        // activity is started.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SwitchCallback(this,22))
        // The load is requested before collection starts, and the collector runs once the
        // lifecycle reaches STARTED.
        viewModel.loadImagesFromFolder()
        observeImages()



        backShareLayout!!.setOnClickListener(SharedClickListener(this,13))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onValueChanged(index: Int) {
        // uptimeMillis counts from boot and ignores clock changes. Because lastClickTime starts at
        // 0, the first tap passes unless it comes within 600 ms of boot.
        var now = SystemClock.uptimeMillis()
        val sinceLastClick = now - lastClickTime
        // The time is stored even for ignored taps. For example, taps at 1000, 1400 and 1900 ms
        // open only the first, since each later tap is within 600 ms of the one before it.
        lastClickTime = now
        if (sinceLastClick <= clickDebounceMs) {
            return
        }
        val viewIntent =  Intent(this@MyAlbumNewActivity,ImageViewActivity::class.java)
        // index must be a valid position in images, which the adapter built from the same list
        // guarantees while no newer emission has replaced it.
        viewIntent.putExtra("imageViewZoom", images[index].uri.toString())
        Log.d("imageViewZoom", "onClick: ${null}")
        // NEW_TASK on an intent started from an activity is not required, but it is set here for
        // the viewer.
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        startActivity(viewIntent)
    }


}
