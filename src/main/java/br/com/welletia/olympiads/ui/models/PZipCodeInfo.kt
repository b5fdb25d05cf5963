/*
 * Holds street, complement and neighborhood strings for a zip code lookup.
 */
package br.com.welletia.olympiads.ui.models

data class PZipCodeInfo(val street: String, val complement: String, val neighborhood: String)
