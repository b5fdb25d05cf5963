/*
 * Drives a personal-data and subscription form: it loads the logged user and address lookups,
 * stores or clears the chosen state and city, checks form input with rules that depend on the app
 * flavor and the country, and then submits the data. Each Rx chain is passed to disposeOnDestroy,
 * mapped through a P* mapper into UI models, moved to the UI thread with observeOnUi, and ends in
 * a view callback for success or error. The two check methods, onUpdatePersonalInfo and
 * onRegisterSubscription, only report errors through the view; when input passes, they call the
 * repository or confirmSubscription. confirmSubscription reads the saved open subscription and
 * picks the next screen, and its error path expects the state and city to have been saved first
 * through onSaveState and onSaveCity.
 */
package br.com.welletia.olympiads.ui.subscription

import br.com.welletia.data.exceptions.NoSavedCityException
import br.com.welletia.data.exceptions.NoSavedStateException
import br.com.welletia.data.utils.clean
import br.com.welletia.domain.interactors.subscription.SubscriptionUseCases
import br.com.welletia.domain.interactors.user.UserUseCases
import br.com.welletia.fractalauth.domain.repositories.IFractalUserRepository
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.presenter.BasePresenter
import br.com.welletia.olympiads.ui.mappers.PCityMapper
import br.com.welletia.olympiads.ui.mappers.PCountryMapper
import br.com.welletia.olympiads.ui.mappers.POlympiadUserMapper
import br.com.welletia.olympiads.ui.mappers.POpenSubscriptionMapper
import br.com.welletia.olympiads.ui.mappers.PStateMapper
import br.com.welletia.olympiads.ui.mappers.PZipCodeInfoMapper
import br.com.welletia.olympiads.ui.models.PCity
import br.com.welletia.olympiads.ui.models.PCountry
import br.com.welletia.olympiads.ui.models.PGender
import br.com.welletia.olympiads.ui.models.PState
import br.com.welletia.olympiads.ui.util.getValidGender
import br.com.welletia.olympiads.ui.util.parseBirthDate
import br.com.welletia.olympiads.ui.util.isBrazil
import br.com.welletia.olympiads.ui.util.isEsPy
import br.com.welletia.olympiads.ui.util.confirmCeleritasFlavor
import br.com.welletia.olympiads.ui.util.confirmObbsFlavor
import br.com.welletia.olympiads.ui.util.confirmObeconFlavor
import br.com.welletia.olympiads.ui.util.confirmOblingFlavor
import br.com.welletia.olympiads.ui.util.confirmOpeconFlavor
import br.com.welletia.olympiads.ui.util.confirmPocketFlavor
import br.com.welletia.olympiads.ui.util.confirmSapientiaFlavor
import br.com.welletia.olympiads.ui.util.confirmVitalisFlavor
import br.com.welletia.olympiads.ui.util.isValidCategory
import br.com.welletia.olympiads.ui.util.isValidCpf
import br.com.welletia.olympiads.ui.util.isValidGender
import br.com.welletia.olympiads.ui.util.isValidOpenedCategory
import br.com.welletia.olympiads.ui.util.isValidPhone
import br.com.welletia.olympiads.ui.util.isValidRegularCategory

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.Locale

/**
 * The repository supplies the logged user's ssoToken, which is sent as xtoken on every
 * personal-data update; the mappers convert between domain and P* UI models in both directions
 * (transform and parseBack).
 */
