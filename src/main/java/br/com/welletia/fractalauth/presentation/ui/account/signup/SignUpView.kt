/*
 * An Android sign-up screen whose look and behaviour come from intent extras. newInstance packs
 * the options into an Intent, and the lazy properties read them back with the same keys and the
 * same 0/false defaults. onCreate inflates the layout, attaches the presenter and then runs
 * setupView, which applies the styling and wires the clicks. The presenter validates the input and
 * reports back through the View methods: field errors, a toast, or a finished result carrying the
 * credentials. The presenter is attached in onCreate and detached in onDestroy.
 */
package br.com.welletia.fractalauth.presentation.ui.account.signup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import br.com.welletia.fractalauth.R
import br.com.welletia.fractalauth.presentation.ui.base.view.BaseView
import br.com.welletia.fractalauth.presentation.utils.extensions.getContent
import br.com.welletia.fractalauth.presentation.utils.extensions.loadCustomStyle
import kotlinx.android.synthetic.main.view_signup_user.*
import org.koin.core.component.inject

class SignUpView : BaseView(), SignUpContract.View {

    /**
     * Each extra is read only on first access, which happens in setupView after onCreate. A
     * resource id of 0 means nothing was supplied, and each styling branch below skips it.
     */
    private val appId: Int by lazy { intent.getIntExtra(KEY_APP_ID, 0) }
    private val appLogoId: Int by lazy { intent.getIntExtra(KEY_APP_LOGO_ID, 0) }
    private val appBackgroundId: Int by lazy { intent.getIntExtra(KEY_APP_BACKGROUND, 0) }
    private val appColorPrimaryId: Int by lazy { intent.getIntExtra(KEY_APP_COLOR_PRIMARY, 0) }
    private val applyColorToResources: Boolean by lazy { intent.getBooleanExtra(KEY_APPLY_COLOR_TO_RESOURCES, false) }

    private val buttonBackgroundId: Int by lazy { intent.getIntExtra(KEY_BUTTON_BACKGROUND, 0) }
    private val buttonTextColorId: Int by lazy { intent.getIntExtra(KEY_BUTTON_TEXT_COLOR, 0) }
    private val buttonTextId: Int by lazy { intent.getIntExtra(KEY_BUTTON_TEXT, 0) }
    private val buttonCompact: Boolean by lazy { intent.getBooleanExtra(KEY_BUTTON_COMPACT, false) }
    private val buttonTextFontSizeDimenId: Int by lazy { intent.getIntExtra(KEY_BUTTON_TEXT_FONT_SIZE_DIMEN, 0) }
    private val buttonTextAllCaps: Boolean by lazy { intent.getBooleanExtra(KEY_BUTTON_TEXT_ALL_CAPS, false) }
    /**
     * This is null only when the extra is absent; newInstance always stores a string, empty by
     * default.
     */
    private val username: String? by lazy { intent.getStringExtra(KEY_USERNAME) }

    private val presenter: SignUpContract.Presenter by inject()

