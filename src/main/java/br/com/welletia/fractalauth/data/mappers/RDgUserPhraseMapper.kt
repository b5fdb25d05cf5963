/*
 * Copies a gateway DgUserPhrase into a DSsoSecurityPhrase for RDgUserMapper, which calls it only
 * when the user has a phrase.
 */
package br.com.welletia.fractalauth.data.mappers

import br.com.welletia.datagateway.models.sso.DgUserPhrase
import br.com.welletia.fractalauth.data.entities.DSsoSecurityPhrase
import br.com.welletia.domain.mappers.SingleMapper

class RDgUserPhraseMapper : SingleMapper<DgUserPhrase, DSsoSecurityPhrase>() {

    /**
     * A null description becomes an empty string; the id passes through unchanged.
     */
    override fun transform(value: DgUserPhrase): DSsoSecurityPhrase =
        DSsoSecurityPhrase(
                id = value.id,
                description = value.description.orEmpty()
        )
}
