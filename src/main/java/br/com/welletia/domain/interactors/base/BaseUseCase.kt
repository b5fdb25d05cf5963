package br.com.welletia.domain.interactors.base

import br.com.welletia.domain.executors.IExecutor

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Base of the use cases. Each helper runs block with repo as its receiver and subscribes the
 * result on the executor's scheduler, so the repository work runs there.
 */
abstract class BaseUseCase(private val executor: IExecutor) {

    protected fun <Repo, R> singleOnExecutor(repo: Repo, block: Repo.() -> Single<R>): Single<R> =
        repo.block()
            .subscribeOn(executor.scheduler)

    protected fun <Repo> completableOnExecutor(repo: Repo, block: Repo.() -> Completable): Completable =
        repo.block()
            .subscribeOn(executor.scheduler)

    protected fun <Repo, R> flowableOnExecutor(repo: Repo, block: Repo.() -> Flowable<R>): Flowable<R> =
        repo.block()
            .subscribeOn(executor.scheduler)

    protected fun <Repo, R> observableOnExecutor(repo: Repo, block: Repo.() -> Observable<R>): Observable<R> =
        repo.block()
            .subscribeOn(executor.scheduler)
}
