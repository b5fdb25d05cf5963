package br.com.welletia.data.exceptions.api

import br.com.welletia.data.exceptions.api.base.ApiException

/**
 * The exception for HTTP code 403: access denied.
 */
object AccessDeniedException : ApiException(code = 403)
