/*
 * Stores the chosen DServer's name in a private SharedPreferences file and rebuilds it with
 * valueOf on read, both deferred until subscription.
 */
package br.com.welletia.fractalauth.data.sources.server.local

import android.content.Context
import android.content.SharedPreferences
import br.com.welletia.fractalauth.data.entities.DServer
import br.com.welletia.fractalauth.data.exceptions.NoSavedDgServerException
import io.reactivex.Completable
import io.reactivex.Single

internal class ServerLocalSource(
    private val context: Context
) : IServerLocalSource {
    companion object {
        private const val SERVER_PREFS = "dgServerPrefs"
        private const val ENVIRONMENT_PREFS = "dgEnvironmentPrefs"
    }

    private val sharedPreferences: SharedPreferences
        get() = context.getSharedPreferences(SERVER_PREFS, Context.MODE_PRIVATE)

    override fun saveDgServer(server: DServer): Completable =
        Completable.fromAction {
            // apply() writes to disk asynchronously, so the Completable can complete before the
            // value reaches disk.
            sharedPreferences
                .edit()
                .putString(ENVIRONMENT_PREFS, server.name)
                .apply()
        }

    override fun getSavedDgServer(): Single<DServer> =
        Single.fromCallable {
            // A missing key fails the Single with NoSavedDgServerException, and a stored name that
            // valueOf rejects fails it with valueOf's own error.
            sharedPreferences
                .getString(ENVIRONMENT_PREFS, null)
                ?.let(DServer::valueOf)
                ?: throw NoSavedDgServerException()
        }
}
