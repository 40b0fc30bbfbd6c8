/*
 * Lists every file in the fonts asset folder, sorted by name, as RecyclerView text rows each drawn
 * in its own font, and passes the chosen font's asset path to the hosting activity. The path list
 * is built once per view creation and captured by the anonymous adapter.
 */
package pickers

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** List of the fonts under assets/fonts, each shown in its own face; a tap reports its asset path. */
class FontPickerFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // If the folder is missing, list returns null and the result is an empty list; a file
        // "a.ttf" becomes "fonts/a.ttf".
        val fonts = (context.assets.list("fonts") ?: emptyArray()).sorted().map { "fonts/$it" }
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = fonts.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val text = TextView(parent.context)
                text.textSize = 22f
                text.setPadding(24, 16, 24, 16)
                return object : RecyclerView.ViewHolder(text) {}
            }
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val text = holder.itemView as TextView
                // The label drops the folder and the extension: "fonts/a.ttf" shows as "a".
                text.text = fonts[position].substringAfterLast('/').substringBeforeLast('.')
                text.typeface = Typeface.createFromAsset(context.assets, fonts[position])
                // The hosting activity must implement FontPickListener, or the cast throws on a
                // tap.
                text.setOnClickListener { (activity as FontPickListener).onFontSelected(fonts[position]) }
            }
        }
        return list
    }
}
