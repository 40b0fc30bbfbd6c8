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

    override fun getItem(position: Int): Any {
        return languages[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Inflates a new row on every call and ignores convertView, so rows are never recycled.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // inflate the item_language layout
        val row = LayoutInflater.from(context).inflate(R.layout.item_language, parent,false)

        // binding item_language views with their id
        val name = row.findViewById<TextView>(R.id.tvName)
        val radioBtn = row.findViewById<RadioButton>(R.id.btnRadio)
        val flag = row.findViewById<ImageView>(R.id.ivFlag)

        name.text = languages[position].name
        flag.setImageResource(languages[position].flag)

        // read the saved language position
        val sp = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE)

        // getting a value from key
        val savedPosition = sp.getInt("position",1)

        // Default 1 matches LanguageClickListener, so the second entry shows as checked before any
        // choice is saved. Rows are never reused, so no uncheck is needed.
        if(position==savedPosition){
            radioBtn.isChecked = true
        }
        // The listener saves position and refreshes this adapter, which rebuilds every row so only
        // the saved position stays checked.
        radioBtn.setOnClickListener(
            PositionSelectListener(
                radioBtn,
                this,
                position
            )
        )

        return row
    }
}
