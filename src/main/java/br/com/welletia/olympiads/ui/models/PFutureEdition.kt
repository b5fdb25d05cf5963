/*
 * Plain list item with a string id, year and cover URL, tagged with FutureEditionBinder's row
 * type.
 */
package br.com.welletia.olympiads.ui.models

import br.com.welletia.olympiads.ui.base.model.Listable
import br.com.welletia.olympiads.ui.edition.binders.FutureEditionBinder

data class PFutureEdition(
    val id: String,
    val description: String,
    val year: Int,
    val coverUrl: String
) : Listable {
    override val type = FutureEditionBinder.type
}
