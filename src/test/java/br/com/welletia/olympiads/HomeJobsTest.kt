/*
 * Runs Robolectric tests that take the app from launch through sign-in to the editions list, then
 * exercise the screens reached from it: edition rows and their statuses, the support dialog, the
 * edition videos pager with its full-screen mode, the certificate download, the offline banner and
 * the push messaging service. Each test starts from StandIns.reset(), so the backend data the
 * assertions read, such as inscriptions, support messages and sessions, begins the same every
 * time. Navigation goes through Host: launch, signIn, then settle after each tap, which returns
 * the activity then on top. The tests check that activity's type to learn where a tap led.
 */
package br.com.welletia.olympiads

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import br.com.welletia.olympiads.service.push.FCMMessagingService
import br.com.welletia.olympiads.ui.base.components.VideoEnabledWebView
import br.com.welletia.olympiads.ui.edition.EditionListView
import br.com.welletia.olympiads.ui.edition.SupportMessageView
import br.com.welletia.olympiads.ui.edition.videos.EditionVideosView
import br.com.welletia.olympiads.ui.edition.videos.fragment.EditionVideoFragmentView
import br.com.welletia.olympiads.ui.exam.list.ExamListView
import br.com.welletia.olympiads.ui.splash.SplashView
import br.com.welletia.olympiads.ui.subscription.PersonalDataView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import standins.StandIns
import java.io.File
import java.util.UUID

