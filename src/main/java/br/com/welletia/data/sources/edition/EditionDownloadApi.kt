/*
 * Declares a Retrofit call that streams an edition's certificate file.
 */
package br.com.welletia.data.sources.edition

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Streaming

interface EditionDownloadApi {

    @Streaming
    @GET("/core/editions/{id}/certificate")
    fun downloadCertificates(
        @Header("access-token") token: String,
        @Header("uid") uid: String,
        @Header("client") client: String,
        @Path("id") editionId: Int
    ): Observable<ResponseBody>
}
