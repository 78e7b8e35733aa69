/*
 * Does the same as NavigatorActivity, but for fragments. Callbacks go into a separate map, and
 * results arrive through the fragment's own onActivityResult.
 */
package pl.zenreno.navigation

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment

abstract class NavigatorFragment : Fragment() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ResultListenerBus.emitEvent(ResultEvent.Fragment(this, requestCode, resultCode, data?.extras))
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun navigate(activityEntry: ActivityEntry, onResult: ((NavigatorFragment, Int, Bundle?) -> Unit)? = null) {
        // The Intent is built with the host activity as its context, so the fragment must be
        // attached when this is called.
        val intent = Intent(activity, activityEntry.type)
        activityEntry.putToIntent().invoke(intent)
        if (onResult != null) {
            val requestId = RequestIdCreator.create()
            NavigatorListeners.fragmentListeners[requestId] = onResult
            startActivityForResult(intent, requestId)
        } else {
            startActivity(intent)
        }
    }
}
