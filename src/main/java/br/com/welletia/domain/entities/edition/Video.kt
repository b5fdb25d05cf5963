/*
 * Domain video holding its content string; equal when the contents match.
 */
package br.com.welletia.domain.entities.edition

data class Video(val content: String)
