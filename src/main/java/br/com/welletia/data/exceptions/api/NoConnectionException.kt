package br.com.welletia.data.exceptions.api

/**
 * The exception for lack of a connection to the internet.
 */
object NoConnectionException: Exception()
