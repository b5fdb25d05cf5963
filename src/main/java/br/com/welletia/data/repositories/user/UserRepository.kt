/*
 * Implements the user repository by combining a local store and a remote API. Credentials (access
 * token, uid, client) and the current user are read from the local source and attached to remote
 * calls. User data returned by the API is written back locally. Environments pass through the
 * environment mapper in both directions, and stored users are converted to domain users when read.
 * The patch calls read the saved user first to get its id, so they rely on an earlier
 * authentication having stored one.
 */
package br.com.welletia.data.repositories.user

import br.com.welletia.data.mappers.environment.DEnvironmentMapper
import br.com.welletia.data.sources.user.local.IUserLocalSource
import br.com.welletia.data.sources.user.mapper.DOlympiadUserMapper
import br.com.welletia.data.sources.user.remote.IUserRemoteSource
import br.com.welletia.domain.entities.edition.Country
import br.com.welletia.domain.entities.environment.Environment
import br.com.welletia.domain.entities.session.OlympiadUser
import br.com.welletia.domain.repositories.IUserRepository
import io.reactivex.Completable
import io.reactivex.Single

class UserRepository(
    private val localUserSource: IUserLocalSource,
    private val remoteUserSource: IUserRemoteSource,
    private val userMapper: DOlympiadUserMapper,
    private val environmentMapper: DEnvironmentMapper
) : IUserRepository {

    /**
     * The remote API environment is changed only after the local save completes. If that save
     * fails, andThen ends the chain with its error and the API environment is left unchanged. The
     * mapper converts the environment separately for each of the two calls.
     */
    override fun saveEnvironment(environment: Environment): Completable {
        return localUserSource.saveEnvironment(environmentMapper.transform(environment))
            .andThen(remoteUserSource.setApiEnvironment(environmentMapper.transform(environment)))
    }

    override fun getSavedEnvironment(): Single<Environment> {
        return localUserSource.getSavedEnvironment()
            .map { environmentMapper.parseBack(it) }
    }

    /**
     * Whatever the remote login emits is stored as the local user. The Completable finishes only
     * once that save finishes.
     */
    override fun authenticateOnApi(ssoToken: String): Completable {
        return remoteUserSource.authenticateOnApi(ssoToken)
            .flatMapCompletable {
                localUserSource.saveOlympiadUser(it)
            }
    }

    /**
     * The saved credentials are read when this method is called, not when the returned Completable
     * is subscribed.
     */
    override fun logoutFromApi(): Completable {
        return remoteUserSource.logoutFromApi(
            ssoToken = localUserSource.getSavedAccessToken(),
            uid = localUserSource.getSavedUid(),
            client = localUserSource.getSavedAuthClient()
        )
    }

    override fun getLoggedOlympiadUser(): Single<OlympiadUser> {
        return localUserSource.getSavedOlympiadUser()
            .map { userMapper.transform(it) }
    }

    override fun patchPersonalData(
        country: Country?, xtoken: String, taxPayerNumber: String?,
        gender: String?, birthday: String?, phone: String?,
        specialTime: String?, motherName: String?,
        zipcode: String?, street: String?, number: String?,
        neighborhood: String?, complement: String?, city: String?,
        state: String?
    ): Completable = with(localUserSource) {
        // The saved user is loaded first to get its id. The credential getters resolve on
        // localUserSource through with, and because they run inside this lambda they are read at
        // subscription time rather than when the method is called. The user returned by the API
        // replaces the stored one.
        getSavedOlympiadUser().flatMap { user ->
            remoteUserSource.patchPersonalData(
                country = country,
                ssoToken = getSavedAccessToken(),
                uid = getSavedUid(),
                client = getSavedAuthClient(),
                xtoken = xtoken,
                userId = user.id,
                taxPayerNumber = taxPayerNumber,
                gender = gender,
                birthday = birthday,
                phone = phone,
                specialTime = specialTime,
                motherName = motherName,
                zipcode = zipcode,
                street = street,
                number = number,
                neighborhood = neighborhood,
                complement = complement,
                city = city,
                state = state
            )
        }.flatMapCompletable { localUserSource.saveOlympiadUser(it) }
    }

    override fun patchInternationalPersonalData(
        xtoken: String, gender: String?, birthday: String?, country: String,
        citizenIdType: String?, citizenIdNumber: String?
    ): Completable = with(localUserSource) {
        // This follows the same flow as the national patch: the saved user id and credentials go
        // to the remote call, and the user it returns is saved locally.
        getSavedOlympiadUser().flatMap { user ->
            remoteUserSource.patchInternationalPersonalData(
                ssoToken = getSavedAccessToken(),
                uid = getSavedUid(),
                client = getSavedAuthClient(),
                xtoken = xtoken,
                userId = user.id,
                birthday = birthday,
                gender = gender,
                country = country,
                citizenIdType = citizenIdType,
                citizenIdNumber = citizenIdNumber
            )
        }.flatMapCompletable { localUserSource.saveOlympiadUser(it) }
    }

    override fun sendMessageToSupport(subject: String, message: String): Completable {
        return remoteUserSource.sendMessageToSupport(
            ssoToken = localUserSource.getSavedAccessToken(),
            uid = localUserSource.getSavedUid(),
            client = localUserSource.getSavedAuthClient(),
            subject = subject,
            message = message
        )
    }
}
