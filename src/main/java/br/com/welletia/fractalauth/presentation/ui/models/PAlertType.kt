/*
 * Alert kinds, each tied to the color resource used as its background.
 */
package br.com.welletia.fractalauth.presentation.ui.models

import androidx.annotation.ColorRes
import br.com.welletia.fractalauth.R

enum class PAlertType(@ColorRes val backgroundColorRes: Int) {
    ERROR(R.color.red),
    INFO(R.color.yellow),
    SUCCESS(R.color.green)
}
