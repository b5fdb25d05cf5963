/*
 * Declares the user operations the domain layer relies on: reading the local user, and sending
 * login, sign-up, password, e-mail, Facebook-link and profile requests. All request methods return
 * a Completable, which signals only completion or error, so a caller that needs the resulting user
 * must read it afterwards through the local-user methods.
 */
package br.com.welletia.fractalauth.domain.repositories

import br.com.welletia.fractalauth.domain.entities.User

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface IFractalUserRepository {

    // ===== LOCAL USER =====

    fun loggedUser(): Single<User>

    /**
     * Unlike loggedUser, which yields a single User, an Observable can emit repeatedly, letting
     * subscribers follow later user changes.
     */
    fun getUpdatedUser(): Observable<User>

    // ===== REQUESTS ===== //

    // Authenticate request

    fun authenticateOnFractal(username: String, password: String, appId: Int): Completable

    fun authenticateOnFractalWithFacebook(facebookUserId: String, facebookToken: String, appId: Int): Completable

    fun logOutOnFractal(): Completable

    fun signUpOnFractal(name: String, email: String, password: String, appId: Int): Completable

    // PassWord

    fun requestPwdOnFractal(username: String): Completable

    fun resetPasswordOnFractal(fractalId: Int, secretPhraseAnswer: String, newPassword: String): Completable

    fun confirmPasswordOnFractal(password: String, appId: Int): Completable

    fun updateFractalUserEmail(newEmail: String, password: String): Completable

    fun updateFractalUserPwd(currentPassword: String, newPassword: String): Completable

    // Facebook

    fun connectAccountToFacebookOnFractal(facebookUserId: String, facebookToken: String): Completable

    fun disconnectAccountFromFacebookOnFractal(): Completable

    // Other

    fun finishUserRegistration(secretPhraseId: Int, secretPhraseAnswer: String, newPassword: String, email: String?): Completable

    fun putPersonalData(userId: Int, taxPayerNumber: String, gender: String, birthday: String, phone: String): Completable
}
