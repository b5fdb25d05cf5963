/*
 * Moves a DSsoSecurityPhrase into the domain SecretPhrase field for field, filling the
 * secretPhrase that UserMapper sets.
 */
package br.com.welletia.fractalauth.data.mappers

import br.com.welletia.fractalauth.data.entities.DSsoSecurityPhrase
import br.com.welletia.domain.entities.session.SecretPhrase
import br.com.welletia.domain.mappers.SingleMapper

class SecretPhraseMapper : SingleMapper<DSsoSecurityPhrase, SecretPhrase>() {

    /**
     * No defaulting is needed here because DSsoSecurityPhrase.description is already non-null.
     */
    override fun transform(value: DSsoSecurityPhrase): SecretPhrase =
            SecretPhrase(
                    id = value.id,
                    description = value.description
            )
}
