package br.com.welletia.data.exceptions.api

import br.com.welletia.data.exceptions.api.base.ApiException

/**
 * The exception for HTTP code 401: unauthorized.
 */
object AuthException : ApiException(code = 401)
