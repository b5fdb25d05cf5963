/*
 * Validates and sends a support message: blank text only produces a toast, and otherwise the
 * subject and text go to the user use case, with completion leading to the view's success state.
 */
package br.com.welletia.olympiads.ui.edition

import br.com.welletia.domain.interactors.user.UserUseCases
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.presenter.BasePresenter
import io.reactivex.rxkotlin.subscribeBy

class SupportMessagePresenter(
    private val userUseCases: UserUseCases
) : BasePresenter<SupportMessageContract.View>(), SupportMessageContract.Presenter {

    override fun onDismissDialog() {
        view.dismissDialog()
    }

    override fun onSendSupportMessage(subject: String, message: String) {
        when {
            // isBlank treats empty and whitespace-only text alike, so "   " gets the toast. The
            // subject is never checked.
            !message.isBlank() -> {
                disposeOnDestroy(
                    userUseCases.sendMessageToSupport(subject, message)
                        .observeOnUi()
                        .subscribeBy(
                            onComplete = {
                                view.showMessageSentSuccess()
                            },
                            onError = {
                                view.showError(it)
                            }
                        )
                )
            }
            else -> {
                view.showToast(R.string.support_message_view_error)
            }
        }
    }
}
