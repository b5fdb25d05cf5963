/*
 * Address fields plus mother's name for a user; only ci may be null.
 */
package br.com.welletia.domain.entities.session

data class AdditionalData (
  val motherName: String,
  val zipcode: String,
  val street: String,
  val complement: String,
  val number: String,
  val neighborhood: String,
  val ci: String?
)
