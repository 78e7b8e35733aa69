/*
 * Holds pending result callbacks by request id and subscribes once to the result bus to call them.
 */
package pl.zenreno.navigation

import android.os.Bundle
import io.reactivex.android.schedulers.AndroidSchedulers

object NavigatorListeners {
    val activityListeners = mutableMapOf<Int, (NavigatorActivity, Int, Bundle?) -> Unit>()
    val fragmentListeners = mutableMapOf<Int, (NavigatorFragment, Int, Bundle?) -> Unit>()

    /**
     * The init block runs on the first access to this object. navigate's registration is such an
     * access, so the subscription exists before any result arrives.
     */
    init {
        // Each listener is called once for its request id and then dropped
        ResultListenerBus
            .observe()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    is ResultEvent.Activity -> {
                        // A result for an unknown id is skipped here, and the remove below does
                        // nothing.
                        activityListeners[it.requestId]?.invoke(it.activity, it.resultCode, it.data)
                        activityListeners.remove(it.requestId)
                    }
                    is ResultEvent.Fragment -> {
                        fragmentListeners[it.requestId]?.invoke(it.fragment, it.resultCode, it.data)
                        fragmentListeners.remove(it.requestId)
                    }
                }
            }
    }
}
