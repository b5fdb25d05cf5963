/*
 * Declares the JSON:API Content-Type header used in Retrofit @Headers annotations.
 */
package br.com.welletia.data.sources.base

const val CONTENT_TYPE_JSON_API = "Content-Type: application/vnd.api+json"