/** Editions home, support message, edition videos, certificate, offline banner and push notification, run from the app's start. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    /**
     * Needed because tests change the shared data, for example removing an inscription or adding
     * support messages, and that must not reach the next test.
     */
    @Before
    fun fresh() = StandIns.reset()

    /** LoginView → FractalLoginView → the screen the app settles on after signing in. */
    private fun signIn(email: String): Activity {
        // The app is launched first, so the sign-in starts from the app's entry screen rather than
        // from whatever an earlier step left.
        Host.launch()
        // A cold first run can be slower than settle's quiet window: give the sign-in a few windows.
        val home = generateSequence(Host.signIn(email, "senha123")) { Host.settle() }.take(4).firstOrNull { it is EditionListView } ?: Host.top
        // On failure the message names the activity reached and the texts Host.texts reads from
        // it, which shows where sign-in stopped.
        return home.also { check(it is EditionListView) { "${it.javaClass.simpleName}: ${Host.texts(it)}" } }
    }

    /**
     * Only rows currently laid out as children of the RecyclerView are searched, so an edition
     * outside the laid-out rows is not found and first throws NoSuchElementException. Titles are
     * matched by prefix, not by equality.
     */
    private fun Activity.editionCard(title: String): View {
        val list = findViewById<RecyclerView>(R.id.recyclerActiveEditions)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtItemEditionTitle).text.startsWith(title) }
    }

    /**
     * Returns the status line inside the row whose title starts with the given text. The later
     * tests read its text and tap it.
     */
    private fun Activity.status(title: String): TextView =
        editionCard(title).findViewById(R.id.txtItemEditionSubscriptionStatus)

    /**
     * The Boolean from performClick is true only when a click listener handled the tap. It is
     * passed on, but callers here ignore it.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** Ana, signed in, on the exam list of edition 2 (closed, she is subscribed). */
    private fun examsOfEdition2(): Activity {
        // Tapping the 2024 row leads to that edition's exam list, as
        // editionsHomeListsStatusesAndLeadsOn also checks, and settle returns that screen.
        signIn("ana@example.com").editionCard("Olimpíada de Economia 2024").performClick()
        return Host.settle()
    }

    @Test
    fun editionsHomeListsStatusesAndLeadsOn() {
        val home = signIn("ana@example.com")
        assertTrue(home is EditionListView)
        assertEquals("Inscrição não realizada. Toque para se inscrever.", home.status("Olimpíada de Economia 2025").text)
        assertEquals("Inscrição confirmada na categoria aberta", home.status("Olimpíada de Economia 2024").text)
        // No edition of 2026 appears in any text on the home screen.
        assertFalse(Host.texts(home).any { it.contains("2026") })
        // The drawer's first header view holds the signed-in user's name and e-mail.
        val header = home.findViewById<NavigationView>(R.id.navigationView).getHeaderView(0)
        assertEquals("Ana Souza", header.findViewById<TextView>(R.id.txtHeaderUsername).text.toString())
        assertEquals("E-mail: ana@example.com", header.findViewById<TextView>(R.id.txtHeaderEmailId).text.toString())

        home.editionCard("Olimpíada de Economia 2025").performClick()
        val subscription = Host.settle()
        assertTrue(subscription is PersonalDataView)
        // Finishing the subscription screen and settling brings the same home activity back on
        // top, so its rows can be tapped again.
        subscription.finish()
        Host.settle()
        home.editionCard("Olimpíada de Economia 2024").performClick()
        val exams = Host.settle()
        assertTrue(exams is ExamListView)
        // Matched as one exact text, in which the year appears twice.
        assertTrue(Host.texts(exams).contains("Olimpíada de Economia 2024 2024"))
    }

    @Test
    fun confirmedStatusNamesItsCategory() {
        // Bruno's category is regular; the status opens the category's explanation.
        val home = signIn("bruno@example.com")
        assertEquals("Inscrição confirmada na categoria regular", home.status("Olimpíada de Economia 2024").text)
        // Tapping the status of a confirmed subscription opens an AlertDialog, which
        // getLatestDialog picks up after settling.
        home.status("Olimpíada de Economia 2024").performClick()
        Host.settle()
        val info = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertEquals(home.getString(R.string.edition_regular_category_info), info.findViewById<TextView>(android.R.id.message)!!.text)

        // The row, recycled for the edition he has not subscribed to, no longer answers a tap on its status.
        val list = home.findViewById<RecyclerView>(R.id.recyclerActiveEditions)
        val row = home.editionCard("Olimpíada de Economia 2024")
        // The 2024 row's view holder is bound again at the 2025 edition's adapter position,
        // reusing the view the way recycling does. The status must then lose its click listener,
        // so performClick returns false.
        list.adapter!!.bindViewHolder(list.getChildViewHolder(row), list.getChildAdapterPosition(home.editionCard("Olimpíada de Economia 2025")))
        assertFalse(row.findViewById<View>(R.id.txtItemEditionSubscriptionStatus).performClick())
    }

    @Test
    fun closedEditionLeadsNowhere() {
        // Without a subscription, an edition whose registration has ended is closed, and a tap leads nowhere.
        StandIns.olympiad.inscriptions.removeIf { it.user.attributes.get("email").asString == "carla@example.com" }
        val home = signIn("carla@example.com")
        assertEquals("Inscrições encerradas", home.status("Olimpíada de Economia 2024").text)
        home.editionCard("Olimpíada de Economia 2024").performClick()
        // Identity, not type: no new screen was started and home is still on top.
        assertTrue(Host.settle() === home)
    }

    @Test
    fun supportMessageIsSentFromTheDrawer() {
        val home = signIn("carla@example.com")
        // Opens the drawer through its menu button before the support item is chosen.
        home.click(R.id.imgEditionsMenu)
        // Triggers the support menu item as if it had been selected.
        home.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.support, 0)
        Host.settle()
        // The dialog fragment is found by the tag it is shown with, the full class name of
        // SupportMessageView.
        val dialog = (home as AppCompatActivity).supportFragmentManager
            .findFragmentByTag(SupportMessageView::class.java.name) as DialogFragment
        val root = dialog.requireView()

        // An empty message is not sent: the dialog stays with its error.
        root.findViewById<EditText>(R.id.edtSupportMessage).setText("   ")
        root.findViewById<View>(R.id.btnSupportMessageSent).performClick()
        // Settling lets any request and toast run before checking that nothing was stored.
        Host.settle()
        assertEquals("Escreva sua mensagem antes de enviar.", ShadowToast.getTextOfLatestToast())
        assertTrue(StandIns.olympiad.supportMessages.isEmpty())
        // The dialog is still attached, so the user can correct the message.
        assertTrue(dialog.isAdded)

        root.findViewById<EditText>(R.id.edtSupportMessage).setText("Não consigo ver meu certificado.")
        root.findViewById<View>(R.id.btnSupportMessageSent).performClick()
        Host.settle()
        // single() also asserts that exactly one message was stored.
        val sent = StandIns.olympiad.supportMessages.single()
        assertEquals("carla@example.com", sent.user.attributes.get("email").asString)
        assertEquals("Mensagem de suporte" to "Não consigo ver meu certificado.", sent.subject to sent.message)
        // After a successful send the dialog is dismissed and a confirmation text appears on the
        // home screen.
        assertFalse(dialog.isAdded)
        assertTrue(Host.texts(home).contains("Mensagem enviada com sucesso!"))
    }

    @Test
    fun editionVideosPageAndGoFullScreen() {
        val exams = examsOfEdition2()
        exams.click(R.id.btnExamsEditionVideos)
        val videos = Host.settle()
        assertTrue(videos is EditionVideosView)
        val pager = videos.findViewById<ViewPager>(R.id.viewPagerEditionVideos)
        val backward = videos.findViewById<View>(R.id.txtEditionVideosBackward)
        val forward = videos.findViewById<View>(R.id.txtEditionVideosForward)
        // Two videos; the pager starts on the first, where going backward is disabled.
        assertEquals(2, pager.adapter!!.count)
        assertEquals(0, pager.currentItem)
        assertFalse(backward.isEnabled)

        // The shown page is taken to be the only pager fragment that is menu-visible, the one the
        // pager's adapter marked as current.
        fun shownVideo(): VideoEnabledWebView {
            val page = (videos as AppCompatActivity).supportFragmentManager.fragments
                .filterIsInstance<EditionVideoFragmentView>().first { it.isMenuVisible }
            return page.requireView().findViewById(R.id.webViewQuestionContent)
        }
        // The page loads the video as HTML data with a base URL, so the embed address is searched
        // within that data.
        fun loaded(web: VideoEnabledWebView) = shadowOf(web).lastLoadDataWithBaseURL.data
        assertTrue(loaded(shownVideo()).contains("youtube.com/embed/resolucao2024"))

        forward.performClick()
        Host.settle()
        assertEquals(1, pager.currentItem)
        assertTrue(loaded(shownVideo()).contains("player.vimeo.com/video/2024"))
        assertTrue(backward.isEnabled)
        assertFalse(forward.isEnabled)

        // The player asks for full screen: the video covers the screen, which stays on.
        val chrome = shadowOf(shownVideo()).webChromeClient!!
        // A bare View plays the player's full-screen view, and the callback does nothing when
        // hidden.
        chrome.onShowCustomView(View(videos), object : WebChromeClient.CustomViewCallback {
            override fun onCustomViewHidden() {}
        })
        assertEquals(View.GONE, videos.findViewById<View>(R.id.groupEditionVideos).visibility)
        assertTrue(videos.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        // ... as the window manager is told, not only in the window's attributes
        val windowFlags = { videos.window.decorView.viewRootImpl.windowFlags }
        assertTrue(windowFlags() and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        chrome.onHideCustomView()
        assertEquals(View.VISIBLE, videos.findViewById<View>(R.id.groupEditionVideos).visibility)
        // Leaving full screen must clear the keep-screen-on flag in both places again.
        assertTrue(videos.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0)
        assertTrue(windowFlags() and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0)

        backward.performClick()
        Host.settle()
        assertEquals(0, pager.currentItem)
        assertFalse(backward.isEnabled)
        assertTrue(forward.isEnabled)

        // A swipe to the second video sets the buttons as the forward button does.
        pager.currentItem = 1
        assertTrue(backward.isEnabled)
        assertFalse(forward.isEnabled)
    }

    @Test
    fun certificateIsSavedUnderDownloadsOncePermitted() {
        val exams = examsOfEdition2()
        // The public Downloads directory, where the certificate is expected to be written.
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // listFiles returns null when the directory is missing or unreadable, hence orEmpty. The
        // name must end in _2.pdf, for edition 2.
        fun certificates() = downloads.listFiles().orEmpty().filter { it.name.startsWith("certificate_") && it.name.endsWith("_2.pdf") }
        val permission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // Storage permission refused: nothing is downloaded.
        exams.click(R.id.btnExamsEditionCertificates)
        // The tap asks for exactly one permission, write access to external storage.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(exams).lastRequestedPermission.requestedPermissions.single())
        // Robolectric shows no permission prompt, so the answer is delivered by hand with the
        // request's own code: denied.
        exams.onRequestPermissionsResult(shadowOf(exams).lastRequestedPermission.requestCode, permission, intArrayOf(PackageManager.PERMISSION_DENIED))
        Host.settle()
        assertTrue(certificates().isEmpty())

        exams.click(R.id.btnExamsEditionCertificates)
        // Granted in the shadow application before the result arrives, so a later permission check
        // by the screen also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permission)
        exams.onRequestPermissionsResult(shadowOf(exams).lastRequestedPermission.requestCode, permission, intArrayOf(PackageManager.PERMISSION_GRANTED))
        Host.settle()
        // The first five bytes of the saved file must be the PDF header.
        assertEquals("%PDF-", String(certificates().single().readBytes().copyOf(5)))
        // After saving, the last intent handed out opens the system's downloads view.
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, Host.handedOut.last().action)
    }

    /** Losing the default network, then getting one with internet back, as the system reports them to the registered callbacks. */
    private fun assertOfflineBanner(activity: Activity, bannerId: Int) {
        // The banner is checked on the given activity, whose id differs from screen to screen.
        val banner = activity.findViewById<TextView>(bannerId)
        val manager = shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Network id 1. The same Network object is passed to onLost and then to
        // onCapabilitiesChanged.
        val network = ShadowNetwork.newInstance(1)
        // Every registered callback gets the loss, including the one registered by the screen
        // under test.
        manager.networkCallbacks.forEach { it.onLost(network) }
        // Idling the main looper runs any UI update the callbacks posted before the assertions
        // read the banner.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("Você está sem conexão com a internet.", banner.text.toString())
        // Capabilities carrying only NET_CAPABILITY_INTERNET, which should count as being back
        // online.
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        manager.networkCallbacks.forEach { it.onCapabilitiesChanged(network, internet) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun offlineBannerFollowsTheNetwork() {
        val exams = examsOfEdition2()
        // Each screen below is checked the same way, the exam list first.
        assertOfflineBanner(exams, R.id.txtExamsConnectivity)
        exams.click(R.id.btnExamsEditionVideos)
        assertOfflineBanner(Host.settle(), R.id.txtEditionVideosConnectivity)
        // Host.top is the videos screen here; finishing it and the exam list leaves home on top
        // after settling.
        Host.top.finish()
        exams.finish()
        val home = Host.settle()
        assertTrue(home is EditionListView)
        assertOfflineBanner(home, R.id.txtEditionsConnectivity)
        // The 2025 row, which has no subscription, opens the personal-data screen, and that
        // screen's banner is checked last.
        home.editionCard("Olimpíada de Economia 2025").performClick()
        assertOfflineBanner(Host.settle(), R.id.txtPersonalDataConnectivity)
    }

    /** Hands a data message to the service, which then stops at once, as it may with nothing else pending. */
    private fun push(data: Map<String, String>) = Robolectric.buildService(FCMMessagingService::class.java).create().also {
        // The message carries data only and a fresh random id. The service is destroyed right
        // after the call.
        it.get().onMessageReceived(RemoteMessage.Builder("1234@fcm.googleapis.com").setMessageId(UUID.randomUUID().toString()).setData(data).build())
    }.destroy()

    @Test
    fun pushMessagePostsANotificationThatOpensTheApp() {
        // Shadow of the system NotificationManager, through which every posted notification is
        // read.
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // Nobody signed in yet: the message is dropped.
        Host.launch()
        // The app has launched but nobody has signed in, so no notification may be posted.
        push(mapOf("title" to "Ninguém deve ver isto"))
        Host.settle()
        assertTrue(notifications.allNotifications.isEmpty())

        signIn("ana@example.com")
        push(mapOf("title" to "A segunda fase começa amanhã"))
        Host.settle()
        // Exactly one notification exists once a signed-in user receives a data message.
        val notification = notifications.allNotifications.single()
        assertEquals("A segunda fase começa amanhã", shadowOf(notification).contentText)
        // A data message's title becomes the text, while the notification's title is the app name.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), shadowOf(notification).contentTitle)

        assertEquals("OPECON_NOTIFICACOES", notification.channelId)

        // A notification message, as the library hands it from the intent: its title and body are shown.
        Robolectric.buildService(FCMMessagingService::class.java).create().get().handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "1234")
                .putExtra("google.message_id", UUID.randomUUID().toString()).putExtra("gcm.notification.e", "1")
                .putExtra("gcm.notification.title", "Resultado").putExtra("gcm.notification.body", "Sua nota já está disponível"))
        // The extras follow the format the messaging library reads from an incoming intent, with
        // gcm.notification.e set to "1" marking a notification message.
        Host.settle()
        // The second notification is found as the one not identical to the first.
        val titled = notifications.allNotifications.first { it !== notification }
        assertEquals("Resultado" to "Sua nota já está disponível", shadowOf(titled).contentTitle to shadowOf(titled).contentText)
        assertEquals("OPECON_NOTIFICACOES", titled.channelId)

        // Sending the notification's content intent starts the splash screen.
        notification.contentIntent.send()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SplashView::class.java.name, opened.component!!.className)
    }
}
