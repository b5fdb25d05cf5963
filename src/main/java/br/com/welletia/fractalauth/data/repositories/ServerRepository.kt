/*
 * Persists a chosen server by mapping the domain Server to a DServer, saving it to the local
 * source and then applying it through the remote source, all in one Completable that subscribes on
 * the injected executor's scheduler.
 */
package br.com.welletia.fractalauth.data.repositories

import br.com.welletia.fractalauth.data.entities.DServer
import br.com.welletia.fractalauth.data.mappers.DServerMapper
import br.com.welletia.fractalauth.data.repositories.base.BaseRepository
import br.com.welletia.fractalauth.data.sources.server.local.IServerLocalSource
import br.com.welletia.fractalauth.data.sources.server.remote.IServerRemoteSource
import br.com.welletia.fractalauth.domain.entities.Server
import br.com.welletia.domain.executors.IExecutor
import br.com.welletia.fractalauth.domain.repositories.IFractalServerRepository
import io.reactivex.Completable

internal class ServerRepository(
    override val executor: IExecutor,
    private val serverLocalSource: IServerLocalSource,
    private val serverRemoteSource: IServerRemoteSource,
    private val serverMapper: DServerMapper
) : BaseRepository(),
    IFractalServerRepository {
    override fun saveDgServer(server: Server): Completable = completableOnExecutor {
        server
            .let(serverMapper::transform)
            .let { dServer: DServer ->
                serverLocalSource
                    .saveDgServer(dServer)
                    .andThen(serverRemoteSource.setDgServer(dServer))
            }
    }
}
