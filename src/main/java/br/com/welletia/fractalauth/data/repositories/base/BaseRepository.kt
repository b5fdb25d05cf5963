/*
 * Gives repositories helpers that take a block building a reactive type and make the result
 * subscribe on the subclass's executor scheduler.
 */
package br.com.welletia.fractalauth.data.repositories.base

import br.com.welletia.domain.executors.IExecutor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

internal abstract class BaseRepository {
    abstract val executor: IExecutor

    /**
     * The block itself runs at once on the caller's thread; only the work done at subscription
     * moves to the scheduler.
     */
    fun <R> singleOnExecutor(block: () -> Single<R>): Single<R> =
        block()
            .subscribeOn(executor.scheduler)

    fun <R> publishSubjectOnExecutor(block: () -> PublishSubject<R>): Observable<R> =
        block()
            .subscribeOn(executor.scheduler)

    fun completableOnExecutor(block: () -> Completable): Completable =
        block()
            .subscribeOn(executor.scheduler)
}
