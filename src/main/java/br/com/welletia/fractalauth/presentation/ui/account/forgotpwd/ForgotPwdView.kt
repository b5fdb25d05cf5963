/*
 * Activity for the forgot-password screen. It reads branding options from its launch Intent,
 * styles its views with them in onCreate, and forwards back and send clicks to an injected
 * presenter. After a successful request it opens ChangePwdSuccessView for a result and closes
 * itself once that screen returns RESULT_OK. It can also close and hand a fractal id and secret
 * phrase back to its caller.
 */
package br.com.welletia.fractalauth.presentation.ui.account.forgotpwd

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import br.com.welletia.fractalauth.R
import br.com.welletia.fractalauth.presentation.ui.account.forgotpwd.success.ChangePwdSuccessView
import br.com.welletia.fractalauth.presentation.ui.base.view.BaseView
import br.com.welletia.fractalauth.presentation.ui.models.PFractalSecretPhrase
import br.com.welletia.fractalauth.presentation.utils.SUCCESSFUL_PWD_REQUEST_CODE
import br.com.welletia.fractalauth.presentation.utils.extensions.getContent

import kotlinx.android.synthetic.main.view_forgot_pwd.*

import org.koin.core.component.inject

class ForgotPwdView : BaseView(), ForgotPwdContract.View {

    companion object {
        /**
         * Builds the launch Intent. Each key must match the one its lazy field reads below. The 0
         * and false defaults are what setDrawablesOnView treats as "keep the layout's own
         * styling".
         */
        fun newInstance(
            context: Context,
            appLogoId: Int,
            appBackgroundId: Int,
            appColorPrimaryId: Int,
            applyColorToResources: Boolean,
            buttonBackgroundId: Int,
            buttonTextColorId: Int,
            buttonCompact: Boolean = false,
            buttonTextAllCaps: Boolean = false,
            buttonTextFontSizeDimenId: Int = 0,
            changePwdSuccessLogoId: Int = 0,
            changePwdSuccessButtonBgId: Int = 0,
            username: String
        ): Intent {
            val intent = Intent(context, ForgotPwdView::class.java)
            intent.putExtra("appLogoId", appLogoId)
            intent.putExtra("appBackgroundId", appBackgroundId)
            intent.putExtra("appColorPrimaryId", appColorPrimaryId)
            intent.putExtra("applyColorToResources", applyColorToResources)
            intent.putExtra("buttonBackgroundId", buttonBackgroundId)
            intent.putExtra("buttonTextColorId", buttonTextColorId)
            intent.putExtra("buttonCompact", buttonCompact)
            intent.putExtra("buttonTextAllCaps", buttonTextAllCaps)
            intent.putExtra("buttonTextFontSizeDimenId", buttonTextFontSizeDimenId)
            intent.putExtra("changePwdSuccessLogoId", changePwdSuccessLogoId)
            intent.putExtra("changePwdSuccessButtonBgId", changePwdSuccessButtonBgId)
            intent.putExtra("username", username)
            return intent
        }
    }

    /**
     * Each option is read from the launch Intent on first use, which happens inside setupView
     * during onCreate. A missing extra gives 0 or false.
     */
    private val appLogoId: Int by lazy {
        intent.getIntExtra("appLogoId", 0)
    }

    private val appBackgroundId: Int by lazy {
        intent.getIntExtra("appBackgroundId", 0)
    }

    private val appColorPrimaryId: Int by lazy {
        intent.getIntExtra("appColorPrimaryId", 0)
    }

    private val applyColorToResources: Boolean by lazy {
        intent.getBooleanExtra("applyColorToResources", false)
    }
    private val buttonBackgroundId: Int by lazy {
        intent.getIntExtra("buttonBackgroundId", 0)
    }

    private val buttonTextColorId: Int by lazy {
        intent.getIntExtra("buttonTextColorId", 0)
    }

    private val buttonTextFontSizeDimenId: Int by lazy {
        intent.getIntExtra("buttonTextFontSizeDimenId", 0)
    }

    private val buttonCompact: Boolean by lazy {
        intent.getBooleanExtra("buttonCompact", false)
    }

    private val buttonTextAllCaps: Boolean by lazy {
        intent.getBooleanExtra("buttonTextAllCaps", false)
    }

    private val changePwdSuccessLogoId: Int by lazy {
        intent.getIntExtra("changePwdSuccessLogoId", 0)
    }

    private val changePwdSuccessButtonBgId: Int by lazy {
        intent.getIntExtra("changePwdSuccessButtonBgId", 0)
    }

    /**
     * A missing username extra becomes an empty string, so the input field starts empty.
     */
    private val fractalIdOrEmail: String by lazy {
        intent.getStringExtra("username") ?: ""
    }

