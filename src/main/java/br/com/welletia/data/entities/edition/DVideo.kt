/*
 * Data-layer video holding only its content string, compared by content.
 */
package br.com.welletia.data.entities.edition

data class DVideo(val content: String)
