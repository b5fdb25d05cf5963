/*
 * Declares a single RxJava Scheduler property that each implementation must provide.
 */
package br.com.welletia.domain.executors

import io.reactivex.Scheduler

interface IExecutor {
    val scheduler: Scheduler
}
