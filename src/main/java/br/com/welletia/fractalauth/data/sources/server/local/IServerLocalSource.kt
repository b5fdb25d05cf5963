/*
 * Contract for saving and reading back the locally stored DServer, each as a reactive call.
 */
package br.com.welletia.fractalauth.data.sources.server.local

import br.com.welletia.fractalauth.data.entities.DServer
import io.reactivex.Completable
import io.reactivex.Single

internal interface IServerLocalSource {
    fun getSavedDgServer(): Single<DServer>
    fun saveDgServer(server: DServer): Completable
}
