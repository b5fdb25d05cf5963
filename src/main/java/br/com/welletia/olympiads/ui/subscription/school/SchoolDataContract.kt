/*
 * Defines the two sides of the school-data step of a subscription. The Presenter receives user
 * choices and loads, saves or clears states, districts, schools, segments, grades and cities. The
 * View shows those lists, reports missing selections and handles navigation. Through
 * IBasePresenter the presenter is bound to this View type, and each load call has a matching show
 * method on the View.
 */
package br.com.welletia.olympiads.ui.subscription.school

import br.com.welletia.olympiads.ui.base.presenter.IBasePresenter
import br.com.welletia.olympiads.ui.base.view.IBaseView
import br.com.welletia.olympiads.ui.models.PCity
import br.com.welletia.olympiads.ui.models.PCountry
import br.com.welletia.olympiads.ui.models.PGrade
import br.com.welletia.olympiads.ui.models.PRegularSubscription
import br.com.welletia.olympiads.ui.models.PSchool
import br.com.welletia.olympiads.ui.models.PSegment
import br.com.welletia.olympiads.ui.models.PState

interface SchoolDataContract {
    interface Presenter : IBasePresenter<View> {
        fun onLoadStates(countryId: Int)
        fun onSaveState(state: PState)
        fun onLoadDistricts(stateId: Int)
        /**
         * The empty default lets callers load schools without a search query.
         */
        fun onLoadSchools(query: String = "")
        fun onSaveSchool(school: PSchool)
        fun onLoadSegments(country: PCountry?)
        fun onSaveSegment(segment: PSegment)
        /**
         * Grades are loaded for a given segmentId, so they follow the segment that was picked.
         */
        fun onLoadGrades(country: PCountry?, segmentId: Int)
        fun onSaveGrade(grade: PGrade)
        fun onSaveCity(city: PCity)
        fun onClearState()
        fun onClearDistrict()
        fun onClearSchool()
        fun onSchoolRequest()
        fun onNavigateBack()
        /**
         * Takes the chosen values as plain strings. For incomplete choices, the View offers
         * showMissingFieldsError and the state, school and city specific errors.
         */
        fun onRegisterSubscription(state: String, city: String, school: String, segment: String, grade: String)
        /**
         * Every personal and address field is nullable. The international variant below takes
         * country as a String and citizen ID fields in place of cpf, phone and address.
         */
        fun onConfirmSubscription(
            country: PCountry?,
            editionId: Int,
            birthDate: String?,
            cpf: String?,
            phone: String?,
            gender: String?,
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
        fun onConfirmInternationalSubscription(
            editionId: Int,
            birthDate: String?,
            gender: String?,
            country: String,
            citizenIdType: String?,
            citizenIdNumber: String?
        )

        fun onCancelSubscription()
        fun onClearSubscription()
    }

    interface View : IBaseView {
        fun showStates(states: List<PState>)
        fun showSchools(schools: List<PSchool>)
        fun showSegments(segments: List<PSegment>)
        fun showGrades(grades: List<PGrade>)
        fun showCities(cities: List<PCity>)
        fun showMissingFieldsError()
        fun showMissingStateError()
        fun showMissingSchoolError()
        fun showMissingCityError()
        fun goToEditionListScreen()
        fun showSuccessDialog()
        fun cancelSubscription()
        fun goToSchoolRequestScreen()
        /**
         * Receives the assembled PRegularSubscription to display for confirmation.
         */
        fun goToConfirmSubscription(regularSubscription: PRegularSubscription)
        fun navigateBack()
    }
}
