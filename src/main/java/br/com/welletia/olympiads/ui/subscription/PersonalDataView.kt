/*
 * Form activity for a student's personal data, driven by a presenter that is created lazily and
 * attached in onCreate before setupView runs. The edition id extra chooses the mode: with it, the
 * register button sends the whole form to onRegisterSubscription, and the presenter's callbacks
 * lead either to goToConfirmSubscription, which fills and expands a summary bottom sheet, or to
 * goToSchoolDataScreen, which forwards the form as extras. Without it, the button runs an update
 * action instead. The state, city and zip code fields feed debounced text streams that clear saved
 * choices or look up an address through the presenter.
 */
package br.com.welletia.olympiads.ui.subscription

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import br.com.welletia.data.utils.clean
import br.com.welletia.fractalauth.presentation.utils.extensions.getContent
import br.com.welletia.fractalauth.presentation.utils.extensions.getContentOrNull
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.view.BaseView
import br.com.welletia.olympiads.ui.edition.EditionListView
import br.com.welletia.olympiads.ui.models.PCity
import br.com.welletia.olympiads.ui.models.PCountry
import br.com.welletia.olympiads.ui.models.PDocumentType
import br.com.welletia.olympiads.ui.models.POlympiadUser
import br.com.welletia.olympiads.ui.models.POpenSubscription
import br.com.welletia.olympiads.ui.models.PState
import br.com.welletia.olympiads.ui.models.PZipCodeInfo
import br.com.welletia.olympiads.ui.subscription.adapter.CitiesAdapter
import br.com.welletia.olympiads.ui.subscription.adapter.StatesAdapter
import br.com.welletia.olympiads.ui.subscription.dialog.SuccessSubscriptionView
import br.com.welletia.olympiads.ui.subscription.school.SchoolDataView
import br.com.welletia.olympiads.ui.util.Constants
import br.com.welletia.olympiads.ui.util.confirmCeleritasFlavor
import br.com.welletia.olympiads.ui.util.confirmMnctiFlavor
import br.com.welletia.olympiads.ui.util.confirmObbsFlavor
import br.com.welletia.olympiads.ui.util.confirmObeconFlavor
import br.com.welletia.olympiads.ui.util.confirmOblingFlavor
import br.com.welletia.olympiads.ui.util.confirmOpeconFlavor
import br.com.welletia.olympiads.ui.util.confirmPocketFlavor
import br.com.welletia.olympiads.ui.util.confirmSapientiaFlavor
import br.com.welletia.olympiads.ui.util.confirmVitalisFlavor
import br.com.welletia.olympiads.ui.util.hideKeyboard
import br.com.welletia.olympiads.ui.util.isEsPy
import br.com.welletia.olympiads.ui.util.isValidOpenedCategory
import br.com.welletia.olympiads.ui.util.isValidRegularCategory
import br.com.welletia.olympiads.ui.util.makeGone
import br.com.welletia.olympiads.ui.util.makeVisible
import br.com.welletia.olympiads.ui.util.toHtml

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * Screen where the personal data of a subscription is entered. Started with an edition, it
 * registers a subscription: an open category is confirmed in the bottom sheet, a regular one goes
 * on to SchoolDataView with the data as extras. Started without one (splash and login screens), it
 * only updates the pending personal data of the logged user.
 */
class PersonalDataView : BaseView(), PersonalDataContract.View {

    /**
     * Extras put by EditionListView. All are absent when the screen only completes pending data.
     */
    private val editionId by lazy { intent.getStringExtra(Constants.EDITION_ID_KEY) }
    /**
     * Cast with as?, so a missing extra or one of another type gives null; then no states are
     * loaded and the country name goes out empty.
     */
    val country by lazy { intent.getParcelableExtra<Parcelable>(Constants.SUBSCRIPTION_COUNTRY_KEY) as? PCountry }
    /**
     * Category names for the spinner; when the extra is absent, setupView shows an empty list.
     */
    private val editionCategories by lazy { intent.getStringArrayListExtra(Constants.EDITION_CATEGORIES_KEY) }

    /**
     * Built on first access with this activity and two nulls; the attachView call in onCreate is
     * that first access.
     */
    val presenter: PersonalDataContract.Presenter by lazy(PersonalDataViewPresenterProvider(this, null, null))

