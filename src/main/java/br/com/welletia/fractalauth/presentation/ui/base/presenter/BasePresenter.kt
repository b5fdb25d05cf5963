package br.com.welletia.fractalauth.presentation.ui.base.presenter

import br.com.welletia.domain.executors.IExecutor
import br.com.welletia.fractalauth.presentation.ui.base.view.IBaseView

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * Base component that provides common operations to all subclasses, such as:
 * - Access to a [CompositeDisposable], which will be cleared when Presenter should be destroyed (mirroring classic Activity Lifecycle).
 * - Access to UI thread for Rx chains, through the `ViewExecutor` instance.
 * - Common operations involving loading dialogs.
 */
open class BasePresenter<View : IBaseView> : IBasePresenter<View>, KoinComponent {

    /**
     * This Presenter instance View reference.
     * Note:
     * Must be nullable to support proper lifecycle calls from Activity/Fragment.
     */
    private var internalView: View? = null

    /**
     * Container for all subscriptions, which are cleared/disposed whenever the Presenter goes through a `detachView` call.
     * Subclasses can append their [Disposable] instances to this container via the function [disposeOnDestroy]
     */
    private val compositeDisposable: CompositeDisposable by inject()

    /**
     * The executor responsible for running operations on UI thread.
     */
    private val uiExecutor: IExecutor by inject(named("ViewExecutor"))

    /**
     * Public view reference allowing the Presenter's subclasses to access their view instance safely.
     * Note:
     * This public accessor also simplifies lifecycle calls from Activity/Fragment, enforcing a proper presenter view attaching.
     */
    override val view: View
        get() = internalView ?: throw IllegalStateException("View instance was null. Make sure to call view after attachView() and before detachView().")

    /**
     * Assigned before the hook so that onViewAttached can already read `view` without throwing.
     */
    override fun attachView(view: View) {
        internalView = view
        onViewAttached(view)
    }

    override fun detachView() {
        // Runs first so subclasses still have the view and their live subscriptions while
        // releasing resources.
        onDetachView()
        // clear() disposes the subscriptions but keeps the container usable, so a later attachView
        // can add new ones.
        compositeDisposable.clear()
        // Nulled last; from here until the next attachView, reading `view` throws
        // IllegalStateException.
        internalView = null
    }

    //region OPTIONAL LIFECYCLE METHODS

    /**
     * This hook method is called right after view is attached to the Presenter instance.
     */
    open fun onViewAttached(view: View) {}

    /**
     * This hook method is called right before the Presenter gets disposed, allowing its subclasses to release resources (subscriptions, database connections, etc.)
     * before the [CompositeDisposable] gets cleared.
     */
    open fun onDetachView() {}

    //endregion

    //region SOME QUERY SHORTCUTS

    /**
     * Ensure this operation is observed on the UI thread by only applying `observeOnUi` to it.
     */
    fun <T> Single<T>.observeOnUi(): Single<T> = observeOn(uiExecutor.scheduler)

    /**
     * Same as the Single variant: only downstream callbacks move to the UI thread, and the
     * upstream work keeps its own scheduler.
     */
    fun Completable.observeOnUi(): Completable = observeOn(uiExecutor.scheduler)

    /**
     * Enforces a loading dialog presentation on subscription and its dismissal on termination of this operation.
     */
    fun <T> Single<T>.progressDialogOnUi(): Single<T> =
        doOnSubscribe {
            // Runs on whichever thread subscribes, and throws IllegalStateException if no view is
            // attached at that moment.
            view.showLoadingDialog()
        }.doAfterTerminate {
            // Runs after success or error, but not when the subscription is disposed, so clearing
            // on detach skips this dismissal.
            view.dismissLoadingDialog()
        }

    /**
     * Same show/dismiss contract as the Single variant above.
     */
    fun Completable.progressDialogOnUi(): Completable =
        doOnSubscribe {
            view.showLoadingDialog()
        }.doAfterTerminate {
            view.dismissLoadingDialog()
        }

    /**
     * Append the given [Disposable] to the Presenter `CompositeDisposable` object to be disposed/cleared on the `detachView()` call.
     */
    fun disposeOnDestroy(disposable: Disposable) = disposable.apply { this.addTo(compositeDisposable) }

    //endregion
}
