package app.listeners

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import models.LanguageItem
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R

class LanguageAdapter(
    val context: Activity,
    listLanguage: ArrayList<LanguageItem>
) : BaseAdapter() {
    val languages: List<LanguageItem> = listLanguage

    override fun getCount(): Int {
        return languages.size
    }

    override fun getItem(p0: Int): Any {
        return languages[p0]
    }

    override fun getItemId(p0: Int): Long {
        return p0.toLong()
    }

    /**
     * Inflates a new row on every call and ignores p1, so rows are never recycled.
     */
    override fun getView(p0: Int, p1: View?, p2: ViewGroup?): View {
        // inflate the item_language layout
        val v = LayoutInflater.from(context).inflate(R.layout.item_language, p2,false)

        // binding item_language views with their id
        val name = v.findViewById<TextView>(R.id.tvName)
        val radioBtn = v.findViewById<RadioButton>(R.id.btnRadio)
        val flag = v.findViewById<ImageView>(R.id.ivFlag)

        name.text = languages[p0].name
        flag.setImageResource(languages[p0].flag)

        // read the saved language position
        val sp = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE)

        // getting a value from key
        val position = sp.getInt("position",1)

        // Default 1 matches LanguageClickListener, so the second entry shows as checked before any
        // choice is saved. Rows are never reused, so no uncheck is needed.
        if(p0==position){
            radioBtn.isChecked = true
        }
        // The listener saves p0 and refreshes this adapter, which rebuilds every row so only the
        // saved position stays checked.
        radioBtn.setOnClickListener(
            PositionSelectListener(
                radioBtn,
                this,
                p0
            )
        )

        return v
    }
}
