/*
 * Declares three constant string identifiers, each naming one interceptor.
 */
package br.com.welletia.data.utils

const val HTTP_INTERCEPTOR = "httpInterceptor"

const val SAPIENTIA_AUTH_INTERCEPTOR = "sapientiaAuthInterceptor"
const val URL_SELECTION_INTERCEPTOR = "urlSelectionInterceptor"
