/*
 * Exposes user-profile operations as Rx Single or Completable results: reading the logged-in
 * olympiad user, patching domestic or international personal data, and sending a support message.
 * Every method hands one user-repository call to a base-class executor helper and passes its
 * arguments through as given, with none checked or altered here.
 */
package br.com.welletia.domain.interactors.user

import br.com.welletia.domain.entities.edition.Country
import br.com.welletia.domain.entities.session.OlympiadUser
import br.com.welletia.domain.executors.IExecutor
import br.com.welletia.domain.interactors.base.BaseUseCase
import br.com.welletia.domain.repositories.IUserRepository

import io.reactivex.Completable
import io.reactivex.Single

class UserUseCases constructor(
        executor: IExecutor,
        private val userRepository: IUserRepository) : BaseUseCase(executor) {

    fun getOlympiadUser(): Single<OlympiadUser> {
        return singleOnExecutor(userRepository) {
            getLoggedOlympiadUser()
        }
    }

    /**
     * specialTime and motherName default to null but sit before required parameters, so a caller
     * can omit them only by passing the later arguments by name.
     */
    fun updatePersonalData(country: Country?,
                           xtoken: String,
                           taxPayerNumber: String?,
                           gender: String?,
                           birthday: String?,
                           phone: String?,
                           specialTime: String? = null,
                           motherName: String? = null,
                           zipcode: String?,
                           street: String?,
                           number: String?,
                           neighborhood: String?,
                           complement: String?,
                           city: String?,
                           state: String?): Completable {
        return completableOnExecutor(userRepository) {
            // Arguments are passed by position in declared order, and many neighbours are nullable
            // Strings, so a reordering on either side would compile yet swap values silently.
            patchPersonalData(country, xtoken, taxPayerNumber, gender, birthday, phone, specialTime, motherName, zipcode, street, number, neighborhood, complement, city, state)
        }
    }

    fun updateInternationalPersonalData(xtoken: String,
                                        gender: String?,
                                        birthday: String?,
                                        country: String,
                                        citizenIdType: String? = null,
                                        citizenIdNumber: String? = null): Completable {
        return completableOnExecutor(userRepository) {
            patchInternationalPersonalData(xtoken, gender, birthday, country, citizenIdType, citizenIdNumber)
        }
    }

    fun sendMessageToSupport(subject: String,

                             message: String): Completable {
        return completableOnExecutor(userRepository) {
            // With the repository as the block's receiver, this resolves to the repository's
            // sendMessageToSupport rather than recursing into this method.
            sendMessageToSupport(subject, message)
        }
    }


}
