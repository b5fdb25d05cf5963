// Stand-in for the lookup behind the synthetic view properties that the kotlin-android-extensions
// compiler plugin would generate (it cannot run here; see main/<layout>.kt). As with the plugin, a
// view that is not there (no such id, or a fragment without its view) comes back as null.
package kotlinx.android.synthetic

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

@Suppress("UNCHECKED_CAST")
internal fun <T> Activity.syntheticView(id: Int): T = findViewById<View>(id) as T

@Suppress("UNCHECKED_CAST")
internal fun <T> Fragment.syntheticView(id: Int): T = view?.findViewById<View>(id) as T

@Suppress("UNCHECKED_CAST")
internal fun <T> View.syntheticView(id: Int): T = findViewById<View>(id) as T
