/*
 * Singleton error with code 403, returned by the factory for that status.
 */
package br.com.welletia.datagateway.exceptions

import br.com.welletia.datagateway.exceptions.base.DgException

object NotActiveException : DgException(403)
