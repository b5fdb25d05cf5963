/*
 * Loads one edition's exams and hands the view everything its exam list screen shows, and routes
 * taps on exams, rankings and certificates to the view's navigation calls. In onLoadExams the
 * result of examUseCases.getExams is mapped to a PEdition by editionMapper. The view then gets the
 * cover, info and materials, and three exam lists built by getExams. Each subscription is
 * registered with disposeOnDestroy, so it is tied to the presenter's lifetime. Each async call
 * shows a progress indicator when it is subscribed and hides it after it ends.
 */
package br.com.welletia.olympiads.ui.exam.list

import br.com.welletia.domain.interactors.edition.EditionUseCases
import br.com.welletia.domain.interactors.exam.ExamUseCases
import br.com.welletia.olympiads.ui.base.presenter.BasePresenter
import br.com.welletia.olympiads.ui.mappers.PEditionMapper
import br.com.welletia.olympiads.ui.models.PEdition
import br.com.welletia.olympiads.ui.models.PExam
import br.com.welletia.olympiads.ui.models.PExamStatus
import br.com.welletia.olympiads.ui.util.confirmPocketFlavor
import br.com.welletia.olympiads.ui.util.isValidPhase
import io.reactivex.rxkotlin.subscribeBy

class ExamListPresenter(
    private val editionUseCases: EditionUseCases,
    private val examUseCases: ExamUseCases,
    private val editionMapper: PEditionMapper
) : BasePresenter<ExamListContract.View>(), ExamListContract.Presenter {
    override fun onNavigateBack() = view.navigateBack()

    override fun onLoadExams(editionId: String) {
        val disposable = examUseCases.getExams(editionId)
            .map { editionMapper.transform(it) }
            .observeOnUi()
            .doOnSubscribe { view.showProgress() }
            .doAfterTerminate { view.hideProgress() }
            .subscribeBy(
                onError = { view.showError(it) },
                onSuccess = {
                    if (confirmPocketFlavor()) view.showEditionCover(it.coverUrl)
                    else view.showEditionCover()
                    view.showEditionInfo(it)
                    view.showEditionMaterials(
                        edition = it,
                        hasVideos = it.videos.isNotEmpty(),
                        hasCertificates = it.certificateAvailable
                    )
                    view.showOnGoingExams(getExams(it, PExamStatus.IN_PROGRESS))
                    view.showNextExams(getExams(it, PExamStatus.UPCOMING))
                    view.showDoneExams(getExams(it, PExamStatus.EXPIRED))
                })
        disposeOnDestroy(disposable)
    }

    override fun onShowExamDetails(exam: PExam) {
        // The order of branches matters: an unranked user tapping an EXPIRED exam gets
        // showUserIsNotRanked, not the correction screen.
        when {
            !exam.isRankedUser -> view.showUserIsNotRanked()
            exam.status == PExamStatus.EXPIRED -> prepareCorrection(exam)
            else -> view.goToExamDetailsScreen(exam.id)
        }
    }

    override fun onShowRanking(exam: PExam) {
        view.goToRankingScreen(exam)
    }

    override fun onPhaseNotAvailable() = view.showPhaseNotAvailable()

    /**
     * Unlike onLoadExams, this takes the edition id as an Int.
     */
    override fun onDownloadCertificates(editionId: Int) {
        val disposable = editionUseCases.getCertificates(editionId)
            .observeOnUi()
            .doOnSubscribe { view.showLoadingDialog() }
            .doAfterTerminate { view.dismissLoadingDialog() }
            .subscribeBy(
                onError = { view.showError(it) },
                onSuccess = { originalPdfUrl ->
                    view.showPdfFile(originalPdfUrl)
                }
            )
        disposeOnDestroy(disposable)
    }

    // Exams with the given status; those with a matching phase get its validity copied in
    private fun getExams(edition: PEdition, examStatus: PExamStatus): List<PExam> {
        val phases = edition.phases
        // For example, if three of five exams are UPCOMING and the call asks for UPCOMING, only
        // those three are mapped.
        val exams = edition.exams.filter { it.status == examStatus }
        return exams.map { filteredExam ->
            val phase = phases.firstOrNull { it.phase == filteredExam.phase }
            // If several phases share a number, only the first one counts. Exams with no matching
            // phase keep their phaseIsAvailable as it is.
            if (phase != null) return@map filteredExam.copy(
                phaseIsAvailable = phase.categories.isValidPhase()
            )
            filteredExam
        }
    }

    /**
     * For expired exams the whole PExam is passed, while other exams navigate by id only.
     */
    private fun prepareCorrection(exam: PExam) {
        view.goToMakeExamView(exam)
    }
}
