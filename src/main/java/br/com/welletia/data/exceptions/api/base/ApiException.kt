package br.com.welletia.data.exceptions.api.base

/**
 * The base exception for errors resulted by API requests.
 * @property code HTTP code
 */
abstract class ApiException(val code: Int) : Exception("API Error code: $code")
