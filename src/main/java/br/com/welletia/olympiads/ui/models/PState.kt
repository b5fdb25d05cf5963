/*
 * Holds a state's id, name and uf as read-only values.
 */
package br.com.welletia.olympiads.ui.models

data class PState(val id: Int, val name: String, val uf: String)
