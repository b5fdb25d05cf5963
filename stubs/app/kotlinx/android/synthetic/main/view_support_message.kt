// Stand-in for the synthetic view properties that the kotlin-android-extensions compiler plugin
// would generate for layout view_support_message (it cannot run here): one property
// for each view id the code uses, found by its R.id and typed with its view class in the layout.
package kotlinx.android.synthetic.main.view_support_message

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import br.com.welletia.olympiads.R
import kotlinx.android.synthetic.syntheticView

val Fragment.imgSupportMessageClose: ImageView get() = syntheticView(R.id.imgSupportMessageClose)
val Fragment.edtSupportMessage: EditText get() = syntheticView(R.id.edtSupportMessage)
val Fragment.btnSupportMessageSent: Button get() = syntheticView(R.id.btnSupportMessageSent)
