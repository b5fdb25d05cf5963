// Stand-in for the synthetic view properties that the kotlin-android-extensions compiler plugin
// would generate for layout view_signup_user (it cannot run here): one property
// for each view id the code uses, found by its R.id and typed with its view class in the layout.
package kotlinx.android.synthetic.main.view_signup_user

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import br.com.welletia.olympiads.R
import com.google.android.material.textfield.TextInputLayout
import kotlinx.android.synthetic.syntheticView

val Activity.viewSignUpBackground: View get() = syntheticView(R.id.viewSignUpBackground)
val Activity.imgSignUpBack: ImageView get() = syntheticView(R.id.imgSignUpBack)
val Activity.imgSignUpAppLogo: ImageView get() = syntheticView(R.id.imgSignUpAppLogo)
val Activity.edtSignUpName: EditText get() = syntheticView(R.id.edtSignUpName)
val Activity.edtSignUpEmail: EditText get() = syntheticView(R.id.edtSignUpEmail)
val Activity.txtInputSignUpPassword: TextInputLayout
    get() = syntheticView(R.id.txtInputSignUpPassword)
val Activity.edtSignUpPassword: EditText get() = syntheticView(R.id.edtSignUpPassword)
val Activity.txtInputSignUpPasswordConfirmation: TextInputLayout
    get() = syntheticView(R.id.txtInputSignUpPasswordConfirmation)
val Activity.edtSignUpPasswordConfirmation: EditText
    get() = syntheticView(R.id.edtSignUpPasswordConfirmation)
val Activity.btnSignUpAction: Button get() = syntheticView(R.id.btnSignUpAction)
val Activity.imgSignUpFractalLogo: ImageView get() = syntheticView(R.id.imgSignUpFractalLogo)
