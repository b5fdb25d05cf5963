/*
 * Builds the UI user from the session user. Identity and contact fields are copied as they are,
 * while the birthday goes through revertBirthDate and the additional data goes through the
 * injected mapper.
 */
package br.com.welletia.olympiads.ui.mappers

import br.com.welletia.domain.entities.session.OlympiadUser
import br.com.welletia.domain.mappers.SingleMapper
import br.com.welletia.olympiads.ui.models.POlympiadUser
import br.com.welletia.olympiads.ui.util.revertBirthDate

class POlympiadUserMapper(
        private val additionalDataMapper: PAdditionalDataMapper
) : SingleMapper<OlympiadUser, POlympiadUser>() {

    /**
     * A null birthday or null additional data stays null through the safe calls. The arguments are
     * positional, so their order must follow the POlympiadUser constructor.
     */
    override fun transform(value: OlympiadUser) = POlympiadUser(
            value.id,
            value.name,
            value.email,
            value.gender,
            value.birthday?.revertBirthDate(),
            value.cpf,
            value.phone,
            value.additionalData?.let(additionalDataMapper::transform)
    )

}
