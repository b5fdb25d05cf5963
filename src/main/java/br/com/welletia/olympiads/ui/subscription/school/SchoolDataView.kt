/*
 * Collects a student's school data (state, city, school, segment and grade) and confirms an
 * olympiad subscription. The personal data gathered on earlier screens arrives as intent extras.
 * The activity attaches itself to an injected presenter in onCreate and detaches in onDestroy.
 * User input is forwarded to the presenter, and the presenter calls back the show and goTo
 * overrides to fill lists, report missing fields or open the confirmation bottom sheet. The fields
 * form a cascade: choosing a state loads cities, choosing a city enables the school field, and
 * typing there queries schools; choosing a segment loads grades. Emptying an upstream field clears
 * and disables everything below it.
 */
package br.com.welletia.olympiads.ui.subscription.school

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import br.com.welletia.fractalauth.presentation.utils.extensions.content
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.view.BaseView
import br.com.welletia.olympiads.ui.edition.EditionListView
import br.com.welletia.olympiads.ui.models.PCity
import br.com.welletia.olympiads.ui.models.PCountry
import br.com.welletia.olympiads.ui.models.PGrade
import br.com.welletia.olympiads.ui.models.PRegularSubscription
import br.com.welletia.olympiads.ui.models.PSchool
import br.com.welletia.olympiads.ui.models.PSegment
import br.com.welletia.olympiads.ui.models.PState
import br.com.welletia.olympiads.ui.subscription.adapter.CitiesAdapter
import br.com.welletia.olympiads.ui.subscription.adapter.GradesAdapter
import br.com.welletia.olympiads.ui.subscription.adapter.SchoolsAdapter
import br.com.welletia.olympiads.ui.subscription.adapter.SegmentsAdapter
import br.com.welletia.olympiads.ui.subscription.adapter.StatesAdapter
import br.com.welletia.olympiads.ui.subscription.dialog.SuccessSubscriptionView
import br.com.welletia.olympiads.ui.subscription.school.request.SchoolRequestView
import br.com.welletia.olympiads.ui.util.confirmObbsFlavor
import br.com.welletia.olympiads.ui.util.confirmObeconFlavor
import br.com.welletia.olympiads.ui.util.confirmOblingFlavor
import br.com.welletia.olympiads.ui.util.confirmOpeconFlavor
import br.com.welletia.olympiads.ui.util.confirmPocketFlavor
import br.com.welletia.olympiads.ui.util.confirmMnctiFlavor
import br.com.welletia.olympiads.ui.util.confirmSapientiaFlavor
import br.com.welletia.olympiads.ui.util.confirmCeleritasFlavor
import br.com.welletia.olympiads.ui.util.confirmVitalisFlavor
import br.com.welletia.olympiads.ui.util.isEsPy
import br.com.welletia.olympiads.ui.util.toHtml
import br.com.welletia.olympiads.ui.util.hideKeyboard
import br.com.welletia.olympiads.ui.util.makeGone
import br.com.welletia.olympiads.ui.util.makeVisible

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.view_school_data_main.*

import org.koin.android.ext.android.inject

/**
 * Implements SchoolDataContract.View, so the presenter drives every screen change through the
 * overrides below.
 */
class SchoolDataView : BaseView(), SchoolDataContract.View {

