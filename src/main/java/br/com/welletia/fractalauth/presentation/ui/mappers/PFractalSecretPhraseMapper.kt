/*
 * Copies a domain secret phrase's id and description, field by field, into the parcelable
 * presentation model that the UI layer works with.
 */
package br.com.welletia.fractalauth.presentation.ui.mappers

import br.com.welletia.domain.entities.session.SecretPhrase
import br.com.welletia.domain.mappers.SingleMapper
import br.com.welletia.fractalauth.presentation.ui.models.PFractalSecretPhrase

class PFractalSecretPhraseMapper: SingleMapper<SecretPhrase, PFractalSecretPhrase>() {
    override fun transform(value: SecretPhrase): PFractalSecretPhrase {
        return PFractalSecretPhrase(
            id = value.id,
            description = value.description
        )
    }
}
