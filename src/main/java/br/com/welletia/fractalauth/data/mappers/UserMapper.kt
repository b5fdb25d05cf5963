/*
 * Builds the domain User from a DSsoUser as the last step after RDgUserMapper, and sends the
 * nested phrase through SecretPhraseMapper. Strings made non-null upstream stay non-null, and the
 * nullable profile fields pass through as they are.
 */
package br.com.welletia.fractalauth.data.mappers

import br.com.welletia.fractalauth.data.entities.DSsoUser
import br.com.welletia.fractalauth.domain.entities.User
import br.com.welletia.domain.mappers.SingleMapper

/**
 * The token becomes ssoToken and securityPhrase becomes secretPhrase; a user without a phrase
 * keeps secretPhrase null instead of failing.
 */
class UserMapper(private val secretPhraseMapper: SecretPhraseMapper) : SingleMapper<DSsoUser, User>() {
    /**
     * The numeric server id is kept twice: as ssoUserId and as its decimal string in id, so 42
     * becomes "42".
     */
    override fun transform(value: DSsoUser): User =
            User(
                    id = value.id.toString(),
                    ssoUserId = value.id,
                    ssoToken = value.token,
                    fractalId = value.fractalId,
                    name = value.name,
                    email = value.email,
                    gender = value.gender,
                    taxPayerNumber = value.taxPayerNumber,
                    phone = value.phone,
                    birthday = value.birthday,
                    photoUrl = value.photoUrl,
                    secretPhrase = value.securityPhrase?.let { secretPhraseMapper.transform(it) },
                    facebookUuid = value.facebookUuid,
                    facebookToken = value.facebookToken
            )
}
