/*
 * Starts activities described by an ActivityEntry. With a result callback, it stores the callback
 * in NavigatorListeners under a new request ID and starts the activity for a result. Every
 * onActivityResult is emitted to ResultListenerBus as a ResultEvent before the superclass call.
 */
package pl.zenreno.navigation

import android.content.Intent
import android.support.v7.app.AppCompatActivity

abstract class NavigatorActivity: AppCompatActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        ResultListenerBus.emitEvent(ResultEvent.Activity(
                this, requestCode, resultCode, intent
        ))
        super.onActivityResult(requestCode, resultCode, intent)
    }

    fun navigate(activityEntry: ActivityEntry,
                 modifyIntent: ((Intent) -> Unit)? = null,
                 onResult: ((NavigatorActivity, Int, Intent?) -> Unit)? = null)
    {
        val intent = Intent(this, activityEntry.type)
        activityEntry.putToIntent()(intent)
        // This runs after putToIntent, so the caller's changes can overwrite the entry's own data
        // in the intent.
        modifyIntent?.invoke(intent)
        if (onResult == null) {
            startActivity(intent)
        } else {
            val requestId = RequestIdCreator.create()
            NavigatorListeners.activityListeners[requestId] = onResult
            startActivityForResult(intent, requestId)
        }
    }
}
