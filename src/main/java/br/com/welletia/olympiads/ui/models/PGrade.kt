/*
 * Presentation grade with an id and display name; compared by both.
 */
package br.com.welletia.olympiads.ui.models

data class PGrade(val id: Int, val name: String)
