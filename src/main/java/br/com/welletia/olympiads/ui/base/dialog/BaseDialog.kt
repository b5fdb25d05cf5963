/*
 * Gives dialog fragments the IBaseView feedback methods: a blocking progress dialog, coloured
 * Alerter banners, toasts, error display and logout. Errors are mapped to a message by
 * ErrorMessageFactory and shown as a banner when the connection is lost, or as a long toast for
 * any other error. Calls that resolve strings or the Activity need the fragment to be attached.
 */
package br.com.welletia.olympiads.ui.base.dialog

import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import br.com.welletia.data.exceptions.api.NoConnectionException
import br.com.welletia.olympiads.service.SaveParticipationService
import br.com.welletia.olympiads.ui.base.error.ErrorMessageFactory
import br.com.welletia.olympiads.ui.base.view.IBaseView
import br.com.welletia.olympiads.ui.login.LoginView
import br.com.welletia.olympiads.ui.models.PAlertType
import com.afollestad.materialdialogs.MaterialDialog
import com.tapadoo.alerter.Alerter

abstract class BaseDialog : DialogFragment(), IBaseView {

    /**
     * Only one progress dialog is tracked at a time, and each new one replaces the last.
     */
    private var loadingDialog: MaterialDialog? = null

    override fun showLoadingDialog(messageRes: Int) {
        // The old dialog is closed first so two never stack. If context is null, nothing is shown
        // and the field becomes null.
        loadingDialog?.dismiss()
        loadingDialog = context?.let {
            MaterialDialog.Builder(it)
                .content(messageRes)
                .progress(true, 0)
                .cancelable(false)
                .show()
        }
    }

    override fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    override fun showErrorAlert(messageRes: Int) {
        showAlert(getString(messageRes), PAlertType.ERROR)
    }

    override fun showInfoAlert(messageRes: Int) {
        showAlert(getString(messageRes), PAlertType.INFO)
    }

    override fun showSuccessAlert(messageRes: Int) {
        showAlert(getString(messageRes), PAlertType.SUCCESS)
    }

    override fun showToast(stringResId: Int, duration: Int) {
        showToast(getString(stringResId), duration)
    }

    override fun showToast(message: String, duration: Int) {
        Toast.makeText(context, message, duration).show()
    }

    override fun showError(throwable: Throwable) {
        if (throwable is NoConnectionException) {
            val messageRes = ErrorMessageFactory.create(throwable)
            showAlert(getString(messageRes), PAlertType.ERROR)
            return
        }

        val messageRes = ErrorMessageFactory.create(throwable)
        showToast(getString(messageRes), Toast.LENGTH_LONG)
    }

    override fun logout() {
        // The service is stopped before going to login, and the flags clear the task so the user
        // can't go back.
        requireActivity().stopService(Intent(requireContext(), SaveParticipationService::class.java))
        val intent = Intent(requireActivity(), LoginView::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        requireActivity().startActivity(intent, null)
    }

    private fun showAlert(message: String, alertType: PAlertType) {
        Alerter.create(requireActivity())
            .setText(message)
            .setBackgroundColorRes(alertType.backgroundColorRes)
            .show()
    }
}
