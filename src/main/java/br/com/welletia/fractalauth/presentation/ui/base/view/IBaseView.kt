package br.com.welletia.fractalauth.presentation.ui.base.view

import android.widget.Toast

import androidx.annotation.StringRes

import br.com.welletia.fractalauth.R

/**
 * Base representation of a View object, providing basic and common methods for simple operations like showing and hiding loading indicators, alerts, and displaying error messages.
 */
interface IBaseView {

    /**
     * Display a loading indicator showing there's some operation in progress.
     * @param messageRes - Message describing the operation being performed by the application to be presented to the user.
     */
    fun showLoadingDialog(messageRes: Int = R.string.general_loading_message)

    /**
     * Fade out the operation indicator, signaling to the user that whatever operation that was running has finished.
     */
    fun dismissLoadingDialog()

    /**
     * Render a proper error message banner in the UI.
     * @param messageRes Message used to display an error to the user.
     */
    fun showErrorAlert(@StringRes messageRes: Int)

    /**
     * Render a proper info message banner in the UI.
     * @param messageRes Message used to display an info to the user.
     */
    fun showInfoAlert(@StringRes messageRes: Int)

    /**
     * Render a proper success message banner in the UI.
     * @param messageRes Message used to display an success to the user.
     */
    fun showSuccessAlert(@StringRes messageRes: Int)

    /**
     * Show some message to the user.
     * @param message Text to be presented to the user.
     * @param duration Toast display duration.
     */
    fun showToast(message: String, duration: Int = Toast.LENGTH_LONG)

    /**
     * Show some message to the user.
     * @param stringResId Text resource to be presented to the user.
     * @param duration Toast display duration.
     */
    fun showToast(@StringRes stringResId: Int, duration: Int = Toast.LENGTH_LONG)

    /**
     * Display an error message to inform the user about the operation's failure.
     * @param throwable Throwable - Error instance with useful information about the operation.
     */
    fun showError(throwable: Throwable)
}
