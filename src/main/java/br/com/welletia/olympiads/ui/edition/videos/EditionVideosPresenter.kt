/*
 * Relays each previous or next request from the videos screen straight back to its attached view,
 * unchanged.
 */
package br.com.welletia.olympiads.ui.edition.videos

import br.com.welletia.olympiads.ui.base.presenter.BasePresenter

class EditionVideosPresenter : BasePresenter<EditionVideosContract.View>(),
    EditionVideosContract.Presenter {

    override fun onPreviousQuestion() {
        view.goToPreviousQuestion()
    }

    override fun onNextQuestion() {
        view.goToNextQuestion()
    }
}
