/*
 * Keeps the signed-in user's SSO record in step between a remote auth service and a local store,
 * and exposes it to the domain layer as a mapped User. Most write operations follow one path: read
 * the saved SSO user when its ids are needed, call the remote source, then save the returned
 * record locally, so a remote failure leaves the stored record untouched. Each public method
 * returns a Single, Completable or Observable built inside a helper from BaseRepository that takes
 * the injected executor. Email changes are also pushed to a PublishSubject shared by every
 * instance, which getUpdatedUser exposes to subscribers.
 */
package br.com.welletia.fractalauth.data.repositories

import br.com.welletia.datagateway.exceptions.UnprocessableEntityException
import br.com.welletia.fractalauth.data.exceptions.EmailAlreadyInUseException
import br.com.welletia.fractalauth.data.mappers.UserMapper
import br.com.welletia.fractalauth.data.repositories.base.BaseRepository
import br.com.welletia.fractalauth.data.sources.user.local.IUserLocalSource
import br.com.welletia.fractalauth.data.sources.user.remote.IUserRemoteSource
import br.com.welletia.fractalauth.domain.entities.User
import br.com.welletia.domain.executors.IExecutor
import br.com.welletia.fractalauth.domain.repositories.IFractalUserRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

/**
 * The isDemo flag is read only by logOutOnFractal.
 */
