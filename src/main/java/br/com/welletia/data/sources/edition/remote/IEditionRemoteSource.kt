/*
 * Contract for remote edition access: two loaders of DEdition lists and a certificate download
 * that yields the saved file name, all keyed by ssoToken, uid and client.
 */
package br.com.welletia.data.sources.edition.remote

import br.com.welletia.data.entities.exam.DEdition
import io.reactivex.Single

interface IEditionRemoteSource {

    fun loadActiveEditions(ssoToken: String, uid: String, client: String): Single<List<DEdition>>

    fun loadFutureEditions(ssoToken: String, uid: String, client: String): Single<List<DEdition>>

    fun downloadCertificates(ssoToken: String, uid: String, client: String, editionId: Int): Single<String>
}
