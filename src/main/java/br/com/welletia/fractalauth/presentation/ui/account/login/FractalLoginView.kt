/*
 * Hosts the login screen as an Android activity whose look and options come entirely from intent
 * extras written by newInstance. onCreate inflates the layout, attaches the injected presenter and
 * then wires listeners and applies optional theming. Taps forward field contents to the presenter,
 * which calls back into the View methods to show field errors or navigate. A successful login or
 * sign-up is handed back to the caller through setResult with the login and password, and the
 * activity finishes. The presenter is attached in onCreate and detached in onDestroy, so callbacks
 * are only expected between the two.
 */
package br.com.welletia.fractalauth.presentation.ui.account.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import br.com.welletia.fractalauth.R
import br.com.welletia.fractalauth.presentation.ui.account.forgotpwd.ForgotPwdView
import br.com.welletia.fractalauth.presentation.ui.account.signup.SignUpView
import br.com.welletia.fractalauth.presentation.ui.base.view.BaseView
import br.com.welletia.fractalauth.presentation.utils.SIGN_UP_CODE
import br.com.welletia.fractalauth.presentation.utils.extensions.getContent
import br.com.welletia.fractalauth.presentation.utils.extensions.getContentOrNull
import br.com.welletia.fractalauth.presentation.utils.extensions.hide
import br.com.welletia.fractalauth.presentation.utils.extensions.loadCustomStyle
import br.com.welletia.fractalauth.presentation.utils.extensions.show

import kotlinx.android.synthetic.main.view_fractal_login.*

import org.koin.core.component.inject

/**
 * Implements the presenter's view contract; BaseView supplies the activity base and showToast.
 */
class FractalLoginView : BaseView(), FractalLoginContract.View {

    /**
     * Each extra is read lazily on first use, once the intent is available. For resource ids, 0
     * means none supplied and the layout's own resource is kept.
     */
    private val appId: Int by lazy { intent.getIntExtra("appId", 0) }

    private val appLogoId: Int by lazy { intent.getIntExtra("appLogoId", 0) }

    private val appBackgroundId: Int by lazy { intent.getIntExtra("appBackgroundId", 0) }

    private val appColorPrimaryId: Int by lazy { intent.getIntExtra("appColorPrimaryId", 0) }

    /**
     * Gates only the tint on the back arrow and the Fractal logo image; text colours follow
     * appColorPrimaryId alone.
     */
    private val applyColorToResources: Boolean by lazy { intent.getBooleanExtra("applyColorToResources", false) }

    private val buttonBackgroundId: Int by lazy { intent.getIntExtra("buttonBackgroundId", 0) }

    private val buttonTextColorId: Int by lazy { intent.getIntExtra("buttonTextColorId", 0) }

    private val buttonTextId: Int by lazy { intent.getIntExtra("buttonTextId", 0) }

    /**
     * A dimension resource id, not a size; its value is resolved to pixels in setResourcesOnView.
     */
    private val buttonTextFontSizeDimenId: Int by lazy { intent.getIntExtra("buttonTextFontSizeDimenId", 0) }

    private val buttonCompact: Boolean by lazy { intent.getBooleanExtra("buttonCompact", false) }

    private val buttonTextAllCaps: Boolean by lazy { intent.getBooleanExtra("buttonTextAllCaps", false) }

    /**
     * This and changePwdSuccessButtonBgId are never applied on this screen; they are only
     * forwarded to the forgot-password screen.
     */
    private val changePwdSuccessLogoId: Int by lazy { intent.getIntExtra("changePwdSuccessLogoId", 0) }

    private val changePwdSuccessButtonBgId: Int by lazy { intent.getIntExtra("changePwdSuccessButtonBgId", 0) }

    /**
     * Decides whether the sign-up group is shown.
     */
    private val registerUser: Boolean by lazy { intent.getBooleanExtra("registerUser", false) }

    /**
     * Resolved through Koin on first access.
     */
    private val presenter: FractalLoginContract.Presenter by inject()

