/*
 * Keeps the signed-in DSsoUser as a Gson JSON string under one key of a private SharedPreferences
 * file, parses it back on read and wipes the whole file on clear.
 */
package br.com.welletia.fractalauth.data.sources.user.local

import android.content.Context
import android.content.SharedPreferences
import br.com.welletia.fractalauth.data.entities.DSsoUser
import br.com.welletia.fractalauth.data.exceptions.NoAuthenticatedUserException
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single

internal class UserLocalSource(
    private val context: Context,
    private val gson: Gson
) : IUserLocalSource {
    companion object {
        const val ACCOUNT_PREFS = "accountPrefs"
        const val SSO_USER_PREFS = "ssoUserPrefs"
    }

    private val sharedPreferences: SharedPreferences
        get() = context.getSharedPreferences(ACCOUNT_PREFS, Context.MODE_PRIVATE)

    override fun saveSsoUser(ssoUser: DSsoUser): Completable =
        Completable.fromCallable {
            // commit() writes synchronously on the subscribing thread, and
            // Completable.fromCallable discards the Boolean it returns.
            sharedPreferences
                .edit()
                .putString(SSO_USER_PREFS, ssoUser.let(gson::toJson))
                .commit()
        }

    override fun getSavedSsoUser(): Single<DSsoUser> =
        Single.fromCallable {
            // With no stored JSON, the Single fails with NoAuthenticatedUserException instead of
            // parsing.
            val jsonUser = sharedPreferences
                .getString(SSO_USER_PREFS, null)
                ?: throw NoAuthenticatedUserException()
            gson.fromJson(jsonUser, DSsoUser::class.java)
        }

    override fun clear(): Completable =
        Completable.fromAction {
            // clear() drops every key in the accountPrefs file, not only the user entry.
            sharedPreferences
                .edit()
                .clear()
                .commit()
        }
}
