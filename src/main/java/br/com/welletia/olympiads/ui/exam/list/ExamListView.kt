/*
 * Activity that shows one edition's exams in three lists (ongoing, next and done), along with the
 * edition header, the cover image and links to videos and certificates. The Koin-injected
 * presenter is attached in onCreate and detached in onDestroy. On every resume the view asks the
 * presenter for the exams of the edition id taken from the intent, and the presenter answers
 * through the show and goTo callbacks. Item taps and certificate requests go back to the
 * presenter. On API 23 and later a certificate download first needs the storage write permission,
 * and the download resumes in onRequestPermissionsResult once it is granted.
 */
package br.com.welletia.olympiads.ui.exam.list

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import br.com.welletia.fractalauth.presentation.utils.extensions.hide
import br.com.welletia.fractalauth.presentation.utils.extensions.show
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.adapter.ListableRvAdapter
import br.com.welletia.olympiads.ui.base.model.Listable
import br.com.welletia.olympiads.ui.base.view.BaseView
import br.com.welletia.olympiads.ui.edition.videos.EditionVideosView
import br.com.welletia.olympiads.ui.exam.MakeExamView
import br.com.welletia.olympiads.ui.exam.detail.ExamDetailsView
import br.com.welletia.olympiads.ui.models.PEdition
import br.com.welletia.olympiads.ui.models.PExam
import br.com.welletia.olympiads.ui.ranking.RankingView
import br.com.welletia.olympiads.ui.util.Constants
import br.com.welletia.olympiads.ui.util.confirmOpeconFlavor
import br.com.welletia.olympiads.ui.util.confirmSapientiaFlavor
import br.com.welletia.olympiads.ui.util.listableAdapter
import br.com.welletia.olympiads.ui.util.makeAction
import br.com.welletia.olympiads.ui.util.loadImgFromUrl
import br.com.welletia.olympiads.ui.util.makeGone
import br.com.welletia.olympiads.ui.util.makeVisible
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.android.synthetic.main.view_exam_list.*
import org.koin.android.ext.android.inject

class ExamListView : BaseView(), ExamListContract.View {
  private val presenter: ExamListContract.Presenter by inject()
  /**
   * Read once, on first access. It is null when the intent has no such extra, and then exams are
   * not loaded and a granted permission starts no download.
   */
  private val editionId: String? by lazy { intent.getStringExtra(Constants.EDITION_ID_KEY) }

  companion object {
    /**
     * Tags the storage request made by the certificates button so that onRequestPermissionsResult
     * reacts only to its own result.
     */
    private const val EXTERNAL_STORAGE_REQUEST_CODE = 1234
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.view_exam_list)

    presenter.attachView(this)

