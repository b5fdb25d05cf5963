// Stand-in for the synthetic view properties that the kotlin-android-extensions compiler plugin
// would generate for layout view_edition_videos (it cannot run here): one property
// for each view id the code uses, found by its R.id and typed with its view class in the layout.
package kotlinx.android.synthetic.main.view_edition_videos

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import br.com.welletia.olympiads.R
import kotlinx.android.synthetic.syntheticView

val Activity.imgEditionVideosBack: ImageView get() = syntheticView(R.id.imgEditionVideosBack)
val Activity.txtEditionVideosTitle: TextView get() = syntheticView(R.id.txtEditionVideosTitle)
val Activity.txtEditionVideosConnectivity: TextView
    get() = syntheticView(R.id.txtEditionVideosConnectivity)
val Activity.viewPagerEditionVideos: ViewPager get() = syntheticView(R.id.viewPagerEditionVideos)
val Activity.txtEditionVideosBackward: TextView get() = syntheticView(R.id.txtEditionVideosBackward)
val Activity.txtEditionVideosForward: TextView get() = syntheticView(R.id.txtEditionVideosForward)
