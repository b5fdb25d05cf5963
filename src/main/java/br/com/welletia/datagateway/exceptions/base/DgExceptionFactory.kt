/*
 * Turns a failed OkHttp response into a DgException by its status code. Statuses 401, 403 and 404
 * give shared singletons, 422 gives a new error carrying the body text, and any other code gives a
 * new HttpException. Stack-trace printing is optional.
 */
package br.com.welletia.datagateway.exceptions.base

import br.com.welletia.datagateway.exceptions.AuthException
import br.com.welletia.datagateway.exceptions.HttpException
import br.com.welletia.datagateway.exceptions.NotActiveException
import br.com.welletia.datagateway.exceptions.NotFoundException
import br.com.welletia.datagateway.exceptions.UnprocessableEntityException
import okhttp3.Response

object DgExceptionFactory {

    private const val unprocessableEntityExceptionCode = 422

    fun create(response: Response, loggingEnabled: Boolean = false): DgException {
        // Matches each singleton's code field, so status 404 equals NotFoundException.code and
        // returns that same instance.
        val exception: DgException = when (response.code) {
            AuthException.code -> AuthException
            NotFoundException.code -> NotFoundException
            NotActiveException.code -> NotActiveException
            // ResponseBody.string() consumes the body, so the caller cannot read it again
            // afterwards.
            unprocessableEntityExceptionCode -> UnprocessableEntityException(
                responseBody = response.body?.string()
            )
            else -> HttpException(response.code)
        }

        if (loggingEnabled) {
            exception.printStackTrace()
        }

        return exception
    }
}
