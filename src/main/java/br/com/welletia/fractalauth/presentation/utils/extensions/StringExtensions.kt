/*
 * Needs one or more digits, so an empty string returns false.
 */
package br.com.welletia.fractalauth.presentation.utils.extensions

fun String.hasOnlyNumbers(): Boolean = this.matches("^\\d+$".toRegex())
