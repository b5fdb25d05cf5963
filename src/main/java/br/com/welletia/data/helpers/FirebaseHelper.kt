/*
 * Provides Firestore document references for the Android app version, in production or staging
 * collections, backed by one lazily built Firestore instance with persistence and logging off.
 */
package br.com.welletia.data.helpers

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings

object FirebaseHelper {

    private val firebase by lazy {
        val firestoreSettings = FirebaseFirestoreSettings.Builder()
            .setPersistenceEnabled(false)
            .build()

        FirebaseFirestore.setLoggingEnabled(false)
        // Settings are assigned inside the lazy block, so they apply before any document is
        // requested.
        FirebaseFirestore.getInstance().apply {
            this.firestoreSettings = firestoreSettings
        }
    }

    fun productionAppVersion(): DocumentReference =
        productionDocument()

    fun stagingAppVersion(): DocumentReference =
        stagingDocument()

    private fun productionDocument(): DocumentReference =
        firebase.document("/versions/android")

    private fun stagingDocument(): DocumentReference =
        firebase.document("/versions_staging/android")

}
