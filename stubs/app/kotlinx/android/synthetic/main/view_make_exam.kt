// Stand-in for the synthetic view properties that the kotlin-android-extensions compiler plugin
// would generate for layout view_make_exam (it cannot run here): one property
// for each view id the code uses, found by its R.id and typed with its view class in the layout.
package kotlinx.android.synthetic.main.view_make_exam

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import br.com.welletia.olympiads.R
import kotlinx.android.synthetic.syntheticView

val Activity.imgMakeExamBack: ImageView get() = syntheticView(R.id.imgMakeExamBack)
val Activity.txtMakeExamCountdownTimer: TextView
    get() = syntheticView(R.id.txtMakeExamCountdownTimer)
val Activity.imgMakeExamProgress: ImageView get() = syntheticView(R.id.imgMakeExamProgress)
val Activity.txtMakeExamBackward: TextView get() = syntheticView(R.id.txtMakeExamBackward)
val Activity.txtMakeExamQuestionNumber: TextView
    get() = syntheticView(R.id.txtMakeExamQuestionNumber)
val Activity.txtMakeExamForward: TextView get() = syntheticView(R.id.txtMakeExamForward)
