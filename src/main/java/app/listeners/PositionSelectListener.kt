/*
 * One click handler serves the selectable items in several grids and in the language list. Each
 * constructor stores the host, the adapter and the tapped position, and index tells onClick which
 * concrete types to cast them to. For the grids, onClick records the position in both the activity
 * and the adapter, then refreshes the adapter so the highlight moves. For the language list, it
 * checks the radio button, refreshes the list and saves the position.
 */
package app.listeners

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.EmojiActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.StickerActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.freeStyle.BackgroundColorsActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.freeStyle.StickerPracticeEmojiActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.freeStyle.StickerPracticeStickerActivity

class PositionSelectListener : View.OnClickListener {
    val index: Int
    /**
     * Typed as KeyEvent.Callback because both Activity and RadioButton implement it, so one field
     * can hold either host.
     */
    val view: KeyEvent.Callback
    /**
     * Typed as Any because it holds either a BaseAdapter or a RecyclerView.Adapter.
     */
    val adapter: Any
    val position: Int

    constructor(
        button: RadioButton,
        languageAdapter: LanguageAdapter,
        position: Int
    ) {
        // The language-list constructor always leads to case 1 in onClick.
        index = 1
        view = button
        adapter = languageAdapter
        this.position = position
    }

    constructor(
        activity: AppCompatActivity,
        position: Int,
        gridAdapter: RecyclerView.Adapter<*>,
        index: Int
    ) {
        // Callers pass an index from 0 to 4, or any other value, to match the activity and adapter
        // they supply; a mismatch throws ClassCastException on click.
        this.index = index
        view = activity
        this.position = position
        adapter = gridAdapter
    }

    override fun onClick(clickedView: View?) {
        when (index) {
            0 -> {
                val activity = view as EmojiActivity
                val gridAdapter = adapter as EmojiActivity.EmojiGridAdapter
                activity.selectedIndex = position
                gridAdapter.selectedPosition = position
                gridAdapter.notifyDataSetChanged()
            }
            1 -> {
                val button = view as RadioButton
                val languageAdapter = adapter as LanguageAdapter
                button.isChecked = true
                // apply() updates the in-memory preferences at once, so the rows getView rebuilds
                // after this refresh read the new position. LanguageClickListener reads the same
                // key.
                languageAdapter.notifyDataSetChanged()
                //Store data in shared preferences
                languageAdapter.context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE)
                    .edit().putInt("position", position).apply()
            }
            2 -> {
                val activity = view as StickerActivity
                val gridAdapter = adapter as StickerActivity.StickerGridAdapter
                activity.selectedIndex = position
                gridAdapter.selectedPosition = position
                gridAdapter.notifyDataSetChanged()
            }
            3 -> {
                val activity = view as BackgroundColorsActivity
                val colorAdapter = adapter as BackgroundColorsActivity.ColorAdapter
                activity.selectedIndex = position
                colorAdapter.selectedPosition = position
                colorAdapter.notifyDataSetChanged()
            }
            4 -> {
                val activity = view as StickerPracticeEmojiActivity
                val emojiGridAdapter = adapter as StickerPracticeEmojiActivity.StickerPracticeEmojiAdapter
                activity.selectedIndex = position
                emojiGridAdapter.selectedPosition = position
                emojiGridAdapter.notifyDataSetChanged()
            }
            else -> {
                // Every index above 4, and any negative index, falls through to this branch.
                val activity = view as StickerPracticeStickerActivity
                val stickerGridAdapter = adapter as StickerPracticeStickerActivity.StickerPracticeStickerAdapter
                activity.selectedIndex = position
                stickerGridAdapter.selectedPosition = position
                stickerGridAdapter.notifyDataSetChanged()
            }
        }
    }
}
