/*
 * Collects the personal-data form's current values from the given PersonalDataView and sends them
 * to that view's presenter as a personal-info update. Required fields such as name, birth date,
 * CPF and phone are read with getContent, and the optional ones with getContentOrNull. This
 * matches the nullable parameters of onUpdatePersonalInfo. Widgets are looked up by id on each
 * call, so the update carries whatever the form shows at that moment.
 */
package br.com.welletia.olympiads.ui.subscription

import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Spinner
import br.com.welletia.fractalauth.presentation.utils.extensions.getContent
import br.com.welletia.fractalauth.presentation.utils.extensions.getContentOrNull
import br.com.welletia.olympiads.R
import com.vicmikhailau.maskededittext.MaskedEditText

class PersonalDataViewUpdateInfoAction(val view: PersonalDataView): () -> Unit {
    override fun invoke() {
        view.presenter.run {
            // Inside presenter.run, this is the presenter, so the labelled this is needed to reach
            // the view. The nested run makes findViewById and country resolve on the view, while
            // onUpdatePersonalInfo still resolves on the outer presenter receiver.
            this@PersonalDataViewUpdateInfoAction.view.run {
                // Arguments are positional in the contract's order, so the district field fills
                // the city parameter and the state field fills the state parameter. Many
                // neighbouring parameters are Strings, so reordering this list would swap values
                // without any compile error.
                onUpdatePersonalInfo(
                    country,
                    findViewById<EditText>(R.id.edittextName).getContent(),
                    findViewById<Spinner>(R.id.spinnerGender).selectedItem.toString(),
                    findViewById<MaskedEditText>(R.id.edittextBirthDate).getContent(),
                    findViewById<MaskedEditText>(R.id.edittextCPF).getContent(),
                    findViewById<MaskedEditText>(R.id.edittextPhone).getContent(),
                    findViewById<EditText>(R.id.edittextMotherName).getContentOrNull(),
                    findViewById<MaskedEditText>(R.id.edittextZipCode).getContentOrNull(),
                    findViewById<EditText>(R.id.edittextStreet).getContentOrNull(),
                    findViewById<EditText>(R.id.edittextNumber).getContentOrNull(),
                    findViewById<EditText>(R.id.edittextNeighborhood).getContentOrNull(),
                    findViewById<EditText>(R.id.edittextComplement).getContentOrNull(),
                    findViewById<AutoCompleteTextView>(R.id.autoCompleteTextViewDistrict).getContentOrNull(),
                    findViewById<AutoCompleteTextView>(R.id.autoCompleteTextViewState).getContentOrNull()
                )
            }
        }
    }
}
