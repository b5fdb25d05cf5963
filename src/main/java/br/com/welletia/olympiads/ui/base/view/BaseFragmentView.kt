/*
 * Gives any fragment that extends it the IBaseView feedback: a blocking progress dialog, toasts,
 * banner alerts, error display and logout. Every call gets its context or host activity through
 * requireContext or requireActivity, so it must run while the fragment is attached or it throws
 * IllegalStateException. The only state is the current loading dialog reference.
 */
package br.com.welletia.olympiads.ui.base.view

import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import br.com.welletia.data.exceptions.api.NoConnectionException
import br.com.welletia.olympiads.service.SaveParticipationService
import br.com.welletia.olympiads.ui.base.error.ErrorMessageFactory
import br.com.welletia.olympiads.ui.login.LoginView
import br.com.welletia.olympiads.ui.models.PAlertType
import com.afollestad.materialdialogs.MaterialDialog
import com.tapadoo.alerter.Alerter

abstract class BaseFragmentView : Fragment(), IBaseView {
    /**
     * Not set to null after dismissal; showLoadingDialog replaces it, and dismissLoadingDialog
     * only dismisses whatever it last held.
     */
    private var loadingDialog: MaterialDialog? = null

    override fun showLoadingDialog(messageRes: Int) {
        // A dialog still showing is closed first, so dismissLoadingDialog closes the only one.
        // The dialog is not cancelable, so only that call closes it.
        loadingDialog?.dismiss()
        loadingDialog = MaterialDialog.Builder(requireContext())
            .content(messageRes)
            .progress(true, 0)
            .cancelable(false)
            .show()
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
        Toast.makeText(requireContext(), message, duration).show()
    }

    /**
     * A NoConnectionException gets an ERROR banner and any other throwable gets a long toast. Both
     * take their text from the string resource that ErrorMessageFactory.create picks for the
     * throwable.
     */
    override fun showError(throwable: Throwable) {
        if (throwable is NoConnectionException) {
            showAlert(getString(ErrorMessageFactory.create(throwable)), PAlertType.ERROR)
        } else {
            showToast(getString(ErrorMessageFactory.create(throwable)), Toast.LENGTH_LONG)
        }
    }

    /**
     * The banner is built on the host activity, and its background color comes from the alert
     * type.
     */
    private fun showAlert(message: String, alertType: PAlertType) {
        Alerter.create(requireActivity())
            .setText(message)
            .setBackgroundColorRes(alertType.backgroundColorRes)
            .show()
    }

    /**
     * The participation service is stopped first. CLEAR_TASK together with NEW_TASK then empties
     * the current task, so Back from the login screen cannot return here.
     */
    override fun logout() {
        requireActivity().stopService(Intent(requireContext(), SaveParticipationService::class.java))
        requireActivity().startActivity(Intent(requireActivity(), LoginView::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }
}