internal class UserRepository(
    override val executor: IExecutor,
    private val localUserSource: IUserLocalSource,
    private val remoteUserSource: IUserRemoteSource,
    private val userMapper: UserMapper,
    private val isDemo: Boolean
) : BaseRepository(), IFractalUserRepository {

    /**
     * Reads the saved SSO record and converts it with userMapper; updateFractalUserEmail reuses
     * this to build the value it broadcasts.
     */
    override fun loggedUser(): Single<User> = singleOnExecutor {
        localUserSource.getSavedSsoUser().map { userMapper.transform(it) }
    }

    /**
     * Only a successful remote login reaches saveSsoUser, so a failed login keeps whatever record
     * was saved before.
     */
    override fun authenticateOnFractal(username: String, password: String, appId: Int): Completable = completableOnExecutor {
        remoteUserSource.authenticateOnFractal(username, password, appId)
            .flatMapCompletable { ssoUser -> localUserSource.saveSsoUser(ssoUser) }
    }

    override fun authenticateOnFractalWithFacebook(facebookUserId: String, facebookToken: String, appId: Int): Completable = completableOnExecutor {
        remoteUserSource.authenticateOnFractalWithFacebook(facebookUserId, facebookToken, appId)
            .flatMapCompletable { ssoUser -> localUserSource.saveSsoUser(ssoUser) }
    }

    override fun signUpOnFractal(
        name: String,
        email: String,
        password: String,
        appId: Int
    ): Completable = completableOnExecutor {
        // After sign-up, the new account's fractalId is used as the username to log in with the
        // same password, so this completes only once the account is created, authenticated and
        // saved.
        remoteUserSource.signUpOnFractal(appId, name, email, password)
            .flatMapCompletable { ssoUser ->
                authenticateOnFractal(ssoUser.fractalId.toString(), password, appId)
            }
    }

    override fun requestPwdOnFractal(username: String): Completable = completableOnExecutor {
        remoteUserSource.requestPwdOnFractal(username)
    }

    override fun connectAccountToFacebookOnFractal(
        facebookUserId: String,
        facebookToken: String
    ): Completable = completableOnExecutor {
        // The saved record is the base; only the three Facebook fields from the response replace
        // its values before saving, and every other field, including the token, is kept.
        localUserSource.getSavedSsoUser().flatMap { ssoUser ->
            remoteUserSource.connectAccountToFacebook(
                ssoUser.id,
                facebookUserId,
                facebookToken
            ).map {
                ssoUser.copy(
                    facebookToken = it.facebookToken,
                    facebookUuid = it.facebookUuid,
                    photoUrl = it.photoUrl
                )
            }
        }.flatMapCompletable { ssoUser ->
            localUserSource.saveSsoUser(ssoUser)
        }
    }

    override fun disconnectAccountFromFacebookOnFractal(): Completable =
        completableOnExecutor {
            // Mirrors the connect flow and copies back the same three fields the server returns
            // after the link is removed.
            localUserSource.getSavedSsoUser().flatMap { ssoUser ->
                remoteUserSource.disconnectAccountFromFacebook(ssoUser.id).map {
                    ssoUser.copy(
                        facebookToken = it.facebookToken,
                        facebookUuid = it.facebookUuid,
                        photoUrl = it.photoUrl
                    )
                }
            }.flatMapCompletable { ssoUser ->
                localUserSource.saveSsoUser(ssoUser)
            }
        }


    override fun confirmPasswordOnFractal(password: String, appId: Int): Completable = completableOnExecutor {
        // Re-authenticates with the saved fractalId, then puts the saved token back on the
        // response, so a new token from this login is never stored.
        localUserSource.getSavedSsoUser().flatMap { ssoUser ->
            remoteUserSource.authenticateOnFractal(ssoUser.fractalId.toString(), password, appId)
                .map { it.copy(token = ssoUser.token) }
        }.flatMapCompletable { ssoUser -> localUserSource.saveSsoUser(ssoUser) }
    }

    override fun finishUserRegistration(
        secretPhraseId: Int,
        secretPhraseAnswer: String,
        newPassword: String,
        email: String?
    ): Completable = completableOnExecutor {
        // Unlike the password and email updates, the response is saved as returned, with no token
        // copied from the saved record.
        localUserSource.getSavedSsoUser().flatMap { ssoUser ->
            remoteUserSource.finishUserRegistration(
                ssoUser.id,
                secretPhraseId,
                secretPhraseAnswer,
                newPassword,
                email
            )
        }.flatMapCompletable { ssoUser -> localUserSource.saveSsoUser(ssoUser) }
    }

    override fun resetPasswordOnFractal(fractalId: Int, secretPhraseAnswer: String, newPassword: String): Completable = completableOnExecutor {
        // Needs no saved user: the caller supplies the fractalId, and the returned record
        // overwrites the local one.
        remoteUserSource.resetPasswordOnFractal(fractalId, secretPhraseAnswer, newPassword)
            .flatMapCompletable { ssoUser -> localUserSource.saveSsoUser(ssoUser) }
    }

    override fun updateFractalUserEmail(newEmail: String, password: String): Completable = completableOnExecutor {
        localUserSource.getSavedSsoUser().flatMap { ssoUser ->
            remoteUserSource.updateFractalUserEmail(ssoUser.id, newEmail).map { it.copy(token = ssoUser.token) }
                .onErrorResumeNext {
                    if (it is UnprocessableEntityException) {
                        Single.error(EmailAlreadyInUseException())
                    } else {
                        Single.error(it)
                    }
                }
        }.flatMapCompletable { ssoUser -> localUserSource.saveSsoUser(ssoUser) }
            .andThen(loggedUser())
            .doOnSuccess { notifyCurrentUserChanged(it) }
            .toCompletable()
    }

    override fun updateFractalUserPwd(currentPassword: String, newPassword: String): Completable = completableOnExecutor {
        // Sends the saved id, the fractalId and the new password, and keeps the saved token on the
        // record it saves.
        localUserSource.getSavedSsoUser().flatMap { ssoUser ->
            remoteUserSource.updateFractalUserPwd(
                ssoUser.id,
                ssoUser.fractalId,
                newPassword
            ).map { it.copy(token = ssoUser.token) }
        }.flatMapCompletable { ssoUser -> localUserSource.saveSsoUser(ssoUser) }
    }

    override fun logOutOnFractal(): Completable = completableOnExecutor {
        // Both completables run under merge, which completes after both finish and fails if either
        // one fails; in demo mode the remote call is replaced by an already completed Completable.
        Completable.merge(
            listOf(
                localUserSource.clear(),
                if (!isDemo) remoteUserSource.logOutOnFractal() else Completable.complete()
            )
        )
    }

    /**
     * Every caller gets the same shared subject, and it emits only values pushed after
     * subscribing.
     */
    override fun getUpdatedUser(): Observable<User> = publishSubjectOnExecutor { updatedUserPublishSubject }

    override fun putPersonalData(
        userId: Int,
        taxPayerNumber: String,
        gender: String,
        birthday: String,
        phone: String
    ): Completable = completableOnExecutor {
        // The arguments are passed in the order the remote call takes them, with birthday before
        // gender.
        remoteUserSource.updateFractalUserPersonalInfo(
            userId,
            taxPayerNumber,
            birthday,
            gender,
            phone
        ).flatMapCompletable { ssoUser ->
            localUserSource.saveSsoUser(ssoUser)
        }
    }

    /**
     * Called only from updateFractalUserEmail, so other changes to the saved user are not
     * broadcast.
     */
    private fun notifyCurrentUserChanged(user: User) {
        updatedUserPublishSubject.onNext(user)
    }

    companion object {
        /**
         * Lives in the companion object, so one subject is shared by every UserRepository
         * instance; a PublishSubject keeps no past values for late subscribers.
         */
        private val updatedUserPublishSubject = PublishSubject.create<User>()
    }

}
