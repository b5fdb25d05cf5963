package br.com.welletia.fractalauth.presentation.ui.base.view

import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import br.com.welletia.fractalauth.presentation.ui.models.PAlertType

import com.afollestad.materialdialogs.MaterialDialog
import com.tapadoo.alerter.Alerter

import org.koin.core.component.KoinComponent

/**
 * Base component that provides common views to all subclasses, such as loading dialogs and error handling.
 */
abstract class BaseView : IBaseView, AppCompatActivity(), KoinComponent {

    //region PRIVATE VARIABLES

    private var loadingDialog: MaterialDialog? = null

    //endregion

    //region LISTENERS AND PROCESSED

    /**
     * Show an indicator of some loading operation happening.
     * @param messageRes - Text representing the current operation being performed.
     */
    override fun showLoadingDialog(messageRes: Int) {
        // A dialog still showing is closed first, so only one is ever on screen and
        // dismissLoadingDialog closes it. It spins with no fixed progress and cannot be closed by
        // the user.
        this.loadingDialog?.dismiss()
        this.loadingDialog = MaterialDialog.Builder(this)
                .content(messageRes)
                .progress(true, 0)
                .cancelable(false)
                .show()
    }

    /**
     * Close current loading indicator and update UI as needed.
     */
    override fun dismissLoadingDialog() {
        // Does nothing if no dialog was ever shown. The reference is kept, so repeated calls
        // dismiss the same dialog.
        this.loadingDialog?.dismiss()
    }

    override fun showErrorAlert(messageRes: Int) {
        // An unknown resource id makes getString throw instead of showing an alert.
        val text = getString(messageRes)
        showAlert(text, PAlertType.ERROR)
    }

    override fun showInfoAlert(messageRes: Int) {
        val text = getString(messageRes)
        showAlert(text, PAlertType.INFO)
    }

    override fun showSuccessAlert(messageRes: Int) {
        val text = getString(messageRes)
        showAlert(text, PAlertType.SUCCESS)
    }

    /**
     * Display a message to give some feedback via Toasts.
     */
    override fun showToast(stringResId: Int, duration: Int) {
        val text = getString(stringResId)
        showToast(text, duration)
    }

    /**
     * Display a message to give some feedback via Toasts.
     */
    override fun showToast(message: String, duration: Int) {
        Toast.makeText(this, message, duration).show()
    }

    /**
     * Display proper feedback as an error occurred.
     */
    override fun showError(throwable: Throwable) {
        // Errors with no message show nothing. Others use the default long duration.
        throwable.message?.let { showToast(it) }
    }

    //endregion

    //region PRIVATE FUNCTIONS

    private fun showAlert(text: String, alertType: PAlertType) {
        // The banner colour comes from the alert type, so each type keeps a fixed colour.
        Alerter.create(this)
                .setText(text)
                .setBackgroundColorRes(alertType.backgroundColorRes)
                .show()
    }

    //endregion
}
