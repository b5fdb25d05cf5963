/*
 * Fallback error holding any HTTP status without its own dedicated type.
 */
package br.com.welletia.datagateway.exceptions

import br.com.welletia.datagateway.exceptions.base.DgException

class HttpException(code: Int) : DgException(code)
