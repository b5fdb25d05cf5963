/*
 * Contract for applying a DServer to the remote side as a Completable.
 */
package br.com.welletia.fractalauth.data.sources.server.remote

import br.com.welletia.fractalauth.data.entities.DServer
import io.reactivex.Completable

internal interface IServerRemoteSource {
    fun setDgServer(server: DServer): Completable
}
