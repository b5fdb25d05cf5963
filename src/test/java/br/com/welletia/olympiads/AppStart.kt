package br.com.welletia.olympiads

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.FirebaseApp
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
    private class Started(val activity: Activity, val caller: Activity?, val request: Intent?, var answered: Boolean = false, val code: Int = -1)

    private val started = mutableListOf<Started>()

    /** The activity on top: the last one started that has not finished. */
    val top: Activity get() = started.last { !it.activity.isFinishing }.activity

    fun launch(): Activity {
        started.clear()
        handedOut.clear()
        StandIns.start()
        FirebaseApp.clearInstancesForTest()
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.forEach {
            Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
        }
        start(null, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return settle()
    }

    /** The intents without a component, which the system hands to other apps (e.g. the Downloads list). */
    val handedOut = mutableListOf<Intent>()

    private fun start(caller: Activity?, intent: Intent, code: Int = -1) {
        val name = intent.component?.className ?: return run { handedOut += intent }
        val activity = Class.forName(name).asSubclass(Activity::class.java)
        started += Started(Robolectric.buildActivity(activity, intent).setup().get(), caller, intent, code = code)
    }

    /**
     * Runs the main looper until nothing new happens for [quietMillis]: starts each activity the app
     * asks for, and hands a finished activity's result to the one that started it for a result.
     */
    fun settle(quietMillis: Long = 2500): Activity {
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() - quietSince < quietMillis) {
            shadowOf(Looper.getMainLooper()).idle()
            val caller = started.lastOrNull { shadowOf(it.activity).peekNextStartedActivityForResult() != null }?.activity
            val answer = started.firstOrNull { !it.answered && it.activity.isFinishing && it.caller != null }
            when {
                caller != null -> shadowOf(caller).nextStartedActivityForResult.let { start(caller, it.intent, it.requestCode) }
                answer != null -> {
                    answer.answered = true
                    val child = shadowOf(answer.activity)
                    // a caller that asked for a result (code >= 0) gets a cancel too, as on Android
                    if (answer.code >= 0 || child.resultIntent != null || child.resultCode != Activity.RESULT_CANCELED) {
                        shadowOf(answer.caller).receiveResult(answer.request, child.resultCode, child.resultIntent)
                    }
                }
                else -> {
                    Thread.sleep(50)
                    continue
                }
            }
            quietSince = System.currentTimeMillis()
        }
        return top
    }

    /** Signs in as a user does: LoginView's sign-in button, then the e-mail and password on FractalLoginView. */
    fun signIn(email: String, password: String): Activity {
        var screen = top
        if (screen !is br.com.welletia.fractalauth.presentation.ui.account.login.FractalLoginView) {
            screen.findViewById<View>(R.id.btnLoginGoTo).performClick()
            screen = settle()
        }
        screen.findViewById<TextView>(R.id.edtLoginEmail).text = email
        screen.findViewById<TextView>(R.id.edtLoginPassword).text = password
        screen.findViewById<View>(R.id.btnLoginAction).performClick()
        return settle()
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
