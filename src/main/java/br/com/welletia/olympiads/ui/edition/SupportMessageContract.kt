/*
 * Declares the support-message dialog contract: the presenter handles close and send requests, and
 * the view can only dismiss itself or report a successful send.
 */
package br.com.welletia.olympiads.ui.edition

import br.com.welletia.olympiads.ui.base.presenter.IBasePresenter
import br.com.welletia.olympiads.ui.base.view.IBaseView

interface SupportMessageContract {

    interface View : IBaseView {
        fun dismissDialog()
        fun showMessageSentSuccess()
    }

    interface Presenter : IBasePresenter<View> {
        fun onDismissDialog()
        fun onSendSupportMessage(subject: String, message: String)
    }
}
