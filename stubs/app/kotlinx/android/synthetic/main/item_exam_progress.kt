// Stand-in for the synthetic view properties that the kotlin-android-extensions compiler plugin
// would generate for the views of an inflated item_exam_progress (it cannot run here): one property
// for each view id the code uses, found by its R.id and typed with its view class in the layout.
package kotlinx.android.synthetic.main.item_exam_progress.view

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import br.com.welletia.olympiads.R
import kotlinx.android.synthetic.syntheticView

val View.constraintItemExamProgress: ConstraintLayout
    get() = syntheticView(R.id.constraintItemExamProgress)
val View.viewExamProgressAnswered: View get() = syntheticView(R.id.viewExamProgressAnswered)
val View.txtItemExamProgressOrdinal: TextView get() = syntheticView(R.id.txtItemExamProgressOrdinal)
