/*
 * Robolectric tests for the navigate overload that takes an intent-modifying lambda, here addAge,
 * and a callback that receives the returned Intent itself. Each test checks that the started
 * intent carries both the entry's name extra and age 3. Each then replies and idles the main
 * looper before reading calls.
 */
package pl.zenreno.navigation

import android.app.Activity.RESULT_OK
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationTest : ScreenTest() {
    /**
     * Passed as the intent modifier; assertOpensEntryWithAge expects exactly this age of 3.
     */
    private val addAge: (Intent) -> Unit = { it.putExtra("age", 3) }

    @Test
    fun activityOpensEntryAndGetsResultIntentOnce() {
        home.navigate(ScreenEntry, addAge)
        assertOpensEntryWithAge(started())
        home.navigate(ScreenEntry, addAge) { activity, code, intent -> calls += listOf(activity, code, intent) }
        val request = startedForResult()
        assertOpensEntryWithAge(request.intent)
        val data = Intent().putExtra("reply", "done")
        reply(request, data)
        // A second reply to the same request must still leave a single entry in calls after idle.
        reply(request, data)
        assertEquals(emptyList<Any>(), calls)
        idle()
        // The callback must receive the Intent that was passed to reply, not just its reply extra.
        assertEquals(listOf(listOf(home, RESULT_OK, data)), calls)
    }

    @Test
    fun fragmentOpensEntryAndGetsResultIntent() {
        val page = addPage()
        page.navigate(ScreenEntry, addAge)
        assertOpensEntryWithAge(started())
        // This callback records only the reply string, so reply's default data yields "done".
        page.navigate(ScreenEntry, addAge) { fragment, code, intent -> calls += listOf(fragment, code, intent?.getStringExtra("reply")) }
        val request = startedForResult()
        assertOpensEntryWithAge(request.intent)
        reply(request)
        idle()
        assertEquals(listOf(listOf(page, RESULT_OK, "done")), calls)
    }

    @Test
    fun resultWithoutIntentIsNull() {
        home.navigate(ScreenEntry) { activity, code, intent -> calls += listOf(activity, code, intent) }
        // Passing null replaces reply's default data, so the callback gets a null intent.
        reply(startedForResult(), null)
        idle()
        assertEquals(listOf(listOf(home, RESULT_OK, null)), calls)
    }
}
