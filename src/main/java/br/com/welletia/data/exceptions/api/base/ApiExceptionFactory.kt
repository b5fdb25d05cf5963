package br.com.welletia.data.exceptions.api.base

import br.com.welletia.data.exceptions.api.AccessDeniedException
import br.com.welletia.data.exceptions.api.AuthException
import br.com.welletia.data.exceptions.api.HttpException
import br.com.welletia.data.exceptions.api.NotFoundException
import br.com.welletia.data.exceptions.api.UnprocessableEntityException

import okhttp3.Response

/**
 * A factory class to create the right [ApiException] instance based on given [Response] object.
 */
object ApiExceptionFactory {

    /**
     * HTTP code 422
     */
    private const val unprocessableEntityExceptionCode: Int = 422

    /**
     * It creates the right instance of [ApiException] based on given [response] and the [loggingEnabled] parameter.
     * @param response the [okhttp3.Response] instance with a non-successful code.
     * @param loggingEnabled to enable/disable the log print.
     * @return the right [ApiException] instance.
     */
    fun create(response: Response, loggingEnabled: Boolean = false) : ApiException {
        // Codes are matched against the singletons' own code values, so editing one of those
        // constants changes which responses map to it.
        val exception = when {
            // These singletons capture their stack trace once, when first initialized, so a logged
            // or thrown trace never points at the failing call.
            response.code == AuthException.code -> AuthException
            response.code == NotFoundException.code -> NotFoundException
            response.code == AccessDeniedException.code -> AccessDeniedException
            response.code == unprocessableEntityExceptionCode -> {
                // string() reads the whole body and consumes it, so nothing further down can read
                // this response body again.
                UnprocessableEntityException(responseBody = response.body?.string())
            }
            else -> HttpException(response.code)
        }

        // Logging defaults to off, so callers must opt in to get the trace printed.
        if(loggingEnabled) exception.printStackTrace()

        return exception
    }

}
