/*
 * Drives the app end to end under Robolectric. Each test starts it through Host from the launcher
 * activity, signs in, and taps through the edition list, exam list, exam details, the exam screen
 * with its progress panel, the correction and the ranking. It then checks both what the screens
 * show and the participations recorded by the olympiad API that StandIns holds. setUp restarts and
 * resets StandIns and adds one subscription, so every test starts from the same data. Some tests
 * reach private fields by reflection to call the question page's presenter, and some call the Koin
 * use cases directly without going through screens.
 */
package br.com.welletia.olympiads

import android.app.Activity
import android.app.Dialog
import android.app.Instrumentation
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import br.com.welletia.data.sources.participation.local.daos.IAnswersLocalSource
import br.com.welletia.domain.interactors.exam.ExamUseCases
import br.com.welletia.domain.interactors.participation.ParticipationUseCases
import br.com.welletia.domain.repositories.IParticipationRepository
import br.com.welletia.olympiads.service.SaveParticipationService
import br.com.welletia.olympiads.ui.edition.EditionListView
import br.com.welletia.olympiads.ui.exam.MakeExamView
import br.com.welletia.olympiads.ui.exam.detail.ExamDetailsView
import br.com.welletia.olympiads.ui.exam.done.ExamDoneView
import br.com.welletia.olympiads.ui.exam.list.ExamListView
import br.com.welletia.olympiads.ui.exam.progress.ExamProgressView
import br.com.welletia.olympiads.ui.exam.question.QuestionFragmentView
import br.com.welletia.olympiads.ui.exam.question.QuestionPresenter
import br.com.welletia.olympiads.ui.exam.review.ExamEvaluationView
import br.com.welletia.olympiads.ui.ranking.RankingView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standins.OlympiadApi
import standins.StandIns
import standins.str
import java.time.Duration
import java.util.Queue

