/*
 * Robolectric runs of the start flow. These cover the intro's three pages leading to the splash
 * and Home, skipping the intro once its preference is set, and a language choice that survives a
 * simulated restart. launch builds an activity and idles the main looper, and nextStarted consumes
 * the next intent the application started. Koin is stopped after each test.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.stopKoin
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class StartJobTest {
    @After fun stopApp() = stopKoin()

    /**
     * A null intent lets Robolectric build a default intent for the class.
     */
    private fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        return activity
    }

    private fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test fun firstLaunchGoesThroughIntroAndSplashToHome() {
        val intro = launch(IntroActivity::class.java)
        // Next on the first two pages only turns the page; on the last it ends the intro.
        repeat(2) { intro.findViewById<View>(R.id.nextButton).performClick() }
        // peekNextStartedActivity does not consume the intent, so nothing must have started after
        // two clicks.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
        intro.findViewById<View>(R.id.nextButton).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val toSplash = nextStarted()
        assertEquals(StartActivity::class.java.name, toSplash.component!!.className)

        val splash = launch(StartActivity::class.java, toSplash)
        splash.findViewById<View>(R.id.btnStart).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val toHome = nextStarted()
        assertEquals(MainActivity::class.java.name, toHome.component!!.className)
        // Home must stay open, not finish at once.
        assertFalse(launch(MainActivity::class.java, toHome).isFinishing)
    }

    @Test fun laterLaunchSkipsTheIntro() {
        // With stopIntro's istrue set, the intro goes straight to the splash screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("stopIntro", Context.MODE_PRIVATE).edit().putBoolean("istrue", true).apply()
        launch(IntroActivity::class.java)
        assertEquals(StartActivity::class.java.name, nextStarted().component!!.className)
    }

    private fun homeTitle(intent: Intent?) = launch(MainActivity::class.java, intent).findViewById<TextView>(R.id.collage).text

    @Test fun chosenLanguageShowsOnHomeAndStaysAtTheNextStart() {
        launch(MainActivity::class.java).findViewById<View>(R.id.btnChangeLanguage).performClick()
        val language = launch(LanguageActivity::class.java, nextStarted())
        val list = language.findViewById<ListView>(R.id.listLang)
        // The ListView creates rows only after layout. Row 2 is the language whose Home title is
        // in French.
        list.layout(0, 0, 1080, 2400)
        list.getChildAt(2).findViewById<View>(R.id.btnRadio).performClick()
        language.findViewById<View>(R.id.btnOk).performClick()
        assertEquals("Créateur de collages", homeTitle(nextStarted()))

        // A new start: the device locale again, then the app's own start with the same preferences.
        Locale.setDefault(Locale.US)
        RuntimeEnvironment.setQualifiers("en-rUS")
        // Koin is stopped before onCreate runs again, as a fresh process would have no Koin
        // running.
        stopKoin()
        RuntimeEnvironment.getApplication().onCreate()
        // The application's onCreate must set the default locale back to French from the stored
        // preference.
        assertEquals("fr", Locale.getDefault().language)
        assertEquals("Créateur de collages", homeTitle(null))
    }
}
