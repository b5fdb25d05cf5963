/*
 * An IllegalStateException subtype with no message or fields, catchable apart from other state
 * errors.
 */
package br.com.welletia.data.exceptions

class NoSavedCityException : IllegalStateException()
