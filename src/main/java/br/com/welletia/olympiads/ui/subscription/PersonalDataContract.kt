/*
 * Defines the contract between the personal-data subscription screen and its presenter. The view
 * forwards user input to the presenter: country and state choices, a zip code lookup and the
 * filled form. The presenter answers through the View methods by listing states and cities,
 * showing validation errors, zip code data or a success dialog, or by navigating. There are four
 * submission paths: updating personal info, confirming a national subscription, confirming an
 * international one and registering a new subscription.
 */
package br.com.welletia.olympiads.ui.subscription

import androidx.annotation.StringRes
import br.com.welletia.olympiads.ui.base.presenter.IBasePresenter
import br.com.welletia.olympiads.ui.base.view.IBaseView
import br.com.welletia.olympiads.ui.models.PCity
import br.com.welletia.olympiads.ui.models.PCountry
import br.com.welletia.olympiads.ui.models.POlympiadUser
import br.com.welletia.olympiads.ui.models.POpenSubscription
import br.com.welletia.olympiads.ui.models.PState
import br.com.welletia.olympiads.ui.models.PZipCodeInfo

interface PersonalDataContract {
    interface Presenter : IBasePresenter<View> {

        /**
         * Takes a country id; showStates is the View method that accepts a state list.
         */
        fun onLoadStates(countryId: Int)

        /**
         * Takes a state id; showCities is the View method that accepts a city list.
         */
        fun onLoadDistricts(stateId: Int)

        fun onSaveState(state: PState)

        fun onClearState()

        fun onSaveCity(city: PCity)

        fun onClearDistrict()

        fun onCancelSubscription()

        /**
         * Mother's name and address fields are nullable here, so an update may send them as null.
         */
        fun onUpdatePersonalInfo(
            country: PCountry?,
            name: String,
            gender: String,
            birthDate: String,
            cpf: String,
            phone: String,
            motherName: String?,
            zipcode: String?,
            street: String?,
            number: String?,
            neighborhood: String?,
            complement: String?,
            city: String?,
            state: String?
        )

        /**
         * The international confirmation passes the country as a plain string. It has no CPF,
         * phone, mother's name or address parameters.
         */
        fun onConfirmInternationalSubscription(
            editionId: Int,
            birthDate: String,
            gender: String,
            country: String
        )

        /**
         * Unlike the international path, this takes CPF and phone as required values and an
         * optional special time alongside the nullable address fields.
         */
        fun onConfirmSubscription(
            country: PCountry?,
            editionId: Int,
            birthDate: String,
            gender: String,
            cpf: String,
            phone: String,
            specialTime: String?,
            motherName: String?,
            zipcode: String?,
            street: String?,
            number: String?,
            neighborhood: String?,
            complement: String?,
            city: String?,
            state: String?
        )

        fun onLoadZipCodeInfo(zipCode: String)

        fun onShowCategoryInfo(category: String)

        /**
         * Here state and city are non-null strings, while the update and confirm methods take them
         * as nullable. A numeric document type travels together with the document number.
         */
        fun onRegisterSubscription(
            country: PCountry?,
            category: String,
            name: String,
            birthDate: String,
            gender: String,
            countryName: String,
            documentType: Int,
            documentNumber: String,
            state: String,
            city: String,
            cpf: String,
            phone: String,
            questionAnswered: Boolean,
            motherName: String?,
            zipcode: String?,
            street: String?,
            number: String?,
            neighborhood: String?,
            complement: String?
        )

        fun onNavigateBack()
    }

    interface View : IBaseView {

        fun showStates(states: List<PState>)

        fun showCities(cities: List<PCity>)

        fun goToHomeScreen()

        fun goToEditionListScreen()

        fun goToSchoolDataScreen()

        /**
         * The null default lets callers open the confirmation without an open subscription.
         */
        fun goToConfirmSubscription(openSubscription: POpenSubscription? = null)

        fun onNavigateBack()

        fun cancelSubscription()

        fun showMissingFieldsError()

        fun showMissingStateError()

        fun showMissingCityError()

        fun showCategoryInfo(category: String)

        /**
         * The default 0 is Android's null resource id, so callers may leave out a specific
         * message.
         */
        fun showSuccessDialog(@StringRes messageResId: Int = 0)

        fun showZipCodeInfo(zipCodeInfo: PZipCodeInfo)

        fun showAuthenticatedUser(user: POlympiadUser)
    }
}
