/*
 * A dialog fragment in which the user types a support message. It binds an injected presenter for
 * the lifetime of its view and forwards close and send taps to it. The subject sent is always the
 * fixed support_message_view_title string, and only the text field's content varies.
 */
package br.com.welletia.olympiads.ui.edition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.dialog.BaseDialog
import kotlinx.android.synthetic.main.view_support_message.*
import org.koin.android.ext.android.inject

class SupportMessageView : BaseDialog(), SupportMessageContract.View {

    companion object {
        fun newInstance() = SupportMessageView()
    }

    private val presenter: SupportMessageContract.Presenter by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.view_support_message, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching before setupView means the presenter already has this view when the first tap
        // arrives.
        presenter.attachView(this)
        setupView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching here pairs with the attach in onViewCreated, because the fragment can outlive
        // its view.
        presenter.detachView()
    }

    override fun dismissDialog() {
        dismiss()
    }

    override fun showMessageSentSuccess() {
        // The dialog is dismissed before the success alert is requested.
        dismissDialog()
        showSuccessAlert(R.string.support_message_sent_success)
    }

    private fun setupView() {
        imgSupportMessageClose.setOnClickListener {
            presenter.onDismissDialog()
        }
        btnSupportMessageSent.setOnClickListener {
            presenter.onSendSupportMessage(
                    getString(R.string.support_message_view_title),
                    edtSupportMessage.text.toString()
            )
        }
    }
}
