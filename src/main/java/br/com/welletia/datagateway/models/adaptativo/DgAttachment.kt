/*
 * Pairs a local file with its media type string.
 */
package br.com.welletia.datagateway.models.adaptativo

import java.io.File

data class DgAttachment(
        val file: File,
        val mediaType: String
)
