/*
 * Value pair of a numeric id and its text description.
 */
package br.com.welletia.domain.entities.session

data class SecretPhrase (
  val id: Int,
  val description: String
)
