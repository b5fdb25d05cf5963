// Stand-in for the synthetic view properties that the kotlin-android-extensions compiler plugin
// would generate for layout view_exam_list (it cannot run here): one property
// for each view id the code uses, found by its R.id and typed with its view class in the layout.
package kotlinx.android.synthetic.main.view_exam_list

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import br.com.welletia.olympiads.R
import kotlinx.android.synthetic.syntheticView

val Activity.imgExamsBack: ImageView get() = syntheticView(R.id.imgExamsBack)
val Activity.txtExamsTitle: TextView get() = syntheticView(R.id.txtExamsTitle)
val Activity.txtExamsPeriod: TextView get() = syntheticView(R.id.txtExamsPeriod)
val Activity.txtExamsConnectivity: TextView get() = syntheticView(R.id.txtExamsConnectivity)
val Activity.progressBarExams: ProgressBar get() = syntheticView(R.id.progressBarExams)
val Activity.scrollViewExams: NestedScrollView get() = syntheticView(R.id.scrollViewExams)
val Activity.imgExamsBrand: ImageView get() = syntheticView(R.id.imgExamsBrand)
val Activity.txtExamsEditionMaterials: TextView get() = syntheticView(R.id.txtExamsEditionMaterials)
val Activity.btnExamsEditionVideos: Button get() = syntheticView(R.id.btnExamsEditionVideos)
val Activity.btnExamsEditionCertificates: Button
    get() = syntheticView(R.id.btnExamsEditionCertificates)
val Activity.viewExamsEditionMaterials: View get() = syntheticView(R.id.viewExamsEditionMaterials)
val Activity.recyclerExamsOnGoing: RecyclerView get() = syntheticView(R.id.recyclerExamsOnGoing)
val Activity.txtExamsNoOnGoing: TextView get() = syntheticView(R.id.txtExamsNoOnGoing)
val Activity.recyclerExamsNextExams: RecyclerView get() = syntheticView(R.id.recyclerExamsNextExams)
val Activity.txtExamsNoNextExams: TextView get() = syntheticView(R.id.txtExamsNoNextExams)
val Activity.recyclerExamsDone: RecyclerView get() = syntheticView(R.id.recyclerExamsDone)
val Activity.txtExamsNoDoneExams: TextView get() = syntheticView(R.id.txtExamsNoDoneExams)
