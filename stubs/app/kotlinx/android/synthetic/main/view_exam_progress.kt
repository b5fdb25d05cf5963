// Stand-in for the synthetic view properties that the kotlin-android-extensions compiler plugin
// would generate for layout view_exam_progress (it cannot run here): one property
// for each view id the code uses, found by its R.id and typed with its view class in the layout.
package kotlinx.android.synthetic.main.view_exam_progress

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import br.com.welletia.olympiads.R
import kotlinx.android.synthetic.syntheticView

val Fragment.txtExamProgressTitle: TextView get() = syntheticView(R.id.txtExamProgressTitle)
val Fragment.recyclerExamProgressQuestions: RecyclerView
    get() = syntheticView(R.id.recyclerExamProgressQuestions)
val Fragment.linearExamProgressStates: LinearLayout
    get() = syntheticView(R.id.linearExamProgressStates)
val Fragment.txtExamProgressCorrect: TextView get() = syntheticView(R.id.txtExamProgressCorrect)
val Fragment.txtExamProgressWrong: TextView get() = syntheticView(R.id.txtExamProgressWrong)
val Fragment.txtExamProgressGaveUp: TextView get() = syntheticView(R.id.txtExamProgressGaveUp)
val Fragment.txtExamProgressOpened: TextView get() = syntheticView(R.id.txtExamProgressOpened)
val Fragment.txtExamProgressCancelled: TextView get() = syntheticView(R.id.txtExamProgressCancelled)
val Fragment.btnExamProgressFinish: Button get() = syntheticView(R.id.btnExamProgressFinish)
val Fragment.groupExamProgressOpened: Group get() = syntheticView(R.id.groupExamProgressOpened)
val Fragment.groupExamProgressCancelled: Group
    get() = syntheticView(R.id.groupExamProgressCancelled)
