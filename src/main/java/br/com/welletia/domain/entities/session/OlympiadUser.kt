/*
 * Session user with a string id, a separate int fractalId, and required name and email; all other
 * fields may be null.
 */
package br.com.welletia.domain.entities.session

data class OlympiadUser (
  val id: String,
  val fractalId: Int,
  val name: String,
  val email: String,
  val gender: String?,
  val birthday: String?,
  val cpf: String?,
  val phone: String?,
  val additionalData: AdditionalData?
)
