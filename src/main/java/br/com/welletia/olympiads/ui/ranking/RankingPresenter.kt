/*
 * Maps the participation use cases' results to PRankingRow and hands them to the view on the UI
 * thread. One request fetches the logged user's rank for an exam, and the other streams
 * ranked-user pages driven by pagination commands. Both subscriptions go through disposeOnDestroy
 * and show a loading state while running.
 */
package br.com.welletia.olympiads.ui.ranking

import br.com.welletia.domain.interactors.participation.ParticipationUseCases
import br.com.welletia.olympiads.ui.base.presenter.BasePresenter
import br.com.welletia.olympiads.ui.mappers.PRankingRowMapper
import br.com.welletia.olympiads.ui.models.PExam
import br.com.welletia.olympiads.ui.models.PRankingRow
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import me.porge.rxpagination.PaginationCommand

class RankingPresenter(
  private val participationUseCases: ParticipationUseCases,
  private val rankingRowMapper: PRankingRowMapper) : BasePresenter<RankingContract.View>(), RankingContract.Presenter {

  override fun onPrepareRankingForExam(exam: PExam) {
    // A NoSuchElementException from this single means the user has no rank here, so the row is
    // hidden instead of being reported as an error.
    disposeOnDestroy(participationUseCases.getRankForLoggedUser(exam.id)
      .map(rankingRowMapper::transform)
      .observeOnUi()
      .doOnSubscribe { view.showLoadingDialog() }
      .doAfterTerminate { view.dismissLoadingDialog() }
      .subscribeBy(
        onSuccess = { view.showUserRanking(exam.id, it) },
        onError = {
          view.dismissLoadingDialog()
          if (it is NoSuchElementException) {
            view.hideUserRanking(exam.id)
          } else {
            view.showError(it)
          }
        }))
  }

  override fun loadRanking(commandSource: Observable<PaginationCommand>, examId: Int) {
    // This flag is local to the call, so each loadRanking call starts with no rows seen.
    var hasRows = false
    disposeOnDestroy(participationUseCases.getRankedUsers(commandSource, examId)
      .map(rankingRowMapper::transform)
      .observeOnUi()
      .doOnSubscribe { view.showRankingPage(isLoading = true) }
      .doAfterTerminate { view.showRankingPage(isLoading = false) }
      .subscribeBy(
        onError = { view.showError(it) },
        onNext = {
          when {
            // Only an empty first page shows "not available". An empty page after earlier rows,
            // as when the rows fill the last page exactly, just ends the list.
            it.isEmpty() && !hasRows -> view.showRankingIsNotAvailable()
            else -> {
              hasRows = true
              // Each page is sent with isLoading true because the stream stays open for more
              // pages. Only termination sends false.
              view.showRankingPage(ranking = it, isLoading = true)
            }
          }
        }))
  }
}
