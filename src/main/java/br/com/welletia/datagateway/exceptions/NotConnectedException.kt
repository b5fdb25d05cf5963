/*
 * Singleton error with code -404, a negative code the factory never returns.
 */
package br.com.welletia.datagateway.exceptions

import br.com.welletia.datagateway.exceptions.base.DgException

object NotConnectedException : DgException(-404)
