/*
 * Holds one app-wide PublishSubject; publish reaches current subscribers only, and listen filters
 * events by class.
 */
package com.pro.betaggn.network

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object RxBus
{
    private val publisher = PublishSubject.create<Any>()

    fun publish(event: Any)
    {
        publisher.onNext(event)
    }

    fun <T> listen(eventType: Class<T>): Observable<T>
    {
        return publisher.ofType(eventType);
    }
}
