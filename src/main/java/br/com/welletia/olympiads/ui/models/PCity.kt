/*
 * Presentation city, an id and name, as listed in the city suggestions.
 */
package br.com.welletia.olympiads.ui.models

data class PCity(val id: Int, val name: String)
