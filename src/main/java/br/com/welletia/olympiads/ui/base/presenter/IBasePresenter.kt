/*
 * Contract for presenters: attach or detach a view, read it, and log out.
 */
package br.com.welletia.olympiads.ui.base.presenter

interface IBasePresenter<View> {
    fun attachView(view: View)
    fun detachView()
    val view: View
    fun onLogout()
}
