/*
 * Robolectric tests of navigate with a receiver-style lambda that calls putExtra on the intent
 * directly. One test loops over a returned Intent and null. Each round starts a new request,
 * replies twice and idles, and the test expects one call per round in order. Another test checks
 * that the lambda's extras win over the entry's own.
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

    @Test
    fun activityOpensEntryAndGetsResultIntentOrNull() {
        home.navigate(ScreenEntry, { putExtra("age", 3) })
        assertOpensEntryWithAge(started())
        val data = Intent().putExtra("reply", "done")
        // Each round starts its own request, so both rounds append to calls in list order.
        for (returned in listOf(data, null)) {
            home.navigate(ScreenEntry) { activity, code, intent -> calls += listOf(activity, code, intent) }
            val request = startedForResult()
            reply(request, returned)
            reply(request, returned)
            idle()
        }
        assertEquals(listOf(listOf(home, RESULT_OK, data), listOf(home, RESULT_OK, null)), calls)
    }

    @Test
    fun modifyIntentOverwritesEntryExtras() {
        // ScreenEntry puts name "Ann", so reading "Bob" shows the lambda runs after putToIntent.
        home.navigate(ScreenEntry, { putExtra("name", "Bob") })
        assertEquals("Bob", started().getStringExtra("name"))
    }
}
