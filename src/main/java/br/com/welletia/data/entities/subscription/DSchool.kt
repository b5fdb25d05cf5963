/*
 * Immutable school record with a numeric id, name and inepCode, none of them nullable.
 */
package br.com.welletia.data.entities.subscription

data class DSchool (
    val id: Int,
    val name: String,
    val inepCode: Int

)
