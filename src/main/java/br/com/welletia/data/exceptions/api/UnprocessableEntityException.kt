package br.com.welletia.data.exceptions.api

import br.com.welletia.data.exceptions.api.base.ApiException

/**
 * The exception for HTTP code 422: unprocessable entity.
 * @property responseBody The API response body
 */
class UnprocessableEntityException(val responseBody: String?) :
    ApiException(422)
