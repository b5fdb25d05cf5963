/*
 * Declares the remote user operations as RxJava results. Calls that return account data emit a
 * DSsoUser, while password recovery and logout only signal completion or error. UserRemoteSource
 * implements it by sending each call through the data gateway's sso client.
 */
package br.com.welletia.fractalauth.data.sources.user.remote

import br.com.welletia.fractalauth.data.entities.DSsoUser

import io.reactivex.Completable
import io.reactivex.Single

internal interface IUserRemoteSource {

    /**
     * In the implementation, a successful call stores the returned user's token on the gateway,
     * and so does the Facebook variant below.
     */
    fun authenticateOnFractal(username: String, password: String, appId: Int):
            Single<DSsoUser>

    fun authenticateOnFractalWithFacebook(facebookUserId: String, facebookToken: String, appId: Int):
            Single<DSsoUser>

    /**
     * Completes with no user, even though the implementation maps the server's reply before
     * dropping it.
     */
    fun requestPwdOnFractal(username: String): Completable

    fun signUpOnFractal(appId: Int, name: String, email: String, password: String): Single<DSsoUser>

    fun connectAccountToFacebook(ssoUserId: Int, facebookUserId: String, facebookToken: String): Single<DSsoUser>

    fun disconnectAccountFromFacebook(ssoUserId: Int): Single<DSsoUser>

    /**
     * email is nullable and is passed through as-is into the profile completion body.
     */
    fun finishUserRegistration(
        ssoUserId: Int,
        securityPhraseId: Int,
        securityPhraseAnswer: String,
        newPassword: String,
        email: String?
    ): Single<DSsoUser>

    fun resetPasswordOnFractal(fractalId: Int, securityPhraseAnswer: String, newPassword: String): Single<DSsoUser>

    fun updateFractalUserEmail(ssoUserId: Int, newEmail: String): Single<DSsoUser>

    fun updateFractalUserPwd(ssoUserId: Int, fractalId: Int, newPassword: String): Single<DSsoUser>

    fun updateFractalUserPersonalInfo(userId: Int, taxPayerNumber: String, birthday: String, gender: String, phone: String): Single<DSsoUser>

    fun logOutOnFractal(): Completable
}
