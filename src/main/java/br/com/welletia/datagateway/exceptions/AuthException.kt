/*
 * Shared singleton error with code 401, returned by DgExceptionFactory for that status.
 */
package br.com.welletia.datagateway.exceptions

import br.com.welletia.datagateway.exceptions.base.DgException

object AuthException : DgException(401)
