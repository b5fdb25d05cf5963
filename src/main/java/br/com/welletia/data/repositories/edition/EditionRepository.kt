/*
 * Fetches exam editions and certificates from the remote source, passing the saved access token,
 * uid and auth client read from the local user source on every call. Edition lists are converted
 * to domain entities by the mapper inside the Single, while the certificate result passes through
 * unchanged as a String.
 */
package br.com.welletia.data.repositories.edition

import br.com.welletia.data.mappers.exam.EditionMapper
import br.com.welletia.data.sources.edition.remote.IEditionRemoteSource
import br.com.welletia.data.sources.user.local.IUserLocalSource
import br.com.welletia.domain.entities.exam.Edition
import br.com.welletia.domain.repositories.IEditionRepository

import io.reactivex.Single

/**
 * Concrete implementation for the [IEditionRepository] contract.
 *
 * @see [IEditionRepository]
 */
class EditionRepository(
        private val userLocalSource: IUserLocalSource,
        private val editionRemoteSource: IEditionRemoteSource,
        private val editionMapper: EditionMapper
) : IEditionRepository {

    /**
     * The credentials are read when this method is invoked, not when the Single is subscribed, so
     * a Single built earlier keeps the token values it was created with.
     */
    override fun loadActiveEditions(): Single<List<Edition>> = editionRemoteSource
            .loadActiveEditions(
                    userLocalSource.getSavedAccessToken(),
                    userLocalSource.getSavedUid(),
                    userLocalSource.getSavedAuthClient())
            .map { editionMapper.transform(it) }

    /**
     * Same credential flow as loadActiveEditions, only against the future-editions call.
     */
    override fun loadFutureEditions(): Single<List<Edition>> = editionRemoteSource
            .loadFutureEditions(
                    userLocalSource.getSavedAccessToken(),
                    userLocalSource.getSavedUid(),
                    userLocalSource.getSavedAuthClient())
            .map { editionMapper.transform(it) }

    /**
     * No mapper here: the String emitted by downloadCertificates is returned as is, with editionId
     * passed after the three credentials.
     */
    override fun getCertificates(editionId: Int): Single<String> = editionRemoteSource.downloadCertificates(
            userLocalSource.getSavedAccessToken(),
            userLocalSource.getSavedUid(),
            userLocalSource.getSavedAuthClient(),
            editionId)
}
