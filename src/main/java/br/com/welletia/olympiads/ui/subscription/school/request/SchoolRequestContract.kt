/*
 * Declares both sides of a screen for requesting a new school. The view gets a separate error call
 * for each field, the state and city lists, and a success dialog. The presenter takes user
 * actions, loads the lists and sends the request.
 */
package br.com.welletia.olympiads.ui.subscription.school.request

import br.com.welletia.olympiads.ui.base.presenter.IBasePresenter
import br.com.welletia.olympiads.ui.base.view.IBaseView
import br.com.welletia.olympiads.ui.models.PCity
import br.com.welletia.olympiads.ui.models.PState

interface SchoolRequestContract {

    interface View : IBaseView {

        fun navigateBack()

        fun cancelRequest()

        fun showMissingNameError()

        fun showMissingInepError()

        fun showMissingStateError()

        fun showMissingCityError()

        fun showStates(states: List<PState>)

        fun showCities(cities: List<PCity>)

        fun showSuccessDialog()

    }

    interface Presenter : IBasePresenter<View> {

        fun onNavigateBack()

        fun onCancelRequest()

        fun onSendRequest(editionId: Int, name: String, inepCode: String, state: String, city: String)

        fun onLoadStates(countryId: Int)

        fun onLoadCities(stateId: Int)

        fun onClearState()

        fun onClearCity()

        /**
         * Picks made from the shown lists are reported here and in onSaveCity, so the presenter
         * can send their ids.
         */
        fun onSaveState(state: PState)

        fun onSaveCity(city: PCity)
    }
}
