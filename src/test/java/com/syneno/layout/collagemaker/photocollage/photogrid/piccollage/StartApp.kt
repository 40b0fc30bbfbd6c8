/*
 * One long test walks a chain of at most ten activities. Each activity is built, idled for ten
 * seconds and its shown texts printed. The next activity is the one it started by itself or,
 * failing that, one started by clicking the next label from the clicks list. views flattens the
 * view tree depth-first, and texts keeps only the visible, non-blank TextView texts.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The README's start command: boots the app from its manifest's launcher under Robolectric, then follows the
 * activities that the app starts by itself, and those that the button named in -Dclicks (comma-separated, in
 * order) start when clicked, printing each activity reached with the texts on its screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Uses the first launcher activity that the package manager resolves for the package.
        // setClassName makes the intent explicit, so its component names the class to build.
        var intent: Intent? = launcher.setClassName(app, app.packageManager.queryIntentActivities(launcher, 0)[0].activityInfo.name)
        // An unset or empty property splits into a single blank string, which the filter drops,
        // leaving no clicks.
        val clicks = System.getProperty("clicks", "").split(',').filter { it.isNotBlank() }.toMutableList()
        var steps = 0
        // The post-increment allows steps 0 to 9, so a chain of screens that keeps starting others
        // ends after ten.
        while (intent != null && steps++ < 10) {
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            println("== ${activity.javaClass.name}")
            texts(activity.window.decorView).forEach { println("   $it") }
            intent = shadowOf(app).nextStartedActivity
            // Clicks are tried only while nothing has started. A label is consumed even when no
            // shown TextView matches it. In that case break leaves intent null and the walk ends.
            while (intent == null && clicks.isNotEmpty()) {
                val label = clicks.removeAt(0)
                val button = views(activity.window.decorView).filterIsInstance<TextView>()
                    .firstOrNull { it.isShown && it.text.toString().equals(label, ignoreCase = true) } ?: break
                println("   [click] $label")
                button.performClick()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
                intent = shadowOf(app).nextStartedActivity
            }
        }
    }

    /**
     * Pre-order list of the view and all its descendants, root first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(root: View) = views(root).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }.map { it.text.toString() }
}
