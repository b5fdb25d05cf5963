/*
 * Holds a school's id, name and inepCode as read-only values.
 */
package br.com.welletia.olympiads.ui.models

data class PSchool(val id: Int, val name: String, val inepCode: Int)
