/*
 * Defines the feedback contract that both the activity and fragment bases implement, so callers
 * can drive loading, messages, errors and logout through one type.
 */
package br.com.welletia.olympiads.ui.base.view

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.annotation.UiThread
import br.com.welletia.olympiads.R

interface IBaseView {
    /**
     * Overrides inherit these defaults and cannot restate them, so each implementation gets the
     * general loading message and short toasts.
     */
    fun showLoadingDialog(@StringRes messageRes: Int = R.string.general_loading_message)
    fun dismissLoadingDialog()
    @UiThread
    fun showToast(@StringRes stringResId: Int, duration:Int = Toast.LENGTH_SHORT)
    @UiThread
    fun showToast(message: String, duration:Int = Toast.LENGTH_SHORT)
    @UiThread
    fun showError(throwable: Throwable)
    @UiThread
    fun showErrorAlert(@StringRes messageRes: Int)
    @UiThread
    fun showInfoAlert(@StringRes messageRes: Int)
    @UiThread
    fun showSuccessAlert(@StringRes messageRes: Int)
    fun logout()
}