    // ----- BaseView ----- //

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupView, since the synthetic view accessors read from
        // it.
        setContentView(R.layout.view_fractal_login)
        // Attached before listeners exist, so no click can reach a presenter without a view.
        presenter.attachView(this)
        setupView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the presenter's reference to this activity once it is being destroyed.
        presenter.detachView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 200 is the request code used when opening the sign-up screen
        if (requestCode == SIGN_UP_CODE && resultCode == Activity.RESULT_OK) {
            // If the sign-up screen returned no data, no result is set here and the caller gets
            // the activity default of RESULT_CANCELED, though this screen still closes.
            data?.let {
                val intent = Intent()
                intent.putExtra("login", data.getStringExtra("login"))
                intent.putExtra("password", data.getStringExtra("password"))
                // Tells the caller these credentials come from a new registration rather than from
                // a login.
                intent.putExtra("signUpComplete", true)
                setResult(Activity.RESULT_OK, intent)
            }
            finish()
        }
    }

    // ----- FractalLoginContract.View ----- //

    override fun goToLoginScreen() {
        // Returning to the login screen is delegated to the back handling, which leaves this
        // activity.
        onBackPressed()
    }

    override fun goToForgotPasswordScreen(username: String?) {
        // Passes on the theming extras but not appId, buttonTextId or registerUser; a null
        // username becomes an empty string.
        startActivity(ForgotPwdView.newInstance(
            context = this,
            appLogoId = appLogoId,
            appBackgroundId = appBackgroundId,
            appColorPrimaryId = appColorPrimaryId,
            applyColorToResources = applyColorToResources,
            buttonBackgroundId = buttonBackgroundId,
            buttonTextColorId = buttonTextColorId,
            buttonCompact = buttonCompact,
            buttonTextAllCaps = buttonTextAllCaps,
            buttonTextFontSizeDimenId = buttonTextFontSizeDimenId,
            changePwdSuccessLogoId = changePwdSuccessLogoId,
            changePwdSuccessButtonBgId = changePwdSuccessButtonBgId,
            username = username.orEmpty()
        ))
    }

    override fun showEmptyUsernameError() {
        // Shows the message inline on the field rather than as a toast.
        edtLoginEmail.error = getString(R.string.validation_error_required_field)
    }

    override fun showInvalidEmailError() {
        edtLoginEmail.error = getString(R.string.validation_error_invalid_email)
    }

    override fun showEmptyPasswordError() {
        edtLoginPassword.error = getString(R.string.validation_error_required_field)
    }

    override fun showInvalidPasswordError(){
        edtLoginPassword.error = getString(R.string.validation_error_invalid_password)
    }

    override fun showInvalidCredentialsError() {
        // Credential errors are not tied to one field, so a toast is used instead.
        showToast(R.string.error_login_invalid_credentials_error)
    }

    override fun goToSignUpScreen() {
        // Started for a result so onActivityResult can relay the new account's credentials; only
        // part of the styling options is forwarded.
        startActivityForResult(
            SignUpView.newInstance(
                context = this,
                appId = appId,
                appLogoId = appLogoId,
                appBackgroundId = appBackgroundId,
                appColorPrimaryId = appColorPrimaryId,
                applyColorToResources = applyColorToResources,
                buttonBackgroundId = buttonBackgroundId,
                buttonTextColorId = buttonTextColorId,
                buttonTextId = buttonTextId
            ),
            SIGN_UP_CODE
        )
    }

    override fun goToHomeScreen() {
        val intent = Intent()
        // The values are re-read from the fields at this moment, not taken from the presenter.
        intent.putExtra("login", edtLoginEmail.getContent())
        intent.putExtra("password", edtLoginPassword.getContent())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // ----- Private methods ----- //

    private fun setupView() {
        // Visibility is set before styling and listeners, though neither depends on it.
        setLoginView()

        setResourcesOnView()

        imgLoginBack.setOnClickListener {
            presenter.onNavigateBack()
        }

        txtLoginForgotPasswordAction.setOnClickListener {
            // A blank email field passes null, so the presenter decides whether to pre-fill the
            // next screen.
            with(edtLoginEmail) {
                presenter.onForgotPassword(
                    username = getContentOrNull()
                )
            }
        }

        txtLoginSignUpAction.setOnClickListener {
            presenter.onSignUp()
        }

        btnLoginAction.setOnClickListener {
            // appId goes with each sign-in so the presenter can tell the calling app apart.
            presenter.onSignIn(
                username = edtLoginEmail.getContent(),
                password = edtLoginPassword.getContent(),
                appId = appId
            )
        }
    }

    private fun setLoginView() {
        with(groupLoginSignUp) {
            // When registerUser is false the whole sign-up group is hidden, so its action cannot
            // be tapped.
            if (registerUser) {
                show()
            } else {
                hide()
            }
        }
    }

    private fun setResourcesOnView() {

        if (appBackgroundId != 0) {
            with(viewLoginBackground) {
                // The resource id is also stored as the view's tag, recording which background was
                // applied.
                background = ContextCompat.getDrawable(this@FractalLoginView, appBackgroundId)
                tag = appBackgroundId
            }
        }

        // With no logo supplied the library's own Fractal drawable is used.
        val logoId = if (appLogoId != 0) appLogoId else R.drawable.ic_fractal
        imgLoginAppLogo.setImageDrawable(ContextCompat.getDrawable(this, logoId))

        if (appColorPrimaryId != 0) {
            // One single-colour list is built and shared by every element below.
            val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(this, appColorPrimaryId))

            if (applyColorToResources) {
                ImageViewCompat.setImageTintList(imgLoginBack, colorStateList)
            }

            txtLoginForgotPasswordAction.setTextColor(colorStateList)
            txtLoginSignUpLabel.setTextColor(colorStateList)
            txtLoginSignUpAction.setTextColor(colorStateList)
            // Field styling and text colours apply whenever a primary colour is given, whatever
            // applyColorToResources says.
            edtLoginEmail.loadCustomStyle(colorStateList)
            edtLoginPassword.loadCustomStyle(colorStateList)

            txtInputLoginPassword.setPasswordVisibilityToggleTintList(colorStateList)

            if (applyColorToResources) {
                ImageViewCompat.setImageTintList(imgLoginFractalLogo, colorStateList)
            }
        }

        with(btnLoginAction) {
            if (buttonBackgroundId != 0) {
                background = ContextCompat.getDrawable(this@FractalLoginView, buttonBackgroundId)
                tag = buttonBackgroundId
            }

            if (buttonTextColorId != 0) {
                setTextColor(ContextCompat.getColor(this@FractalLoginView, buttonTextColorId))
            }

            if (buttonCompact) {
                // apply changes the existing params object; assigning it back makes the button
                // request a new layout with the fixed width.
                val updatedLayoutParams = layoutParams.apply {
                    this.width = resources.getDimensionPixelSize(R.dimen.button_width)
                }
                layoutParams = updatedLayoutParams
            }

            // Set always, so the default false turns off all caps even if the layout turns it on.
            isAllCaps = buttonTextAllCaps

            if (buttonTextFontSizeDimenId != 0) {
                // getDimension already returns pixels, so the size is given in px to avoid scaling
                // twice; a 16sp dimen at density 2 becomes 32px.
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(buttonTextFontSizeDimenId)
                )
            }
        }
    }

    companion object {

        /**
         * appId and registerUser must be given; every other option defaults to 0 or false, meaning
         * the screen's own look is kept. buttonTextId is stored but only forwarded to sign-up.
         */
        fun newInstance(
            context: Context,
            appId: Int,
            appLogoId: Int = 0,
            appBackgroundId: Int = 0,
            appColorPrimaryId: Int = 0,
            applyColorToResources: Boolean = false,
            buttonBackgroundId: Int = 0,
            buttonTextColorId: Int = 0,
            buttonTextId: Int = 0,
            buttonCompact: Boolean = false,
            buttonTextAllCaps: Boolean = false,
            buttonTextFontSizeDimenId: Int = 0,
            changePwdSuccessLogoId: Int = 0,
            changePwdSuccessButtonBgId: Int = 0,
            registerUser: Boolean
        ): Intent {
            val intent = Intent(context, FractalLoginView::class.java)
            // Each key here must match the string read by the lazy property of the same name, or
            // that property falls back to its default.
            intent.putExtra("appId", appId)
            intent.putExtra("appLogoId", appLogoId)
            intent.putExtra("appBackgroundId", appBackgroundId)
            intent.putExtra("appColorPrimaryId", appColorPrimaryId)
            intent.putExtra("applyColorToResources", applyColorToResources)
            intent.putExtra("buttonBackgroundId", buttonBackgroundId)
            intent.putExtra("buttonTextColorId", buttonTextColorId)
            intent.putExtra("buttonTextId", buttonTextId)
            intent.putExtra("buttonCompact", buttonCompact)
            intent.putExtra("buttonTextAllCaps", buttonTextAllCaps)
            intent.putExtra("buttonTextFontSizeDimenId", buttonTextFontSizeDimenId)
            intent.putExtra("changePwdSuccessLogoId", changePwdSuccessLogoId)
            intent.putExtra("changePwdSuccessButtonBgId", changePwdSuccessButtonBgId)
            intent.putExtra("registerUser", registerUser)
            return intent
        }

    }

}
