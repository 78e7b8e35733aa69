/*
 * Names the activity class to open and supplies a step that fills its launch Intent.
 */
package pl.zenreno.navigation

import android.content.Intent

interface ActivityEntry {
    val type: Class<out NavigatorActivity>
    fun putToIntent(): (Intent) -> Unit
}
