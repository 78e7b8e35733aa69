/*
 * Holds the outcome of one onActivityResult call, tagged with the activity or fragment that
 * received it. NavigatorListeners hands it to the callback stored under requestId.
 */
package pl.zenreno.navigation

import android.content.Intent

sealed class ResultEvent {

    data class Activity(val activity: NavigatorActivity,
                        val requestId: Int,
                        val resultCode: Int,
                        val intent: Intent?): ResultEvent()

    data class Fragment(val fragment: NavigatorFragment,
                        val requestId: Int,
                        val resultCode: Int,
                        val intent: Intent?): ResultEvent()
}
