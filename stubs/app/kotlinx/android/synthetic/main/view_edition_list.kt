// Stand-in for the synthetic view properties that the kotlin-android-extensions compiler plugin
// would generate for layout view_edition_list (it cannot run here): one property
// for each view id the code uses, found by its R.id and typed with its view class in the layout.
package kotlinx.android.synthetic.main.view_edition_list

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import br.com.welletia.olympiads.R
import com.google.android.material.navigation.NavigationView
import kotlinx.android.synthetic.syntheticView

/**
 * Each property calls findViewById on every read, unlike the plugin's generated code for an
 * activity, which caches views once found.
 */
val Activity.drawerLayout: DrawerLayout get() = syntheticView(R.id.drawerLayout)
val Activity.viewEditionsToolbar: LinearLayout get() = syntheticView(R.id.viewEditionsToolbar)
val Activity.imgEditionsMenu: ImageView get() = syntheticView(R.id.imgEditionsMenu)
val Activity.txtEditionsTitle: TextView get() = syntheticView(R.id.txtEditionsTitle)
val Activity.txtEditionsConnectivity: TextView get() = syntheticView(R.id.txtEditionsConnectivity)
val Activity.progressBarEditions: ProgressBar get() = syntheticView(R.id.progressBarEditions)
val Activity.includeGeneralEditionsContent: FrameLayout
    get() = syntheticView(R.id.includeGeneralEditionsContent)
val Activity.scrollEditionsGeneral: NestedScrollView
    get() = syntheticView(R.id.scrollEditionsGeneral)
val Activity.txtActiveEditions: TextView get() = syntheticView(R.id.txtActiveEditions)
val Activity.recyclerActiveEditions: RecyclerView get() = syntheticView(R.id.recyclerActiveEditions)
val Activity.txtNoActiveEditions: TextView get() = syntheticView(R.id.txtNoActiveEditions)
val Activity.includePocketEditionsContent: FrameLayout
    get() = syntheticView(R.id.includePocketEditionsContent)
val Activity.constraintEditionsPocket: LinearLayout
    get() = syntheticView(R.id.constraintEditionsPocket)
val Activity.txtPocketEditions: TextView get() = syntheticView(R.id.txtPocketEditions)
val Activity.recyclerPocketEditions: RecyclerView get() = syntheticView(R.id.recyclerPocketEditions)
val Activity.txtNoPocketEditions: TextView get() = syntheticView(R.id.txtNoPocketEditions)
val Activity.imgSeparator: View get() = syntheticView(R.id.imgSeparator)
val Activity.txtFutureEditions: TextView get() = syntheticView(R.id.txtFutureEditions)
val Activity.recyclerFutureEditions: RecyclerView get() = syntheticView(R.id.recyclerFutureEditions)
val Activity.txtNoFutureEditions: TextView get() = syntheticView(R.id.txtNoFutureEditions)
val Activity.navigationView: NavigationView get() = syntheticView(R.id.navigationView)
