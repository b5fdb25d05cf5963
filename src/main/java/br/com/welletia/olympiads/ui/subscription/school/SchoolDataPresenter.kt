/*
 * Drives a school-data subscription form: it loads states, cities, schools, segments and grades
 * through SubscriptionUseCases, converts them with the P* mappers and hands each list to the view,
 * then stores or clears each choice the user makes. The fields stateId and cityId are the only
 * local state. They are set by onSaveState and onSaveCity, reset by onClearState and
 * onClearDistrict, and read by onLoadSchools, so a state and city must be saved before the school
 * search is filtered by them. Registering first checks the form for blanks, then reloads the saved
 * subscription for confirmation; confirming updates the logged user's personal data and only then
 * sends the subscription. Every Rx subscription is handed to disposeOnDestroy.
 */
package br.com.welletia.olympiads.ui.subscription.school

import br.com.welletia.data.exceptions.NoSavedCityException
import br.com.welletia.data.exceptions.NoSavedSchoolException
import br.com.welletia.data.exceptions.NoSavedStateException
import br.com.welletia.data.utils.clean
import br.com.welletia.domain.interactors.subscription.SubscriptionUseCases
import br.com.welletia.domain.interactors.user.UserUseCases
import br.com.welletia.fractalauth.domain.repositories.IFractalUserRepository
import br.com.welletia.olympiads.ui.base.presenter.BasePresenter
import br.com.welletia.olympiads.ui.mappers.PCityMapper
import br.com.welletia.olympiads.ui.mappers.PCountryMapper
import br.com.welletia.olympiads.ui.mappers.PGradeMapper
import br.com.welletia.olympiads.ui.mappers.PRegularSubscriptionMapper
import br.com.welletia.olympiads.ui.mappers.PSchoolMapper
import br.com.welletia.olympiads.ui.mappers.PSegmentMapper
import br.com.welletia.olympiads.ui.mappers.PStateMapper
import br.com.welletia.olympiads.ui.models.PCity
import br.com.welletia.olympiads.ui.models.PCountry
import br.com.welletia.olympiads.ui.models.PGrade
import br.com.welletia.olympiads.ui.models.PSchool
import br.com.welletia.olympiads.ui.models.PSegment
import br.com.welletia.olympiads.ui.models.PState
import br.com.welletia.olympiads.ui.util.confirmObeconFlavor
import br.com.welletia.olympiads.ui.util.confirmOblingFlavor
import br.com.welletia.olympiads.ui.util.confirmOpeconFlavor
import br.com.welletia.olympiads.ui.util.getValidGender
import br.com.welletia.olympiads.ui.util.isEsPy
import br.com.welletia.olympiads.ui.util.parseBirthDate
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Each dependency is injected; the mappers convert between the P* view models and the use-case
 * types in both directions, with transform for lists and parseBack for single values.
 */
