// Stand-in for the synthetic view properties that the kotlin-android-extensions compiler plugin
// would generate for layout view_school_data_main (it cannot run here): one property
// for each view id the code uses, found by its R.id and typed with its view class in the layout.
package kotlinx.android.synthetic.main.view_school_data_main

import android.app.Activity
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import br.com.welletia.olympiads.R
import kotlinx.android.synthetic.syntheticView

/**
 * Each property here looks its view up with findViewById on every read, unlike the
 * kotlin-android-extensions plugin, which by default caches each view it finds for an Activity in
 * a map and returns that cached view on later reads.
 */
val Activity.imageViewNavigateBack: ImageView get() = syntheticView(R.id.imageViewNavigateBack)
val Activity.txtSchoolDataConnectivity: TextView
    get() = syntheticView(R.id.txtSchoolDataConnectivity)
val Activity.textViewState: TextView get() = syntheticView(R.id.textViewState)
val Activity.autoCompleteTextViewState: AutoCompleteTextView
    get() = syntheticView(R.id.autoCompleteTextViewState)
val Activity.autoCompleteTextViewDistrict: AutoCompleteTextView
    get() = syntheticView(R.id.autoCompleteTextViewDistrict)
val Activity.textViewSchool: TextView get() = syntheticView(R.id.textViewSchool)
val Activity.autoCompleteTextViewSchool: AutoCompleteTextView
    get() = syntheticView(R.id.autoCompleteTextViewSchool)
val Activity.textViewSchoolNotFound: TextView get() = syntheticView(R.id.textViewSchoolNotFound)
val Activity.spinnerSegment: Spinner get() = syntheticView(R.id.spinnerSegment)
val Activity.textViewGrade: TextView get() = syntheticView(R.id.textViewGrade)
val Activity.spinnerGrade: Spinner get() = syntheticView(R.id.spinnerGrade)
val Activity.buttonCancel: Button get() = syntheticView(R.id.buttonCancel)
val Activity.buttonRegisterSchoolData: Button get() = syntheticView(R.id.buttonRegisterSchoolData)
val Activity.constraintLayoutBottomSheet: ConstraintLayout
    get() = syntheticView(R.id.constraintLayoutBottomSheet)
val Activity.imgConfirmSubscriptionClose: ImageView
    get() = syntheticView(R.id.imgConfirmSubscriptionClose)
val Activity.textViewConfirmPersonalDataName: TextView
    get() = syntheticView(R.id.textViewConfirmPersonalDataName)
val Activity.textViewConfirmPersonalDataMotherName: TextView
    get() = syntheticView(R.id.textViewConfirmPersonalDataMotherName)
val Activity.textViewGenderLabel: TextView get() = syntheticView(R.id.textViewGenderLabel)
val Activity.textViewConfirmPersonalDataGender: TextView
    get() = syntheticView(R.id.textViewConfirmPersonalDataGender)
val Activity.textViewConfirmPersonalDataBirthDate: TextView
    get() = syntheticView(R.id.textViewConfirmPersonalDataBirthDate)
val Activity.textViewConfirmPersonalDataCountry: TextView
    get() = syntheticView(R.id.textViewConfirmPersonalDataCountry)
val Activity.textViewConfirmPersonalDataDocument: TextView
    get() = syntheticView(R.id.textViewConfirmPersonalDataDocument)
val Activity.textViewConfirmPersonalDataCPF: TextView
    get() = syntheticView(R.id.textViewConfirmPersonalDataCPF)
val Activity.textViewConfirmPersonalDataPhone: TextView
    get() = syntheticView(R.id.textViewConfirmPersonalDataPhone)
val Activity.textViewConfirmPersonalDataZipcode: TextView
    get() = syntheticView(R.id.textViewConfirmPersonalDataZipcode)
val Activity.textViewConfirmPersonalDataStreet: TextView
    get() = syntheticView(R.id.textViewConfirmPersonalDataStreet)
val Activity.textViewConfirmPersonalDataNumber: TextView
    get() = syntheticView(R.id.textViewConfirmPersonalDataNumber)
val Activity.textViewConfirmPersonalDataNeighborhood: TextView
    get() = syntheticView(R.id.textViewConfirmPersonalDataNeighborhood)
val Activity.textViewConfirmPersonalDataComplement: TextView
    get() = syntheticView(R.id.textViewConfirmPersonalDataComplement)
val Activity.textViewPersonalDataStateLabel: TextView
    get() = syntheticView(R.id.textViewPersonalDataStateLabel)
val Activity.textViewConfirmPersonalDataState: TextView
    get() = syntheticView(R.id.textViewConfirmPersonalDataState)
val Activity.textViewConfirmPersonalDataDistrict: TextView
    get() = syntheticView(R.id.textViewConfirmPersonalDataDistrict)
val Activity.textViewConfirmPersonalDataCategory: TextView
    get() = syntheticView(R.id.textViewConfirmPersonalDataCategory)
val Activity.textViewSchoolDataStateLabel: TextView
    get() = syntheticView(R.id.textViewSchoolDataStateLabel)
val Activity.textViewConfirmSchoolDataState: TextView
    get() = syntheticView(R.id.textViewConfirmSchoolDataState)
val Activity.textViewConfirmSchoolDataDistrict: TextView
    get() = syntheticView(R.id.textViewConfirmSchoolDataDistrict)
val Activity.textViewSchoolLabel: TextView get() = syntheticView(R.id.textViewSchoolLabel)
val Activity.textViewConfirmSchoolDataSchool: TextView
    get() = syntheticView(R.id.textViewConfirmSchoolDataSchool)
val Activity.textViewConfirmSchoolDataSegment: TextView
    get() = syntheticView(R.id.textViewConfirmSchoolDataSegment)
val Activity.textViewGradeLabel: TextView get() = syntheticView(R.id.textViewGradeLabel)
val Activity.textViewConfirmSchoolDataGrade: TextView
    get() = syntheticView(R.id.textViewConfirmSchoolDataGrade)
val Activity.groupConfirmMotherName: Group get() = syntheticView(R.id.groupConfirmMotherName)
val Activity.groupConfirmGender: Group get() = syntheticView(R.id.groupConfirmGender)
val Activity.groupConfirmBirthDate: Group get() = syntheticView(R.id.groupConfirmBirthDate)
val Activity.groupConfirmCountry: Group get() = syntheticView(R.id.groupConfirmCountry)
val Activity.groupConfirmDocument: Group get() = syntheticView(R.id.groupConfirmDocument)
val Activity.groupConfirmCpf: Group get() = syntheticView(R.id.groupConfirmCpf)
val Activity.groupConfirmPhone: Group get() = syntheticView(R.id.groupConfirmPhone)
val Activity.groupConfirmZipcode: Group get() = syntheticView(R.id.groupConfirmZipcode)
val Activity.groupConfirmStreet: Group get() = syntheticView(R.id.groupConfirmStreet)
val Activity.groupConfirmNumber: Group get() = syntheticView(R.id.groupConfirmNumber)
val Activity.groupConfirmNeighborhood: Group get() = syntheticView(R.id.groupConfirmNeighborhood)
val Activity.groupConfirmComplement: Group get() = syntheticView(R.id.groupConfirmComplement)
val Activity.checkBoxConfirmSubscription: CheckBox
    get() = syntheticView(R.id.checkBoxConfirmSubscription)
val Activity.textConfirmSubscriptionTerms: TextView
    get() = syntheticView(R.id.textConfirmSubscriptionTerms)
val Activity.buttonConfirmSubscription: Button get() = syntheticView(R.id.buttonConfirmSubscription)
