/*
 * Turns a gateway DgUser into a DSsoUser and hands the nested phrase to RDgUserPhraseMapper;
 * UserMapper then carries the result on to the domain.
 */
package br.com.welletia.fractalauth.data.mappers

import br.com.welletia.datagateway.models.sso.DgUser
import br.com.welletia.fractalauth.data.entities.DSsoUser
import br.com.welletia.domain.mappers.SingleMapper

class RDgUserMapper(private val dgUserPhraseMapper: RDgUserPhraseMapper) : SingleMapper<DgUser, DSsoUser>() {

    /**
     * A null token, name or email becomes an empty string, and a missing userPhrase stays null;
     * taxpayerNumber, fbUuid and fbToken move unchanged into renamed fields.
     */
    override fun transform(value: DgUser): DSsoUser =
        DSsoUser (
                id = value.id,
                token = value.token.orEmpty(),
                fractalId = value.fractalId,
                name = value.name.orEmpty(),
                email = value.email.orEmpty(),
                gender = value.gender,
                birthday = value.birthday,
                taxPayerNumber = value.taxpayerNumber,
                photoUrl = value.photoUrl,
                securityPhrase = value.userPhrase?.let { dgUserPhraseMapper.transform(it) },
                phone = value.phone,
                facebookUuid = value.fbUuid,
                facebookToken = value.fbToken
        )
}
