package br.com.welletia.fractalauth.presentation.ui.base.presenter

/**
 * The basic interface representation of a Presenter instance everyone should follow.
 */
interface IBasePresenter<View> {

    /**
     * Represents the Presenter instance View, responsible for hosting UI layers and being attached/detached along `Activity` and `Fragment` lifecycle.
     */
    val view: View

    /**
     * Holds view reference for this Presenter instance, shared with its subclasses.
     */
    fun attachView(view: View)

    /**
     * Disposes any resources (subscriptions, database connections, view reference, etc.) from this Presenter.
     */
    fun detachView()
}
