package br.com.welletia.data.exceptions.api

import br.com.welletia.data.exceptions.api.base.ApiException

/**
 * The exception for HTTP code 404: not found.
 */
object NotFoundException : ApiException(404)