class PersonalDataPresenter(
    private val fractalUserRepository: IFractalUserRepository,
    private val userUseCases: UserUseCases,
    private val subscriptionUseCases: SubscriptionUseCases,
    private val stateMapper: PStateMapper,
    private val cityMapper: PCityMapper,
    private val countryMapper: PCountryMapper,
    private val zipCodeMapper: PZipCodeInfoMapper,
    private val userMapper: POlympiadUserMapper,
    private val openSubscriptionMapper: POpenSubscriptionMapper
) : BasePresenter<PersonalDataContract.View>(), PersonalDataContract.Presenter {

    /**
     * These keys are passed to subscriptionUseCases.clear so that only the saved city or the saved
     * state is removed; onNavigateBack calls clear() with no key instead.
     */
    companion object {
        private const val SUBS_CITY_PREFS = "subsCityPrefs"
        private const val SUBS_STATE_PREFS = "subsStatePrefs"
    }

    /**
     * Uses the view given as a parameter, so the user is shown as soon as the view is attached.
     */
    override fun onViewAttached(view: PersonalDataContract.View) {
        disposeOnDestroy(
            userUseCases.getOlympiadUser()
                .map { userMapper.transform(it) }
                .observeOnUi()
                .subscribeBy(
                    onError = { view.showError(it) },
                    onSuccess = { view.showAuthenticatedUser(it) }
                )
        )
    }

    /**
     * Navigation to the edition list happens only after clear() completes; if clearing fails, the
     * error is shown and the screen stays.
     */
    override fun onNavigateBack() {
        disposeOnDestroy(
            subscriptionUseCases.clear()
                .observeOnUi()
                .subscribeBy(
                    onError = { view.showError(it) },
                    onComplete = { view.goToEditionListScreen() }
                )
        )
    }

    /**
     * The zip code is passed as typed, unlike cpf and phone, which go through clean() before they
     * are sent.
     */
    override fun onLoadZipCodeInfo(zipCode: String) {
        disposeOnDestroy(
            subscriptionUseCases.getZipCodeInfo(zipCode)
                .map { zipCodeMapper.transform(it) }
                .observeOnUi()
                .subscribeBy(
                    onError = { view.showError(it) },
                    onSuccess = { view.showZipCodeInfo(it) }
                )
        )
    }

    /**
     * The progress dialog covers only this lookup; the states list replaces whatever the view
     * showed before.
     */
    override fun onLoadStates(countryId: Int) {
        disposeOnDestroy(
            subscriptionUseCases.loadStates(countryId)
                .map { stateMapper.transform(it) }
                .observeOnUi()
                .progressDialogOnUi()
                .subscribeBy(
                    onError = { view.showError(it) },
                    onSuccess = { view.showStates(it) }
                )
        )
    }

    /**
     * The input is a state id and the result is the list of cities in that state, which showCities
     * receives.
     */
    override fun onLoadDistricts(stateId: Int) {
        disposeOnDestroy(
            subscriptionUseCases.loadCities(stateId)
                .map { cityMapper.transform(it) }
                .observeOnUi()
                .progressDialogOnUi()
                .subscribeBy(
                    onError = { view.showError(it) },
                    onSuccess = { view.showCities(it) }
                )
        )
    }

    override fun onShowCategoryInfo(category: String) {
        view.showCategoryInfo(category)
    }

    /**
     * Success is silent; only a failure reaches the view.
     */
    override fun onSaveState(state: PState) {
        disposeOnDestroy(
            subscriptionUseCases.saveState(stateMapper.parseBack(state), true)
                .observeOnUi()
                .subscribeBy(
                    onError = { view.showError(it) }
                )
        )
    }

    override fun onSaveCity(city: PCity) {
        disposeOnDestroy(
            subscriptionUseCases.saveCity(cityMapper.parseBack(city), true)
                .observeOnUi()
                .subscribeBy(
                    onError = { view.showError(it) }
                )
        )
    }

    override fun onCancelSubscription() {
        view.cancelSubscription()
    }

    /**
     * Runs three independent checks, then sends the personal data with the logged user's token
     * only if all of them pass.
     */
    override fun onUpdatePersonalInfo(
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
    ) {
        // Locale.ROOT keeps the upper-casing independent of the device language.
        val genderValue = gender.toUpperCase(Locale.ROOT)
        // For example, "feminino" becomes "FEMININO" and maps to "female"; any other text gives
        // null, which makes the third check fail, so validGender!! further down only runs with a
        // non-null value.
        val validGender = when {
            genderValue == PGender.MASCULINO.name -> "male"
            genderValue == PGender.FEMININO.name -> "female"
            else -> null
        }

        // "and" does not short-circuit: every check runs and reports its own error.
        val valid = when {
            // Because && binds tighter than ||, the condition reads ((Obbs or Vitalis) and not
            // EsPy) or Obling or Pocket; outside those cases this check passes, and inside them a
            // Brazilian country needs both a mother name and a valid CPF.
            !((confirmObbsFlavor() || confirmVitalisFlavor()) && !country.isEsPy() ||
                    confirmOblingFlavor() || confirmPocketFlavor()) ->
                true
            else ->
                if ((motherName.isNullOrBlank() || !isValidCpf(cpf)) && isBrazil(country)) {
                    // With the Obbs flavor, Brazil, a blank mother name and a blank name, both
                    // this branch and the third check call showMissingFieldsError, so the view
                    // gets the call twice.
                    view.showMissingFieldsError()
                    false
                } else {
                    true
                }
        } and when {
            // For the Sapientia and Celeritas flavors, a valid CPF is required only when the
            // country is Brazil.
            !(confirmSapientiaFlavor() || confirmCeleritasFlavor()) ->
                true
            else ->
                if (isValidCpf(cpf) || !isBrazil(country)) {
                    true
                } else {
                    view.showMissingFieldsError()
                    false
                }
        } and when {
            (name.isBlank() ||
                    birthDate.isBlank() ||
                    validGender?.let { isValidGender(it, true) } != true ||
                    (!isValidPhone(phone) && isBrazil(country))) -> {
                // The phone is required only for Brazil, while name, birth date and gender are
                // required for every country.
                view.showMissingFieldsError()
                false
            }
            else ->
                true
        }

        // cpf and phone are cleaned and birthDate is parsed only here, after the checks, so the
        // checks above see the raw input.
        if (valid) {
            disposeOnDestroy(
                fractalUserRepository.loggedUser()
                    .map { it.ssoToken }
                    .flatMapCompletable { xtoken ->
                        userUseCases.updatePersonalData(
                            country = country?.let { countryMapper.parseBack(it) },
                            xtoken = xtoken,
                            taxPayerNumber = cpf.clean(),
                            gender = validGender!!,
                            birthday = birthDate.parseBirthDate(),
                            phone = phone.clean(),
                            motherName = motherName,
                            zipcode = zipcode,
                            street = street,
                            number = number,
                            neighborhood = neighborhood,
                            complement = complement,
                            city = city,
                            state = state
                        )
                    }
                    .observeOnUi()
                    .progressDialogOnUi()
                    .subscribeBy(
                        onError = { view.showError(it) },
                        onComplete = { view.showSuccessDialog(R.string.pending_info_successful_message) }
                    )
            )
        }
    }

    /**
     * Checks the fields in a fixed order and shows at most one missing-fields error per path
     * before it returns; only a full pass reaches confirmSubscription.
     */
    override fun onRegisterSubscription(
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
    ) {
        when {
            // An invalid category stops the method before any flavor rule is checked.
            !isValidCategory(category) -> {
                view.showMissingFieldsError()
            }
            (confirmSapientiaFlavor() || confirmCeleritasFlavor()) && !isValidCpf(cpf) && isBrazil(country) -> {
                view.showMissingFieldsError()
            }
            else -> {
                // The empty branch below means the check passed; a non-Brazilian country with a
                // missing CPF or mother name also matches no branch and falls through.
                if ((confirmObbsFlavor() || confirmVitalisFlavor()) && !country.isEsPy() || confirmOblingFlavor() || confirmPocketFlavor()) {
                    when {
                        isValidCpf(cpf) && !motherName.isNullOrBlank() -> {
                        }
                        isBrazil(country) -> {
                            view.showMissingFieldsError()
                            return
                        }
                    }
                }
                // For Obecon with a regular category, a CPF and a mother name are required unless
                // the country is EsPy.
                if (confirmObeconFlavor() && confirmSelectedRegularCategory(category)) {
                    when {
                        isValidCpf(cpf) && !motherName.isNullOrBlank() -> {
                        }
                        !country.isEsPy() -> {
                            view.showMissingFieldsError()
                            return
                        }
                    }
                }
                when {
                    (!confirmVitalisFlavor() && !confirmObbsFlavor() && !confirmPocketFlavor() && !confirmOblingFlavor()) &&
                            (birthDate.isBlank() || !isValidGender(gender)) -> {
                        view.showMissingFieldsError()
                    }
                    confirmOpeconFlavor() && countryName.isBlank() -> {
                        view.showMissingFieldsError()
                    }
                    // For Opecon regular categories, document type 0 is rejected, type 1 needs
                    // exactly 8 characters (for example "1234567" fails), type 2 needs a non-blank
                    // number, and state and city must both be filled.
                    confirmOpeconFlavor() && isValidRegularCategory(category) &&
                            (documentType == 0 ||
                                    documentType == 1 && documentNumber.length != 8 ||
                                    documentType == 2 && documentNumber.isBlank() ||
                                    state.isBlank() || city.isBlank()) -> {
                        view.showMissingFieldsError()
                    }
                    // State and city are required everywhere except for an Opecon opened category.
                    !(confirmOpeconFlavor() && isValidOpenedCategory(category)) &&
                            (state.isBlank() || city.isBlank()) -> {
                        view.showMissingFieldsError()
                    }
                    confirmObeconFlavor() && !questionAnswered -> {
                        view.showMissingFieldsError()
                    }
                    // Reached only when every check above passed; the name must be present, and
                    // the phone must be valid unless the flavor is Opecon or the country is not
                    // Brazil.
                    !name.isBlank() && (confirmOpeconFlavor() || isValidPhone(phone) || !isBrazil(country)) -> {
                        // Sapientia and Celeritas regular categories also need zip code, street,
                        // number and neighborhood; complement is never required.
                        if ((confirmSapientiaFlavor() || confirmCeleritasFlavor()) && confirmSelectedRegularCategory(category)) {
                            when {
                                (zipcode.isNullOrBlank()) -> {
                                    view.showMissingFieldsError()
                                    return
                                }
                                street.isNullOrBlank() -> {
                                    view.showMissingFieldsError()
                                    return
                                }
                                number.isNullOrBlank() -> {
                                    view.showMissingFieldsError()
                                    return
                                }
                                neighborhood.isNullOrBlank() -> {
                                    view.showMissingFieldsError()
                                    return
                                }
                            }
                        }
                        confirmSubscription(category)
                    }
                    else -> {
                        // Reached when the name is blank, or when a non-Opecon Brazilian entry has
                        // an invalid phone.
                        view.showMissingFieldsError()
                    }
                }
            }
        }
    }

    /**
     * Removes only the entry stored under the state key; the saved city is left in place.
     */
    override fun onClearState() {
        disposeOnDestroy(
            subscriptionUseCases.clear(SUBS_STATE_PREFS)
                .observeOnUi()
                .subscribeBy(
                    onError = { view.showError(it) }
                )
        )
    }

    /**
     * Removes only the entry stored under the city key, even though the method is named after
     * districts.
     */
    override fun onClearDistrict() {
        disposeOnDestroy(
            subscriptionUseCases.clear(SUBS_CITY_PREFS)
                .observeOnUi()
                .subscribeBy(
                    onError = { view.showError(it) }
                )
        )
    }

    /**
     * Runs no form checks of its own; it updates personal data and then sends the open
     * subscription for editionId.
     */
    override fun onConfirmSubscription(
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
    ) {
        // andThen subscribes to sendOpenSubscription only after the update completes, so a failed
        // token lookup or update skips the subscription request.
        val completable = fractalUserRepository.loggedUser()
            .map { it.ssoToken }
            .flatMapCompletable { xtoken ->
                userUseCases.updatePersonalData(
                    country = country?.let { countryMapper.parseBack(it) },
                    xtoken = xtoken,
                    taxPayerNumber = cpf.clean(),
                    gender = gender.getValidGender(),
                    birthday = birthDate.parseBirthDate(),
                    phone = phone.clean(),
                    specialTime = specialTime,
                    motherName = motherName,
                    zipcode = zipcode,
                    street = street,
                    number = number,
                    neighborhood = neighborhood,
                    complement = complement,
                    city = city,
                    state = state
                )
            }
            .andThen(
                subscriptionUseCases.sendOpenSubscription(editionId)
            )
            .subscribeOn(Schedulers.io())
            .observeOnUi()
            .doOnSubscribe { view.showLoadingDialog() }


        // The loading dialog is shown and dismissed by hand, not through progressDialogOnUi, so
        // both terminal callbacks must dismiss it.
        disposeOnDestroy(
            completable.subscribeBy(
                onError = {
                    view.dismissLoadingDialog()
                    view.showError(it)
                },
                onComplete = {
                    view.dismissLoadingDialog()
                    view.showSuccessDialog()
                }
            )
        )
    }

    /**
     * Sends only birthday, gender and the country as plain text; no CPF, phone or address goes
     * into this update.
     */
    override fun onConfirmInternationalSubscription(
        editionId: Int,
        birthDate: String,
        gender: String,
        country: String
    ) {
        // Same order as onConfirmSubscription: the update first, then sendOpenSubscription, with
        // the loading dialog shown on subscribe.
        val completable = fractalUserRepository.loggedUser()
            .map { it.ssoToken }
            .flatMapCompletable { xtoken ->
                userUseCases.updateInternationalPersonalData(
                    xtoken = xtoken,
                    birthday = birthDate.parseBirthDate(),
                    gender = gender.getValidGender(),
                    country = country
                )
            }
            .andThen(
                subscriptionUseCases.sendOpenSubscription(editionId)
            )
            .subscribeOn(Schedulers.io())
            .observeOnUi()
            .doOnSubscribe { view.showLoadingDialog() }
            

        // Both success and error dismiss the dialog before showing their result.
        disposeOnDestroy(
            completable.subscribeBy(
                onError = {
                    view.dismissLoadingDialog()
                    view.showError(it)
                },
                onComplete = {
                    view.dismissLoadingDialog()
                    view.showSuccessDialog()
                }
            )
        )
    }

    /**
     * Chooses the next screen from the category and from whether a saved open subscription can be
     * loaded.
     */
    private fun confirmSubscription(category: String) {
        disposeOnDestroy(
            subscriptionUseCases.loadOpenSubscription()
                .map { openSubscriptionMapper.transform(it) }
                .observeOnUi()
                .subscribeBy(
                    onError = {
                        when {
                            // Outside Opecon a load failure blocks navigation; a missing state or
                            // city also gets its own message, and the generic missing-fields error
                            // is always shown after it.
                            !confirmOpeconFlavor() -> {
                                when (it) {
                                    is NoSavedStateException -> view.showMissingStateError()
                                    is NoSavedCityException -> view.showMissingCityError()
                                }
                                view.showMissingFieldsError()
                            }
                            // For Opecon a load failure still moves on: an opened category goes to
                            // the confirm screen without subscription data.
                            isValidOpenedCategory(category) -> {
                                view.goToConfirmSubscription()
                            }
                            else -> {
                                view.goToSchoolDataScreen()
                            }
                        }
                    },
                    onSuccess = {
                        if (isValidOpenedCategory(category)) {
                            // An opened category passes the loaded subscription to the confirm
                            // screen; every other category goes to the school data screen.
                            view.goToConfirmSubscription(it)
                        } else {
                            view.goToSchoolDataScreen()
                        }
                    }
                )
        )
    }

    /**
     * Matches case-insensitive substrings, so "Categoria OFICIAL" counts as regular, and so does
     * any longer label that contains one of these phrases.
     */
    private fun confirmSelectedRegularCategory(category: String): Boolean {
        return category.contains("oficial", ignoreCase = true) ||
                category.contains("regular (estudante)", ignoreCase = true) ||
                category.contains("estudante (fundamental ou médio)", ignoreCase = true)
    }
}
