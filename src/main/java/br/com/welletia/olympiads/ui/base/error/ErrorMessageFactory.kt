package br.com.welletia.olympiads.ui.base.error

import br.com.welletia.data.exceptions.api.AccessDeniedException
import br.com.welletia.data.exceptions.api.AuthException
import br.com.welletia.data.exceptions.api.NoConnectionException
import br.com.welletia.data.exceptions.api.NotFoundException
import br.com.welletia.data.exceptions.api.UnprocessableEntityException
import br.com.welletia.olympiads.R

/**
 * Maps an exception to the string resource shown to the user; any type not listed falls back to
 * the general HTTP error message.
 */
object ErrorMessageFactory {

    /**
     * Picks the string resource of an error message.
     *
     * @param throwable An exception used as a condition to retrieve the correct error message.
     * @return the string resource id of the error message.
     */

    fun create(throwable: Throwable): Int {
        // Branches are checked top to bottom, so if one of these exceptions extends another, the
        // earlier branch wins.
        return when (throwable) {
            is AccessDeniedException -> R.string.error_content_access_denied
            is AuthException -> R.string.error_expired_session
            is NoConnectionException -> R.string.error_no_connection
            is NotFoundException -> R.string.error_content_not_found
            is UnprocessableEntityException -> R.string.error_data_validation_failed
            else -> R.string.error_general_http_exception
        }
    }
}
