/*
 * Reads app-update settings from a Firestore document chosen by environment and offers each one as
 * a one-shot RxJava Single. Both public methods get the document from getDocumentReference, attach
 * a snapshot listener and turn its first snapshot or error into the Single's result. The listener
 * registration is removed once the Single ends or is disposed. Each subscription attaches its own
 * listener, and nothing is kept between calls.
 */
package br.com.welletia.data.sources.firebase

import br.com.welletia.data.entities.environment.DEnvironment
import br.com.welletia.data.helpers.FirebaseHelper

import com.google.firebase.firestore.DocumentReference

import io.reactivex.Single

class FirebaseRemoteSource : IDatabaseRemoteSource {

    override fun getAppVersion(environment: DEnvironment): Single<String> {
        return Single.create<String> { emitter ->
            try {
                val registration = getDocumentReference(environment.environment)
                    .addSnapshotListener { snapshot, error ->
                        if (error != null) {
                            // tryOnError, unlike onError, raises no undeliverable error when the
                            // Single has already finished, since the listener can fire again
                            // later.
                            emitter.tryOnError(error)
                        } else {
                            // A null snapshot or a missing field gives an empty string. Any stored
                            // type is turned into text, so a number 3 becomes "3".
                            val result = snapshot?.get("version")?.toString() ?: ""
                            // Later snapshots call onSuccess again, but only the first is
                            // delivered.
                            emitter.onSuccess(result)
                        }
                    }
                // The first answer ends the Single, and ending or disposing it stops listening.
                emitter.setCancellable { registration.remove() }
            } catch (exception: Exception) {
                // Catches failures while getting the reference or attaching the listener.
                emitter.tryOnError(exception)
            }
        }
    }

    /**
     * Same flow as getAppVersion, reading the forced_update flag instead.
     */
    override fun forceAppUpdate(environment: DEnvironment): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            try {
                val registration = getDocumentReference(environment.environment)
                    .addSnapshotListener { snapshot, error ->
                        if (error != null) {
                            emitter.tryOnError(error)
                        } else {
                            // getBoolean gives null for a missing field, so an absent field means
                            // no forced update.
                            val result = snapshot?.getBoolean("forced_update") ?: false
                            emitter.onSuccess(result)
                        }
                    }
                emitter.setCancellable { registration.remove() }
            } catch (exception: Exception) {
                emitter.tryOnError(exception)
            }
        }
    }

    /**
     * Only an exact match with DEnvironment.PRODUCTION selects production. Every other value,
     * including unknown ones, uses staging.
     */
    private fun getDocumentReference(environment: String): DocumentReference {
        return if (environment == DEnvironment.PRODUCTION) {
            FirebaseHelper.productionAppVersion()
        } else {
            FirebaseHelper.stagingAppVersion()
        }
    }
}
