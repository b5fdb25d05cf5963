/*
 * Signals that no saved Dg server exists; extends IllegalStateException.
 */
package br.com.welletia.fractalauth.data.exceptions

class NoSavedDgServerException: IllegalStateException()
