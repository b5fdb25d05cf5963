/*
 * Domain user of the auth module; only the id, SSO id and token, fractalId, name and email are
 * non-null.
 */
package br.com.welletia.fractalauth.domain.entities

import br.com.welletia.domain.entities.session.SecretPhrase

data class User(
    val id: String,
    val ssoUserId: Int,
    val ssoToken: String,
    val fractalId: Int,
    val name: String,
    val email: String,
    val gender: String?,
    val taxPayerNumber: String?,
    val phone: String?,
    val birthday: String?,
    val photoUrl: String?,
    val secretPhrase: SecretPhrase?,
    val facebookUuid: String?,
    val facebookToken: String?
)
