/*
 * Holds a security phrase's id and text as used in the data layer.
 */
package br.com.welletia.fractalauth.data.entities

data class DSsoSecurityPhrase(val id: Int, val description: String)
