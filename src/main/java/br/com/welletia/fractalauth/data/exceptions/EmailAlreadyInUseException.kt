/*
 * Signals that an email is already in use; extends IllegalArgumentException.
 */
package br.com.welletia.fractalauth.data.exceptions

class EmailAlreadyInUseException: IllegalArgumentException()
