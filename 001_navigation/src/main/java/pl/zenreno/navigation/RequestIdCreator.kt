/*
 * Hands out request ids that count up from 10001, guarded by a lock.
 */
package pl.zenreno.navigation

object RequestIdCreator {

    private const val STARTING_ID = 10000
    private var previousId = STARTING_ID

    fun create(): Int {
        synchronized(this) {
            previousId++
            return previousId
        }
    }
}