class SchoolDataPresenter(private val fractalUserRepository: IFractalUserRepository,
                          private val userUseCases: UserUseCases,
                          private val subscriptionUseCases: SubscriptionUseCases,
                          private val stateMapper: PStateMapper,
                          private val cityMapper: PCityMapper,
                          private val schoolMapper: PSchoolMapper,
                          private val segmentMapper: PSegmentMapper,
                          private val countryMapper: PCountryMapper,
                          private val gradeMapper: PGradeMapper,
                          private val regularSubscriptionMapper: PRegularSubscriptionMapper)
    : BasePresenter<SchoolDataContract.View>(), SchoolDataContract.Presenter {

    /**
     * Zero means no state has been chosen; it is passed unchanged to loadSchools.
     */
    private var stateId: Int = 0
    /**
     * Zero means no city has been chosen; it is also passed unchanged to loadSchools.
     */
    private var cityId: Int = 0

    override fun onNavigateBack() {
        view.navigateBack()
    }

    override fun onCancelSubscription() {
        view.cancelSubscription()
    }

    /**
     * On success the view moves to the edition list; on error the error is shown and the view
     * stays on this screen.
     */
    override fun onClearSubscription() {
        disposeOnDestroy(subscriptionUseCases
            .clear()
            .observeOnUi()
            .subscribeBy(onError = { e ->
                view.showError(e)
            }, onComplete = {
                view.goToEditionListScreen()
            }))
    }

    override fun onSchoolRequest() {
        view.goToSchoolRequestScreen()
    }

    override fun onRegisterSubscription(state: String,
                                        city: String,
                                        school: String,
                                        segment: String,
                                        grade: String) {
        // isBlank also treats whitespace-only text as empty, so ("SP", " ", "A", "B", "C") yields
        // one blank field and shows the missing-fields error.
        val emptyFields = listOf(state, city, school, segment, grade).filter { f -> f.isBlank() }
        if (emptyFields.isEmpty()) {
            // The strings are only checked for blankness; confirmSubscription reads the saved
            // selections, not these arguments.
            confirmSubscription()
        } else {
            view.showMissingFieldsError()
        }
    }

    override fun onConfirmSubscription(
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
    ) {
        // The SSO token of the logged user is fed into updatePersonalData. Because of andThen, the
        // subscription is sent only after that update completes, and an error at any step skips
        // the rest. CPF and phone go through clean(), gender through getValidGender() and the
        // birth date through parseBirthDate(). Null arguments stay null.
        val completable = fractalUserRepository
                .loggedUser()
                .map { it.ssoToken }
                .flatMapCompletable { xtoken ->
                    userUseCases.updatePersonalData(
                        country = country?.let { countryMapper.parseBack(country) },
                        xtoken = xtoken,
                        taxPayerNumber = cpf?.clean(),
                        gender = gender?.getValidGender(),
                        birthday = birthDate?.parseBirthDate(),
                        phone = phone?.clean(),
                        specialTime = specialTime,
                        motherName = motherName,
                        zipcode = zipcode,
                        street = street,
                        number = number,
                        neighborhood = neighborhood,
                        complement = complement,
                        city = city,
                        state = state)
                }
                .andThen(subscriptionUseCases.sendRegularSubscription(editionId))
                .subscribeOn(Schedulers.io())
                .observeOnUi()
                .doOnSubscribe { view.showLoadingDialog() }
        // Both outcomes dismiss the loading dialog before showing the error or the success dialog.
        disposeOnDestroy(completable
                .subscribeBy(onError = { error ->
                    view.dismissLoadingDialog()
                    view.showError(error)
                },
                        onComplete = {
                            view.dismissLoadingDialog()
                            view.showSuccessDialog()
                        }
                ))
    }

    /**
     * This is the international variant of onConfirmSubscription. It sends no address, CPF or
     * phone, passes country as given without mapping, and likewise sends the subscription only
     * after the personal-data update completes.
     */
    override fun onConfirmInternationalSubscription(
        editionId: Int,
        birthDate: String?,
        gender: String?,
        country: String,
        citizenIdType: String?,
        citizenIdNumber: String?
    ) {
        val completable = fractalUserRepository
            .loggedUser()
            .map { it.ssoToken }
            .flatMapCompletable { xtoken ->
                userUseCases.updateInternationalPersonalData(
                    xtoken = xtoken,
                    birthday = birthDate?.parseBirthDate(),
                    gender = gender?.getValidGender(),
                    country = country,
                    citizenIdType = citizenIdType,
                    citizenIdNumber = citizenIdNumber)
            }
            .andThen(subscriptionUseCases.sendRegularSubscription(editionId))
            .subscribeOn(Schedulers.io())
            .observeOnUi()
            .doOnSubscribe { view.showLoadingDialog() }
        // The dialog handling mirrors onConfirmSubscription: the loading dialog is dismissed
        // first, then the error or the success dialog is shown.
        disposeOnDestroy(completable
            .subscribeBy(onError = { error ->
                view.dismissLoadingDialog()
                view.showError(error)
            },
                onComplete = {
                    view.dismissLoadingDialog()
                    view.showSuccessDialog()
                }
            ))
    }

    /**
     * Loads the states of the given country; unlike the city and grade loads, no
     * progressDialogOnUi step is applied.
     */
    override fun onLoadStates(countryId: Int) {
        disposeOnDestroy(subscriptionUseCases
                .loadStates(countryId)
                .map(stateMapper::transform)
                .observeOnUi()
                .subscribeBy(
                        onError = { e -> view.showError(e) },
                        onSuccess = { list -> view.showStates(list) }
                ))
    }

    /**
     * The stateId parameter shadows the field, and the field is left unchanged here.
     */
    override fun onLoadDistricts(stateId: Int) {
        disposeOnDestroy(subscriptionUseCases
                .loadCities(stateId)
                .map(cityMapper::transform)
                .observeOnUi()
                .progressDialogOnUi()
                .subscribeBy(
                        onError = { e -> view.showError(e) },
                        onSuccess = { list -> view.showCities(list) }
                ))
    }

    /**
     * The school query is narrowed by the stored ids; if onSaveState or onSaveCity was never
     * called, the matching id is still 0.
     */
    override fun onLoadSchools(query: String) {
        disposeOnDestroy(subscriptionUseCases
                .loadSchools(query, stateId, cityId)
                .map(schoolMapper::transform)
                .observeOnUi()
                .subscribeBy(
                        onError = { e -> view.showError(e) },
                        onSuccess = { list -> view.showSchools(list) }
                ))
    }

    /**
     * The segment flavor comes from getFlavorForSegments. The result drops two segment names by
     * exact, case-sensitive match: [Ensino Infantil, Ensino Fundamental I, Ensino Fundamental II]
     * becomes [Ensino Fundamental II].
     */
    override fun onLoadSegments(country: PCountry?) {
        disposeOnDestroy(subscriptionUseCases
                .loadSegments(getFlavorForSegments(country))
                .map(segmentMapper::transform)
                .observeOnUi()
                .subscribeBy(
                        onError = { e -> view.showError(e) },
                        onSuccess = { list ->
                            view.showSegments(list.filter { s -> !s.name.contentEquals(SEGMENT_PRIMARY_EDUCATION)
                                    && !s.name.contentEquals(SEGMENT_SECONDARY_EDUCATION_FIRST_STAGE)
                            })
                        }
                ))
    }

    /**
     * Only under the Obecon flavor is the grade named by PRE_ENTRANCE_EXAM removed; in every other
     * case the mapped list is shown as loaded.
     */
    override fun onLoadGrades(country: PCountry?, segmentId: Int) {
        disposeOnDestroy(subscriptionUseCases
                .loadGradesForSegment(getFlavorForGrades(country), segmentId)
                .map(gradeMapper::transform)
                .observeOnUi()
                .progressDialogOnUi()
                .subscribeBy(
                        onError = { e -> view.showError(e) },
                        onSuccess = { list ->
                            val grades =
                                    if (confirmObeconFlavor())
                                        list.filter { g -> !g.name.contentEquals(PRE_ENTRANCE_EXAM) }
                                    else list
                            view.showGrades(grades)
                        }
                ))
    }

    /**
     * The id is stored before the save runs, so it stays set even if saving fails.
     */
    override fun onSaveState(state: PState) {
        stateId = state.id
        disposeOnDestroy(subscriptionUseCases
                .saveState(stateMapper.parseBack(state), false)
                .observeOnUi()
                .subscribeBy(onError = { e -> view.showError(e) })
        )
    }

    /**
     * As in onSaveState, the id is kept locally before saveCity finishes, which lets onLoadSchools
     * use it right away.
     */
    override fun onSaveCity(city: PCity) {
        cityId = city.id
        disposeOnDestroy(subscriptionUseCases
                .saveCity(cityMapper.parseBack(city), false)
                .observeOnUi()
                .subscribeBy(onError = { e -> view.showError(e) })
        )
    }

    /**
     * School, segment and grade saves touch no local field; errors are only shown.
     */
    override fun onSaveSchool(school: PSchool) {
        disposeOnDestroy(subscriptionUseCases
                .saveSchool(schoolMapper.parseBack(school))
                .observeOnUi()
                .subscribeBy(onError = { e -> view.showError(e) })
        )
    }

    /**
     * Like onSaveSchool, this only persists the choice and reports failures.
     */
    override fun onSaveSegment(segment: PSegment) {
        disposeOnDestroy(subscriptionUseCases
                .saveSegment(segmentMapper.parseBack(segment))
                .observeOnUi()
                .subscribeBy(onError = { e -> view.showError(e) })
        )
    }

    /**
     * Like onSaveSchool, this only persists the choice and reports failures.
     */
    override fun onSaveGrade(grade: PGrade) {
        disposeOnDestroy(subscriptionUseCases
                .saveGrade(gradeMapper.parseBack(grade))
                .observeOnUi()
                .subscribeBy(onError = { e -> view.showError(e) })
        )
    }

    /**
     * Only stateId is reset; cityId keeps its value until onClearDistrict runs.
     */
    override fun onClearState() {
        stateId = 0
        disposeOnDestroy(subscriptionUseCases
                .clear(SUBS_STATE_PREFS)
                .observeOnUi()
                .subscribeBy(onError = { e -> view.showError(e) })
        )

    }

    /**
     * This resets cityId and clears the stored city under SUBS_CITY_PREFS.
     */
    override fun onClearDistrict() {
        cityId = 0
        disposeOnDestroy(subscriptionUseCases
                .clear(SUBS_CITY_PREFS)
                .observeOnUi()
                .subscribeBy(onError = { e -> view.showError(e) })
        )

    }

    /**
     * No local id exists for the school, so only the stored entry under SUBS_SCHOOL_PREFS is
     * cleared.
     */
    override fun onClearSchool() {
        disposeOnDestroy(subscriptionUseCases
                .clear(SUBS_SCHOOL_PREFS)
                .observeOnUi()
                .subscribeBy(onError = { e -> view.showError(e) })
        )
    }

    /**
     * The Opecon flavor takes precedence over country: under Opecon the result is "opecon"
     * whatever the country. Otherwise a country passing isEsPy gives "py", and any other case
     * gives "".
     */
    private fun getFlavorForSegments(country: PCountry?) = when {
        confirmOpeconFlavor() -> "opecon"
        country.isEsPy() -> OLYMPIAD_PY
        else -> ""
    }

    /**
     * This differs from getFlavorForSegments in one case. The Obling flavor also gets "opecon" for
     * grades, while for segments it falls through to the country check.
     */
    private fun getFlavorForGrades(country: PCountry?) = when {
        confirmOpeconFlavor() || confirmOblingFlavor() -> "opecon"
        country.isEsPy() -> OLYMPIAD_PY
        else -> ""
    }

    /**
     * The subscription is read from what the onSave* calls stored. A success opens the
     * confirmation screen with the mapped subscription. The three known exceptions each flag one
     * field, and any other error gets only the generic message.
     */
    private fun confirmSubscription() {
        disposeOnDestroy(subscriptionUseCases
                .loadRegularSubscription()
                .map(regularSubscriptionMapper::transform)
                .observeOnUi()
                .subscribeBy(
                        onError = { error ->
                            // Flag the specific missing field, then show the generic error too
                            when (error) {
                                is NoSavedStateException -> view.showMissingStateError()
                                is NoSavedCityException -> view.showMissingCityError()
                                is NoSavedSchoolException -> view.showMissingSchoolError()
                            }
                            view.showMissingFieldsError()
                        },
                        onSuccess = { subscription ->
                            view.goToConfirmSubscription(subscription)
                        }
                ))
    }

    /**
     * The *_PREFS values are the keys handed to clear. The last three must match the names of the
     * loaded segments and grades exactly for the filters in onLoadSegments and onLoadGrades to
     * apply.
     */
    companion object {
        private const val SUBS_STATE_PREFS = "subsStatePrefs"
        private const val SUBS_CITY_PREFS = "subsCityPrefs"
        private const val SUBS_SCHOOL_PREFS = "subsSchoolPrefs"
        private const val OLYMPIAD_PY = "py"
        private const val SEGMENT_PRIMARY_EDUCATION = "Ensino Infantil"
        private const val SEGMENT_SECONDARY_EDUCATION_FIRST_STAGE = "Ensino Fundamental I"
        private const val PRE_ENTRANCE_EXAM = "Pré-vestibular"
    }
}
