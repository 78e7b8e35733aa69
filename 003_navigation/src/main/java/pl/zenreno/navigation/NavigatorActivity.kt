/*
 * Starts activities from an entry that supplies the target class and its extras, and forwards
 * every returned result to a shared bus as an activity event.
 */
package pl.zenreno.navigation

import android.content.Intent
import android.support.v7.app.AppCompatActivity

abstract class NavigatorActivity: AppCompatActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        ResultListenerBus.emitEvent(ResultEvent.Activity(this, requestCode, resultCode, intent))
        super.onActivityResult(requestCode, resultCode, intent)
    }

    fun navigate(activityEntry: ActivityEntry, modifyIntent: (Intent.() -> Unit)? = null, onResult: ((NavigatorActivity, Int, Intent?) -> Unit)? = null) {
        // The entry writes its extras first, so modifyIntent runs afterwards and can overwrite
        // them.
        Intent(this, activityEntry.type)
                .apply { activityEntry.putToIntent()(this) }
                .apply { modifyIntent?.invoke(this) }
                .apply {
                    if (onResult != null) {
                        val requestId = RequestIdCreator.create()
                        // The callback is keyed by the same request code that is passed to
                        // startActivityForResult below.
                        NavigatorListeners.activityListeners[requestId] = onResult
                        startActivityForResult(this, requestId)
                    } else {
                        startActivity(this)
                    }
                }
    }
}
