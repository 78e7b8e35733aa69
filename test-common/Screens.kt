/*
 * Shared Robolectric fixtures: two activity subclasses, a fragment subclass, ScreenEntry pointing
 * at Screen, and the ScreenTest base class. ScreenTest builds and sets up a fresh Home for each
 * test instance. Its helpers read started intents from home's shadow, deliver results to it and
 * drain the main looper, so tests navigate from home or from a fragment added to it.
 */
package pl.zenreno.navigation

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult

/** Screens and steps that the tests of every part share. */
class Home : NavigatorActivity()
class Screen : NavigatorActivity()
class Page : NavigatorFragment()

object ScreenEntry : ActivityEntry {
    override val type = Screen::class.java
    /**
     * Every opened Screen carries name "Ann", which assertOpensScreen checks.
     */
    override fun putToIntent(): (Intent) -> Unit = { it.putExtra("name", "Ann") }
}

abstract class ScreenTest {
    /**
     * JUnit creates a new instance per test, so each test gets its own Home and an empty calls.
     */
    val home: Home = Robolectric.buildActivity(Home::class.java).setup().get()
    val calls = mutableListOf<List<Any?>>()

    /**
     * commitNow attaches the Page synchronously, so it can navigate right away.
     */
    fun addPage() = Page().also { home.supportFragmentManager.beginTransaction().add(it, "page").commitNow() }

    fun assertOpensScreen(started: Intent) {
        assertEquals(Screen::class.java.name, started.component!!.className)
        assertEquals("Ann", started.getStringExtra("name"))
    }

    /** The screen, opened with the extra age 3 that the test's modifyIntent adds. */
    fun assertOpensEntryWithAge(started: Intent) {
        assertOpensScreen(started)
        assertEquals(3, started.getIntExtra("age", 0))
    }

    /**
     * Each call takes the next recorded start from the shadow, so a second call returns the
     * following one.
     */
    fun started(): Intent = shadowOf(home).nextStartedActivity

    fun startedForResult(): IntentForResult = shadowOf(home).nextStartedActivityForResult

    /**
     * Defaults to data with reply "done". receiveResult matches the request by its intent and
     * delivers RESULT_OK to home.
     */
    fun reply(request: IntentForResult, data: Intent? = Intent().putExtra("reply", "done")) =
        shadowOf(home).receiveResult(request.intent, RESULT_OK, data)

    /**
     * Runs every task posted to the main looper, which is when the queued result callbacks run.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
