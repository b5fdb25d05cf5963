// Stand-in for the synthetic view properties that the kotlin-android-extensions compiler plugin
// would generate for layout fragment_question (it cannot run here): one property
// for each view id the code uses, found by its R.id and typed with its view class in the layout.
package kotlinx.android.synthetic.main.fragment_question

import android.webkit.WebView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import br.com.welletia.olympiads.R
import kotlinx.android.synthetic.syntheticView

val Fragment.webViewQuestionContent: WebView get() = syntheticView(R.id.webViewQuestionContent)
val Fragment.progressBarQuestion: ProgressBar get() = syntheticView(R.id.progressBarQuestion)
