/*
 * An Android screen for requesting that a school be registered. It collects a school name, an INEP
 * code, a state and a city, and hands loading, validation and submission to an injected presenter.
 * The presenter is attached in onCreate and detached in onDestroy, so it holds the view only while
 * the activity lives. Setup loads states for the country passed in the intent. Picking a state
 * loads its cities and enables the city field, and the send button passes the field contents to
 * the presenter. The presenter reports back through the show and navigate methods: lists, field
 * errors, a success dialog or an exit confirmation.
 */
package br.com.welletia.olympiads.ui.subscription.school.request

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import br.com.welletia.fractalauth.presentation.utils.extensions.getContent
import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.view.BaseView
import br.com.welletia.olympiads.ui.models.PCity
import br.com.welletia.olympiads.ui.models.PCountry
import br.com.welletia.olympiads.ui.models.PState
import br.com.welletia.olympiads.ui.subscription.adapter.CitiesAdapter
import br.com.welletia.olympiads.ui.subscription.adapter.StatesAdapter
import br.com.welletia.olympiads.ui.subscription.dialog.school.SuccessSchoolRequestView
import br.com.welletia.olympiads.ui.util.confirmOpeconFlavor
import br.com.welletia.olympiads.ui.util.hideKeyboard
import br.com.welletia.olympiads.ui.util.makeGone
import br.com.welletia.olympiads.ui.util.makeVisible
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.view_school_request.*
import org.koin.android.ext.android.inject
import java.util.concurrent.TimeUnit

class SchoolRequestView : BaseView(), SchoolRequestContract.View {

    private val presenter: SchoolRequestContract.Presenter by inject()
    /**
     * Read lazily from the intent. It is null when the extra is missing or is not a PCountry, and
     * then no states are requested.
     */
    private val country: PCountry? by lazy { intent.getParcelableExtra<Parcelable>("countryKey") as? PCountry }
    /**
     * When this extra is absent, tapping send does nothing, because the send listener only
     * proceeds if this value parses to an Int.
     */
    private val editionId: String? by lazy { intent.getStringExtra("editionIdKey") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_school_request)

        presenter.attachView(this)
        setupView()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun showDeviceIsOffline() {
        super.showDeviceIsOffline()
        // The connectivity banner is reused for the offline state by turning it red and setting
        // the no-connection text.
        txtSchoolRequestConnectivity?.let {
            it.setBackgroundColor(ContextCompat.getColor(this, R.color.red))
            it.text = getString(R.string.error_no_connection_advice)
            it.makeVisible()
        }
    }

    override fun hideDeviceIsOffline() {
        super.hideDeviceIsOffline()
        txtSchoolRequestConnectivity?.let { it.makeGone() }
    }

    override fun navigateBack() {
        onBackPressed()
    }

    override fun showStates(states: List<PState>) {
        val adapter = StatesAdapter(this, states)
        autoCompleteSchoolRequestState.setAdapter(adapter)
    }

    override fun showCities(cities: List<PCity>) {
        // Each city list replaces the adapter and enables the field, which starts disabled. The
        // field is then emptied so that a city picked under an earlier state is not left in it.
        with(autoCompleteSchoolRequestDistrict) {
            val adapter = CitiesAdapter(this@SchoolRequestView, cities)
            setAdapter(adapter)
            isEnabled = true
            setText("")
        }
    }

    override fun showMissingNameError() {
        edtSchoolRequestSchool.error = getString(R.string.school_request_name_error)
    }

    override fun showMissingInepError() {
        edtSchoolRequestInep.error = getString(R.string.school_request_inep_error)
    }

    override fun showMissingStateError() {
        autoCompleteSchoolRequestState.error = getString(R.string.subscription_state_data_required)
    }

    override fun showMissingCityError() {
        autoCompleteSchoolRequestDistrict.error =
            getString(R.string.subscription_city_data_required)
    }

    /**
     * Leaving needs confirmation. Cancel only closes the dialog, while OK hands navigation back to
     * the presenter.
     */
    override fun cancelRequest() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.school_request_exit_title))
            .setMessage(getString(R.string.school_request_exit_message))
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                presenter.onNavigateBack()
            }
            .create()
            .show()

    }

    override fun showSuccessDialog() {
        SuccessSchoolRequestView.newInstance()
            .show(
                supportFragmentManager,
                SuccessSchoolRequestView::class.java.name
            )
    }

    private fun setupView() {
        setupAutoCompleteViews()
        // Whether the INEP group is hidden depends on the result of confirmOpeconFlavor().
        groupInepCode.makeGone(confirmOpeconFlavor())
        // The back arrow and the cancel button both go through the presenter instead of finishing
        // directly, so it can decide whether to show the exit dialog.
        imgSchoolRequestBack.setOnClickListener { presenter.onCancelRequest() }
        btnSchoolRequestCancel.setOnClickListener { presenter.onCancelRequest() }
        btnSchoolRequestSend.setOnClickListener {
            // The raw field contents are sent as they are. Checking for a missing name, INEP code,
            // state or city is left to the presenter, which reports each one through its
            // showMissing method.
            editionId?.toInt()?.let {
                val school = edtSchoolRequestSchool.getContent()
                val inep = edtSchoolRequestInep.getContent()
                val state = autoCompleteSchoolRequestState.getContent()
                val city = autoCompleteSchoolRequestDistrict.getContent()

                presenter.onSendRequest(it, school, inep, state, city)
            }
        }
    }

    private fun setupAutoCompleteViews() {
        country?.let {
            presenter.onLoadStates(it.addressCountryId)
        }

        setupStateAutoCompleteTextView()
        setupDistrictAutoCompleteTextView()
    }

    private fun setupStateAutoCompleteTextView(): Disposable {
        // The order here matters. The chosen state is saved, its cities are requested, and then
        // any previously chosen city is cleared.
        autoCompleteSchoolRequestState.setOnItemClickListener { parent, _, position, _ ->
            presenter.onSaveState(parent.getItemAtPosition(position) as PState)
            presenter.onLoadCities((parent.getItemAtPosition(position) as PState).id)
            presenter.onClearCity()
        }

        // Clears the selected state once the field has been emptied
        return RxTextView.textChanges(autoCompleteSchoolRequestState)
            .debounce(400, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { s -> if (s.isEmpty()) presenter.onClearState() }
    }

    private fun setupDistrictAutoCompleteTextView() {
        // Choosing a city from the list saves it and closes the keyboard, since the form has
        // nothing left to pick.
        autoCompleteSchoolRequestDistrict.setOnItemClickListener { parent, _, position, _ ->
            presenter.onSaveCity(parent.getItemAtPosition(position) as PCity)
            hideKeyboard()
        }

        // Clears the selected city once the field has been emptied
        RxTextView.textChanges(autoCompleteSchoolRequestDistrict)
            .debounce(400, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { s -> if (s.isEmpty()) presenter.onClearCity() }

        // The city field stays disabled until showCities delivers cities for a chosen state.
        autoCompleteSchoolRequestDistrict.isEnabled = false
    }
}
