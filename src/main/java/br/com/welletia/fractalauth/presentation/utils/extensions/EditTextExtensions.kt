/*
 * Reads an EditText's text as a String, or as null when it is blank, and applies one
 * ColorStateList to the text and, where supported, to the drawable tint.
 */
package br.com.welletia.fractalauth.presentation.utils.extensions

import android.content.res.ColorStateList
import android.os.Build
import android.widget.EditText
import androidx.annotation.RequiresApi

fun EditText.getContent(): String = this.text.toString()

fun EditText.getContentOrNull(): String? {
    // Whitespace-only text such as "  " also gives null, because isBlank is used.
    return (getContent()).let { content ->
        if (content.isBlank()) null else content
    }
}

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
fun EditText.loadCustomStyle(colors: ColorStateList) {
    setTextColor(colors)

    // Compound drawable tint lists need API 23, so older devices only get the text color.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setCompoundDrawableTintList(colors)
    }
}
