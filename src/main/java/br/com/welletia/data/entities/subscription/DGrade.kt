/*
 * Data-layer grade with an id and name; equality compares both.
 */
package br.com.welletia.data.entities.subscription

data class DGrade(
    val id: Int,
    val name: String
)
