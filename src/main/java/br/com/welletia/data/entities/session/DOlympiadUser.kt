/*
 * Immutable user record where id, name, email and fractalId are required and the other fields,
 * including the nested DAdditionalData, may be null.
 */
package br.com.welletia.data.entities.session

data class DOlympiadUser(
    val id: String,
    val name: String,
    val email: String,
    val username: String?,
    val fractalId: Int,
    val phone: String?,
    val taxpayerNumber: String?,
    val birthday: String?,
    val gender: String?,
    val additionalData: DAdditionalData?
)
