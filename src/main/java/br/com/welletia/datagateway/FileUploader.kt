/*
 * Builds, but does not send, a multipart POST request that carries plain form fields and attached
 * files; the caller executes it.
 */
package br.com.welletia.datagateway

import br.com.welletia.datagateway.models.adaptativo.DgAttachment

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

object FileUploader {

    fun uploadFilesToAnswer(
        url: String,
        headers: Map<String, String>,
        formDataParts: Map<String, Any>,
        files: List<DgAttachment>,
        isUpdate: Boolean,
    ): Request {
        val multipartBody = MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)


            // Each value is sent as its toString text, so nested objects arrive as whatever
            // toString returns.
            formDataParts.forEach { (key, value) ->
                addFormDataPart(key, value.toString())
            }

            // Every file goes under the same field name, chosen by isUpdate. If mediaType cannot
            // be parsed, the type is null and the part is sent untyped. If both formDataParts and
            // files are empty, build throws, because a multipart body needs at least one part.
            files.forEach {
                addFormDataPart(checkIfIsUpdate(isUpdate),
                    it.file.name,
                    it.file.asRequestBody(it.mediaType.toMediaTypeOrNull()))
            }
        }.build()

        return createHttpRequest(url, headers, multipartBody)
    }

    private fun createHttpRequest(
        url: String,
        headers: Map<String, String>,
        multipartBody: MultipartBody,
    ) = Request.Builder().apply {
        url(url)
        // addHeader appends rather than replaces, so a Content-Type in headers would be sent
        // alongside this one.
        addHeader(TYPE_HEADER_KEY, TYPE_HEADER_VALUE)

        headers.forEach { (key, value) ->
            addHeader(key, value)
        }

        post(multipartBody)
    }.build()

    private fun checkIfIsUpdate(isUpdate: Boolean): String =
        if (isUpdate) FORM_DATA_FILE_FIELD
        else FORM_DATA_ANSWER_FILE_FIELD

    private const val TYPE_HEADER_KEY = "Content-Type"
    private const val TYPE_HEADER_VALUE = "multipart/form-data"
    private const val FORM_DATA_FILE_FIELD = "files[]"
    private const val FORM_DATA_ANSWER_FILE_FIELD = "answers[][files][]"
}
