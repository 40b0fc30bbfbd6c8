/*
 * Handles the language screen's buttons: action 0 closes it, and any other action applies the
 * saved language. The saved position is read from MySharedPref and mapped to a language code. That
 * code is set as the app locale and stored in MyAppPreferences, then MainActivity is started and
 * this screen finishes.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.LanguageActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.MainActivity
import java.util.Locale

class LanguageClickListener(
    val activity: LanguageActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(action) {
            0 -> activity.finish()
            else -> {

                            val sharedPreferences = activity.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE)
                            // PositionSelectListener writes this key when a radio button is
                            // tapped. The default of 1 picks the second language when nothing is
                            // saved, so languages needs at least two entries.
                            val position = sharedPreferences.getInt("position",1)
                            val languageCode = activity.languages[position].code
                            val locale = Locale(languageCode)
                            Locale.setDefault(locale)
                            // The new Configuration carries only the chosen locale into
                            // updateConfiguration.
                            val configuration = Configuration()
                            configuration.locale = locale
                            activity.resources.updateConfiguration(
                                configuration,
                                activity.resources.displayMetrics
                            )

                            val lang = activity.languages[position].code
                            activity.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE)
                                .edit().putString("selected_language", lang).apply()
                            activity.startActivity(Intent(activity, MainActivity::class.java))
                            activity.finish()

            }
        }
    }
}
