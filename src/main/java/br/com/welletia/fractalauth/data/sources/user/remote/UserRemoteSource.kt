/*
 * Implements the remote user operations. Each method builds a request body, sends it through
 * dataGateway.sso(), and converts the returned user into a DSsoUser with dgUserMapper. Both login
 * methods then write the returned token onto the shared dataGateway. Sign-up is two chained
 * requests: it fetches the security phrases first and then creates the user. Request bodies that
 * carry a locale take it from the device default through toDgLocale.
 */
package br.com.welletia.fractalauth.data.sources.user.remote

import br.com.welletia.datagateway.DataGateway
import br.com.welletia.datagateway.rest.pojos.users.PatchUserBody
import br.com.welletia.datagateway.rest.pojos.users.PostUserAuthPojo
import br.com.welletia.datagateway.rest.pojos.users.PostUserFacebookAuthPojo
import br.com.welletia.datagateway.rest.pojos.users.PostUserPojo
import br.com.welletia.datagateway.rest.pojos.users.PostUserRecoverPassPojo
import br.com.welletia.datagateway.rest.pojos.users.PostUserResetPassPojo
import br.com.welletia.datagateway.rest.pojos.users.PutUserEmailPojo
import br.com.welletia.datagateway.rest.pojos.users.PutUserFacebookPojo
import br.com.welletia.datagateway.rest.pojos.users.PutUserForProfileCompletionPojo
import br.com.welletia.datagateway.rest.pojos.users.PutUserPasswordPojo
import br.com.welletia.fractalauth.data.entities.DSsoUser
import br.com.welletia.fractalauth.data.mappers.RDgUserMapper
import br.com.welletia.fractalauth.data.mappers.RDgUserPhraseMapper

import io.reactivex.Completable
import io.reactivex.Single

import java.util.Locale
import java.util.UUID

/**
 * dataGateway is the state these methods share. Every method reaches the server through its sso()
 * client, and the two authenticate methods also write its token field.
 */
