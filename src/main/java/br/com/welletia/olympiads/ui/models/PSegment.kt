/*
 * Presentation segment with an id and display name; compared by both.
 */
package br.com.welletia.olympiads.ui.models

data class PSegment(val id: Int, val name: String)
