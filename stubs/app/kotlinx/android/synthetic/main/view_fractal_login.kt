// Stand-in for the synthetic view properties that the kotlin-android-extensions compiler plugin
// would generate for layout view_fractal_login (it cannot run here): one property
// for each view id the code uses, found by its R.id and typed with its view class in the layout.
package kotlinx.android.synthetic.main.view_fractal_login

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import br.com.welletia.olympiads.R
import com.google.android.material.textfield.TextInputLayout
import kotlinx.android.synthetic.syntheticView

val Activity.viewLoginBackground: View get() = syntheticView(R.id.viewLoginBackground)
val Activity.imgLoginBack: ImageView get() = syntheticView(R.id.imgLoginBack)
val Activity.imgLoginAppLogo: ImageView get() = syntheticView(R.id.imgLoginAppLogo)
val Activity.edtLoginEmail: EditText get() = syntheticView(R.id.edtLoginEmail)
val Activity.txtInputLoginPassword: TextInputLayout
    get() = syntheticView(R.id.txtInputLoginPassword)
val Activity.edtLoginPassword: EditText get() = syntheticView(R.id.edtLoginPassword)
val Activity.txtLoginForgotPasswordAction: TextView
    get() = syntheticView(R.id.txtLoginForgotPasswordAction)
val Activity.btnLoginAction: Button get() = syntheticView(R.id.btnLoginAction)
val Activity.txtLoginSignUpLabel: TextView get() = syntheticView(R.id.txtLoginSignUpLabel)
val Activity.txtLoginSignUpAction: TextView get() = syntheticView(R.id.txtLoginSignUpAction)
val Activity.groupLoginSignUp: Group get() = syntheticView(R.id.groupLoginSignUp)
val Activity.imgLoginFractalLogo: ImageView get() = syntheticView(R.id.imgLoginFractalLogo)
