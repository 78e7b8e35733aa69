/*
 * Robolectric tests of navigate on an activity and a fragment. Each test navigates to ScreenEntry
 * and takes the started intent from home's shadow. It then sends a result back with reply, and
 * checks calls only after idle has drained the main looper. The callbacks record the receiver, the
 * result code and the reply value of the returned data, so calls shows exactly which callbacks ran
 * and in what order.
 */
package pl.zenreno.navigation

import android.app.Activity.RESULT_OK
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowActivity.IntentForResult

@RunWith(RobolectricTestRunner::class)
class NavigationTest : ScreenTest() {

    /**
     * Starts ScreenEntry with a callback that appends receiver, code and reply value to calls, and
     * returns the recorded for-result start so a test can answer its requestCode.
     */
    private fun navigateForResult(): IntentForResult {
        home.navigate(ScreenEntry) { activity, code, data -> calls += listOf(activity, code, data?.getString("reply")) }
        return startedForResult()
    }

    @Test
    fun activityOpensEntryWithItsExtras() {
        home.navigate(ScreenEntry)
        assertOpensScreen(started())
    }

    @Test
    fun activityResultReachesCallbackOnMainThread() {
        val request = navigateForResult()
        assertOpensScreen(request.intent)
        reply(request)
        // The result has been delivered but the callback has not run yet, because it is posted to
        // the main looper.
        assertEquals(emptyList<Any>(), calls)
        idle()
        assertEquals(listOf(listOf(home, RESULT_OK, "done")), calls)
    }

    @Test
    fun fragmentOpensEntryAndGetsResult() {
        val page = addPage()
        page.navigate(ScreenEntry)
        assertOpensScreen(started())
        page.navigate(ScreenEntry) { fragment, code, data -> calls += listOf(fragment, code, data?.getString("reply")) }
        reply(startedForResult())
        idle()
        assertEquals(listOf(listOf(page, RESULT_OK, "done")), calls)
    }

    @Test
    fun listenerRunsOnceAndIsDropped() {
        val request = navigateForResult()
        reply(request)
        // The second reply for the same request code must find no listener, so calls keeps a
        // single entry.
        reply(request)
        idle()
        assertEquals(1, calls.size)
        assertFalse(request.requestCode in NavigatorListeners.activityListeners)
    }

    @Test
    fun resultForAnotherIdRunsNothing() {
        val request = navigateForResult()
        // Request code 7 is started by home directly, so its result matches no navigate call and
        // the pending listener stays registered.
        home.startActivityForResult(Intent(home, Home::class.java), 7)
        reply(startedForResult())
        idle()
        assertEquals(emptyList<Any>(), calls)
        assertTrue(request.requestCode in NavigatorListeners.activityListeners)
    }

    @Test
    fun resultWithoutDataIsNull() {
        reply(navigateForResult(), null)
        idle()
        assertEquals(listOf(listOf(home, RESULT_OK, null)), calls)
    }

    @Test
    fun requestIdsAreDistinctAndStartAfter10000() {
        val first = navigateForResult().requestCode
        assertTrue(first > 10000)
        // Consecutive navigate calls get consecutive codes: if the first is 10001, the next must
        // be 10002.
        assertEquals(first + 1, navigateForResult().requestCode)
    }
}
