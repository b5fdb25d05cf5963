/*
 * A distinct IllegalStateException subtype with no message, so handlers can catch it separately.
 */
package br.com.welletia.data.exceptions

class ExamAccessDeniedException : IllegalStateException()
