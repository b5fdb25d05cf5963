/*
 * Displays one exam question in a WebView and forwards presenter commands to the page. Arguments
 * written by newInstance are read lazily on first use. onViewCreated attaches the presenter,
 * exposes it to page JavaScript and requests the question. Question HTML is built off the main
 * thread by QuestionHtmlFactory, while option restyling becomes JavaScript invocation strings
 * scheduled on a ScheduledWebChromeClient, whose callback also switches the progress bar.
 * onDestroyView unhooks the interface, destroys the WebView, detaches the presenter and disposes
 * pending HTML loads.
 */
package br.com.welletia.olympiads.ui.exam.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.view.BaseFragmentView
import br.com.welletia.olympiads.ui.exam.MakeExamView
import br.com.welletia.olympiads.ui.exam.question.factories.QuestionHtmlFactory
import br.com.welletia.olympiads.ui.models.PAnswerSheet
import br.com.welletia.olympiads.ui.models.PExamStatus
import br.com.welletia.olympiads.ui.models.question.PQuestion
import br.com.welletia.olympiads.ui.util.prepare

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_question.*

import org.koin.android.ext.android.inject

class QuestionFragmentView : BaseFragmentView(), QuestionContract.View {

    companion object {

        private const val EXAM_ID_ARG_KEY = "examIdKey"
        private const val EXAM_STATUS_ARG_KEY = "examStatusOrdinalKey"
        private const val EXAM_COVER_ARG_KEY = "examCoverUrlKey"
        private const val QUESTION_ID_ARG_KEY = "questionIdKey"
        private const val ANSWER_SHEET_ARG_KEY = "answerSheetKey"

        /**
         * The status is stored as its ordinal and read back by index into PExamStatus.values().
         * The answer sheet key is only written when the sheet is non-null, so it is absent
         * otherwise.
         */
        fun newInstance(examId : Int, examStatus : PExamStatus, examCover : String, questionId : Int, answerSheet : PAnswerSheet?) : QuestionFragmentView {
            return QuestionFragmentView().apply {
                val arguments = Bundle().apply {
                    putInt(EXAM_ID_ARG_KEY, examId)
                    putInt(EXAM_STATUS_ARG_KEY, examStatus.ordinal)
                    putString(EXAM_COVER_ARG_KEY, examCover)
                    putInt(QUESTION_ID_ARG_KEY, questionId)
                    answerSheet?.let { putParcelable(ANSWER_SHEET_ARG_KEY, it) }
                }

                this.arguments = arguments
            }
        }

    }

    /**
     * Falls back to 0 when there are no arguments, and getInt also returns 0 for a missing key.
     */
    private val examId : Int by lazy { arguments?.getInt(EXAM_ID_ARG_KEY) ?: 0 }
    private val questionId : Int by lazy { arguments?.getInt(QUESTION_ID_ARG_KEY) ?: 0 }
    /**
     * An ordinal with no matching constant makes getOrNull return null, so the status falls back
     * to IN_PROGRESS, as it also does when there are no arguments.
     */
    private val examStatus : PExamStatus by lazy { arguments?.run { PExamStatus.values().getOrNull(getInt(EXAM_STATUS_ARG_KEY)) } ?: PExamStatus.IN_PROGRESS }
    private val examCover : String? by lazy { arguments?.getString(EXAM_COVER_ARG_KEY) }
    private val answerSheet : PAnswerSheet? by lazy { arguments?.getParcelable<PAnswerSheet>(ANSWER_SHEET_ARG_KEY) }
    /**
     * Null when the hosting activity is not a MakeExamView, and then the cancelled-view update is
     * skipped.
     */
    private val makeExamView : MakeExamView? by lazy { activity as? MakeExamView }

    private val presenter : QuestionPresenter by inject()
    /**
     * Holds the subscription for the HTML currently being built. It is cleared before each new
     * question, so an earlier, slower build cannot overwrite the newer page.
     */
    private val questionDisposeBag = CompositeDisposable()

    /**
     * The callback gets a Boolean: true shows the progress bar and hides the WebView, while false
     * makes takeIf yield null and falls through to hideLoading. It is lazy so
     * webViewQuestionContent is only read once the view exists, first in onViewCreated.
     */
    private val scheduledWebChromeClient by lazy { ScheduledWebChromeClient(webViewQuestionContent, { it.takeIf { it }?.run { showLoading() } ?: hideLoading() }) }

    //region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        return inflater.inflate(R.layout.fragment_question, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached before the question is requested so the presenter's callbacks reach a live
        // view.
        presenter.attachView(this)

        webViewQuestionContent.prepare()
        webViewQuestionContent.webChromeClient = scheduledWebChromeClient
        // Page scripts call the presenter object directly under this name, and it is registered
        // before any HTML is loaded so the first page can see it.
        webViewQuestionContent.addJavascriptInterface(presenter, QuestionHtmlFactory.QuestionJsInterface.JS_INTERFACE_NAME)

        presenter.onQuestionRequired(examId, examStatus, questionId, answerSheet)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        with(webViewQuestionContent) {
            // Break the relation between the WebView and the web-page JS Invocations
            removeJavascriptInterface(QuestionHtmlFactory.QuestionJsInterface.JS_INTERFACE_NAME)
            destroy()
        }

