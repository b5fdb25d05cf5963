/*
 * Singleton error with code -1, which the factory never produces.
 */
package br.com.welletia.datagateway.exceptions

import br.com.welletia.datagateway.exceptions.base.DgException

object UnknownException : DgException(-1)
