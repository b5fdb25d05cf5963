/*
 * Holds one ranking row's name, optional category and whether the user is ranked.
 */
package br.com.welletia.data.entities.participation

class DRankingRow(
    val name: String,
    val category: String?,
    val isRanked: Boolean
)
