/*
 * Declares the remote user operations as RxJava streams: Single for calls that answer with a
 * DOlympiadUser, Completable for those that only succeed or fail.
 */
package br.com.welletia.data.sources.user.remote

import br.com.welletia.data.entities.environment.DEnvironment
import br.com.welletia.data.entities.session.DOlympiadUser
import br.com.welletia.domain.entities.edition.Country
import io.reactivex.Completable
import io.reactivex.Single

interface IUserRemoteSource {
    fun setApiEnvironment(environment: DEnvironment): Completable
    fun authenticateOnApi(ssoToken: String): Single<DOlympiadUser>
    /**
     * Logout, support messages and both patches identify the session by the SSO token plus uid and
     * client; the two patches also need xtoken and userId.
     */
    fun logoutFromApi(ssoToken: String, uid: String, client: String): Completable
    /**
     * Every personal field here, country included, is nullable, while the international variant
     * below requires country as a plain String.
     */
    fun patchPersonalData(country: Country?, ssoToken: String, uid: String, client: String, xtoken: String, userId: String, taxPayerNumber: String?, gender: String?, birthday: String?, phone: String?, specialTime: String?, motherName: String?, zipcode: String?, street: String?, number: String?, neighborhood: String?, complement: String?, city: String?, state: String?): Single<DOlympiadUser>
    fun patchInternationalPersonalData(ssoToken: String, uid: String, client: String, xtoken: String, userId: String, birthday: String?, gender: String?, country: String, citizenIdType: String?, citizenIdNumber: String?): Single<DOlympiadUser>
    fun sendMessageToSupport(ssoToken: String, uid: String, client: String, subject: String, message: String): Completable
}
