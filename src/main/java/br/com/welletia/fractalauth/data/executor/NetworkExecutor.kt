/*
 * Supplies the RxJava IO scheduler to code that runs its work through IExecutor.
 */
package br.com.welletia.fractalauth.data.executor

import br.com.welletia.domain.executors.IExecutor

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object NetworkExecutor : IExecutor {
    override val scheduler: Scheduler
        get() = Schedulers.io()
}
