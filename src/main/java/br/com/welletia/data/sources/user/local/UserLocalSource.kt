/*
 * Keeps the session in one private SharedPreferences file. The three auth values arrive through
 * the IAuthInterceptor callbacks and are read back as strings, which are empty when unset. The
 * signed-in user is stored as Gson JSON. The environment is stored as its string and turned back
 * into a DEnvironment through build-flavor mappers. Every write uses commit, so it finishes on the
 * calling thread. The Rx methods defer their work until they are subscribed.
 */
package br.com.welletia.data.sources.user.local

import android.content.Context
import android.content.SharedPreferences

import br.com.welletia.data.BuildConfig
import br.com.welletia.data.entities.environment.DEnvironment
import br.com.welletia.data.entities.session.DOlympiadUser
import br.com.welletia.data.interceptors.IAuthInterceptor
import br.com.welletia.data.utils.mapProductionDEnvironment
import br.com.welletia.data.utils.mapStagingDEnvironment
import br.com.welletia.fractalauth.data.exceptions.NoAuthenticatedUserException

import com.google.gson.Gson

import io.reactivex.Completable
import io.reactivex.Single

internal class UserLocalSource(
        private val context: Context,
        private val gson: Gson
): IUserLocalSource, IAuthInterceptor {

    /**
     * USER_PREFS names the preferences file, and the other constants are keys inside that single
     * file.
     */
    private companion object {
        const val USER_PREFS = "userPrefs"
        const val ENVIRONMENT_PREFS = "environmentPrefs"
        const val OLYMPIAD_USER_PREFS = "olympiadUserPrefs"
        const val OLYMPIAD_TOKEN_AUTH_PREFS = "olympiadTokenAuthPrefs"
        const val OLYMPIAD_CLIENT_AUTH_PREFS = "olympiadClientAuthPrefs"
        const val OLYMPIAD_UID_PREFS = "olympiadUidPrefs"
    }

    /**
     * The file is fetched again on each access, so all members read and write the same store.
     */
    private val sharedPreferences: SharedPreferences
        get() = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE)

    override fun onNewUid(uid: String) {
        // commit blocks until the value is written, and its success flag is ignored.
        sharedPreferences.edit().putString(OLYMPIAD_UID_PREFS, uid).commit()
    }

    override fun getSavedUid(): String {
        // A missing value becomes "", so callers cannot tell an unset uid from an empty one.
        return sharedPreferences.getString(OLYMPIAD_UID_PREFS, null) ?: ""
    }

    override fun onNewAccessToken(accessToken: String) {
        sharedPreferences.edit().putString(OLYMPIAD_TOKEN_AUTH_PREFS, accessToken).commit()
    }

    override fun getSavedAccessToken(): String {
        return sharedPreferences.getString(OLYMPIAD_TOKEN_AUTH_PREFS, null) ?: ""
    }

    override fun onNewClient(client: String) {
        sharedPreferences.edit().putString(OLYMPIAD_CLIENT_AUTH_PREFS, client).commit()
    }

    override fun getSavedAuthClient(): String {
        return sharedPreferences.getString(OLYMPIAD_CLIENT_AUTH_PREFS, null) ?: ""
    }

    override fun saveOlympiadUser(user: DOlympiadUser): Completable {
        // The write is deferred, so nothing is stored unless the Completable is subscribed.
        return Completable.fromCallable {
            sharedPreferences.edit().putString(OLYMPIAD_USER_PREFS, gson.toJson(user)).commit()
        }
    }

    override fun getSavedOlympiadUser(): Single<DOlympiadUser> {
        return Single.fromCallable {
            // A missing entry throws inside the callable, so the Single fails with
            // NoAuthenticatedUserException and does not emit.
            gson.fromJson(
                sharedPreferences.getString(OLYMPIAD_USER_PREFS, null) ?: throw NoAuthenticatedUserException(),
                DOlympiadUser::class.java
            )
        }
    }

    override fun saveEnvironment(environment: DEnvironment): Completable {
        return Completable.fromCallable {
            // Only the environment's string is stored. The getter rebuilds the full object by
            // matching that string.
            sharedPreferences.edit().putString(ENVIRONMENT_PREFS, environment.environment).commit()
        }
    }

    override fun getSavedEnvironment(): Single<DEnvironment> {
        return Single.fromCallable {
            synchronousGetSavedEnvironment()
        }
    }

    // Falls back to production when no environment has been saved yet
    private fun synchronousGetSavedEnvironment() : DEnvironment {
        return sharedPreferences.getString(ENVIRONMENT_PREFS, null)?.let {
            // A stored string that matches neither constant gives Unknown, not the production
            // fallback. For example, a saved staging value maps through
            // BuildConfig.FLAVOR.mapStagingDEnvironment().
            when (it) {
                DEnvironment.STAGING -> {
                    BuildConfig.FLAVOR.mapStagingDEnvironment()
                }
                DEnvironment.PRODUCTION -> {
                    BuildConfig.FLAVOR.mapProductionDEnvironment()
                }
                else -> {
                    DEnvironment.Unknown
                }
            }
        } ?: BuildConfig.FLAVOR.mapProductionDEnvironment()
    }
}
