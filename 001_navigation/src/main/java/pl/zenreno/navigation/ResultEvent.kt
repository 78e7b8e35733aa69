/*
 * Carries one result: the activity or fragment that received it, the request id, the result code
 * and the Intent extras.
 */
package pl.zenreno.navigation

import android.os.Bundle

sealed class ResultEvent {
    data class Activity(val activity: NavigatorActivity, val requestId: Int, val resultCode: Int, val data: Bundle?) : ResultEvent()
    data class Fragment(val fragment: NavigatorFragment, val requestId: Int, val resultCode: Int, val data: Bundle?) : ResultEvent()
}
