/*
 * Button handler whose action code is fixed at construction: code 0 (Done) needs a
 * BackgroundColorsActivity or the cast throws, and every other code just closes the screen.
 */
package actions

import android.app.Activity
import android.content.Intent
import android.view.View
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.freeStyle.BackgroundColorsActivity

/** Buttons of the free-style background grid: 0 = Done returns the chosen drawable as "backgroundImage", 1 = Close. */
class ActionClickListener(private val activity: Activity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val screen = activity as BackgroundColorsActivity
                // selectedIndex must fall inside backgroundDrawables, or this lookup throws before
                // any result is set.
                val chosen = screen.backgroundDrawables[screen.selectedIndex]
                screen.setResult(Activity.RESULT_OK, Intent().putExtra("backgroundImage", chosen))
                screen.finish()
            }
            else -> activity.finish()
        }
    }
}
