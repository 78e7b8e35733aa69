/*
 * Starts activities from an activity and passes each result back to a callback kept per request.
 * navigate stores the callback under a fresh request id before starting the activity, and
 * onActivityResult publishes the outcome on the shared bus.
 */
package pl.zenreno.navigation

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

abstract class NavigatorActivity : AppCompatActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to the bus, with or without a callback; NavigatorListeners matches it
        // by request id.
        ResultListenerBus.emitEvent(ResultEvent.Activity(this, requestCode, resultCode, data?.extras))
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun navigate(activityEntry: ActivityEntry, onResult: ((NavigatorActivity, Int, Bundle?) -> Unit)? = null) {
        val intent = Intent(this, activityEntry.type)
        activityEntry.putToIntent().invoke(intent)
        if (onResult != null) {
            val requestId = RequestIdCreator.create()
            NavigatorListeners.activityListeners[requestId] = onResult
            startActivityForResult(intent, requestId)
        } else {
            startActivity(intent)
        }
    }
}