internal class UserRemoteSource(
    private val dataGateway: DataGateway,
    private val dgUserMapper: RDgUserMapper,
    private val dgUserPhraseMapper: RDgUserPhraseMapper
) : IUserRemoteSource {

    override fun authenticateOnFractal(username: String, password: String, appId: Int): Single<DSsoUser> =
        dataGateway.sso()
            .postUserAuth(
                PostUserAuthPojo(
                    login = username,
                    pass = password,
                    appId = appId,
                    locale = Locale.getDefault().toDgLocale()
                )
            )
            .map { dgUserMapper.transform(it) }
            .doOnSuccess {
                // Runs only after the request and the mapping both succeed. If either one fails,
                // the gateway keeps its previous token.
                dataGateway.token = it.token
            }

    override fun authenticateOnFractalWithFacebook(
        facebookUserId: String,
        facebookToken: String,
        appId: Int
    ): Single<DSsoUser> =
        dataGateway.sso()
            .postUserFacebookAuth(
                PostUserFacebookAuthPojo(
                    facebookUuid = facebookUserId,
                    facebookToken = facebookToken,
                    appId = appId,
                    locale = Locale.getDefault().toDgLocale()
                )
            )
            .map { dgUserMapper.transform(it) }
            .doOnSuccess {
                // Same rule as the password login: the token is replaced only on success.
                dataGateway.token = it.token
            }

    override fun signUpOnFractal(appId: Int, name: String, email: String, password: String): Single<DSsoUser> =
        dataGateway.sso()
            .getUserPhrases()
            .map { dgUserPhraseMapper.transform(it) }
            .flatMap {
                dataGateway.sso()
                    .postUser(
                        PostUserPojo(
                            appId = appId,
                            name = name,
                            email = email,
                            password = password,
                            userPhraseId = it.first().id,
                            phraseAnswer = UUID.randomUUID().toString(),
                            locale = Locale.getDefault().toDgLocale()
                        )
                    )
                    .map { dgUserMapper.transform(it) }
            }

    override fun requestPwdOnFractal(username: String): Completable =
        dataGateway.sso()
            .postUserRecoverPass(
                PostUserRecoverPassPojo(
                    login = username,
                    locale = Locale.getDefault().toDgLocale()
                )
            )
            .map { dgUserMapper.transform(it) }
            .ignoreElement()

    override fun connectAccountToFacebook(ssoUserId: Int, facebookUserId: String, facebookToken: String): Single<DSsoUser> =
        dataGateway.sso()
            .putUserFacebook(ssoUserId, PutUserFacebookPojo(facebookUserId, facebookToken))
            .map { dgUserMapper.transform(it) }

    /**
     * Disconnecting reuses the connect endpoint. It sends a PutUserFacebookPojo built from its
     * defaults instead of the Facebook id and token.
     */
    override fun disconnectAccountFromFacebook(ssoUserId: Int): Single<DSsoUser> =
        dataGateway.sso()
            .putUserFacebook(ssoUserId, PutUserFacebookPojo())
            .map { dgUserMapper.transform(it) }

    override fun finishUserRegistration(
        ssoUserId: Int,
        securityPhraseId: Int,
        securityPhraseAnswer: String,
        newPassword: String,
        email: String?
    ): Single<DSsoUser> =
        dataGateway.sso()
            .putUserForProfileCompletion(
                ssoUserId,
                PutUserForProfileCompletionPojo(
                    userPhraseId = securityPhraseId,
                    phraseAnswer = securityPhraseAnswer,
                    newPassword = newPassword,
                    email = email
                )
            )
            .map { dgUserMapper.transform(it) }

    /**
     * Unlike the other updates, this call identifies the account by fractalId rather than by the
     * sso user id.
     */
    override fun resetPasswordOnFractal(fractalId: Int, securityPhraseAnswer: String, newPassword: String): Single<DSsoUser> =
        dataGateway.sso()
            .postUserResetPass(
                PostUserResetPassPojo(
                    fractalId = fractalId,
                    secretAnswer = securityPhraseAnswer,
                    password = newPassword,
                    locale = Locale.getDefault().toDgLocale()
                )
            )
            .map { dgUserMapper.transform(it) }

    override fun updateFractalUserEmail(ssoUserId: Int, newEmail: String): Single<DSsoUser> =
        dataGateway.sso()
            .putUserEmail(ssoUserId, PutUserEmailPojo(newEmail))
            .map { dgUserMapper.transform(it) }

    override fun updateFractalUserPwd(ssoUserId: Int, fractalId: Int, newPassword: String): Single<DSsoUser> =
        dataGateway.sso()
            .putUserPassword(ssoUserId, PutUserPasswordPojo(newPassword))
            .map { dgUserMapper.transform(it) }

    /**
     * PatchUserBody takes its values by position in the order gender, birthday, phone,
     * taxPayerNumber, which differs from this method's parameter order. Reordering either side
     * changes which field receives which value.
     */
    override fun updateFractalUserPersonalInfo(
        userId: Int,
        taxPayerNumber: String,
        birthday: String,
        gender: String,
        phone: String
    ): Single<DSsoUser> =
        dataGateway.sso()
            .patchUser(userId, PatchUserBody(gender, birthday, phone, taxPayerNumber))
            .map { dgUserMapper.transform(it) }

    /**
     * The gateway's logout Completable is returned as-is, with no mapping and no change to
     * dataGateway.token here.
     */
    override fun logOutOnFractal(): Completable =
        this.dataGateway.sso()
            .postUserLogout()

    /**
     * Matches the exact language tag. A device locale of es-PY yields "es", while any other tag,
     * such as plain "es" or "es-ES", falls through to "pt-BR".
     */
    private fun Locale.toDgLocale(): String =
        if (toLanguageTag() == "es-PY") "es" else "pt-BR"
}
