package br.com.welletia.fractalauth.presentation.ui.base.executors

import br.com.welletia.domain.executors.IExecutor

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Responsible for running operations on the main thread maintaining separation deltas between project layers
 */

object ViewExecutor : IExecutor {

    /**
     * Each read returns the Android main-thread scheduler, so chains observed through it deliver
     * results on the UI thread.
     */
    override val scheduler: Scheduler
        get() = AndroidSchedulers.mainThread()
}