    companion object {
        private const val KEY_APP_ID = "appId"
        private const val KEY_APP_LOGO_ID = "appLogoId"
        private const val KEY_APP_BACKGROUND = "appBackgroundId"
        private const val KEY_APP_COLOR_PRIMARY = "appColorPrimaryId"
        private const val KEY_APPLY_COLOR_TO_RESOURCES = "applyColorToResources"
        private const val KEY_BUTTON_BACKGROUND = "buttonBackgroundId"
        private const val KEY_BUTTON_TEXT_COLOR = "buttonTextColorId"
        private const val KEY_BUTTON_TEXT = "buttonTextId"
        private const val KEY_BUTTON_TEXT_FONT_SIZE_DIMEN = "buttonTextFontSizeDimenId"
        private const val KEY_BUTTON_TEXT_ALL_CAPS = "buttonTextAllCaps"
        private const val KEY_BUTTON_COMPACT = "buttonCompact"
        private const val KEY_USERNAME = "username"
        // Only appId is required, and every other option defaults to a value that keeps the
        // layout's own look. For example, newInstance(ctx, 7) yields appId 7 with all ids at 0, so
        // the logo falls back to ic_fractal and the button keeps its layout text.
        fun newInstance(context: Context, appId: Int, appLogoId: Int = 0, appBackgroundId: Int = 0, appColorPrimaryId: Int = 0, applyColorToResources: Boolean = false, buttonBackgroundId: Int = 0, buttonTextColorId: Int = 0, buttonTextId: Int = 0, buttonTextFontSizeDimenId: Int = 0, username: String = "", buttonCompact: Boolean = false, buttonTextAllCaps: Boolean = false): Intent {
            return Intent(context, SignUpView::class.java).apply {
                putExtra(KEY_APP_ID, appId)
                putExtra(KEY_APP_LOGO_ID, appLogoId)
                putExtra(KEY_APP_BACKGROUND, appBackgroundId)
                putExtra(KEY_APP_COLOR_PRIMARY, appColorPrimaryId)
                putExtra(KEY_APPLY_COLOR_TO_RESOURCES, applyColorToResources)
                putExtra(KEY_BUTTON_BACKGROUND, buttonBackgroundId)
                putExtra(KEY_BUTTON_TEXT_COLOR, buttonTextColorId)
                putExtra(KEY_BUTTON_TEXT, buttonTextId)
                putExtra(KEY_BUTTON_TEXT_FONT_SIZE_DIMEN, buttonTextFontSizeDimenId)
                putExtra(KEY_BUTTON_COMPACT, buttonCompact)
                putExtra(KEY_BUTTON_TEXT_ALL_CAPS, buttonTextAllCaps)
                putExtra(KEY_USERNAME, username)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_signup_user)
        // The view is attached after setContentView, so that any presenter callback reaches
        // widgets that already exist.
        presenter.attachView(this@SignUpView)
        setupView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching drops the presenter's reference to this destroyed activity.
        presenter.detachView()
    }

    override fun navigateBack() {
        onBackPressed()
    }

    /**
     * Each validation callback puts the error on the matching input field and leaves the other
     * fields' errors untouched.
     */
    override fun showEmptyName() {
        edtSignUpName.error = getString(R.string.validation_error_required_field)
    }

    override fun showInvalidName() {
        edtSignUpName.error = getString(R.string.validation_error_invalid_name)
    }

    override fun showEmptyEmail() {
        edtSignUpEmail.error = getString(R.string.validation_error_required_field)
    }

    override fun showInvalidEmail() {
        edtSignUpEmail.error = getString(R.string.validation_error_invalid_email)
    }

    override fun showEmptyPassword() {
        edtSignUpPassword.error = getString(R.string.validation_error_required_field)
    }

    override fun showInvalidPassword() {
        edtSignUpPassword.error = getString(R.string.validation_error_invalid_password)
    }

    override fun showEmptyConfirmPassword() {
        edtSignUpPasswordConfirmation.error = getString(R.string.validation_error_required_field)
    }

    override fun showInvalidConfirmPassword() {
        // An invalid confirmation reuses the invalid-password message, while a mismatch has its
        // own message below.
        edtSignUpPasswordConfirmation.error = getString(R.string.validation_error_invalid_password)
    }

    override fun showNotMatchPassword() {
        edtSignUpPasswordConfirmation.error = getString(R.string.validation_error_not_match_password)
    }

    /**
     * This conflict only comes from the sign-up attempt itself, so it is shown as a toast rather
     * than on the email field.
     */
    override fun showEmailAlreadyInUse() {
        showToast(R.string.error_email_already_in_use)
    }

    /**
     * The entered email is returned under "login", together with the raw password, through
     * setResult with RESULT_OK. A caller that started this screen for a result can then log in
     * with the new account.
     */
    override fun goToPreviousScreen() {
        val intent = Intent()
        with(intent) {
            putExtra("login", edtSignUpEmail.getContent())
            putExtra("password", edtSignUpPassword.getContent())
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // ********************* Private Methods *********************** //

    private fun setupView() {
        setDrawablesOnView()
        imgSignUpBack.setOnClickListener { presenter.onNavigateBack() }
        // This prefills the name field with the username passed through newInstance.
        edtSignUpName.setText(username)
        with(btnSignUpAction) {
            // Only a positive string id replaces the button label; 0 keeps the label from the
            // layout.
            if (buttonTextId > 0) text = getString(buttonTextId)
            setOnClickListener {
                // The raw contents of the four fields go unvalidated to the presenter, along with
                // appId unchanged. All checks happen there.
                presenter.onSignUpUser(edtSignUpName.getContent(), edtSignUpEmail.getContent(), edtSignUpPassword.getContent(), edtSignUpPasswordConfirmation.getContent(), appId)
            }
        }
    }

    private fun setDrawablesOnView() {
        if (appBackgroundId != 0) {
            viewSignUpBackground.background = ContextCompat.getDrawable(this, appBackgroundId)
            // The applied id is also stored as the view's tag, so the chosen background can be
            // read back from the view.
            viewSignUpBackground.tag = appBackgroundId
        }

        // A logo id of 0 falls back to the library's own ic_fractal drawable.
        val logoId: Int = when (appLogoId) {
            0 -> R.drawable.ic_fractal
            else -> appLogoId
        }
        imgSignUpAppLogo.setImageDrawable(ContextCompat.getDrawable(this, logoId))

        // The primary colour always tints the four inputs and both password toggles. The back
        // arrow and the fractal logo are tinted only when applyColorToResources is set.
        if (appColorPrimaryId != 0) {
            val color = ColorStateList.valueOf(ContextCompat.getColor(this, appColorPrimaryId))
            if (applyColorToResources) {
                ImageViewCompat.setImageTintList(imgSignUpBack, color)
            }
            with(edtSignUpName) { loadCustomStyle(color) }
            with(edtSignUpEmail) { loadCustomStyle(color) }
            with(edtSignUpPassword) { loadCustomStyle(color) }
            with(edtSignUpPasswordConfirmation) { loadCustomStyle(color) }
            txtInputSignUpPassword.setPasswordVisibilityToggleTintList(color)
            txtInputSignUpPasswordConfirmation.setPasswordVisibilityToggleTintList(color)
            if (applyColorToResources) {
                ImageViewCompat.setImageTintList(imgSignUpFractalLogo, color)
            }
        }

        with(btnSignUpAction) {
            if (buttonBackgroundId != 0) {
                background = ContextCompat.getDrawable(this@SignUpView, buttonBackgroundId)
                tag = buttonBackgroundId
            }
            if (buttonTextColorId != 0) {
                setTextColor(ContextCompat.getColor(this@SignUpView, buttonTextColorId))
            }
            if (buttonCompact) {
                // Compact mode replaces only the width, using R.dimen.button_width. Reassigning
                // layoutParams makes the view lay itself out again with the new width.
                val params = layoutParams
                params.width = resources.getDimensionPixelSize(R.dimen.button_width)
                layoutParams = params
            }
            // This is assigned unconditionally, so the default false turns off all-caps even if
            // the layout enabled it.
            this.isAllCaps = buttonTextAllCaps
            if (buttonTextFontSizeDimenId != 0) {
                // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX.
                // Using SP here would scale the value a second time.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(buttonTextFontSizeDimenId))
            }
        }

    }
}
