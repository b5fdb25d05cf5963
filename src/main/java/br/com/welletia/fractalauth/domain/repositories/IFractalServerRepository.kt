/*
 * Contract for saving a Server, reporting only success or failure.
 */
package br.com.welletia.fractalauth.domain.repositories

import br.com.welletia.fractalauth.domain.entities.Server

import io.reactivex.Completable

interface IFractalServerRepository {

    fun saveDgServer(server: Server): Completable

}
