package br.com.welletia.olympiads

import android.content.Intent
import android.view.View
import android.widget.TextView
import br.com.welletia.fractalauth.presentation.ui.account.forgotpwd.ForgotPwdView
import br.com.welletia.fractalauth.presentation.ui.account.forgotpwd.success.ChangePwdSuccessView
import br.com.welletia.fractalauth.presentation.ui.account.login.FractalLoginView
import br.com.welletia.fractalauth.presentation.ui.account.signup.SignUpView
import br.com.welletia.olympiads.ui.edition.EditionListView
import br.com.welletia.olympiads.ui.login.LoginView
import br.com.welletia.olympiads.ui.splash.SplashView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standins.StandIns

/** Launch, sign in, sign up and password recovery, run from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    @Before
    fun start() {
        StandIns.reset()
        Host.launch()
    }

    /**
     * Sets the text directly, with no key events.
     */
    private fun type(id: Int, text: String) { Host.top.findViewById<TextView>(id).text = text }
    /**
     * Returns the activity on top after the tap has settled.
     */
    private fun press(id: Int) = Host.top.findViewById<View>(id).performClick().let { Host.settle() }
    /**
     * The field's error text, or null when the field shows no error.
     */
    private fun error(id: Int) = Host.top.findViewById<TextView>(id).error?.toString()

    @Test
    fun launchGoesToLoginThenToTheEditionsOnceSignedIn() {
        assertTrue(Host.top is LoginView)
        Host.signIn("ana@example.com", "senha123")
        // Once signed in, launching again goes straight to the editions.
        assertTrue(Host.launch() is EditionListView)
        // Reopened from a notification, the splash checks again and goes home again.
        val splash = Robolectric.buildActivity(SplashView::class.java).setup()
        Host.settle()
        // Discards the activities started by the first setup, so the next one read comes from
        // newIntent.
        shadowOf(splash.get()).clearNextStartedActivities()
        splash.newIntent(Intent(splash.get(), SplashView::class.java))
        Host.settle()
        assertEquals(EditionListView::class.java.name, shadowOf(splash.get()).nextStartedActivity?.component?.className)
    }

    @Test
    fun signInOpensTheOlympiadSessionAndTheEditions() {
        assertTrue(Host.signIn("bruno@example.com", "senha123") is EditionListView)
        assertEquals(listOf("bruno@example.com"), StandIns.olympiad.sessions.values.map { it.uid })
        // The device subscription records the signed-in user's fractal_id, 1002.
        assertEquals(1002, StandIns.small.deviceSubscriptions.single().get("fractal_id").asInt)
    }

    @Test
    fun signInRejectsAWrongPasswordAndAMalformedEmail() {
        // A wrong password leaves the app on the login form.
        assertTrue(Host.signIn("carla@example.com", "errada") is FractalLoginView)
        assertEquals("E-mail ou senha inválidos.", ShadowToast.getTextOfLatestToast())
        // An address without a domain is rejected on the field itself, before any request.
        Host.signIn("carla@example", "senha123")
        assertEquals("E-mail inválido", error(R.id.edtLoginEmail))
        // A blank e-mail fails the required-field check.
        Host.signIn(" ", "senha123")
        assertEquals(Host.top.getString(R.string.validation_error_required_field), error(R.id.edtLoginEmail))
        // None of the three attempts opened a session.
        assertTrue(StandIns.olympiad.sessions.isEmpty())
    }

    @Test
    fun aDoubleTapOnSignInLeavesNoLoadingDialogOnScreen() {
        Host.signIn("carla@example.com", "errada")
        // The first tap is not settled, so the second lands while the first sign-in is still
        // pending.
        Host.top.findViewById<View>(R.id.btnLoginAction).performClick()
        press(R.id.btnLoginAction)
        // No loading dialog from either tap is still showing.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun signUpCreatesTheUserAndSignsIn() {
        assertTrue(press(R.id.btnLoginSignUp) is SignUpView)
        type(R.id.edtSignUpName, "Davi Souza")
        type(R.id.edtSignUpEmail, "davi@example.com")
        type(R.id.edtSignUpPassword, "segredo1")
        type(R.id.edtSignUpPasswordConfirmation, "segredo2")
        press(R.id.btnSignUpAction)
        // Mismatched passwords are flagged on the confirmation field, and the screen stays on
        // sign-up.
        assertEquals("As senhas não conferem", error(R.id.edtSignUpPasswordConfirmation))
        type(R.id.edtSignUpPasswordConfirmation, "segredo1")
        assertTrue(press(R.id.btnSignUpAction) is EditionListView)
        assertTrue(StandIns.gateway.users.any { it.get("email").asString == "davi@example.com" })
        assertEquals(listOf("davi@example.com"), StandIns.olympiad.sessions.values.map { it.uid })
    }

    @Test
    fun signUpWithAnEmailInUseSaysSo() {
        press(R.id.btnLoginSignUp)
        type(R.id.edtSignUpName, "Ana Outra")
        type(R.id.edtSignUpEmail, "ana@example.com")
        type(R.id.edtSignUpPassword, "segredo1")
        type(R.id.edtSignUpPasswordConfirmation, "segredo1")
        assertTrue(press(R.id.btnSignUpAction) is SignUpView)
        assertEquals("Este e-mail já está em uso.", ShadowToast.getTextOfLatestToast())
        // The user count is still 3, so no account was added.
        assertEquals(3, StandIns.gateway.users.size)
    }

    @Test
    fun forgottenPasswordIsRequestedForAKnownLoginOnly() {
        // Opens the login form from the start screen.
        press(R.id.btnLoginGoTo)
        type(R.id.edtLoginEmail, "nobody@example.com")
        assertTrue(press(R.id.txtLoginForgotPasswordAction) is ForgotPwdView)
        // The e-mail typed on the login form is carried to the recovery screen.
        assertEquals("nobody@example.com", Host.top.findViewById<TextView>(R.id.edtForgotPasswordUsername).text.toString())
        assertTrue(press(R.id.btnForgotPasswordSend) is ForgotPwdView)
        assertEquals("Não há conta com este e-mail.", ShadowToast.getTextOfLatestToast())
        type(R.id.edtForgotPasswordUsername, "bruno@example.com")
        assertTrue(press(R.id.btnForgotPasswordSend) is ChangePwdSuccessView)
        // Exactly one recovery was recorded, for user id 2.
        assertEquals(listOf(2), StandIns.gateway.recoveries.map { it.get("user_id").asInt })
        // Closing the success screen returns to the login form.
        assertTrue(press(R.id.btnChangePwdSuccessClose) is FractalLoginView)
    }
}
