package br.com.welletia.data.exceptions.api

import br.com.welletia.data.exceptions.api.base.ApiException

/**
 * Generic HTTP exception for codes other than 401, 403, 404 or 422.
 * @param code HTTP code
 */
class HttpException(code: Int) : ApiException(code)
