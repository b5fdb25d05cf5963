package br.com.welletia.domain.entities.participation

/**
 * This class represents the ranking row for a given user.
 * 
 * @param name  The user name
 * @param category  The name of the category the user is participating
 * @param isRanked  Returns `true` if the ranking was calculated
 * 
 */
class RankingRow (
  val name: String,
  val category: String?,
  val isRanked: Boolean
)
