package br.com.welletia.olympiads.ui.util

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ColorHelper {
    /**
     * The color as "#RRGGBB", for use in HTML and CSS. The alpha channel is dropped.
     */
    fun getHexRGB(context: Context, @ColorRes colorRes: Int): String =
        String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(context, colorRes))
}