    private val presenter: ForgotPwdContract.Presenter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated before setupView, because setupView reaches the widgets through
        // the synthetic layout references.
        setContentView(R.layout.view_forgot_pwd)
        presenter.attachView(this)
        setupView()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun navigateBack() {
        onBackPressed()
    }

    override fun showEmptyUsername() {
        edtForgotPasswordUsername.error = getString(R.string.validation_error_required_field)
    }

    override fun showInvalidEmail() {
        edtForgotPasswordUsername.error = getString(R.string.validation_error_invalid_email)
    }

    override fun showInvalidUsername() {
        showToast(R.string.validation_error_email_nonexistent)
    }

    /**
     * Opens the success screen with its own logo and button background ids, which stay 0 if the
     * caller never set them. Its result comes back through onActivityResult.
     */
    override fun showEmailSent() {
        this.startActivityForResult(
            ChangePwdSuccessView.newInstance(
                this,
                changePwdSuccessLogoId,
                changePwdSuccessButtonBgId
            ), SUCCESSFUL_PWD_REQUEST_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the success screen closes this one. Leaving that screen with back
        // returns RESULT_CANCELED, so the user stays here.
        if (resultCode == Activity.RESULT_OK && requestCode == SUCCESSFUL_PWD_REQUEST_CODE) {
            finish()
        }
    }

    /**
     * Closes with RESULT_OK and returns the id and phrase under the keys fractalId and
     * secretPhrase. The launching Activity must read them by those same names.
     */
    override fun goToResetPasswordScreen(
        fractalId: Int,
        fractalSecretPhrase: PFractalSecretPhrase
    ) {
        val intent = Intent()
        intent.putExtra("fractalId", fractalId)
        intent.putExtra("secretPhrase", fractalSecretPhrase)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showAccountWasNeverUsed() {
        showToast(R.string.forgot_password_account_never_used)
    }

    private fun setupView() {
        setDrawablesOnView()
        edtForgotPasswordUsername.setText(fractalIdOrEmail)
        imgForgotPasswordBack.setOnClickListener {
            presenter.onNavigateBack()
        }
        btnForgotPasswordSend.setOnClickListener {
            // The field content is read at click time, so the presenter checks whatever the user
            // typed after the screen opened.
            presenter.onRequestUserPassword(edtForgotPasswordUsername.getContent())
        }
    }

    private fun setDrawablesOnView() {
        // Background
        if (appBackgroundId != 0) {
            // The tag keeps the applied resource id on the view next to the drawable.
            viewForgotPasswordBackground.background =
                ContextCompat.getDrawable(this, appBackgroundId)
            viewForgotPasswordBackground.tag = appBackgroundId
        }
        // Logo
        val logoId = if (appLogoId != 0) appLogoId else R.drawable.ic_fractal
        // Unlike the other options, the logo is always set: an id of 0 falls back to the bundled
        // ic_fractal drawable.
        imgForgotPasswordAppLogo.setImageDrawable(ContextCompat.getDrawable(this, logoId))

        // With a primary color set, the hint and input text are always recolored. The back arrow
        // and fractal logo are tinted only when applyColorToResources is also true.
        if (appColorPrimaryId != 0) {
            val colorPrimary =
                ColorStateList.valueOf(ContextCompat.getColor(this, appColorPrimaryId))
            if (applyColorToResources) {
                ImageViewCompat.setImageTintList(imgForgotPasswordBack, colorPrimary)
            }
            txtForgotPasswordHint.setTextColor(colorPrimary)
            edtForgotPasswordUsername.setTextColor(colorPrimary)

            if (applyColorToResources) {
                ImageViewCompat.setImageTintList(imgForgotPwdFractalLogo, colorPrimary)
            }
        }

        // Each button option below is skipped when 0 or false, except all-caps. That one is
        // assigned every time, so its false default overrides any caps setting in the layout.
        val button = btnForgotPasswordSend
        // button background
        if (buttonBackgroundId != 0) {
            button.background =
                ContextCompat.getDrawable(this, buttonBackgroundId)
            button.tag = buttonBackgroundId
        }

        // button text color
        if (buttonTextColorId != 0) {
            button.setTextColor(ContextCompat.getColor(this, buttonTextColorId))
        }

        // button compact
        if (buttonCompact) {
            // The width is written into the existing layout params and then assigned back, because
            // assigning layoutParams is what makes the view lay itself out again.
            val lp = button.layoutParams
            lp.width = button.resources.getDimensionPixelSize(R.dimen.button_width)
            button.layoutParams = lp
        }

        //text all caps
        button.isAllCaps = buttonTextAllCaps


        //text size
        if (buttonTextFontSizeDimenId != 0) {
            // getDimension already returns pixels, so the size is passed as PX to avoid scaling it
            // twice. For example, a 16sp dimen on a screen scaling by 2 gives 32px, which would
            // become 64 if passed as SP.
            button.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                button.resources.getDimension(buttonTextFontSizeDimenId)
            )
        }
    }
}
