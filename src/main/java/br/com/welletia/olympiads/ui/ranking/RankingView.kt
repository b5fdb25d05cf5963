/*
 * Shows a ranking for the exam passed in the launching intent. On create it hands the exam to the
 * presenter, which then drives the screen through these callbacks: showUserRanking or
 * hideUserRanking, then showRankingPage for rows, or showRankingIsNotAvailable. Both user-ranking
 * callbacks create a scroll listener and pass its command stream to loadRanking. Connectivity
 * changes toggle a banner.
 */
package br.com.welletia.olympiads.ui.ranking

import android.app.AlertDialog
import android.os.Bundle
import android.os.Parcelable

import androidx.core.content.ContextCompat

import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.adapter.ListableRvAdapter
import br.com.welletia.olympiads.ui.base.view.BaseView
import br.com.welletia.olympiads.ui.models.PExam
import br.com.welletia.olympiads.ui.models.PRankingRow
import br.com.welletia.olympiads.ui.util.Constants
import br.com.welletia.olympiads.ui.util.listableAdapter
import br.com.welletia.olympiads.ui.util.makeGone
import br.com.welletia.olympiads.ui.util.makeVisible

import kotlinx.android.synthetic.main.view_ranking.*

import me.porge.rxpagination.PaginationScrollListener

import org.koin.android.ext.android.inject

class RankingView : BaseView(), RankingContract.View {

  companion object {

    /**
     * Page size given to every PaginationScrollListener created here.
     */
    private const val PER_PAGE = 20
  }

  private val presenter: RankingContract.Presenter by inject()
  /**
   * Resolves to null when the extra is missing or holds a Parcelable of another type, and onCreate
   * then closes the screen.
   */
  private val exam: PExam? by lazy {
    intent.getParcelableExtra<Parcelable>(Constants.EXAM_KEY) as? PExam
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.view_ranking)
    presenter.attachView(this)

    // Runs before the presenter is asked for data, because showRankingPage only adds rows when
    // recyclerRanking already has a listable adapter.
    ListableRvAdapter.attachTo(recyclerRanking)

    imgRankingBack.setOnClickListener { finish() }
    txtRankingTitle.text = getString(R.string.ranking_title_general)

    if (exam != null) {
      presenter.onPrepareRankingForExam(exam!!)
    } else {
      finish()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.detachView()
  }

  override fun showDeviceIsOffline() {
    super.showDeviceIsOffline()
    // The banner is reached with a safe call, so nothing changes when that view is not found.
    txtRankingConnectivity?.let {
      it.setBackgroundColor(ContextCompat.getColor(this, R.color.red))
      it.text = getString(R.string.error_no_connection_advice)
      it.makeVisible()
    }
  }

  override fun hideDeviceIsOffline() {
    super.hideDeviceIsOffline()
    txtRankingConnectivity?.let { it.makeGone() }
  }

  override fun showUserRanking(examId: Int, ranking: PRankingRow) {
        circleImgRankingTopPhoto.setImageResource(R.drawable.ic_photo_placeholder)
        txtRankingTopName.text = ranking.name

        if (ranking.isRanked) {
      imgRankingTopStar.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_star))
      txtRankingTopStatus.text = getString(R.string.ranking_ranked)
    } else {
      imgRankingTopStar.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_star_outlined))
      txtRankingTopStatus.text = getString(R.string.ranking_not_ranked)
    }

    // A new listener is added on each call, and its command stream is what the presenter paginates
    // against, in pages of PER_PAGE (20).
    val scrollListener = PaginationScrollListener(PER_PAGE)
    recyclerRanking.addOnScrollListener(scrollListener)
    presenter.loadRanking(scrollListener.commandObservable, examId)
  }

  override fun hideUserRanking(examId: Int) {
    groupRankingUser.makeGone()

    val scrollListener = PaginationScrollListener(PER_PAGE)
    recyclerRanking.addOnScrollListener(scrollListener)
    presenter.loadRanking(scrollListener.commandObservable, examId)
  }

  override fun showRankingPage(ranking: List<PRankingRow>, isLoading: Boolean) {
    // Forwards the page and the loading flag to the list adapter; the safe call drops the page
    // when recyclerRanking has no listable adapter.
    recyclerRanking.listableAdapter?.addItems(ranking, isLoading)
  }

  override fun showRankingIsNotAvailable() {
    imgRankingTopStar.makeGone()
    txtRankingTopStatus.makeGone()
    // Back and outside touches cannot dismiss the dialog, so its OK button, which finishes the
    // screen, is the only way out.
    val alert = AlertDialog.Builder(this)
    alert.setMessage(R.string.ranking_not_available)
        .setPositiveButton(getString(android.R.string.ok), { _, _ -> finish() })
        .setCancelable(false)
        .show()
  }
}