    /**
     * Lazy because the sheet view exists only after setContentView; setupView touches it first, to
     * collapse it.
     */
    private val bottomSheetBehaviour: BottomSheetBehavior<ConstraintLayout> by lazy {
        BottomSheetBehavior.from(findViewById<ConstraintLayout>(R.id.constraintLayoutBottomSheet))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_personal_data)

        // Attach before setupView, because setupView already asks the presenter to load states.
        presenter.attachView(this)
        setupView()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the attachView call in onCreate.
        presenter.detachView()
    }

    override fun showDeviceIsOffline() {
        super.showDeviceIsOffline()

        // ?. skips the banner when the layout has none; otherwise it turns red and shows the
        // no-connection advice.
        findViewById<TextView>(R.id.txtPersonalDataConnectivity)?.apply {
            setBackgroundColor(ContextCompat.getColor(this@PersonalDataView, R.color.red))
            text = getString(R.string.error_no_connection_advice)
            makeVisible()
        }
    }

    override fun hideDeviceIsOffline() {
        super.hideDeviceIsOffline()

        findViewById<TextView>(R.id.txtPersonalDataConnectivity)?.makeGone()
    }

    override fun showStates(states: List<PState>) {
        // A new adapter on each call, so only the latest states are suggested.
        findViewById<AutoCompleteTextView>(R.id.autoCompleteTextViewState).setAdapter(StatesAdapter(this, states))
    }

    override fun showCities(cities: List<PCity>) {
        findViewById<AutoCompleteTextView>(R.id.autoCompleteTextViewDistrict).also {
            it.setAdapter(CitiesAdapter(this, cities))
            // Empties the city, which belonged to the previous state's list; that empty text also
            // reaches the city stream, which clears the saved district 400 ms later.
            it.setText("")
        }
    }

    override fun goToHomeScreen() {
        // The intent goes through PersonalDataViewHomeIntent before the list screen starts.
        startActivity(Intent(this, EditionListView::class.java).also(PersonalDataViewHomeIntent))
    }

    override fun goToEditionListScreen() {
        // Same destination as goToHomeScreen.
        goToHomeScreen()
    }

    /**
     * Hands SchoolDataView the form data under the keys it reads.
     */
    override fun goToSchoolDataScreen() {
        startActivity(Intent(this, SchoolDataView::class.java).apply {
            putExtra(Constants.EDITION_ID_KEY, editionId)
            putExtra(Constants.SUBSCRIPTION_COUNTRY_KEY, country)
            putExtra(Constants.SUBSCRIPTION_NAME_KEY, content(R.id.edittextName))
            putExtra(Constants.SUBSCRIPTION_GENDER_KEY, gender())
            putExtra(Constants.SUBSCRIPTION_BIRTH_DATE_KEY, content(R.id.edittextBirthDate))
            // Sent as a String, e.g. "0" when no type is chosen, not as an Int.
            putExtra(Constants.SUBSCRIPTION_DOCUMENT_TYPE_KEY, documentType().toString())
            putExtra(Constants.SUBSCRIPTION_DOCUMENT_NUMBER_KEY, content(R.id.edittextDocumentNumber))
            putExtra(Constants.SUBSCRIPTION_CPF_KEY, content(R.id.edittextCPF))
            putExtra(Constants.SUBSCRIPTION_PHONE_KEY, content(R.id.edittextPhone))
            // Optional fields go through contentOrNull, so these extras can be null; the required
            // ones above use content.
            putExtra(Constants.SUBSCRIPTION_MOTHER_NAME_KEY, contentOrNull(R.id.edittextMotherName))
            putExtra(Constants.SUBSCRIPTION_ZIPCODE_KEY, contentOrNull(R.id.edittextZipCode))
            putExtra(Constants.SUBSCRIPTION_STREET_KEY, contentOrNull(R.id.edittextStreet))
            putExtra(Constants.SUBSCRIPTION_NUMBER_KEY, contentOrNull(R.id.edittextNumber))
            putExtra(Constants.SUBSCRIPTION_NEIGHBORHOOD_KEY, contentOrNull(R.id.edittextNeighborhood))
            putExtra(Constants.SUBSCRIPTION_COMPLEMENT_KEY, contentOrNull(R.id.edittextComplement))
            // City and state go as the typed text, not as the ids of the picked items.
            putExtra(Constants.SUBSCRIPTION_CITY_KEY, contentOrNull(R.id.autoCompleteTextViewDistrict))
            putExtra(Constants.SUBSCRIPTION_STATE_KEY, contentOrNull(R.id.autoCompleteTextViewState))
            // Unlike registerSubscription, which sends only whether an answer exists, the answer
            // text itself goes here.
            putExtra(Constants.SUBSCRIPTION_QUESTION_KEY, questionAnswer())
        })
    }

    override fun goToConfirmSubscription(openSubscription: POpenSubscription?) {
        // Expanded only here; the close icon and showSuccessDialog collapse it with peek height 0
        // so it hides fully.
        bottomSheetBehaviour.apply {
            peekHeight = ViewGroup.LayoutParams.WRAP_CONTENT
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        // As in SchoolDataView, every flavor except Opecon must accept the terms before the
        // confirm button works.
        if (!confirmOpeconFlavor()) {
            findViewById<TextView>(R.id.textConfirmSubscriptionTerms).also {
                // The terms string is HTML; LinkMovementMethod makes its links tappable.
                it.text = getString(R.string.confirm_subscription_accept_terms).toHtml()
                it.movementMethod = LinkMovementMethod.getInstance()
                it.visibility = View.VISIBLE
            }

            // Reset to disabled and dimmed on each call, since the sheet can be opened again after
            // it is closed.
            findViewById<Button>(R.id.buttonConfirmSubscription).also { button ->
                button.isEnabled = false
                button.alpha = 0.5F
            }

            // Unchecked on each opening, so the terms must be accepted again every time.
            findViewById<CheckBox>(R.id.checkBoxConfirmSubscription).also { box ->
                box.isChecked = false
                box.visibility = View.VISIBLE
                // The checkbox alone sets the button: checked gives enabled at full opacity,
                // unchecked gives disabled at half.
                box.setOnCheckedChangeListener { _, isChecked ->
                    findViewById<Button>(R.id.buttonConfirmSubscription).apply {
                        isEnabled = isChecked
                        alpha = if (isChecked) 1F else .5F
                    }
                }
            }
        }

        // Closing only collapses the sheet; the form keeps its data for another try.
        findViewById<ImageView>(R.id.imgConfirmSubscriptionClose).setOnClickListener {
            bottomSheetBehaviour.apply {
                peekHeight = 0
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        // setOnClickListener replaces the previous listener, so repeated openings do not stack
        // confirmations.
        findViewById<Button>(R.id.buttonConfirmSubscription).setOnClickListener {
            // With no edition id nothing is sent; the id is parsed with toInt, which throws
            // NumberFormatException on non-numeric text.
            editionId?.let { id ->
                if (confirmOpeconFlavor()) {
                    // Opecon confirms with birth date, gender and country name only; with no
                    // country the name is empty.
                    presenter.onConfirmInternationalSubscription(
                        id.toInt(),
                        content(R.id.edittextBirthDate),
                        gender(),
                        country?.name ?: ""
                    )
                } else {
                    // Other flavors send the full form, with city and state as typed text and
                    // optional fields possibly null.
                    presenter.onConfirmSubscription(
                        country,
                        id.toInt(),
                        content(R.id.edittextBirthDate),
                        gender(),
                        content(R.id.edittextCPF),
                        content(R.id.edittextPhone),
                        questionAnswer(),
                        contentOrNull(R.id.edittextMotherName),
                        contentOrNull(R.id.edittextZipCode),
                        contentOrNull(R.id.edittextStreet),
                        contentOrNull(R.id.edittextNumber),
                        contentOrNull(R.id.edittextNeighborhood),
                        contentOrNull(R.id.edittextComplement),
                        contentOrNull(R.id.autoCompleteTextViewDistrict),
                        contentOrNull(R.id.autoCompleteTextViewState)
                    )
                }
            }
        }

        // Fills the summary rows with the current form values each time the sheet opens.
        showSubscriptionData(openSubscription)
    }

    override fun onNavigateBack() {
        // What back means here is left to the presenter.
        presenter.onNavigateBack()
    }

    override fun cancelSubscription() {
        // Only OK leaves, through presenter.onNavigateBack; Cancel just dismisses the dialog.
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.subscription_exit_title))
            .setMessage(getString(R.string.subscription_exit_message))
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                presenter.onNavigateBack()
            }
            .create()
            .show()
    }

    override fun showMissingFieldsError() {
        showErrorAlert(R.string.subscription_data_required_fields)
    }

    override fun showMissingStateError() {
        // Marked on the field itself, not in a dialog, so the user sees which input is missing.
        findViewById<AutoCompleteTextView>(R.id.autoCompleteTextViewState).error = getString(R.string.subscription_state_data_required)
    }

    override fun showMissingCityError() {
        findViewById<AutoCompleteTextView>(R.id.autoCompleteTextViewDistrict).error = getString(R.string.subscription_city_data_required)
    }

    override fun showCategoryInfo(category: String) {
        AlertDialog.Builder(this).run {
            // Opened is checked first, so a name valid as both gets the open text; one valid as
            // neither gets an empty message, yet the dialog still shows.
            val message = when {
                isValidOpenedCategory(category) -> getString(R.string.edition_opened_category_info)
                isValidRegularCategory(category) -> getString(R.string.edition_regular_category_info)
                else -> ""
            }
            setMessage(message).setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }.create().show()
        }
    }

    /**
     * A message id other than 0 means pending data was updated: the dialog then leads home.
     */
    override fun showSuccessDialog(messageResId: Int) {
        // Collapses the confirmation sheet first, so only the dialog remains over the form.
        bottomSheetBehaviour.apply {
            peekHeight = 0
            state = BottomSheetBehavior.STATE_COLLAPSED
        }

        SuccessSubscriptionView.newInstance(messageResId).apply {
            // Not cancelable: back and outside touches cannot dismiss it, so its own button
            // decides what follows.
            isCancelable = false
            show(supportFragmentManager, SuccessSubscriptionView::class.java.name)
        }
    }

    override fun showZipCodeInfo(zipCodeInfo: PZipCodeInfo) {
        // Only street, complement and neighborhood are filled from the lookup; number, city and
        // state stay as typed.
        findViewById<EditText>(R.id.edittextStreet).setText(zipCodeInfo.street)
        findViewById<EditText>(R.id.edittextComplement).setText(zipCodeInfo.complement)
        findViewById<EditText>(R.id.edittextNeighborhood).setText(zipCodeInfo.neighborhood)
    }

    /**
     * Fills the form with what the user already has.
     */
    override fun showAuthenticatedUser(user: POlympiadUser) {
        // A null user value leaves the field empty, since setText(null) shows empty text.
        findViewById<EditText>(R.id.edittextName).setText(user.name)
        findViewById<EditText>(R.id.edittextBirthDate).setText(user.birthday)
        findViewById<EditText>(R.id.edittextCPF).setText(user.cpf)
        findViewById<EditText>(R.id.edittextPhone).setText(user.phone)
        // Address fields are filled only when additional data exists; otherwise they keep their
        // current text.
        user.additionalData?.run {
            findViewById<EditText>(R.id.edittextMotherName).setText(motherName)
            findViewById<EditText>(R.id.edittextZipCode).setText(zipcode)
            findViewById<EditText>(R.id.edittextStreet).setText(street)
            findViewById<EditText>(R.id.edittextNumber).setText(number)
            findViewById<EditText>(R.id.edittextNeighborhood).setText(neighborhood)
            findViewById<EditText>(R.id.edittextComplement).setText(complement)
        }
    }

    private fun setupView() {
        // States can only be loaded for a known country. Without one they are typed freely.
        country?.run {
            presenter.onLoadStates(addressCountryId)
        }

        setupStateAutoCompleteTextView()
        setupDistrictAutoCompleteTextView()
        setupZipCodeEditText()

        // Category, document and question belong to a subscription only.
        findViewById<View>(R.id.layoutCategory).makeVisible(editionId != null)
        // Document type and number are asked only in Opecon subscriptions, the question only in
        // Obecon ones.
        findViewById<View>(R.id.layoutDocumentType).makeVisible(editionId != null && confirmOpeconFlavor())
        findViewById<View>(R.id.textInputDocumentNumber).makeVisible(editionId != null && confirmOpeconFlavor())
        findViewById<View>(R.id.layoutQuestion).makeVisible(editionId != null && confirmObeconFlavor())

        findViewById<Spinner>(R.id.spinnerCategory).adapter =
            ArrayAdapter(this, R.layout.item_auto_complete_text, editionCategories ?: arrayListOf<String>())

        findViewById<ImageView>(R.id.imageViewCategoryInfo).setOnClickListener {
            presenter.onShowCategoryInfo(findViewById<Spinner>(R.id.spinnerCategory).selectedItem.toString())
        }

        findViewById<ImageView>(R.id.imageViewNavigateBack).setOnClickListener {
            onNavigateBack()
        }

        findViewById<Button>(R.id.buttonCancel).setOnClickListener {
            // Cancel goes through the presenter instead of opening the exit dialog directly.
            presenter.onCancelSubscription()
        }

        findViewById<Button>(R.id.buttonRegisterPersonalData).setOnClickListener {
            // Mode switch: no edition id means only updating pending data, through
            // PersonalDataViewUpdateInfoAction, not registering.
            if (editionId == null) {
                PersonalDataViewUpdateInfoAction(this).invoke()
            } else {
                registerSubscription()
            }
        }

        // The confirmation sheet starts collapsed and is expanded only by goToConfirmSubscription.
        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun registerSubscription() {
        // The argument order must match the presenter's parameters; many are Strings, so swapping
        // two still compiles but sends the wrong fields. The question goes as a Boolean, true when
        // any answer is checked. State and city are the typed text. With no country, both the
        // country and its name are sent, the name as empty.
        presenter.onRegisterSubscription(
            country,
            findViewById<Spinner>(R.id.spinnerCategory).selectedItem.toString(),
            content(R.id.edittextName),
            content(R.id.edittextBirthDate),
            gender(),
            country?.name ?: "",
            documentType(),
            content(R.id.edittextDocumentNumber),
            content(R.id.autoCompleteTextViewState),
            content(R.id.autoCompleteTextViewDistrict),
            content(R.id.edittextCPF),
            content(R.id.edittextPhone),
            questionAnswer() != null,
            contentOrNull(R.id.edittextMotherName),
            contentOrNull(R.id.edittextZipCode),
            contentOrNull(R.id.edittextStreet),
            contentOrNull(R.id.edittextNumber),
            contentOrNull(R.id.edittextNeighborhood),
            contentOrNull(R.id.edittextComplement)
        )
    }

    private fun setupStateAutoCompleteTextView() {
        // Picking a suggestion saves the PState and loads its cities; typing alone saves nothing.
        findViewById<AutoCompleteTextView>(R.id.autoCompleteTextViewState).also { stateTxt ->
            stateTxt.setOnItemClickListener { parent, _, position, _ ->
                presenter.onSaveState(parent.getItemAtPosition(position) as PState)
                // Picking a state loads its cities and drops the city picked for the previous one.
                presenter.onLoadDistricts((parent.getItemAtPosition(position) as PState).id)
                presenter.onClearDistrict()
                hideKeyboard()
            }

            // Debounced 400 ms, so only text that stays empty that long clears anything; deleting
            // and retyping within 400 ms clears nothing.
            RxTextView.textChanges(stateTxt)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Cities depend on the state, so an empty state also drops the saved city.
                    if (it.isEmpty()) {
                        presenter.onClearState()
                        presenter.onClearDistrict()
                    }
                }
        }
    }

    private fun setupDistrictAutoCompleteTextView() {
        // Saves the picked PCity; only text left empty for 400 ms clears it.
        findViewById<AutoCompleteTextView>(R.id.autoCompleteTextViewDistrict).also { districtTxt ->
            districtTxt.setOnItemClickListener { parent, _, position, _ ->
                presenter.onSaveCity(parent.getItemAtPosition(position) as PCity)
                hideKeyboard()
            }

            RxTextView.textChanges(districtTxt)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { if (it.isEmpty()) presenter.onClearDistrict() }
        }
    }

    /**
     * Only the cleaned text is checked: 7 or 9 characters send nothing, and each debounced change
     * that leaves 8 characters sends a new lookup.
     */
    private fun setupZipCodeEditText() {
        // The address is looked up once the zip code has its 8 digits.
        RxTextView.textChanges(findViewById<EditText>(R.id.edittextZipCode))
            .debounce(400L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.toString().clean() }
            .subscribe { if (it.length == 8) presenter.onLoadZipCodeInfo(it) }
    }

    private fun showSubscriptionData(openSubscription: POpenSubscription?) {
        // The name row shows in every flavor. In the mother's name rule below, && binds tighter
        // than ||, so the country check applies only to Obbs and Vitalis; e.g. Obling shows the
        // row for any country.
        findViewById<TextView>(R.id.textViewConfirmPersonalDataName).text = content(R.id.edittextName)

        // The same visibility rules as SchoolDataView's confirmation.
        showConfirmRow(R.id.groupConfirmMotherName, R.id.textViewConfirmPersonalDataMotherName, contentOrNull(R.id.edittextMotherName),
            (confirmObbsFlavor() || confirmVitalisFlavor()) && !country.isEsPy() || confirmOblingFlavor() || confirmPocketFlavor() || confirmMnctiFlavor() || confirmObeconFlavor())

        // Hidden for Vitalis, Pocket, Obling and Obbs; shown in every other flavor.
        val showGenderAndBirthDate = !confirmVitalisFlavor() && !confirmPocketFlavor() && !confirmOblingFlavor() && !confirmObbsFlavor()
        showConfirmRow(R.id.groupConfirmGender, R.id.textViewConfirmPersonalDataGender, gender(), showGenderAndBirthDate)
        showConfirmRow(R.id.groupConfirmBirthDate, R.id.textViewConfirmPersonalDataBirthDate, content(R.id.edittextBirthDate), showGenderAndBirthDate)

        // Country row only for Opecon; its text is null when there is no country.
        showConfirmRow(R.id.groupConfirmCountry, R.id.textViewConfirmPersonalDataCountry, country?.name, confirmOpeconFlavor())

        // Full address rows only for Sapientia and Celeritas.
        val showAddress = confirmSapientiaFlavor() || confirmCeleritasFlavor()
        showConfirmRow(R.id.groupConfirmZipcode, R.id.textViewConfirmPersonalDataZipcode, contentOrNull(R.id.edittextZipCode), showAddress)
        showConfirmRow(R.id.groupConfirmStreet, R.id.textViewConfirmPersonalDataStreet, contentOrNull(R.id.edittextStreet), showAddress)
        showConfirmRow(R.id.groupConfirmNumber, R.id.textViewConfirmPersonalDataNumber, contentOrNull(R.id.edittextNumber), showAddress)
        showConfirmRow(R.id.groupConfirmNeighborhood, R.id.textViewConfirmPersonalDataNeighborhood, contentOrNull(R.id.edittextNeighborhood), showAddress)
        showConfirmRow(R.id.groupConfirmComplement, R.id.textViewConfirmPersonalDataComplement, contentOrNull(R.id.edittextComplement), showAddress)

        // State and city come from the presenter's open subscription, not from the typed text; a
        // null subscription leaves them blank.
        findViewById<TextView>(R.id.textViewConfirmPersonalDataState).text = openSubscription?.state?.name
        findViewById<TextView>(R.id.textViewConfirmPersonalDataDistrict).text = openSubscription?.city?.name
        // The category row always shows the open category text.
        findViewById<TextView>(R.id.textViewConfirmPersonalDataCategory).text = getString(R.string.subscription_category_open)

        // CPF is hidden for Obecon and Opecon, the phone only for Opecon.
        showConfirmRow(R.id.groupConfirmCpf, R.id.textViewConfirmPersonalDataCPF, content(R.id.edittextCPF), !confirmObeconFlavor() && !confirmOpeconFlavor())
        showConfirmRow(R.id.groupConfirmPhone, R.id.textViewConfirmPersonalDataPhone, content(R.id.edittextPhone), !confirmOpeconFlavor())
    }

    /**
     * The text is set even when the row is hidden.
     */
    private fun showConfirmRow(@IdRes groupId: Int, @IdRes textId: Int, text: String?, visible: Boolean) {
        findViewById<View>(groupId).makeVisible(visible)
        findViewById<TextView>(textId).text = text
    }

    private fun content(@IdRes id: Int) = findViewById<EditText>(id).getContent()

    private fun contentOrNull(@IdRes id: Int) = findViewById<EditText>(id).getContentOrNull()

    /**
     * The gender is sent as the spinner's displayed label, not as a code.
     */
    private fun gender() = findViewById<Spinner>(R.id.spinnerGender).selectedItem.toString()

    /**
     * The spinner lists "none" first and then the document types in code order, so its position
     * is the PDocumentType code, and 0 when none is chosen.
     */
    private fun documentType() = PDocumentType.values()
        .firstOrNull { it.documentType == findViewById<Spinner>(R.id.spinnerDocumentType).selectedItemPosition }
        ?.documentType ?: 0

    /**
     * The text of the checked answer (Obecon), or null when none is checked.
     */
    private fun questionAnswer() =
        findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroupQuestion).checkedRadioButtonId)?.text?.toString()
}
