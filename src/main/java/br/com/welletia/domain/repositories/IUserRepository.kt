/*
 * Contract for the logged user: API authentication with an SSO token, logout, saving and reading
 * the Environment, support messages, and personal-data updates. Each write returns a Completable
 * and each read returns a Single.
 */
package br.com.welletia.domain.repositories

import br.com.welletia.domain.entities.edition.Country
import br.com.welletia.domain.entities.environment.Environment
import br.com.welletia.domain.entities.session.OlympiadUser
import io.reactivex.Completable
import io.reactivex.Single

interface IUserRepository {
    fun getLoggedOlympiadUser(): Single<OlympiadUser>

    fun authenticateOnApi(ssoToken: String): Completable

    fun logoutFromApi(): Completable

    fun saveEnvironment(environment: Environment): Completable

    fun getSavedEnvironment(): Single<Environment>

    fun sendMessageToSupport(subject: String, message: String): Completable

    /**
     * Only xtoken and country are required here; the other fields are nullable and may be left
     * out.
     */
    fun patchInternationalPersonalData(
            xtoken: String,
            gender: String?,
            birthday: String?,
            country: String,
            citizenIdType: String?,
            citizenIdNumber: String?
    ): Completable

    /**
     * Unlike the international variant, country is a nullable Country rather than a String; xtoken
     * is the only required argument.
     */
    fun patchPersonalData(
            country: Country?,
            xtoken: String,
            taxPayerNumber: String?,
            gender: String?,
            birthday: String?,
            phone: String?,
            specialTime: String?,
            motherName: String?,
            zipcode: String?,
            street: String?,
            number: String?,
            neighborhood: String?,
            complement: String?,
            city: String?,
            state: String?
    ): Completable
}
