/*
 * Base for the gateway errors: stores a numeric code and puts it in the message.
 */
package br.com.welletia.datagateway.exceptions.base

abstract class DgException(val code: Int) : Exception("DataGateway ErrorCode: $code")
