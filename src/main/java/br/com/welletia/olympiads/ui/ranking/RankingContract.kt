/*
 * Pairs the ranking screen's view and presenter. The presenter loads the logged user's own rank
 * and pages of ranked users for an exam. The view shows or hides the user's row, shows pages with
 * a loading flag, or reports that no ranking exists.
 */
package br.com.welletia.olympiads.ui.ranking

import br.com.welletia.olympiads.ui.base.presenter.IBasePresenter
import br.com.welletia.olympiads.ui.base.view.IBaseView
import br.com.welletia.olympiads.ui.models.PExam
import br.com.welletia.olympiads.ui.models.PRankingRow
import io.reactivex.Observable
import me.porge.rxpagination.PaginationCommand

interface RankingContract {

  interface View : IBaseView {
    fun showRankingPage(ranking: List<PRankingRow> = emptyList(), isLoading: Boolean)
    fun showUserRanking(examId: Int, ranking: PRankingRow)
    fun hideUserRanking(examId: Int)
    fun showRankingIsNotAvailable()
  }

  interface Presenter : IBasePresenter<View> {
    fun onPrepareRankingForExam(exam: PExam)
    fun loadRanking(commandSource: Observable<PaginationCommand>, examId: Int)
  }
}
