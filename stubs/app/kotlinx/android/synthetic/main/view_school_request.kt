// Stand-in for the synthetic view properties that the kotlin-android-extensions compiler plugin
// would generate for layout view_school_request (it cannot run here): one property
// for each view id the code uses, found by its R.id and typed with its view class in the layout.
package kotlinx.android.synthetic.main.view_school_request

import android.app.Activity
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import br.com.welletia.olympiads.R
import kotlinx.android.synthetic.syntheticView

val Activity.imgSchoolRequestBack: ImageView get() = syntheticView(R.id.imgSchoolRequestBack)
val Activity.txtSchoolRequestConnectivity: TextView
    get() = syntheticView(R.id.txtSchoolRequestConnectivity)
val Activity.edtSchoolRequestSchool: EditText get() = syntheticView(R.id.edtSchoolRequestSchool)
val Activity.edtSchoolRequestInep: EditText get() = syntheticView(R.id.edtSchoolRequestInep)
val Activity.groupInepCode: Group get() = syntheticView(R.id.groupInepCode)
val Activity.autoCompleteSchoolRequestState: AutoCompleteTextView
    get() = syntheticView(R.id.autoCompleteSchoolRequestState)
val Activity.autoCompleteSchoolRequestDistrict: AutoCompleteTextView
    get() = syntheticView(R.id.autoCompleteSchoolRequestDistrict)
val Activity.btnSchoolRequestCancel: Button get() = syntheticView(R.id.btnSchoolRequestCancel)
val Activity.btnSchoolRequestSend: Button get() = syntheticView(R.id.btnSchoolRequestSend)
