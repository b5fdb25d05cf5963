/*
 * Holds a presenter's attached view and a CompositeDisposable of its subscriptions, and exposes
 * the view only between attachView and detachView. Subclasses register subscriptions through
 * disposeOnDestroy, so detachView disposes them before the view is dropped. Extension helpers move
 * delivery to the Android main thread, send AuthException to onLogout, and show and dismiss a
 * loading dialog around a subscription. onLogout merges two logout Completables and calls
 * view.logout whether they succeed or fail.
 */
package br.com.welletia.olympiads.ui.base.presenter

import androidx.annotation.StringRes
import br.com.welletia.data.exceptions.api.AuthException
import br.com.welletia.domain.interactors.session.SessionUseCases
import br.com.welletia.fractalauth.domain.repositories.IFractalUserRepository
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.view.IBaseView
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import me.porge.rxpagination.PaginationCommand
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A generic and base implementation of [IBasePresenter]. Has an [IBaseView] control property and a disposer control [CompositeDisposable] property.
 */
open class BasePresenter<View : IBaseView> : IBasePresenter<View>, KoinComponent {
    /**
     * Null before attachView and after detachView, so the view getter throws outside that window.
     */
    private var internalView: View? = null
    /**
     * clear() leaves the container usable, so the same presenter can be attached again after a
     * detach.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Koin's inject() resolves lazily on first access, which here is inside onLogout.
     */
    private val fractalUserRepository: IFractalUserRepository by inject()
    private val sessionUseCases: SessionUseCases by inject()

    override val view: View
        get() {
            // A callback that reads view after detachView, such as a late emission, fails here.
            return internalView ?: throw IllegalStateException("View instance was null. Make sure to call view after attachView() and before detachView().")
        }

    override fun attachView(view: View) {
        internalView = view
        // Runs after internalView is set, so subclasses can already read view inside
        // onViewAttached.
        onViewAttached(view)
    }

    override fun detachView() {
        // Called before clearing and nulling, so subclasses can still use view and their
        // subscriptions here.
        onDetachView()
        compositeDisposable.clear()
        internalView = null
    }

    override fun onLogout() {
        // merge subscribes to both logouts together and completes when both complete, or errors on
        // the first failure. observeOnUi(false) keeps an AuthException here from re-entering
        // onLogout, and either outcome ends in view.logout.
        disposeOnDestroy(Completable
            .merge(
                listOf(
                    fractalUserRepository.logOutOnFractal(),
                    sessionUseCases.logoutUser()
                )
            )
            .observeOnUi(false)
            .progressDialogOnUi()
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    view.logout()
                },
                onComplete = {
                    view.logout()
                }
            ))
    }

    /**
     * Should be implemented in order to manage presenter attaching.
     *
     * @param view The [IBaseView] which is attached and from which [IBaseView] instances will be retrieved on request.
     */
    open fun onViewAttached(view: View) {
    }

    /**
     * Should be implemented in order to manage presenter detachment.
     */
    open fun onDetachView() {
    }

    /**
     * Should be implemented in order to bridge any command for loading an already attached ranking.
     *
     * @param commandSource the pagination commands source.
     * @param examId given exam id.
     * @param examCategory given exam category.
     */
    open fun loadRanking(commandSource: Observable<PaginationCommand>, examId: Int, examCategory: String) {

    }

    /**
     * Returns the same disposable after adding it, so detachView disposes it.
     */
    fun disposeOnDestroy(disposable: Disposable) = disposable.addTo(compositeDisposable)

    /**
     * observeOn comes before doOnError, so the handler runs on the main thread; the error still
     * reaches the subscriber.
     */
    fun <T> Flowable<T>.observeOnUi(
        handleGeneralErrors: Boolean = true
    ): Flowable<T> = observeOn(AndroidSchedulers.mainThread())
        .doOnError { error ->
            if (handleGeneralErrors) {
                generalErrorHandler(error)
            }
        }

    fun <T> Single<T>.observeOnUi(
        handleGeneralErrors: Boolean = true
    ): Single<T> =
        observeOn(AndroidSchedulers.mainThread())
            .doOnError { error ->
                if (handleGeneralErrors) {
                    generalErrorHandler(error)
                }
            }

    fun <T> Observable<T>.observeOnUi(
        handleGeneralErrors: Boolean = true
    ): Observable<T> = observeOn(AndroidSchedulers.mainThread())
        .doOnError { error ->
            if (handleGeneralErrors) {
                generalErrorHandler(error)
            }
        }

    fun Completable.observeOnUi(
        handleGeneralErrors: Boolean = true
    ): Completable = observeOn(AndroidSchedulers.mainThread())
        .doOnError { error ->
            if (handleGeneralErrors) {
                generalErrorHandler(error)
            }
        }

    /**
     * The dialog shows when the subscription starts and closes after onComplete or onError has
     * been delivered downstream; view must be attached at both moments.
     */
    fun <T> Flowable<T>.progressDialogOnUi(
        @StringRes messageRes: Int = R.string.general_loading_message
    ): Flowable<T> = doOnSubscribe { view.showLoadingDialog(messageRes) }
        .doAfterTerminate { view.dismissLoadingDialog() }

    fun <T> Single<T>.progressDialogOnUi(
        @StringRes messageRes: Int = R.string.general_loading_message
    ): Single<T> = doOnSubscribe { view.showLoadingDialog(messageRes) }
        .doAfterTerminate { view.dismissLoadingDialog() }

    fun Completable.progressDialogOnUi(
        @StringRes messageRes: Int = R.string.general_loading_message
    ): Completable = doOnSubscribe { view.showLoadingDialog(messageRes) }
        .doAfterTerminate { view.dismissLoadingDialog() }

    /**
     * Only AuthException triggers a logout; any other error passes through unchanged to the
     * subscriber.
     */
    private fun generalErrorHandler(error: Throwable) {
        if (error is AuthException) {
            onLogout()
        }
    }
}