        // The bag is cleared after the WebView is destroyed, so an in-flight build's onSuccess
        // never loads into it.
        presenter.detachView()
        questionDisposeBag.clear()
    }
    //endregion

    //region MVP View Methods
    override fun processJavascriptQueue() = scheduledWebChromeClient.processQueue()

    override fun showQuestion(question: PQuestion, answerSheet: PAnswerSheet?) {
        // Dispose previous observables if any
        questionDisposeBag.clear()

        // fromCallable defers building until subscription, so the factory runs on the thread
        // chosen in loadContentOnWebView. requireContext throws if the fragment is detached by
        // then, and that error goes to onError.
        val questionHtml = Single.fromCallable { QuestionHtmlFactory.createQuestionHtml(question, answerSheet, requireContext()) }

        loadContentOnWebView(questionHtml)
    }

    override fun showOpenedQuestionAnswer(question: PQuestion, userAnswer: String?) {
        // Dispose previous observables if any
        questionDisposeBag.clear()

        val openedQuestionHtml = Single.fromCallable { QuestionHtmlFactory.createOpenedQuestionHtml(question, userAnswer, requireContext()) }

        loadContentOnWebView(openedQuestionHtml)
    }

    override fun showLoading() {
        webViewQuestionContent.visibility = android.view.View.GONE
        progressBarQuestion.visibility = android.view.View.VISIBLE
    }

    override fun hideLoading() {
        webViewQuestionContent.visibility = android.view.View.VISIBLE
        progressBarQuestion.visibility = android.view.View.GONE
    }

    override fun showSelectedOption(optionId: String) {
        val invocationString = QuestionHtmlFactory.createJsFunctionInvocationForOptions(QuestionHtmlFactory.QuestionOptionsActions.ACTION_SHOW_SELECTED, optionId)
        scheduledWebChromeClient.scheduleUrlLoading(invocationString)
    }

    /**
     * Dims the page to half opacity and sends an empty string to the page when there is no user
     * answer.
     */
    override fun showViewForCancelledQuestion(userAnswer : String?) {
        makeExamView?.updateCancelledView()

        webViewQuestionContent.alpha = 0.5f

        val invocationString = QuestionHtmlFactory.createJsFunctionInvocationForOptions(QuestionHtmlFactory.QuestionOptionsActions.ACTION_SHOW_CANCELLED, userAnswer ?: "")
        scheduledWebChromeClient.scheduleUrlLoading(invocationString)
    }

    /**
     * The not-answered case and the wrong-answer case both use ACTION_SHOW_GAVE_UP to mark the
     * correct option.
     */
    override fun showCorrectOptionForNotAnswered(optionId: String) {
        val invocationString = QuestionHtmlFactory.createJsFunctionInvocationForOptions(QuestionHtmlFactory.QuestionOptionsActions.ACTION_SHOW_GAVE_UP, optionId)
        scheduledWebChromeClient.scheduleUrlLoading(invocationString)
    }

    override fun showCorrectOptionForCorrectAnswer(optionId : String) {
        val invocationString = QuestionHtmlFactory.createJsFunctionInvocationForOptions(QuestionHtmlFactory.QuestionOptionsActions.ACTION_SHOW_CORRECT, optionId)
        scheduledWebChromeClient.scheduleUrlLoading(invocationString)
    }

    override fun showCorrectOptionForWrongAnswer(optionId : String) {
        val invocationString = QuestionHtmlFactory.createJsFunctionInvocationForOptions(QuestionHtmlFactory.QuestionOptionsActions.ACTION_SHOW_GAVE_UP, optionId)
        scheduledWebChromeClient.scheduleUrlLoading(invocationString)
    }

    override fun showWrongOptionForUserAnswer(optionId : String) {
        val invocationString = QuestionHtmlFactory.createJsFunctionInvocationForOptions(QuestionHtmlFactory.QuestionOptionsActions.ACTION_SHOW_WRONG, optionId)
        scheduledWebChromeClient.scheduleUrlLoading(invocationString)
    }

    /**
     * Schedules one invocation per id in list order, so an empty list schedules nothing.
     */
    override fun clearOptionStyles(optionIds: List<String>) {
        optionIds.forEach {
            val invocationString = QuestionHtmlFactory.createJsFunctionInvocationForOptions(QuestionHtmlFactory.QuestionOptionsActions.ACTION_SHOW_NORMAL, it)
            scheduledWebChromeClient.scheduleUrlLoading(invocationString)
        }
    }

    override fun showQuestionNotSupportedError() {
        // examCover is null if the cover argument was never stored.
        val errorHtml = Single.fromCallable { QuestionHtmlFactory.createQuestionNotSupportedHtml(examCover, getString(R.string.question_error_not_supported)) }

        loadContentOnWebView(errorHtml)
    }
    //endregion

    private fun disposeOnNewQuestionToShow(disposable : Disposable) {
        questionDisposeBag.add(disposable)
    }

    /**
     * Builds the HTML on a fresh thread and delivers it on the main thread, where the WebView must
     * be touched. Errors are only printed, so the WebView keeps its previous content.
     */
    private fun loadContentOnWebView(single : Single<String>) {

        val observable = single
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())

        val disposable = observable
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                        },
                        onSuccess = {
                            webViewQuestionContent?.loadDataWithBaseURL("file:///android_asset/", it, "text/html", "utf-8", null) }
                )

        // Registered so that the next showQuestion, showOpenedQuestionAnswer or onDestroyView
        // disposes it.
        disposeOnNewQuestionToShow(disposable)
    }

}
