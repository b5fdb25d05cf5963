// Stand-in for the Alerter library (com.tapadoo.alerter), which no registry serves: only the members
// the app calls. It shows the text in a banner across the top of the activity's window, in the given
// background colour, and takes it away again after a few seconds.
package com.tapadoo.alerter

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class Alerter private constructor(private val activity: Activity) {

    private val banner = TextView(activity).apply {
        setTextColor(Color.WHITE)
        textSize = 16f
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        setPadding(padding, padding * 2, padding, padding)
    }

    fun setText(text: CharSequence) = apply { banner.text = text }

    fun setBackgroundColorRes(@ColorRes colorRes: Int) =
        apply { banner.setBackgroundColor(ContextCompat.getColor(activity, colorRes)) }

    fun show() {
        val window = activity.window.decorView as ViewGroup
        window.addView(banner, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        banner.postDelayed({ window.removeView(banner) }, DURATION_MILLIS)
    }

    companion object {
        private const val DURATION_MILLIS = 3000L

        fun create(activity: Activity) = Alerter(activity)
    }
}