    /**
     * Each extra is read lazily from the launching intent on first use, after onCreate. A missing
     * key yields null, and that null is passed unchanged to the presenter and to the summary
     * sheet.
     */
    private val editionId by lazy { intent.getStringExtra("editionIdKey") }
    private val name by lazy { intent.getStringExtra("nameKey") }
    private val gender by lazy { intent.getStringExtra("genderKey") }
    private val birthDate by lazy { intent.getStringExtra("birthDateKey") }
    /**
     * The extra is read as a Parcelable and cast with as?, so an extra of another type becomes
     * null instead of failing. A null country means no states are requested and an empty country
     * name is sent on the international path.
     */
    private val country by lazy { intent.getParcelableExtra<Parcelable>("countryKey") as? PCountry }
    private val documentType by lazy { intent.getStringExtra("documentTypeKey") }
    private val documentNumber by lazy { intent.getStringExtra("documentNumberKey") }
    private val cpf by lazy { intent.getStringExtra("cpfKey") }
    private val phone by lazy { intent.getStringExtra("phoneKey") }
    private val motherName by lazy { intent.getStringExtra("motherNameKey") }
    private val zipcode by lazy { intent.getStringExtra("zipcodeKey") }
    private val street by lazy { intent.getStringExtra("streetKey") }
    private val number by lazy { intent.getStringExtra("numberKey") }
    private val neighborhood by lazy { intent.getStringExtra("neighborhoodKey") }
    private val complement by lazy { intent.getStringExtra("complementKey") }
    private val city by lazy { intent.getStringExtra("cityKey") }
    private val state by lazy { intent.getStringExtra("stateKey") }
    /**
     * Sent to the presenter only when confirmObeconFlavor() holds; otherwise null takes its place.
     */
    private val questionAnswer by lazy { intent.getStringExtra("questionKey") }

