/*
 * Error for status 422 that keeps the response body text, or null without a body.
 */
package br.com.welletia.datagateway.exceptions

import br.com.welletia.datagateway.exceptions.base.DgException

class UnprocessableEntityException(
    val responseBody: String?
) : DgException(422)
