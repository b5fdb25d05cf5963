/*
 * Signals that no authenticated user is present; extends IllegalStateException.
 */
package br.com.welletia.fractalauth.data.exceptions

class NoAuthenticatedUserException: IllegalStateException()
