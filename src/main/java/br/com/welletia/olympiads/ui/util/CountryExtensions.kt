/*
 * Tests a nullable country's locale, and a null country gives false.
 */
package br.com.welletia.olympiads.ui.util

import br.com.welletia.olympiads.ui.models.PCountry

fun PCountry?.isEsPy(): Boolean = (this?.locale == "py")

fun isBrazil(country: PCountry?): Boolean = (country?.locale == "pt-BR")
