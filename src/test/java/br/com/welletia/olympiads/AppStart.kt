package br.com.welletia.olympiads

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import standins.StandIns
import java.io.File

/**
 * The host's part of starting the app, as Android would do it, under Robolectric: brings up the
 * stand-ins, creates the manifest's content providers, launches the launcher activity and every
 * activity the app starts after it, and lets the app run until it settles on a screen.
 */
object Host {
    private val started = mutableListOf<Activity>()

    /** The activity on top: the last one started that has not finished. */
    val top: Activity get() = started.last { !it.isFinishing }

    fun launch(): Activity {
        StandIns.start()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        started += Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        return settle()
    }

    /** Runs the main looper, starting each activity the app asks for, until nothing new happens for [quietMillis]. */
    fun settle(quietMillis: Long = 2500): Activity {
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() - quietSince < quietMillis) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = started.asReversed().firstNotNullOfOrNull { shadowOf(it).nextStartedActivity }
            if (next != null) {
                started += Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
                quietSince = System.currentTimeMillis()
            } else {
                Thread.sleep(50)
            }
        }
        return top
    }

    /** The texts shown on the activity's screen, in layout order. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        else -> emptyList()
    }

    fun picture(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** The README's start command runs this (it is no test: surefire's default run leaves it out). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        val activity = Host.launch()
        val picture = File("target/start.png").absoluteFile
        Host.picture(activity, picture)
        println("Screen: ${activity.javaClass.name}")
        Host.texts(activity).forEach { println("  $it") }
        println("Picture: $picture")
        ShadowLog.getLogs().filter { it.type >= Log.WARN }.forEach { println("Log ${it.type} ${it.tag}: ${it.msg} ${it.throwable ?: ""}") }
    }
}