/** The exam list, details, taking and finishing an exam, its correction and the ranking, run from the app's start against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ExamJobsTest {
    /**
     * A getter, so each use reads whatever StandIns.olympiad holds at that moment instead of a
     * cached instance.
     */
    private val api get() = StandIns.olympiad
    /**
     * Throws NoSuchElementException when no user has that e-mail.
     */
    private fun user(email: String) = api.users.first { it.attributes.str("email") == email }
    /**
     * The exams list is private in OlympiadApi and is read by reflection. The JsonObject returned
     * is the object the API holds, only cast, so tests that change it change the exam data the API
     * has.
     */
    private fun exam(id: String): JsonObject = OlympiadApi::class.java.getDeclaredField("exams")
        .apply { isAccessible = true }.get(api).let { (it as List<*>).map { e -> e as JsonObject } }.first { it.str("id") == id }
    /**
     * Null while that user has no participation in that exam, which lets tests check when one gets
     * created.
     */
    private fun participation(email: String, examId: String) = api.participations.firstOrNull { it.user == user(email) && it.exam.str("id") == examId }

    @Before
    fun setUp() {
        // start comes before reset, so the reset clears the state of the running instances.
        StandIns.start()
        StandIns.reset()
        // Ana's subscription to edition 1 (SubscriptionJobsTest drives the subscription screens)
        api.inscriptions += OlympiadApi.Inscription(user("ana@example.com"), "1", "opened", System.currentTimeMillis(), JsonObject())
    }

    // ---- helpers: the app's screens as a user drives them

    private fun signIn(email: String): Activity {
        // Host.launch clears Host's record of started activities and starts the app again from its
        // launcher intent.
        Host.launch()
        Host.signIn(email, "senha123")
        // Signing in can take several settles before the edition list is on top, so this waits for
        // it.
        return waitFor { Host.top.takeIf { it is EditionListView } }
    }

    /** What [get] finds once the app has settled, settling again while the machine is slow to answer. */
    private fun <T> waitFor(get: () -> T?): T {
        // Makes up to eight tries. Each failed try runs Host.settle, which waits at least its
        // quiet period. The last call's !! then fails with a NullPointerException if nothing was
        // found.
        repeat(8) { get()?.let { return it }; Host.settle() }
        return get()!!
    }

    /**
     * Skips any subtree that is not VISIBLE and drops blank texts, so only what a user would read
     * is returned.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        else -> emptyList()
    }

    /**
     * Returns only the rows currently laid out as children. Rows that were never bound or were
     * scrolled off are not in this list.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /** Taps, in the list [listId] of [screen], the row showing [text], on its view [viewId]. */
    private fun tap(screen: View, listId: Int, text: String, viewId: Int): Activity {
        // Matches by substring, so "Online" finds the row showing "Modalidade: Online". The click
        // goes to viewId inside that row, not to the row itself.
        waitFor { screen.findViewById<RecyclerView>(listId)?.let { rows(it) }?.firstOrNull { row -> texts(row).any { text in it } } }
            .findViewById<View>(viewId).performClick()
        return Host.settle()
    }

    private fun Activity.tap(listId: Int, text: String, viewId: Int) = tap(window.decorView, listId, text, viewId)
    /**
     * Returns the activity on top after settling, which may be a new screen rather than the
     * receiver.
     */
    private fun Activity.click(id: Int): Activity = findViewById<View>(id).performClick().let { Host.settle() }
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * "2025" or "2024" picks the edition card by the year text it shows.
     */
    private fun examList(email: String, edition: String) =
        signIn(email).tap(R.id.recyclerActiveEditions, edition, R.id.cardViewItemEdition)

    /** Ana's exam screen for an exam of edition 1 (by its modality), started from its details. */
    private fun startExam(modality: String): Activity =
        examList("ana@example.com", "2025").tap(R.id.recyclerExamsOnGoing, modality, R.id.cardViewItemExam).click(R.id.btnExamDetailStart)

    /**
     * single() fails unless exactly one question fragment is attached.
     */
    private fun question(screen: Activity) = (screen as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<QuestionFragmentView>().single()

    /**
     * getDeclaredField looks only at the runtime class itself, not its superclasses.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.field(name: String): T = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

    /** The page's script calls, as question_controller.js makes them through window.JSInterface. */
    private fun page(screen: Activity): QuestionPresenter = question(screen).field<Lazy<QuestionPresenter>>("presenter\$delegate").value

    /** The option scripts the question page was given to run, e.g. "javascript:showCorrectOption('op-701')". */
    private fun scripts(screen: Activity): List<String> =
        question(screen).field<Lazy<Any>>("scheduledWebChromeClient\$delegate").value.field<Queue<String>>("_queue").toList()

    /**
     * The page passes option ids with the "op-" prefix, so "102" becomes "op-102". Settling
     * afterwards lets the save and the upload run.
     */
    private fun choose(screen: Activity, option: String) {
        page(screen).onOptionSelected("op-$option")
        Host.settle()
    }

    /**
     * Maps question id to option id from the first emission of the local source.
     */
    private fun localAnswers(examId: Int) =
        GlobalContext.get().get<IAnswersLocalSource>().getAnswersForExam(examId).blockingFirst().associate { it.questionId to it.optionId }

    /**
     * window!! fails if no dialog has been shown yet.
     */
    private fun dialogTexts(): List<String> = texts(ShadowDialog.getLatestDialog().window!!.decorView)
    private fun dialogButton(which: Int) = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(which)

    private fun setOnline(online: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network info makes the device look offline to the app. Online is a connected
        // Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(if (online) org.robolectric.shadows.ShadowNetworkInfo.newInstance(
            android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED) else null)
    }

    // ---- 1. Exam list

    @Test
    fun examListShowsTheEditionsExamsByStatusWithTheirMaterials() {
        // The 2025 edition opens its ExamListView for the test account.
        val list = examList("ana@example.com", "2025")
        assertTrue(list is ExamListView)
        val onGoing = rows(list.findViewById(R.id.recyclerExamsOnGoing)).map { texts(it) }
        // Edition 1's data has two exams in progress, shown in this order: the online one with 4
        // questions and the practice one with 2.
        assertEquals(2, onGoing.size)
        assertTrue(onGoing[0].containsAll(listOf("Fase 1", "Modalidade: Online", "4 questões", "Em andamento")))
        assertTrue(onGoing[1].containsAll(listOf("Fase 1", "Modalidade: Treino", "2 questões", "Em andamento")))
        // Every in-progress row must show a date in dd/MM form.
        assertTrue(onGoing.all { it.any { t -> Regex("\\d{2}/\\d{2}").containsMatchIn(t) } })
        // Keeps only the two labels, so the assertion also fixes their order within the single
        // upcoming row.
        assertEquals(listOf("Fase 2", "Em breve"), texts(rows(list.findViewById(R.id.recyclerExamsNextExams)).single()).filter { it == "Fase 2" || it == "Em breve" })
        // This edition has no finished exams, so the empty notice shows while the certificates
        // button below stays hidden.
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.txtExamsNoDoneExams).visibility)
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.btnExamsEditionVideos).visibility)
        assertEquals(View.GONE, list.findViewById<View>(R.id.btnExamsEditionCertificates).visibility)

        // Back to the edition list, then the 2024 edition, whose one exam has ended.
        val done = list.click(R.id.imgExamsBack).tap(R.id.recyclerActiveEditions, "2024", R.id.cardViewItemEdition)
        assertTrue(texts(rows(done.findViewById(R.id.recyclerExamsDone)).single()).containsAll(listOf("Fase 1", "3 questões", "Encerrada")))
        assertEquals(View.VISIBLE, done.findViewById<View>(R.id.btnExamsEditionCertificates).visibility)
        assertEquals(View.VISIBLE, done.findViewById<View>(R.id.btnExamsEditionVideos).visibility) // edition 2 has videos
    }

    @Test
    fun aUserNotRankedGetsTheNotRankedNoticeInsteadOfTheCorrection() {
        val list = examList("carla@example.com", "2024")
        // Tapping the answers button opens no new screen for this account: the exam list stays on
        // top and a dialog explains instead.
        assertTrue(list.tap(R.id.recyclerExamsDone, "Encerrada", R.id.btnItemExamAnswers) is ExamListView)
        // The lower-cased substring matches either gendered form of the word. The dialog's texts
        // are the failure message.
        assertTrue(dialogTexts().toString(), dialogTexts().any { "classificad" in it.lowercase() })
    }

    // ---- 2. Exam details and start

    @Test
    fun detailsStartTheExamAndComingBackOffersToContinue() {
        val details = examList("ana@example.com", "2025").tap(R.id.recyclerExamsOnGoing, "Online", R.id.cardViewItemExam)
        assertTrue(details is ExamDetailsView)
        assertEquals("4", details.text(R.id.txtExamDetailQuestionsAvailable))
        assertTrue(details.text(R.id.txtExamDetailAvailabilityFrom).isNotBlank() && details.text(R.id.txtExamDetailAvailabilityTo).isNotBlank())
        // The welcome text is checked through the HTML data last given to the WebView, not through
        // a loaded URL.
        assertTrue(shadowOf(details.findViewById<WebView>(R.id.webViewExamDetailWelcome)).lastLoadDataWithBaseURL.data.contains("Primeira fase"))
        assertEquals("Iniciar prova", details.text(R.id.btnExamDetailStart))

        val exam = details.click(R.id.btnExamDetailStart)
        assertTrue(exam is MakeExamView)
        // The API records a participation as soon as the exam starts, before any answer is given.
        assertNotNull(participation("ana@example.com", "1"))
        choose(exam, "102")

        // Finishing the activity by hand stands for the user leaving the exam. Settling then
        // returns the screen now on top, where the exam row is tapped again.
        exam.finish() // the user leaves the exam screen for the list
        val again = Host.settle().tap(R.id.recyclerExamsOnGoing, "Online", R.id.cardViewItemExam)
        // An existing participation turns the start button into the continue button.
        assertEquals("Continuar prova", again.text(R.id.btnExamDetailStart))
    }

    @Test
    fun anExamWhoseTimeIsUsedUpIsDenied() {
        val details = examList("ana@example.com", "2025").tap(R.id.recyclerExamsOnGoing, "Online", R.id.cardViewItemExam)
        val now = System.currentTimeMillis() // Ana's time on the exam ran out on another device
        // Added after the details screen opened: started an hour (3 600 000 ms) ago and ended 1 ms
        // ago, so the API refuses the start.
        api.participations += api.Participation(900, user("ana@example.com"), exam("1"), now - 3_600_000).apply { finishedAt = now - 1 }
        // A denied start keeps the details screen on top and shows the denial dialog.
        assertTrue(details.click(R.id.btnExamDetailStart) is ExamDetailsView)
        assertTrue(dialogTexts().containsAll(listOf("Acesso negado", "Você não tem acesso a esta prova.")))
    }

    // ---- 3. Taking the exam, 4. finishing with open questions left

    @Test
    fun takingTheExamKeepsAndSendsAnswersAndTimesAndSendsOfflineAnswersLater() {
        val exam = startExam("Online")
        assertEquals("Questão 1", exam.text(R.id.txtMakeExamQuestionNumber))
        assertTrue(dialogTexts().any { it.startsWith("Faltam ") })
        // Moves the main looper's clock on 2 s so the countdown has ticked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The timer must read 50 to 59 minutes. The timer text is the failure message.
        assertTrue(exam.text(R.id.txtMakeExamCountdownTimer), Regex("5\\d:\\d\\d").containsMatchIn(exam.text(R.id.txtMakeExamCountdownTimer)))

        choose(exam, "102")
        assertEquals(mapOf(1 to "102"), localAnswers(1))
        val server = participation("ana@example.com", "1")!!
        // While online the answer reaches the API at once, under question id 1.
        assertEquals("102", server.answers[1])

        exam.click(R.id.txtMakeExamForward)
        assertEquals("Questão 2", exam.text(R.id.txtMakeExamQuestionNumber))
        // Moving to the next question sends the time spent on question 1.
        assertTrue(server.timers.containsKey(1))

        setOnline(false)
        // Offline, the answer is only kept on the device, as the next two checks show.
        choose(exam, "201")
        assertEquals("201", localAnswers(1)[2])
        assertNull(server.answers[2])
        setOnline(true)

        exam.click(R.id.txtMakeExamBackward)
        assertEquals("Questão 1", exam.text(R.id.txtMakeExamQuestionNumber))

        exam.click(R.id.imgMakeExamProgress)
        val progress = exam.supportFragmentManager().fragments.filterIsInstance<ExamProgressView>().single().requireView()
        val answered = rows(progress.findViewById(R.id.recyclerExamProgressQuestions)).map { it.findViewById<View>(R.id.viewExamProgressAnswered).visibility == View.VISIBLE }
        // Questions 1 and 2 show the answered mark, and 3 and 4 do not.
        assertEquals(listOf(true, true, false, false), answered)

        progress.findViewById<View>(R.id.btnExamProgressFinish).performClick()
        Host.settle()
        // With questions still open, finishing shows a warning dialog first. By then the answer
        // kept offline has been uploaded, but the participation stays open until the positive
        // button is pressed.
        assertTrue(dialogTexts().contains("Finalizar prova")) // open questions left: the warning first
        assertEquals("201", server.answers[2]) // the offline answer was sent
        assertNull(server.finishedAt)
        dialogButton(Dialog.BUTTON_POSITIVE).performClick()
        assertTrue(Host.settle() is ExamDoneView)
        assertNotNull(server.finishedAt)
    }

    private fun Activity.supportFragmentManager() = (this as AppCompatActivity).supportFragmentManager

    // ---- 4. Finishing through the survey; the time running out

    @Test
    fun finishingGoesThroughTheSurveyAndFinishesTheParticipation() {
        // Changes the API's exam 4 to have a survey URL and a single question, id 10, so one
        // answer covers it.
        exam("4").apply { addProperty("survey_url", "https://survey.example/exam4"); add("questions_order", JsonArray().apply { add(10) }) }
        val exam = startExam("Treino")
        choose(exam, "1002")
        // On the last question, forward opens the progress panel, whose finish button comes next.
        exam.click(R.id.txtMakeExamForward) // on the last question, forward opens the progress panel
        exam.supportFragmentManager().fragments.filterIsInstance<ExamProgressView>().single().requireView()
            .findViewById<View>(R.id.btnExamProgressFinish).performClick()
        Host.settle()
        // With a survey URL set, finishing offers the survey. Accepting it opens
        // ExamEvaluationView on that URL.
        assertTrue(dialogTexts().contains("Pesquisa"))
        dialogButton(Dialog.BUTTON_POSITIVE).performClick()
        val survey = Host.settle()
        assertTrue(survey is ExamEvaluationView)
        val web = survey.findViewById<WebView>(R.id.webViewExamEvaluationContent)
        assertEquals("https://survey.example/exam4", shadowOf(web).lastLoadedUrl)
        // the survey follows an app link with a web fallback: the fallback loads, and the WebView is told not to load the link
        val link = "intent://survey.example/thanks#Intent;scheme=https;S.browser_fallback_url=https%3A%2F%2Fsurvey.example%2Fthanks;end"
        // The newer overload with a request object must return true for the intent link.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }))
        @Suppress("DEPRECATION")
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, link)) // as older devices ask
        // The fallback URL is decoded from the link's S.browser_fallback_url extra and loaded in
        // the WebView.
        assertEquals("https://survey.example/thanks", shadowOf(web).lastLoadedUrl)
        assertTrue(survey.click(R.id.imgExamEvaluationClose) is ExamDoneView)
        // Closing the survey finishes the participation on the API and shows ExamDoneView.
        assertNotNull(participation("ana@example.com", "4")!!.finishedAt)
    }

    @Test
    fun whenTheTimeRunsOutTheAppSaysSoAndLeavesTheExam() {
        val details = examList("ana@example.com", "2025").tap(R.id.recyclerExamsOnGoing, "Online", R.id.cardViewItemExam)
        val now = System.currentTimeMillis() // Ana started on another device: 8 seconds are left
        // A participation started now whose finishedAt is 8 s ahead, so the exam opens with 8 s
        // left.
        api.participations += api.Participation(901, user("ana@example.com"), exam("1"), now).apply { finishedAt = now + 8_000 }
        val exam = details.click(R.id.btnExamDetailStart)
        assertTrue(exam is MakeExamView)
        // 9 s is past that limit, so the countdown ends and the time-up dialog shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertEquals("Tempo esgotado", exam.text(R.id.txtMakeExamCountdownTimer))
        assertTrue(dialogTexts().contains("O tempo da prova acabou."))
        dialogButton(Dialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the dialog closes the exam screen.
        assertTrue(exam.isFinishing)
    }

    // ---- 5. Saving on close

    @Test
    fun closingTheTaskDuringAnExamFinishesTheParticipation() {
        val exam = startExam("Online")
        // Starting the exam starts SaveParticipationService. The sequence drains the queue of
        // started services, and last() picks the most recent one, failing if none was started.
        assertEquals(SaveParticipationService::class.java.name,
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }.last().component!!.className)
        choose(exam, "102")
        // A new service instance gets onTaskRemoved with a null intent, as when the task is swiped
        // away. That call alone must finish the participation on the API.
        Robolectric.buildService(SaveParticipationService::class.java).create().get().onTaskRemoved(null)
        assertNotNull(participation("ana@example.com", "1")!!.finishedAt)
    }

    // ---- 5b. Answers kept on the device

    private val exams get() = GlobalContext.get().get<ExamUseCases>()
    /**
     * Both getters look up the use cases in Koin on each use.
     */
    private val answers get() = GlobalContext.get().get<ParticipationUseCases>()

    /** Ana's answer to question 1 of exam 1, given offline: kept on the device, to be sent later. */
    private fun answerExam1Offline() {
        // Starts exam 1 online, then saves the answer to question 1 (option 102) offline.
        // onErrorComplete swallows the failed upload, so the answer stays on the device.
        exams.startExam(1).blockingAwait()
        setOnline(false)
        answers.saveAnswerForQuestion(1, 1, 5, "102").onErrorComplete().blockingAwait()
        setOnline(true)
    }

    @Test
    fun anAnswerGoesToTheParticipationOfItsOwnExam() {
        // Signing in first gives the use cases a logged-in session.
        signIn("ana@example.com")
        answerExam1Offline()
        exams.startExam(4).blockingAwait()
        answers.saveAnswerForQuestion(4, 10, 5, "1002").blockingAwait()
        // The answer to question 10 must land on exam 4's participation, even with exam 1's answer
        // still waiting to be sent.
        assertEquals("1002", participation("ana@example.com", "4")!!.answers[10])
    }

    @Test
    fun keptAnswersAreSentOnceWhenAskedAgainDuringTheUpload() {
        signIn("ana@example.com")
        answerExam1Offline()
        // Clears the request log, so only the requests from this upload are counted.
        StandIns.requests.clear()
        GlobalContext.get().get<IParticipationRepository>().isUploadingPendingParticipations()
            .filter { it }.take(1).subscribe { answers.uploadLocalAnswers() } // asked again once the upload runs
        answers.uploadLocalAnswers()
        Host.settle()
        assertEquals("102", participation("ana@example.com", "1")!!.answers[1])
        // Both calls together must make exactly one PUT to an answers path. The request log is the
        // failure message.
        assertEquals(StandIns.requests.toString(), 1, StandIns.requests.count { " PUT " in it && it.endsWith("/answers") })
    }

    // ---- 6. Reviewing

    @Test
    fun anExpiredExamOpensInCorrectionWithRightWrongAndSkippedOptions() {
        // Adds question id 1 to exam 3's order as a fourth question that this account never
        // answered.
        exam("3").getAsJsonArray("questions_order").add(1) // a fourth question, which Bruno skipped
        val review = examList("bruno@example.com", "2024").tap(R.id.recyclerExamsDone, "Encerrada", R.id.btnItemExamAnswers)
        assertTrue(review is MakeExamView)
        assertEquals("Correção", review.text(R.id.txtMakeExamTitle))
        // The first question marks op-701 as correct. The script list is the failure message.
        assertTrue(scripts(review).toString(), scripts(review).contains("javascript:showCorrectOption('op-701')"))
        review.click(R.id.txtMakeExamForward)
        // The second question shows op-801 through showWrongOption and op-802 through
        // showGaveUpOption.
        assertTrue(scripts(review).containsAll(listOf("javascript:showGaveUpOption('op-802')", "javascript:showWrongOption('op-801')")))
        review.click(R.id.txtMakeExamForward)
        // The third question is labelled as annulled.
        assertEquals("Questão 3 (anulada)", review.text(R.id.txtMakeExamQuestionNumber))
        review.click(R.id.txtMakeExamForward)
        // The added fourth question, left unanswered, runs showGaveUpOption with op-102.
        assertTrue(scripts(review).contains("javascript:showGaveUpOption('op-102')"))
        // Forward is disabled on the last question.
        assertFalse(review.findViewById<View>(R.id.txtMakeExamForward).isEnabled)
    }

    @Test
    fun closingTheCorrectionBeforeItsResultsArriveLeavesNothingBehind() {
        val list = examList("bruno@example.com", "2024")
        val errors = mutableListOf<Throwable>() // what would crash the app
        // Errors that RxJava could not deliver are collected here instead of being thrown.
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            // Holds the API's monitor, so its answers wait until this block ends. Inside it the
            // correction screen opens, finishes, and has onDestroy run right away through
            // Instrumentation.
            synchronized(api) { // the olympiad API answers only once the correction screen is gone
                val review = list.tap(R.id.recyclerExamsDone, "Encerrada", R.id.btnItemExamAnswers)
                assertTrue(review is MakeExamView)
                review.finish()
                Instrumentation().callActivityOnDestroy(review)
            }
            // Lets the held API answers arrive after the screen is destroyed. Any error they cause
            // would land in errors.
            Host.settle()
            assertEquals(emptyList<Throwable>(), errors)
        } finally {
            // Restores RxJava's default error handling even when an assertion fails, so later
            // tests are not affected.
            RxJavaPlugins.reset()
        }
    }

    // ---- 7. Ranking

    @Test
    fun rankingShowsTheUsersPlaceAndPagesThroughTheRankedParticipants() {
        val exam3 = exam("3")
        repeat(25) { i ->
            val u = OlympiadApi.User("${100 + i}", 5000 + i, JsonObject().apply { addProperty("name", "Participante %02d".format(i)) })
            // Each added participant (ids 1000 to 1024) gives options 701 and 802 on questions 7
            // and 8 and is marked finished, so all 25 are ranked.
            api.participations += api.Participation(1000 + i, u, exam3, 0).apply { answers[7] = "701"; answers[8] = "802"; finishedAt = 1 }
        }
        val ranking = examList("ana@example.com", "2024").tap(R.id.recyclerExamsDone, "Encerrada", R.id.btnItemExamRanking)
        assertTrue(ranking is RankingView)
        // The top card shows the signed-in user's own name and status.
        assertEquals("Ana Souza", ranking.text(R.id.txtRankingTopName))
        assertEquals("Classificado", ranking.text(R.id.txtRankingTopStatus))
        val list = ranking.findViewById<RecyclerView>(R.id.recyclerRanking)
        // The first page has 20 ranked rows plus one loading row.
        assertEquals(21, list.adapter!!.itemCount) // the first page of 20 and the loading row
        list.scrollToPosition(20)
        // Scrolling past the end asks for the next page.
        list.scrollBy(0, 10_000)
        Host.settle()
        // After the second page arrives there are 27 rows and no loading row.
        assertEquals(27, list.adapter!!.itemCount) // 27 ranked: Ana, Bruno and the 25
    }

    @Test
    fun aRankingThatFillsItsLastPageExactlyStaysOpen() {
        // 20 ranked fill the first page exactly, so the page after it comes back empty.
        repeat(18) { i -> // 20 ranked: Ana, Bruno and the 18, so the page after the first is empty
            val u = OlympiadApi.User("${100 + i}", 5000 + i, JsonObject().apply { addProperty("name", "Participante %02d".format(i)) })
            api.participations += api.Participation(1000 + i, u, exam("3"), 0).apply { answers[7] = "701"; answers[8] = "802"; finishedAt = 1 }
        }
        val ranking = examList("ana@example.com", "2024").tap(R.id.recyclerExamsDone, "Encerrada", R.id.btnItemExamRanking)
        val list = ranking.findViewById<RecyclerView>(R.id.recyclerRanking)
        list.scrollToPosition(20)
        list.scrollBy(0, 10_000)
        Host.settle()
        // After the empty page the loading row is gone and the 20 rows stay.
        assertEquals(20, list.adapter!!.itemCount)
        // An empty page must not show the "not available" dialog. The dialog texts are the failure
        // message.
        assertFalse(dialogTexts().toString(), dialogTexts().contains("A classificação ainda não está disponível."))
    }

    @Test
    fun aParticipantNotRankedSeesSoAtTheTop() {
        val ranking = examList("carla@example.com", "2024").tap(R.id.recyclerExamsDone, "Encerrada", R.id.btnItemExamRanking)
        // A participant who is not ranked sees the not-ranked status at the top.
        assertEquals("Não classificado", ranking.text(R.id.txtRankingTopStatus))
        // Here the list has only two items.
        assertEquals(2, ranking.findViewById<RecyclerView>(R.id.recyclerRanking).adapter!!.itemCount)
    }
}
