/*
 * Each alert type carries the color resource id used as its background.
 */
package br.com.welletia.olympiads.ui.models

import br.com.welletia.olympiads.R

enum class PAlertType(val backgroundColorRes: Int) {
    ERROR(R.color.red),
    INFO(R.color.yellow),
    SUCCESS(R.color.green)
}
