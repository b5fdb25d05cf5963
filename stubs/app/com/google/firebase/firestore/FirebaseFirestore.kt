// Stand-in for Cloud Firestore (com.google.firebase.firestore), which no registry serves: only the
// members the app calls. A document is read once over HTTPS from the Firestore REST address of the
// app's Firebase project (the documents stand-in in stubs/servers answers it), and the listener is
// called on the main thread with the snapshot, or with the error, unless its registration was
// removed before.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class FirebaseFirestore private constructor() {

    var firestoreSettings: FirebaseFirestoreSettings = FirebaseFirestoreSettings.Builder().build()

    fun document(path: String) = DocumentReference(path.trim('/'))

    companion object {
        private val firestore by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance() = firestore

        @JvmStatic
        fun setLoggingEnabled(enabled: Boolean) {}
    }
}

/** This stand-in keeps no local cache, so persistence has nothing to turn off. */
class FirebaseFirestoreSettings private constructor() {

    class Builder {
        fun setPersistenceEnabled(enabled: Boolean) = this

        fun build() = FirebaseFirestoreSettings()
    }
}

class FirebaseFirestoreException(message: String, cause: Throwable? = null) : Exception(message, cause)

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class DocumentReference internal constructor(private val path: String) {

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        val project = FirebaseApp.getInstance().options.projectId
        val call = client.newCall(Request.Builder()
            .url("https://firestore.googleapis.com/v1/projects/$project/databases/(default)/documents/$path")
            .build())
        val main = Handler(Looper.getMainLooper())
        // Once removed, the listener is not called any more.
        val deliver = { value: DocumentSnapshot?, error: FirebaseFirestoreException? ->
            main.post { if (!call.isCanceled()) listener.onEvent(value, error) }
        }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                deliver(null, FirebaseFirestoreException(e.toString(), e))
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.use { it.body?.string().orEmpty() }
                if (!response.isSuccessful) {
                    deliver(null, FirebaseFirestoreException("HTTP ${response.code}: $body"))
                    return
                }
                val fields = JsonParser.parseString(body).asJsonObject.getAsJsonObject("fields") ?: JsonObject()
                deliver(DocumentSnapshot(fields), null)
            }
        })
        return ListenerRegistration { call.cancel() }
    }

    private companion object {
        val client = OkHttpClient()
    }
}

/** The document's fields, each a Firestore REST value such as {"stringValue": "3.8.5"}. */
class DocumentSnapshot internal constructor(private val fields: JsonObject) {

    fun get(field: String): Any? {
        val value = fields.getAsJsonObject(field)?.entrySet()?.firstOrNull() ?: return null
        return when (value.key) {
            "booleanValue" -> value.value.asBoolean
            "integerValue" -> value.value.asLong
            "doubleValue" -> value.value.asDouble
            "nullValue" -> null
            else -> value.value.asString
        }
    }

    fun getBoolean(field: String) = get(field) as? Boolean
}
