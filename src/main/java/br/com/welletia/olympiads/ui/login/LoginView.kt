/*
 * Shows the login screen: it starts the authentication library's login and sign-up activities and
 * passes user actions to an injected presenter. The presenter is attached in onCreate and detached
 * in onDestroy. Between those calls, the view only reacts to presenter callbacks by starting
 * activities or showing dialogs. Results from the two library activities return through
 * onActivityResult, matched by the companion request codes, and a successful result leads to
 * authenticateOnOlympiad. Flavor checks choose the app id and logo passed to both library screens.
 */
package br.com.welletia.olympiads.ui.login

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import br.com.welletia.fractalauth.presentation.ui.account.login.FractalLoginView
import br.com.welletia.fractalauth.presentation.ui.account.signup.SignUpView
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.view.BaseView
import br.com.welletia.olympiads.ui.edition.EditionListView
import br.com.welletia.olympiads.ui.models.environment.PEnvironment
import br.com.welletia.olympiads.ui.subscription.PersonalDataView
import br.com.welletia.olympiads.ui.util.confirmCeleritasFlavor
import br.com.welletia.olympiads.ui.util.confirmMnctiFlavor
import br.com.welletia.olympiads.ui.util.confirmObbsFlavor
import br.com.welletia.olympiads.ui.util.confirmObeconFlavor
import br.com.welletia.olympiads.ui.util.confirmOblingFlavor
import br.com.welletia.olympiads.ui.util.confirmOpeconFlavor
import br.com.welletia.olympiads.ui.util.confirmPocketFlavor
import br.com.welletia.olympiads.ui.util.confirmSapientiaFlavor
import br.com.welletia.olympiads.ui.util.confirmVitalisFlavor
import com.afollestad.materialdialogs.MaterialDialog
import java.util.Locale
import org.koin.android.ext.android.inject

