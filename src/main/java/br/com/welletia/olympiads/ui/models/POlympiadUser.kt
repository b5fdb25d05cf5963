/*
 * User profile; id, name and email are required, the rest nullable.
 */
package br.com.welletia.olympiads.ui.models

class POlympiadUser(
    val id: String,
    val name: String,
    val email: String,
    val gender: String?,
    val birthday: String?,
    val cpf: String?,
    val phone: String?,
    val additionalData: PAdditionalData?
)
