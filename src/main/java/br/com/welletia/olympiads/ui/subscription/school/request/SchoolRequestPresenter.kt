/*
 * Checks and submits a school request, and loads the states and cities the user picks from. The
 * chosen state and city ids are stored by onSaveState and onSaveCity and set back to 0 by the
 * clear methods. sendSchoolRequest reads those ids, so the picks must be reported before
 * onSendRequest. Each Rx chain is registered with disposeOnDestroy, observed on the UI thread and
 * shown with a progress dialog.
 */
package br.com.welletia.olympiads.ui.subscription.school.request

import android.widget.Toast
import br.com.welletia.datagateway.exceptions.UnprocessableEntityException
import br.com.welletia.domain.interactors.subscription.SubscriptionUseCases
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.presenter.BasePresenter
import br.com.welletia.olympiads.ui.mappers.PCityMapper
import br.com.welletia.olympiads.ui.mappers.PStateMapper
import br.com.welletia.olympiads.ui.models.PCity
import br.com.welletia.olympiads.ui.models.PState
import br.com.welletia.olympiads.ui.util.confirmOpeconFlavor
import br.com.welletia.olympiads.ui.util.isValidInepCode

import com.google.gson.JsonParser
import io.reactivex.rxkotlin.subscribeBy

class SchoolRequestPresenter(private val subscriptionUseCases: SubscriptionUseCases,
                             private val stateMapper: PStateMapper,
                             private val cityMapper: PCityMapper) : BasePresenter<SchoolRequestContract.View>(), SchoolRequestContract.Presenter {

    companion object {
        /**
         * Key looked up in the body of a rejected request; the message under it is shown to the
         * user as it is.
         */
        private const val INEP_CODE_ERROR_KEY = "inep_code"
    }

    /**
     * Chosen ids, sent with the request; 0 is both the starting value and what the clear methods
     * set.
     */
    private var stateId: Int = 0
    private var cityId: Int = 0

    override fun onNavigateBack() {
        view.navigateBack()
    }

    override fun onCancelRequest() {
        view.cancelRequest()
    }

    override fun onSendRequest(editionId: Int, name: String, inepCode: String, state: String, city: String) {
        // The checks run in order and only the first failing field is reported. For example, a
        // blank name with a blank city shows only the name error. The INEP code is checked only
        // when confirmOpeconFlavor() returns false.
        when {
            name.isBlank() -> view.showMissingNameError()
            (!confirmOpeconFlavor() && !inepCode.isValidInepCode()) -> view.showMissingInepError()
            state.isBlank() -> view.showMissingStateError()
            city.isBlank() -> view.showMissingCityError()

            else -> {
                // The state and city strings are only checked for blankness. The request sends the
                // saved ids instead.
                sendSchoolRequest(name, inepCode, editionId)
            }
        }
    }

    override fun onLoadStates(countryId: Int) {
        // The mapper turns the loaded list into PState models before the view gets it. Errors go
        // to the view's general error handler.
        disposeOnDestroy(subscriptionUseCases.loadStates(countryId)
                .map(stateMapper::transform)
                .observeOnUi()
                .progressDialogOnUi()
                .subscribeBy(
                        onError = { view.showError(it) },
                        onSuccess = { view.showStates(it) }))
    }

    override fun onLoadCities(stateId: Int) {
        disposeOnDestroy(subscriptionUseCases.loadCities(stateId)
                .map(cityMapper::transform)
                .observeOnUi()
                .progressDialogOnUi()
                .subscribeBy(
                        onError = { view.showError(it) },
                        onSuccess = { view.showCities(it) }))
    }

    override fun onSaveState(state: PState) {
        this.stateId = state.id
    }

    override fun onSaveCity(city: PCity) {
        this.cityId = city.id
    }

    override fun onClearState() {
        this.stateId = 0
    }

    override fun onClearCity() {
        this.cityId = 0
    }

    private fun sendSchoolRequest(name: String, inepCode: String, editionId: Int) {
        // Completion with no value shows the success dialog. An UnprocessableEntityException has
        // its response body parsed as a JSON object and searched for the inep_code entry.
        disposeOnDestroy(subscriptionUseCases.sendSchoolRequest(name, inepCode, stateId, cityId, editionId)
                .observeOnUi()
                .progressDialogOnUi()
                .subscribeBy(
                        onError = { error ->
                            when (error) {
                                is UnprocessableEntityException -> {
                                    // Only the INEP code validation message is shown as sent; any other validation
                                    // error gets the app's message for invalid data
                                    val validationError = JsonParser().parse(error.responseBody).asJsonObject
                                            .entrySet()
                                            .firstOrNull { (key, _) -> key == INEP_CODE_ERROR_KEY }
                                            ?: run {
                                                view.showToast(R.string.error_data_validation_failed, Toast.LENGTH_LONG)
                                                // Leaves the error lambda, so the toast with the
                                                // inep_code message below is not shown.
                                                return@subscribeBy
                                            }

                                    view.showToast(validationError.value.asString, Toast.LENGTH_LONG)
                                }

                                else -> view.showError(error)
                            }
                        },
                        onComplete = { view.showSuccessDialog() }))
    }

}
