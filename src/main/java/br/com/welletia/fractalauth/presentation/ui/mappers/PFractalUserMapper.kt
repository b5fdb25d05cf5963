/*
 * Converts a domain user into the parcelable presentation user. The nested secret phrase is handed
 * to the injected secret-phrase mapper, so both conversions run in one call.
 */
package br.com.welletia.fractalauth.presentation.ui.mappers

import br.com.welletia.fractalauth.domain.entities.User
import br.com.welletia.domain.mappers.SingleMapper
import br.com.welletia.fractalauth.presentation.ui.models.PFractalUser

class PFractalUserMapper(private val secretPhraseMapper: PFractalSecretPhraseMapper): SingleMapper<User, PFractalUser>()  {
    /**
     * Absent domain values get placeholders: missing gender and birthday become "". An id of "42"
     * gives 42, while "abc" gives -1.
     */
    override fun transform(value: User): PFractalUser {
        // A null secret phrase stays null and the nested mapper is not called; nullable fields
        // such as photo URL, phone and tax payer number are copied unchanged.
        return PFractalUser(
            id = value.id.toIntOrNull() ?: -1,
            fractalSsoId = value.ssoUserId,
            fractalSsoToken = value.ssoToken,
            fractalId = value.fractalId,
            name = value.name,
            email = value.email,
            gender = value.gender ?: "",
            birthday = value.birthday ?: "",
            photoUrl = value.photoUrl,
            secretPhrase = value.secretPhrase?.let { secretPhraseMapper.transform(it) },
            phone = value.phone,
            taxPayerNumber = value.taxPayerNumber,
            facebookUserId = value.facebookUuid
        )
    }
}
