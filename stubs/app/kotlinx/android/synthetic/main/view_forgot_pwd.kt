// Stand-in for the synthetic view properties that the kotlin-android-extensions compiler plugin
// would generate for layout view_forgot_pwd (it cannot run here): one property
// for each view id the code uses, found by its R.id and typed with its view class in the layout.
package kotlinx.android.synthetic.main.view_forgot_pwd

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import br.com.welletia.olympiads.R
import kotlinx.android.synthetic.syntheticView

val Activity.viewForgotPasswordBackground: View
    get() = syntheticView(R.id.viewForgotPasswordBackground)
val Activity.imgForgotPasswordBack: ImageView get() = syntheticView(R.id.imgForgotPasswordBack)
val Activity.imgForgotPasswordAppLogo: ImageView
    get() = syntheticView(R.id.imgForgotPasswordAppLogo)
val Activity.txtForgotPasswordHint: TextView get() = syntheticView(R.id.txtForgotPasswordHint)
val Activity.edtForgotPasswordUsername: EditText
    get() = syntheticView(R.id.edtForgotPasswordUsername)
val Activity.btnForgotPasswordSend: Button get() = syntheticView(R.id.btnForgotPasswordSend)
val Activity.imgForgotPwdFractalLogo: ImageView get() = syntheticView(R.id.imgForgotPwdFractalLogo)
