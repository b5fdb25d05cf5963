/*
 * Contract for loading Edition lists and, for a given edition id, a String result, each delivered
 * once through a Single.
 */
package br.com.welletia.domain.repositories

import br.com.welletia.domain.entities.exam.Edition
import io.reactivex.Single

interface IEditionRepository {
    fun loadFutureEditions(): Single<List<Edition>>

    fun loadActiveEditions(): Single<List<Edition>>

    fun getCertificates(editionId: Int): Single<String>
}