    /**
     * Resolved through Koin's inject() on first access, which happens in onCreate at attachView.
     */
    private val presenter: SchoolDataContract.Presenter by inject()
    /**
     * The text-change subscriptions, disposed with the screen so that no debounced text reaches the
     * presenter after it is detached.
     */
    private val textChangesDisposeBag = CompositeDisposable()
    /**
     * Lazy because constraintLayoutBottomSheet exists only after setContentView; setupView is the
     * first to touch it.
     */
    private val bottomSheetBehaviour: BottomSheetBehavior<ConstraintLayout> by lazy {
        BottomSheetBehavior.from(
            constraintLayoutBottomSheet
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before attachView and setupView, because setupView reads the
        // synthetic views and asks the presenter to load states and segments, whose callbacks fill
        // those views.
        setContentView(R.layout.view_school_data_main)

        // Attaching before setupView ensures the presenter already holds this view when it answers
        // onLoadStates and onLoadSegments.
        presenter.attachView(this)
        setupView()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Subscriptions are cleared before detachView, so no pending debounced change can call the
        // presenter after it has been detached.
        textChangesDisposeBag.clear()
        presenter.detachView()
    }

    /**
     * Shows the no-connection banner on a red background. The view is reached through ?. so that a
     * layout without the banner does not fail.
     */
    override fun showDeviceIsOffline() {
        super.showDeviceIsOffline()

        txtSchoolDataConnectivity?.apply {
            setBackgroundColor(ContextCompat.getColor(this@SchoolDataView, R.color.red))
            text = getString(R.string.error_no_connection_advice)
            makeVisible()
        }
    }

    override fun hideDeviceIsOffline() {
        super.hideDeviceIsOffline()

        txtSchoolDataConnectivity?.apply {
            makeGone()
        }
    }

    override fun navigateBack() {
        onBackPressed()
    }

    /**
     * Only the OK button clears the subscription through the presenter; cancel just dismisses the
     * dialog.
     */
    override fun cancelSubscription() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.subscription_exit_title))
            .setMessage(getString(R.string.subscription_exit_message))
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                presenter.onClearSubscription()
            }
            .create()
            .show()
    }

    /**
     * Does nothing when editionId is absent. The country parcel is forwarded as it is, so a null
     * country arrives as a null extra.
     */
    override fun goToSchoolRequestScreen() {
        editionId?.let { id ->
            startActivity(Intent(this, SchoolRequestView::class.java).apply {
                putExtra("editionIdKey", id)
                putExtra("countryKey", country)
            }, null)
        }
    }

    /**
     * Opens the summary sheet fully expanded, sets up the terms gate and the confirm action, then
     * fills the summary from regularSubscription.
     */
    @Suppress("unused")
    override fun goToConfirmSubscription(regularSubscription: PRegularSubscription) {
        bottomSheetBehaviour.apply {
            peekHeight = ViewGroup.LayoutParams.WRAP_CONTENT
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        // In every flavor except Opecon, the gate resets each time the sheet opens: the terms box
        // is unchecked and the confirm button is disabled at half alpha until the user checks it.
        if (!confirmOpeconFlavor()) {
            textConfirmSubscriptionTerms?.also {
                it.text = getString(R.string.confirm_subscription_accept_terms).toHtml()
                it.movementMethod = LinkMovementMethod.getInstance()
                it.visibility = View.VISIBLE
            }

            buttonConfirmSubscription?.also {button ->
                button.isEnabled = false
                button.alpha = 0.5F
            }

            checkBoxConfirmSubscription?.also {box ->
                box.isChecked = false
                box.visibility = View.VISIBLE
                // Checking the box enables the button at alpha 1; unchecking it disables the
                // button again at alpha 0.5.
                box.setOnCheckedChangeListener { _, isChecked ->
                    buttonConfirmSubscription?.apply {
                        isEnabled = isChecked
                        alpha = if (isChecked) 1F else .5F
                    }
                }
            }
        }

        // A peek height of 0 together with the collapsed state hides the sheet completely, which
        // is the same pair used by showSuccessDialog.
        imgConfirmSubscriptionClose?.setOnClickListener {
            bottomSheetBehaviour.apply {
                peekHeight = 0
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        // setOnClickListener keeps only the last listener, so reopening the sheet replaces the
        // action rather than stacking it. editionId must be a decimal string, since toInt() turns
        // "42" into 42.
        buttonConfirmSubscription?.setOnClickListener {
            editionId?.let { id ->
                if (confirmOpeconFlavor()) {
                    presenter.onConfirmInternationalSubscription(
                        id.toInt(),
                        birthDate,
                        gender,
                        country?.name ?: "",
                        documentType,
                        documentNumber
                    )
                } else {
                    presenter.onConfirmSubscription(
                        country,
                        id.toInt(),
                        birthDate,
                        cpf,
                        phone,
                        gender,
                        if (confirmObeconFlavor()) questionAnswer else null,
                        motherName,
                        zipcode,
                        street,
                        number,
                        neighborhood,
                        complement,
                        city,
                        state
                    )
                }
            }
        }

        // The summary is filled after the gate and listeners are in place.
        showSubscriptionData(regularSubscription)
    }

    override fun showStates(states: List<PState>) {
        autoCompleteTextViewState?.setAdapter(StatesAdapter(this, states))
    }

    /**
     * Setting an empty text here also emits through the district text stream. About 400 ms later,
     * that empty text clears the saved school and disables the school field.
     */
    override fun showCities(cities: List<PCity>) {
        autoCompleteTextViewDistrict?.also {
            it.setAdapter(CitiesAdapter(this, cities))
            it.isEnabled = true
            it.setText("")
        }
    }

    /**
     * The text already typed is applied as a filter to the fresh adapter, so the dropdown matches
     * what the user entered while results were loading.
     */
    override fun showSchools(schools: List<PSchool>) {
        autoCompleteTextViewSchool?.also {
            val adapter = SchoolsAdapter(this, country, schools)
            it.setAdapter(adapter)
            adapter.filter.filter(autoCompleteTextViewSchool.content)
        }
    }

    /**
     * Shown items use the adapter's own layout, while the open dropdown uses
     * item_auto_complete_text.
     */
    override fun showSegments(segments: List<PSegment>) {
        spinnerSegment?.also {
            val adapter = SegmentsAdapter(this, segments)
            adapter.setDropDownViewResource(R.layout.item_auto_complete_text)
            it.adapter = adapter
        }
    }

    override fun showGrades(grades: List<PGrade>) {
        spinnerGrade?.also {
            val adapter = GradesAdapter(this, grades)
            adapter.setDropDownViewResource(R.layout.item_auto_complete_text)
            it.adapter = adapter
        }
    }

    /**
     * The three missing-value errors appear on the fields themselves, while a generic
     * missing-fields error uses an alert.
     */
    override fun showMissingStateError() {
        autoCompleteTextViewState?.error = getString(R.string.subscription_state_data_required)
    }

    override fun showMissingCityError() {
        autoCompleteTextViewDistrict?.error = getString(R.string.subscription_city_data_required)
    }

    override fun showMissingSchoolError() {
        autoCompleteTextViewSchool?.error = getString(R.string.subscription_school_data_required)
    }

    override fun showMissingFieldsError() {
        showErrorAlert(R.string.subscription_data_required_fields)
    }

    /**
     * NEW_TASK combined with CLEAR_TASK drops the whole back stack, so back cannot return to the
     * subscription screens.
     */
    override fun goToEditionListScreen() {
        startActivity(Intent(this, EditionListView::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }, null)
    }

    /**
     * Collapses the sheet before showing the dialog. The dialog cannot be dismissed by back or an
     * outside tap, and it is tagged with its class name.
     */
    @Suppress("unused")
    override fun showSuccessDialog() {
        bottomSheetBehaviour.apply {
            peekHeight = 0
            state = BottomSheetBehavior.STATE_COLLAPSED
        }

        SuccessSubscriptionView.newInstance(regularSubscription = true).apply {
            isCancelable = false
            show(supportFragmentManager, SuccessSubscriptionView::class.java.name)
        }
    }

    /**
     * Wires the cascade, the navigation and the register button, and starts the sheet collapsed.
     */
    private fun setupView() {
        setupAutoCompleteViews()
        setupSpinnerViews()

        imageViewNavigateBack?.setOnClickListener {
            presenter.onNavigateBack()
        }

        textViewSchoolNotFound?.also {
            it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            it.setOnClickListener {
                presenter.onSchoolRequest()
            }
            // The school-not-found link is hidden for Opecon or when country.isEsPy() holds.
            it.makeGone(confirmOpeconFlavor() || country.isEsPy())
        }

        buttonCancel?.setOnClickListener {
            presenter.onCancelSubscription()
        }

        // The presenter receives the raw text of the three autocomplete fields and the toString()
        // of each spinner's selected item, not the PState, PCity or PSchool objects saved on
        // selection. editionId only guards the call.
        buttonRegisterSchoolData?.also {
            it.text = getString(R.string.subscription_register_personal_data)
            it.setOnClickListener {
                editionId?.let {
                    presenter.onRegisterSubscription(
                        autoCompleteTextViewState.content,
                        autoCompleteTextViewDistrict.content,
                        autoCompleteTextViewSchool.content,
                        spinnerSegment.selectedItem.toString(),
                        spinnerGrade.selectedItem.toString()
                    )
                }
            }
        }

        // Keeps the summary sheet hidden until goToConfirmSubscription expands it.
        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun setupAutoCompleteViews() {
        // States are requested by addressCountryId only when a country was passed in.
        country?.run {
            presenter.onLoadStates(addressCountryId)
        }

        setupStateAutoCompleteTextView()
        setupDistrictAutoCompleteTextView()
        setupSchoolAutoCompleteTextView()
    }

    private fun setupSpinnerViews() {
        // Unlike states, segments are requested even when country is null.
        presenter.onLoadSegments(country)

        setupSpinnerSegment()
        setupSpinnerGrade()
    }

    private fun setupStateAutoCompleteTextView() {
        textViewState?.text = getString(R.string.subscription_state_field)

        autoCompleteTextViewState?.also { stateTxt ->
            stateTxt.setOnItemClickListener { parent, _, position, _ ->
                presenter.onSaveState(parent.getItemAtPosition(position) as PState)
                // Cities are loaded for the id of the chosen state, and the saved city and school
                // are cleared so that stale choices cannot outlive a new state.
                presenter.onLoadDistricts(((parent.getItemAtPosition(position) as PState).id))
                presenter.onClearDistrict()
                presenter.onClearSchool()
                hideKeyboard()
            }

            // Only after 400 ms without typing does the stream act, and only on empty text. For
            // example, deleting a state name down to "" clears the saved state, city and school,
            // then empties and disables the district and school fields.
            RxTextView.textChanges(stateTxt)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it.isEmpty()) {
                        presenter.onClearState()
                        presenter.onClearDistrict()
                        presenter.onClearSchool()
                        autoCompleteTextViewDistrict?.apply {
                            setText("")
                            isEnabled = false
                        }
                        autoCompleteTextViewSchool?.apply {
                            setText("")
                            isEnabled = false
                        }
                    }
                }
                .addTo(textChangesDisposeBag)
        }
    }

    /**
     * addTo returns the disposable it added, so that subscription is what this method returns.
     */
    private fun setupDistrictAutoCompleteTextView(): Disposable {
        return autoCompleteTextViewDistrict?.run {
            // Picking a city saves it, clears the saved school, and reopens the school field
            // empty. The empty text then flows through the school stream as a query for "".
            setOnItemClickListener { parent, _, position, _ ->
                presenter.onSaveCity(parent.getItemAtPosition(position) as PCity)
                presenter.onClearSchool()
                autoCompleteTextViewSchool?.apply {
                    isEnabled = true
                    setText("")
                }
                this@SchoolDataView.hideKeyboard()
            }

            // Stays disabled until showCities supplies cities and enables it.
            isEnabled = false

            RxTextView.textChanges(this)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // An empty city, after the same 400 ms pause, clears the saved school and
                    // disables the school field.
                    if (it.isEmpty()) {
                        presenter.onClearSchool()
                        autoCompleteTextViewSchool?.apply {
                            setText("")
                            isEnabled = false
                        }
                    }
                }
                .addTo(textChangesDisposeBag)
        }!!
    }

    private fun setupSchoolAutoCompleteTextView() {
        textViewSchool?.text = getString(R.string.subscription_school_field)

        autoCompleteTextViewSchool?.run {
            // Returning false lets normal touch handling continue (cursor and keyboard) while the
            // dropdown is forced open.
            setOnTouchListener { v, _ ->
                v.performClick()
                autoCompleteTextViewSchool?.showDropDown()
                false
            }

            setOnItemClickListener { parent, _, position, _ ->
                presenter.onSaveSchool(parent.getItemAtPosition(position) as PSchool)
                this@SchoolDataView.hideKeyboard()
            }

            RxTextView.textChanges(this)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Every settled text, including an empty one, is sent as a school query;
                    // showSchools then filters the results by the current text.
                    presenter.onLoadSchools(it.toString())
                }
                .addTo(textChangesDisposeBag)

            // Disabled last, so the field stays locked until a city is picked.
            isEnabled = false
        }
    }

    private fun setupSpinnerSegment() {
        spinnerSegment?.also {
            it.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                    // For Obling, the spinner's first child, the view showing the chosen item, is
                    // recolored on each selection.
                    if (confirmOblingFlavor()) {
                        (parent?.getChildAt(0) as? TextView)?.also { spinnerView ->
                            spinnerView.setTextColor(
                                ContextCompat.getColor(
                                    this@SchoolDataView,
                                    R.color.color_primary_fractal_lib
                                )
                            )
                        }
                    }
                    presenter.onSaveSegment(parent?.getItemAtPosition(position) as PSegment)

                    // Grades are loaded for the chosen segment's id and the current country, which
                    // may be null.
                    presenter.onLoadGrades(country, (parent.getItemAtPosition(position) as PSegment).id)
                    hideKeyboard()
                }

                // No reaction, so the last saved segment stays in place.
                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
        }
    }

    private fun setupSpinnerGrade() {
        textViewGrade?.text = getString(R.string.subscription_grade_field)

        spinnerGrade?.also {
            it.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                    if (confirmOblingFlavor()) {
                        (parent?.getChildAt(0) as? TextView)?.also { spinnerView ->
                            spinnerView.setTextColor(
                                ContextCompat.getColor(
                                    this@SchoolDataView,
                                    R.color.color_primary_fractal_lib
                                )
                            )
                        }
                    }
                    // Only saves the grade; nothing further depends on it.
                    presenter.onSaveGrade(parent?.getItemAtPosition(position) as PGrade)
                    hideKeyboard()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
        }
    }

    /**
     * Personal data comes from the intent extras, and school data comes from regularSubscription.
     * Which groups are visible depends on the flavor checks.
     */
    private fun showSubscriptionData(regularSubscription: PRegularSubscription) {
        groupConfirmMotherName?.makeVisible(motherName != null)
        textViewConfirmPersonalDataName?.text = name

        // This call runs after the one above, so it decides the group's final visibility. Because
        // && binds tighter than ||, isEsPy() only restricts Obbs and Vitalis; Obling, Pocket,
        // Mncti and Obecon show the group regardless of country.
        groupConfirmMotherName?.makeVisible((confirmObbsFlavor() || confirmVitalisFlavor()) && !country.isEsPy() || confirmOblingFlavor() || confirmPocketFlavor() || confirmMnctiFlavor() || confirmObeconFlavor())
        textViewConfirmPersonalDataMotherName?.text = motherName

        // Gender is hidden for Vitalis, Pocket, Obling and Obbs; Obecon gets its own label text.
        groupConfirmGender?.makeVisible(!confirmVitalisFlavor() && !confirmPocketFlavor() && !confirmOblingFlavor() && !confirmObbsFlavor())
        textViewGenderLabel?.text =
            if(confirmObeconFlavor()) getString(R.string.subscription_gender_field_obecon) else getString(R.string.subscription_gender_field)
        textViewConfirmPersonalDataGender?.text = gender

        // Birth date is hidden for the same four flavors as gender.
        groupConfirmBirthDate?.makeVisible(!confirmVitalisFlavor() && !confirmPocketFlavor() && !confirmOblingFlavor() && !confirmObbsFlavor())
        textViewConfirmPersonalDataBirthDate?.text = birthDate

        groupConfirmCountry?.makeVisible(confirmOpeconFlavor())
        textViewConfirmPersonalDataCountry?.text = country?.name

        // Address rows are shown only for Sapientia or Celeritas, though their texts are always
        // filled.
        groupConfirmZipcode?.makeVisible(confirmSapientiaFlavor() || confirmCeleritasFlavor())
        textViewConfirmPersonalDataZipcode?.text = zipcode

        groupConfirmStreet?.makeVisible(confirmSapientiaFlavor() || confirmCeleritasFlavor())
        textViewConfirmPersonalDataStreet?.text = street

        groupConfirmNumber?.makeVisible(confirmSapientiaFlavor() || confirmCeleritasFlavor())
        textViewConfirmPersonalDataNumber?.text = number

        groupConfirmNeighborhood?.makeVisible(confirmSapientiaFlavor() || confirmCeleritasFlavor())
        textViewConfirmPersonalDataNeighborhood?.text = neighborhood

        groupConfirmComplement?.makeVisible(confirmSapientiaFlavor() || confirmCeleritasFlavor())
        textViewConfirmPersonalDataComplement?.text = complement

        textViewPersonalDataStateLabel?.text = getString(R.string.subscription_state_field)
        // The user's own state and city come from userState and userCity, while the school's come
        // from schoolState and schoolCity below.
        textViewConfirmPersonalDataState?.text = regularSubscription.userState?.name

        textViewConfirmPersonalDataDistrict?.text = regularSubscription.userCity?.name

        groupConfirmDocument?.makeVisible(confirmOpeconFlavor())
        textViewConfirmPersonalDataDocument?.text = documentNumber

        textViewConfirmPersonalDataCategory?.text = getString(R.string.subscription_category_regular)

        // makeGone(true) hides the row, so CPF is hidden for Obecon and Opecon, and the phone row
        // below only for Opecon.
        groupConfirmCpf?.makeGone(confirmObeconFlavor() || confirmOpeconFlavor())
        textViewConfirmPersonalDataCPF?.text = cpf

        groupConfirmPhone?.makeGone(confirmOpeconFlavor())
        textViewConfirmPersonalDataPhone?.text = phone

        textViewSchoolDataStateLabel?.text = getString(R.string.subscription_state_field)
        textViewConfirmSchoolDataState?.text = regularSubscription.schoolState?.name

        textViewConfirmSchoolDataDistrict?.text = regularSubscription.schoolCity?.name

        textViewSchoolLabel?.text = getString(R.string.subscription_school_field)
        textViewConfirmSchoolDataSchool?.text = regularSubscription.school?.name

        textViewConfirmSchoolDataSegment?.text = regularSubscription.segment?.name

        textViewGradeLabel?.text = getString(R.string.subscription_grade_field)
        textViewConfirmSchoolDataGrade?.text = regularSubscription.grade?.name
    }
}
