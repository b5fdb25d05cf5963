// Stand-in for the synthetic view properties that the kotlin-android-extensions compiler plugin
// would generate for layout view_change_pwd_success (it cannot run here): one property
// for each view id the code uses, found by its R.id and typed with its view class in the layout.
package kotlinx.android.synthetic.main.view_change_pwd_success

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import br.com.welletia.olympiads.R
import kotlinx.android.synthetic.syntheticView

val Activity.imgChangePwdSuccessLogo: ImageView get() = syntheticView(R.id.imgChangePwdSuccessLogo)
val Activity.btnChangePwdSuccessClose: Button get() = syntheticView(R.id.btnChangePwdSuccessClose)
