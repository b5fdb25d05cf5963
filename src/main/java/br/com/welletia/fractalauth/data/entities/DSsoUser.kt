/*
 * Carries the data-layer view of a signed-in user: RDgUserMapper builds it from gateway data, and
 * UserMapper turns it into the domain User.
 */
package br.com.welletia.fractalauth.data.entities

/**
 * Token, name and email are never null here, while the other profile fields may be.
 */
data class DSsoUser (val id: Int,
                     val token: String,
                     val fractalId: Int,
                     val name: String,
                     val email: String,
                     val gender: String?,
                     val birthday: String?,
                     val photoUrl: String?,
                     val taxPayerNumber: String?,
                     val securityPhrase: DSsoSecurityPhrase?,
                     val phone: String?,
                     val facebookUuid: String?,
                     val facebookToken: String?)
