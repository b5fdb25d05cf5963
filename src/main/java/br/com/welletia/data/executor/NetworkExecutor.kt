package br.com.welletia.data.executor

import br.com.welletia.domain.executors.IExecutor

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * Domain executor implementation that returns network thread scheduler.
 */
class NetworkExecutor : IExecutor {

    /**
     * @return IO thread scheduler.
     */
    override val scheduler: Scheduler get() {
        // The IO scheduler grows its thread pool as needed, which suits blocking network calls.
        return Schedulers.io()
    }

}
