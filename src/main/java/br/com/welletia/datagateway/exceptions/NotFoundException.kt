/*
 * Singleton error with code 404, returned by the factory for that status.
 */
package br.com.welletia.datagateway.exceptions

import br.com.welletia.datagateway.exceptions.base.DgException

object NotFoundException : DgException(404)
