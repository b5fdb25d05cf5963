package br.com.welletia.olympiads

import android.app.Dialog
import android.app.Instrumentation
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import br.com.welletia.olympiads.ui.edition.EditionListView
import br.com.welletia.olympiads.ui.edition.SupportMessageView
import br.com.welletia.olympiads.ui.login.LoginView
import com.google.android.material.navigation.NavigationView
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standins.StandIns

/** Switching the environment, the version check and signing out, run from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SessionJobsTest {
    @Before
    fun start() {
        StandIns.reset()
        // Recorded requests are cleared as well, so host assertions see only this test's traffic.
        StandIns.requests.clear()
    }

    /**
     * For example, a line made of a host, a space, then the method and path yields just the host.
     */
    private fun hosts() = synchronized(StandIns.requests) { StandIns.requests.map { it.substringBefore(' ') }.toSet() }

    /**
     * Searches depth-first and returns the first match. The text must equal the given one exactly,
     * and hidden views (isShown false) are skipped.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * True only while the dialog is showing and some visible view in its window has exactly this
     * text.
     */
    private fun Dialog.shows(text: String) = isShowing && find(window!!.decorView, text) != null

    private fun version(version: String, forced: Boolean) = StandIns.small.documents.getValue("versions/android").run {
        addProperty("version", version); addProperty("forced_update", forced)
    }

    @Test
    fun switchingToStagingSendsTheNextRequestsThere() {
        // A long press on the login logo opens the environment chooser.
        Host.launch().findViewById<View>(R.id.imgLoginFractal).performLongClick()
        Host.settle()
        var item = find(ShadowDialog.getLatestDialog().window!!.decorView, "Staging")!!
        // Climbs from the matched text to the nearest clickable ancestor, the list row that takes
        // the tap.
        while (!item.isClickable) item = item.parent as View
        item.performClick()
        // Launched again after the choice, so the new environment applies from the start.
        Host.launch()
        // Clears the requests made so far, so only those made after the switch are checked.
        StandIns.requests.clear()
        assertTrue(Host.signIn("ana@example.com", "senha123") is EditionListView)
        assertTrue(hosts().toString(), "staging.api.company.example" in hosts() && "stag-api.service-g.example" in hosts())
        assertFalse(hosts().toString(), "api.company.example" in hosts() || "api.service-g.example" in hosts())
        // The version document is read from versions_staging rather than versions, through
        // Firestore's REST path for the app's project.
        assertTrue(StandIns.requests.toString(), "firestore.googleapis.com GET /v1/projects/${
            com.google.firebase.FirebaseApp.getInstance().options.projectId}/databases/(default)/documents/versions_staging/android" in StandIns.requests)
    }

    @Test
    fun productionIsUsedWhenNoneWasChosen() {
        Host.launch()
        Host.signIn("ana@example.com", "senha123")
        assertTrue(hosts().toString(), "api.company.example" in hosts() && "api.service-g.example" in hosts())
        // No host beginning with stag was contacted.
        assertFalse(hosts().toString(), hosts().any { it.startsWith("stag") })
    }

    @Test
    fun aForcedUpdateOfAnotherVersionShowsTheUpdateDialog() {
        // A forced update to version 4.0.0 is set up before launch, so the check on the login
        // screen sees it.
        version("4.0.0", true)
        val login = Host.launch()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.shows(login.getString(R.string.update_app_message)))
        // A forced update offers no button to decline.
        assertFalse(dialog.shows(login.getString(R.string.update_app_message_no)))
    }

    @Test
    fun theUpdateDialogOnTheEditionsScreenOnlyForAnotherVersion() {
        Host.launch()
        // With the default version document, launching shows no dialog.
        assertNull(ShadowDialog.getLatestDialog())
        version("4.0.0", false)
        val home = Host.signIn("ana@example.com", "senha123")
        assertTrue(home is EditionListView)
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        // An optional update shows both the message and the button to decline it.
        assertTrue(dialog.shows(home.getString(R.string.update_app_message)) && dialog.shows(home.getString(R.string.update_app_message_no)))
    }

    @Test
    fun theDrawersExitSignsOutOfGatewayAndApi() {
        Host.launch()
        // The token count before sign-in; after exiting it must be back to this number.
        val tokens = StandIns.gateway.tokens.size
        val home = Host.signIn("ana@example.com", "senha123")
        assertEquals(1, StandIns.olympiad.sessions.size)
        home.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.exit, 0)
        assertTrue(Host.settle() is LoginView)
        assertTrue(StandIns.olympiad.sessions.isEmpty())
        assertEquals(tokens, StandIns.gateway.tokens.size)
        // Launching again lands on login, so no session survives the exit.
        assertTrue(Host.launch() is LoginView)
    }

    @Test
    fun anApi401SignsOut() {
        Host.launch()
        val home = Host.signIn("ana@example.com", "senha123")
        // Clearing the server's sessions makes the next API call answer 401.
        StandIns.olympiad.sessions.clear()
        // Back on the editions screen, its lists are asked for again and the API answers 401.
        Instrumentation().callActivityOnResume(home)
        assertTrue(Host.settle() is LoginView)
        // All connections idle means every error response was fully closed.
        val pool = GlobalContext.get().get<OkHttpClient>().connectionPool // the error answers left no connection taken
        assertEquals(pool.connectionCount(), pool.idleConnectionCount())
        assertTrue(Host.launch() is LoginView)
    }

    @Test
    fun anExpiredSessionMetBySendingASupportMessageIsToldAtLengthAndSignsOut() {
        Host.launch()
        val home = Host.signIn("carla@example.com", "senha123")
        home.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.support, 0)
        Host.settle()
        val dialog = (home as AppCompatActivity).supportFragmentManager.findFragmentByTag(SupportMessageView::class.java.name) as DialogFragment
        // The session is dropped after the dialog opens, so the send itself meets the expired
        // session.
        StandIns.olympiad.sessions.clear()
        dialog.requireView().findViewById<EditText>(R.id.edtSupportMessage).setText("Não consigo ver meu certificado.")
        dialog.requireView().findViewById<View>(R.id.btnSupportMessageSent).performClick()
        assertTrue(Host.settle() is LoginView)
        assertEquals(home.getString(R.string.error_expired_session), ShadowToast.getTextOfLatestToast())
        // The expired-session message is shown as a long toast.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
    }
}
