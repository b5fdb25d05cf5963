/*
 * Subscription categories, each with a numeric categoryId; UNKNOWN uses -1.
 */
package br.com.welletia.olympiads.ui.models

enum class PSubscriptionCategory(val categoryId: Int) {
    ABERTA(1),
    REGULAR(2),
    UNKNOWN(-1)
}