    setupView()
  }

  override fun onResume() {
    super.onResume()
    // Loading here and not only in onCreate refreshes the three lists each time the user returns
    // from an exam, details or ranking screen.
    editionId?.let { presenter.onLoadExams(it) }
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.detachView()
  }

  override fun showDeviceIsOffline() {
    super.showDeviceIsOffline()
    // The safe call skips the banner when the layout does not provide this view.
    txtExamsConnectivity?.run {
      setBackgroundColor(ContextCompat.getColor(context, R.color.red))
      text = context.getString(R.string.error_no_connection_advice)
      makeVisible()
    }
  }

  override fun hideDeviceIsOffline() {
    super.hideDeviceIsOffline()
    txtExamsConnectivity?.run {
      makeGone()
    }
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (requestCode == EXTERNAL_STORAGE_REQUEST_CODE) {
      // Only one permission is requested, so any grant means write storage was allowed. An empty
      // array, as when the request is cancelled, starts nothing.
      if (grantResults.isNotEmpty() && grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
        // The id comes from the intent, not from the clicked edition, so it must be the same
        // numeric string. toInt throws on anything that is not a number.
        editionId?.let { presenter.onDownloadCertificates(it.toInt()) }
      }
    }
  }

  override fun navigateBack() = onBackPressed()

  override fun showProgress() {
    progressBarExams.show()
    scrollViewExams.hide()
  }

  override fun hideProgress() {
    progressBarExams.hide()
    scrollViewExams.show()
  }

  override fun showEditionInfo(edition: PEdition) {
    txtExamsTitle.text = getString(R.string.edition_title, edition.description, edition.year)
    txtExamsPeriod.text = edition.period

    // Opecon and Sapientia flavors use black header text
    makeAction(confirmOpeconFlavor() || confirmSapientiaFlavor()) {
      val color = ContextCompat.getColor(this, android.R.color.black)
      txtExamsTitle.setTextColor(color)
      txtExamsPeriod.setTextColor(color)
    }
  }

  override fun showEditionMaterials(edition: PEdition, hasVideos: Boolean, hasCertificates: Boolean) {
    // The section title and its divider appear if either kind of material exists. With neither,
    // the whole block is hidden.
    txtExamsEditionMaterials.makeVisible(hasVideos || hasCertificates)

    viewExamsEditionMaterials.makeVisible(hasVideos || hasCertificates)

    btnExamsEditionVideos.run {
      makeVisible(hasVideos)
      setOnClickListener {
        val intent = Intent(context, EditionVideosView::class.java)
        intent.putExtra(Constants.EDITION_KEY, edition)
        startActivity(intent)
      }
    }

    btnExamsEditionCertificates.run {
      makeVisible(hasCertificates)
      setOnClickListener {
        // Runtime permissions exist only from API 23. Older versions grant the permission at
        // install and download directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            presenter.onDownloadCertificates(edition.id.toInt())
          } else {
            // The result arrives asynchronously in onRequestPermissionsResult, which then starts
            // the download.
            ActivityCompat.requestPermissions(this@ExamListView, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), EXTERNAL_STORAGE_REQUEST_CODE)
          }
        } else {
          presenter.onDownloadCertificates(edition.id.toInt())
        }

      }
    }
  }

  override fun showEditionCover(coverUrl: String?) {
    // Comparing by reference with null gives the same result as a plain null check. Without a URL
    // the default brand drawable is shown.
    if (coverUrl !== null) {
      imgExamsBrand.loadImgFromUrl(coverUrl, R.color.storm_gray, R.drawable.ic_olympiad_brand)
    } else {
      imgExamsBrand.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_olympiad_brand))
    }
  }

  override fun showOnGoingExams(exams: List<PExam>) {
    // For example, an empty list shows the "no ongoing exams" text and hides the recycler. A
    // non-empty list does the opposite.
    recyclerExamsOnGoing.setVisibility(exams.isEmpty(), txtExamsNoOnGoing)
    setClick(exams, recyclerExamsOnGoing)
  }

  override fun showNextExams(exams: List<PExam>) {
    recyclerExamsNextExams.setVisibility(exams.isEmpty(), txtExamsNoNextExams)
    setClick(exams, recyclerExamsNextExams)
  }

  override fun showDoneExams(exams: List<PExam>) {
    recyclerExamsDone.setVisibility(exams.isEmpty(), txtExamsNoDoneExams)
    setClick(exams, recyclerExamsDone)
  }

  override fun goToMakeExamView(exam: PExam) {
    val intent = Intent(this, MakeExamView::class.java)
    intent.run {
      // The edition id is passed on so the exam screen knows which edition it belongs to.
      putExtra(Constants.EDITION_ID_KEY, editionId)
      putExtra(Constants.EXAM_KEY, exam)
    }
    startActivity(intent)
  }

  override fun goToExamDetailsScreen(examId: Int) {
    val intent = Intent(this, ExamDetailsView::class.java)
    intent.run {
      putExtra(Constants.EDITION_ID_KEY, editionId)
      putExtra(Constants.EXAM_ID_KEY, examId)
    }
    startActivity(intent)
  }

  override fun showUserIsNotRanked() {
    MaterialDialog.Builder(this)
        .title(R.string.exam_list_not_ranked_title)
        .content(R.string.exam_list_not_ranked_content)
        .positiveText(android.R.string.ok)
        .cancelable(true)
        .show()
  }

  /**
   * It cannot be cancelled, so the user must press OK to dismiss it.
   */
  override fun showPhaseNotAvailable() {
    AlertDialog.Builder(this)
        .setTitle(getString(R.string.exam_list_not_available_exam_title))
        .setMessage(getString(R.string.exam_list_not_available_exam_message))
        .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
        .setCancelable(false)
        .show()
  }

  override fun goToRankingScreen(exam: PExam) {
    val intent = Intent(this, RankingView::class.java)
    intent.putExtra(Constants.EXAM_KEY, exam)
    startActivity(intent)
  }

  override fun showPdfFile(path: String) {
    val intent = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
    startActivity(intent)
  }

  /**
   * The three adapters must be attached here, before the presenter delivers exams, because
   * setClick does nothing when a recycler has no adapter.
   */
  private fun setupView() {
    ListableRvAdapter.attachTo(recyclerExamsOnGoing)

    ListableRvAdapter.attachTo(recyclerExamsNextExams)

    ListableRvAdapter.attachTo(recyclerExamsDone)

    imgExamsBack.run {
      setOnClickListener {
        presenter.onNavigateBack()
      }
      // Tints the back arrow black in the two flavors whose header text is also black.
      makeAction(confirmOpeconFlavor() || confirmSapientiaFlavor()) {
        val color = ContextCompat.getColor(this@ExamListView, android.R.color.black)
        setColorFilter(color)
      }
    }
  }

  /**
   * An overload of View.setVisibility(Int), told apart by its parameters. It toggles the recycler
   * against its empty-state text.
   */
  private fun RecyclerView.setVisibility(isEmpty: Boolean, textView: TextView) {
    if (isEmpty) {
      textView.show()
      hide()
    } else {
      textView.hide()
      show()
    }
  }

  /**
   * Gives back the adapter, or null when none is attached. Each call replaces the items and the
   * action handler.
   */
  private fun setClick(exams: List<PExam>, rv: RecyclerView) = rv.listableAdapter?.apply {
    setItems(exams)
    // The cast holds because only PExam items are set on these adapters. Any other Listable would
    // throw ClassCastException.
    onAction = { listable: Listable, action: Listable.Action ->
      val exam = listable as PExam
      when (action) {
        is Listable.Action.Click -> presenter.onShowExamDetails(exam)
        // Answers and a plain row click both lead to the details flow. Ranking and warning actions
        // go to their own presenter calls.
        ExamListBinder.AnswersAction -> presenter.onShowExamDetails(exam)
        ExamListBinder.RankingAction -> presenter.onShowRanking(exam)
        ExamListBinder.WarningAction -> presenter.onPhaseNotAvailable()
      }
    }
  }
}
