/*
 * Extension callable on a null Country: a null receiver gives false, otherwise its locale is
 * compared to "py".
 */
package br.com.welletia.domain.helpers

import br.com.welletia.domain.entities.edition.Country

fun Country?.isEsPy() = this?.locale == "py"
