/*
 * Passes result events only to current subscribers, because a PublishSubject keeps nothing for
 * later ones.
 */
package pl.zenreno.navigation

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object ResultListenerBus {
    private val subject: PublishSubject<ResultEvent> = PublishSubject.create()

    fun emitEvent(event: ResultEvent) = subject.onNext(event)
    fun observe(): Observable<ResultEvent> = subject
}