class LoginView : BaseView(), LoginContract.View {
    private val presenter: LoginContract.Presenter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_login)
        // The presenter must be attached before setupView wires the buttons, because every
        // listener calls into it.
        presenter.attachView(this)
        setupView()
    }

    override fun onResume() {
        super.onResume()

        // This runs on every return to the foreground, including after the login or sign-up
        // activity finishes, so the version check repeats each time.
        presenter.onVerifyAppVersion()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored, so the user stays on this screen with nothing
        // shown.
        if(resultCode == Activity.RESULT_OK){
            when(requestCode){
                FRACTAL_LOGIN_CODE -> {
                    data?.let { presenter.authenticateOnOlympiad() }
                }

                SIGN_UP_CODE -> {
                    // The success alert appears even when data is null, but authentication only
                    // starts when an intent came back.
                    showSuccessAlert(R.string.sign_up_success_message)
                    data?.let { presenter.authenticateOnOlympiad() }
                }
            }
        }
    }

    override fun goToHomeScreen(){
        // Start the screen as the root of a fresh task
        val intent = Intent(this, EditionListView::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent, null)
    }

    override fun goToCompletePersonalData(){
        val intent = Intent(this, PersonalDataView::class.java)
        // Uses the same flags as goToHomeScreen, so the back button cannot return to the login
        // screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent, null)
    }

    override fun goToFractalLoginScreen(){
        // Only the Obling flavor gets tinted resources and a filled background for the
        // change-password success button; other flavors pass 0 for that background.
        FractalLoginView.newInstance(
                context = this,
                appId = getAppIdByFlavor(),
                appLogoId = getLogoByFlavor(),
                appBackgroundId = R.drawable.ic_background,
                appColorPrimaryId = R.color.color_primary_fractal_lib,
                applyColorToResources = confirmOblingFlavor(),
                buttonBackgroundId = R.drawable.bg_filled_fractal_btn,
                buttonTextColorId = R.color.button_filled_fractal_text_color,
                buttonTextId = R.string.subscription_register_personal_data,
                changePwdSuccessButtonBgId = if(confirmOblingFlavor()) R.drawable.bg_filled_btn else 0,
                registerUser = true
        ).also{
            startActivityForResult(it, FRACTAL_LOGIN_CODE)
        }
    }

    override fun goToCreateAccountScreen(){
        SignUpView.newInstance(
                context = this,
                appId = getAppIdByFlavor(),
                appLogoId = getLogoByFlavor(),
                appBackgroundId = R.drawable.ic_background,
                appColorPrimaryId = R.color.color_primary_fractal_lib,
                applyColorToResources = confirmOblingFlavor(),
                buttonBackgroundId = R.drawable.bg_filled_fractal_btn,
                buttonTextColorId = R.color.button_filled_fractal_text_color,
                buttonTextId = R.string.subscription_register_personal_data
        ).also{
            startActivityForResult(it, SIGN_UP_CODE)
        }
    }

    override fun showEnvironments(environments: List<PEnvironment>) {
        // The dialog labels are built from the same list in the same order, so position indexes
        // straight back into environments. For example, a name "STAGING" is shown as "Staging".
        MaterialDialog.Builder(this)
            .title(R.string.login_switch_environment_title)
            .items(environments.map { it.name.toLowerCase(Locale.ROOT).capitalize() })
            .itemsCallback { _, _, position, _ ->
                presenter.onEnvironmentSelected(environments[position])
            }
            .positiveText(R.string.login_switch_environment_exit)
            .show()
    }

    override fun showEnvironmentSwitchError() {
        showErrorAlert(R.string.login_switch_environment_error)
    }

    override fun showUpdateAppDialog(forcedUpdate: Boolean) {
        // With forcedUpdate true, there is no negative button and the dialog cannot be cancelled,
        // so the positive button is the only way out.
        AlertDialog.Builder(this)
                .setMessage(R.string.update_app_message)
                .apply {
                    if(!forcedUpdate){
                        setNegativeButton(getString(R.string.update_app_message_no)){ dialog, _ ->
                            dialog.dismiss()
                        }
                    }
                }
                .setPositiveButton(getString(R.string.update_app_message_yes)) { _, _ ->
                    goToPlayStore()
                }
                .setCancelable(false)
                .show()
    }

    override fun notifyPendingInfo() {
        // The dialog cannot be cancelled, so the user must either log out or fill in the pending
        // information.
        AlertDialog.Builder(this)
            .setMessage(R.string.pending_info_message)
            .setNegativeButton(getString(R.string.pending_info_cancel))
            { _, _ -> presenter.onLogout() }
            .setPositiveButton(getString(R.string.pending_info_positive))
            { _, _ -> presenter.onFillInPendingInfo() }
            .setCancelable(false)
            .show()
    }

    private fun setupView(){
        findViewById<Button>(R.id.btnLoginGoTo).setOnClickListener { presenter.onLogin() }
        findViewById<Button>(R.id.btnLoginSignUp).setOnClickListener { presenter.onCreateAccount() }
        // The environment switcher is reached only by a long press on this image. Returning false
        // leaves the long press unconsumed.
        findViewById<ImageView>(R.id.imgLoginFractal).setOnLongClickListener {
            presenter.onSwitchEnvironment()
            false
        }
    }

    private fun getAppIdByFlavor(): Int =
        when{
            confirmSapientiaFlavor() -> 23
            confirmVitalisFlavor() -> 26
            confirmObeconFlavor() -> 28
            confirmPocketFlavor() -> 29
            confirmOblingFlavor() -> 31
            confirmMnctiFlavor() -> 32
            confirmOpeconFlavor() -> 33
            confirmCeleritasFlavor() -> 36
            confirmObbsFlavor() -> 37

            else -> 10
        }

    private fun getLogoByFlavor(): Int =
        if(confirmMnctiFlavor())
            R.drawable.ic_app_logo_login
        else
            R.drawable.ic_app_logo

    companion object {
        /**
         * The two codes must stay distinct, because onActivityResult uses them to tell which
         * library activity returned.
         */
        private const val FRACTAL_LOGIN_CODE: Int = 100
        private const val SIGN_UP_CODE: Int = 200
    }
}
