/*
 * Exposes edition queries as RxJava Singles, each handing the repository and a block calling one
 * of its methods to the base helper, which runs it with the executor given at construction.
 */
package br.com.welletia.domain.interactors.edition

import br.com.welletia.domain.entities.exam.Edition
import br.com.welletia.domain.executors.IExecutor
import br.com.welletia.domain.interactors.base.BaseUseCase
import br.com.welletia.domain.repositories.IEditionRepository
import io.reactivex.Single

class EditionUseCases(executor: IExecutor, private val editionRepository: IEditionRepository) : BaseUseCase(executor) {

    fun getActiveEditions(): Single<List<Edition>> = singleOnExecutor(editionRepository, { loadActiveEditions() })

    fun getFutureEditions(): Single<List<Edition>> = singleOnExecutor(editionRepository, { loadFutureEditions() })

    /**
     * The inner getCertificates resolves on the repository receiver of the braces, so it does not
     * call this method again; the Single emits one String.
     */
    fun getCertificates(editionId: Int): Single<String> = singleOnExecutor(editionRepository, { getCertificates(editionId) })
}
