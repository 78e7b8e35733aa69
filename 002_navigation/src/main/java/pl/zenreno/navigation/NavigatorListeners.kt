/*
 * Keeps pending result callbacks by request ID, separately for activities and fragments, and
 * dispatches ResultListenerBus events to them on the main thread. The object's init, and with it
 * the subscription, runs on first access. navigate makes that access before it starts the activity
 * for a result.
 */
package pl.zenreno.navigation

import android.content.Intent
import io.reactivex.android.schedulers.AndroidSchedulers

object NavigatorListeners {

    val activityListeners = mutableMapOf<Int, (NavigatorActivity, Int, Intent?) -> Unit>()
    val fragmentListeners = mutableMapOf<Int, (NavigatorFragment, Int, Intent?) -> Unit>()

    init {
        // Each listener is called once for its request and then dropped
        ResultListenerBus.observe().observeOn(AndroidSchedulers.mainThread()).subscribe { event ->
            when (event) {
                is ResultEvent.Activity -> {
                    // An event whose ID has no stored callback is ignored, and the remove below
                    // then changes nothing.
                    activityListeners[event.requestId]?.invoke(event.activity, event.resultCode, event.intent)
                    activityListeners.remove(event.requestId)
                }
                is ResultEvent.Fragment -> {
                    fragmentListeners[event.requestId]?.invoke(event.fragment, event.resultCode, event.intent)
                    fragmentListeners.remove(event.requestId)
                }
            }
        }
    }
}
