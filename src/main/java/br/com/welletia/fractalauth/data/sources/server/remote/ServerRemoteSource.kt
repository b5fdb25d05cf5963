/*
 * Applies a DServer by mapping it through RDgModeMapper and assigning the result to the
 * DataGateway's mode when the Completable is subscribed.
 */
package br.com.welletia.fractalauth.data.sources.server.remote

import br.com.welletia.datagateway.DataGateway
import br.com.welletia.fractalauth.data.entities.DServer
import br.com.welletia.fractalauth.data.mappers.RDgModeMapper
import io.reactivex.Completable

internal class ServerRemoteSource(
    private val dataGateway: DataGateway,
    private val dgModeMapper: RDgModeMapper
) : IServerRemoteSource {
    override fun setDgServer(server: DServer): Completable =
        Completable.fromAction {
            dataGateway.mode = server.let(dgModeMapper::transform)
        }
}
