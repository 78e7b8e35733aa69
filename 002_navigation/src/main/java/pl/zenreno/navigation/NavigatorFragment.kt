/*
 * This mirrors NavigatorActivity for fragments. It builds the intent from the host activity and
 * keeps result callbacks in NavigatorListeners.fragmentListeners. Results reaching this fragment's
 * onActivityResult are emitted as ResultEvent.Fragment, so the callbacks receive the fragment
 * rather than its activity.
 */
package pl.zenreno.navigation

import android.content.Intent
import android.support.v4.app.Fragment

abstract class NavigatorFragment: Fragment() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        ResultListenerBus.emitEvent(ResultEvent.Fragment(
                this, requestCode, resultCode, intent
        ))
        super.onActivityResult(requestCode, resultCode, intent)
    }

    fun navigate(activityEntry: ActivityEntry,
                 modifyIntent: ((Intent) -> Unit)? = null,
                 onResult: ((NavigatorFragment, Int, Intent?) -> Unit)? = null)
    {
        val intent = Intent(activity, activityEntry.type)
        activityEntry.putToIntent()(intent)
        modifyIntent?.invoke(intent)
        if (onResult == null) {
            startActivity(intent)
        } else {
            val requestId = RequestIdCreator.create()
            NavigatorListeners.fragmentListeners[requestId] = onResult
            // Starting through the fragment makes the result come back to this fragment's
            // onActivityResult.
            startActivityForResult(intent, requestId)
        }
    }
}
