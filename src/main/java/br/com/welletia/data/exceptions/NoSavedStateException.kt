/*
 * An IllegalStateException subtype without a message or fields, distinguished from other
 * exceptions only by its type.
 */
package br.com.welletia.data.exceptions

class NoSavedStateException : IllegalStateException()
