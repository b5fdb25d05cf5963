// Stand-in for the synthetic view properties that the kotlin-android-extensions compiler plugin
// would generate for layout view_ranking (it cannot run here): one property
// for each view id the code uses, found by its R.id and typed with its view class in the layout.
package kotlinx.android.synthetic.main.view_ranking

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import br.com.welletia.olympiads.R
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.syntheticView

val Activity.imgRankingBack: ImageView get() = syntheticView(R.id.imgRankingBack)
val Activity.txtRankingTitle: TextView get() = syntheticView(R.id.txtRankingTitle)
val Activity.txtRankingConnectivity: TextView get() = syntheticView(R.id.txtRankingConnectivity)
val Activity.circleImgRankingTopPhoto: CircleImageView
    get() = syntheticView(R.id.circleImgRankingTopPhoto)
val Activity.txtRankingTopName: TextView get() = syntheticView(R.id.txtRankingTopName)
val Activity.imgRankingTopStar: ImageView get() = syntheticView(R.id.imgRankingTopStar)
val Activity.txtRankingTopStatus: TextView get() = syntheticView(R.id.txtRankingTopStatus)
val Activity.groupRankingUser: Group get() = syntheticView(R.id.groupRankingUser)
val Activity.recyclerRanking: RecyclerView get() = syntheticView(R.id.recyclerRanking)
