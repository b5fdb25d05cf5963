/*
 * Defines the exam list screen contract. The presenter loads an edition's exams by id and handles
 * detail, certificate, ranking, unavailable-phase and back requests. The view shows progress, the
 * edition cover, info and materials, and the exams split into next, ongoing and done lists, and it
 * performs the navigation.
 */
package br.com.welletia.olympiads.ui.exam.list

import br.com.welletia.olympiads.ui.base.presenter.IBasePresenter
import br.com.welletia.olympiads.ui.base.view.IBaseView
import br.com.welletia.olympiads.ui.models.PEdition
import br.com.welletia.olympiads.ui.models.PExam

interface ExamListContract {
    interface View : IBaseView {
        fun showProgress()
        fun hideProgress()
        fun navigateBack()
        /**
         * Callers may omit the URL, in which case it defaults to null.
         */
        fun showEditionCover(coverUrl: String? = null)
        fun showEditionInfo(edition: PEdition)
        fun showNextExams(exams: List<PExam>)
        fun showOnGoingExams(exams: List<PExam>)
        fun showDoneExams(exams: List<PExam>)
        fun showPdfFile(path: String)
        fun goToMakeExamView(exam: PExam)
        fun goToExamDetailsScreen(examId: Int)
        fun goToRankingScreen(exam: PExam)
        fun showPhaseNotAvailable()
        fun showEditionMaterials(edition: PEdition, hasVideos: Boolean, hasCertificates: Boolean)
        fun showUserIsNotRanked()
    }

    interface Presenter : IBasePresenter<View> {
        fun onLoadExams(editionId: String)
        fun onShowExamDetails(exam: PExam)
        fun onDownloadCertificates(editionId: Int)
        fun onShowRanking(exam: PExam)
        fun onPhaseNotAvailable()
        fun onNavigateBack()
    }
}
