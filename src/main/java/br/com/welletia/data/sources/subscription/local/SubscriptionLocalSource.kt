/*
 * Persists subscription selections as Gson JSON strings in a private SharedPreferences file and
 * reads them back as RxJava sources. Each save serializes the object under a fixed key and commits
 * synchronously; each read fetches that key and deserializes it, or fails with a type-specific
 * NoSaved exception when nothing was stored. State and city have separate user and school keys
 * chosen by fromUser, while school, segment and grade have one key each. Nothing runs until
 * subscription, so a save must complete before the matching read can see its value.
 */
package br.com.welletia.data.sources.subscription.local

import android.content.Context
import android.content.SharedPreferences

import br.com.welletia.data.entities.subscription.DCity
import br.com.welletia.data.entities.subscription.DGrade
import br.com.welletia.data.entities.subscription.DSchool
import br.com.welletia.data.entities.subscription.DSegment
import br.com.welletia.data.entities.subscription.DState
import br.com.welletia.data.exceptions.NoSavedCityException
import br.com.welletia.data.exceptions.NoSavedGradeException
import br.com.welletia.data.exceptions.NoSavedSchoolException
import br.com.welletia.data.exceptions.NoSavedSegmentException
import br.com.welletia.data.exceptions.NoSavedStateException

import com.google.gson.Gson

import io.reactivex.Completable
import io.reactivex.Single

class SubscriptionLocalSource(private val context: Context,
                              private val gson: Gson) : ISubscriptionLocalSource {

    /**
     * A getter rather than a stored value, so the preferences are looked up from the context on
     * every access; Android caches the instance per name, so repeated calls return the same
     * object.
     */
    private val sharedPreferences : SharedPreferences get() = context.getSharedPreferences(SUBS_PREFS, Context.MODE_PRIVATE)


    /* Save value */

    override fun saveSelectedState(state: DState, fromUser: Boolean) = Completable.fromCallable {
        // commit writes on the thread that subscribes and blocks it until done; its boolean result
        // is returned from the callable and discarded by the Completable.
        sharedPreferences
                .edit()
                .putString(if (fromUser) SUBS_USER_STATE_PREFS else SUBS_SCHOOL_STATE_PREFS, gson.toJson(state))
                .commit()
    }

    /**
     * Same pattern as the state save: true writes the user's city key and false the school's city
     * key, so the two never overwrite each other.
     */
    override fun saveSelectedCity(city: DCity, fromUser: Boolean) = Completable.fromCallable {
        sharedPreferences
                .edit()
                .putString(if (fromUser) SUBS_USER_CITY_PREFS else SUBS_SCHOOL_CITY_PREFS, gson.toJson(city))
                .commit()
    }

    override fun saveSelectedSchool(school: DSchool) = Completable.fromCallable {
        sharedPreferences
                .edit()
                .putString(SUBS_SCHOOL_PREFS, gson.toJson(school))
                .commit()
    }

    override fun saveSelectedSegment(segment: DSegment) = Completable.fromCallable {
        sharedPreferences
                .edit()
                .putString(SUBS_SEGMENT_PREFS, gson.toJson(segment))
                .commit()
    }

    override fun saveSelectedGrade(grade: DGrade) = Completable.fromCallable {
        sharedPreferences
                .edit()
                .putString(SUBS_GRADE_PREFS, gson.toJson(grade))
                .commit()
    }



    /* Get value */

    override fun getSelectedState(fromUser: Boolean) = Single.fromCallable {
        // A missing key makes getString return null, and the elvis throw surfaces inside
        // fromCallable as an onError carrying NoSavedStateException; a stored value is parsed back
        // into DState by Gson.
        gson.fromJson(sharedPreferences.getString(if (fromUser) SUBS_USER_STATE_PREFS else SUBS_SCHOOL_STATE_PREFS, null)
                          ?: throw NoSavedStateException(),
                      DState::class.java)
    }

    override fun getSelectedCity(fromUser: Boolean) = Single.fromCallable {
        gson.fromJson(sharedPreferences.getString(if (fromUser) SUBS_USER_CITY_PREFS else SUBS_SCHOOL_CITY_PREFS, null)
                          ?: throw NoSavedCityException(),
                      DCity::class.java)
    }

    override fun getSelectedSchool() = Single.fromCallable {
        gson.fromJson(sharedPreferences.getString(SUBS_SCHOOL_PREFS, null)
                          ?: throw NoSavedSchoolException(),
                      DSchool::class.java)
    }

    override fun getSelectedSegment() = Single.fromCallable {
        gson.fromJson(sharedPreferences.getString(SUBS_SEGMENT_PREFS, null)
                          ?: throw NoSavedSegmentException(),
                      DSegment::class.java)
    }

    override fun getSelectedGrade() = Single.fromCallable {
        gson.fromJson(sharedPreferences.getString(SUBS_GRADE_PREFS, null)
                          ?: throw NoSavedGradeException(),
                      DGrade::class.java)
    }


    /**
     * An empty key wipes every entry in the file; otherwise only the matching key is removed, and
     * a string that matches none of the cases leaves the file untouched. The constants are
     * private, so outside callers must pass the same literal strings.
     */
    override fun clear(key: String) = Completable.fromAction {
        if (key.isEmpty()) {
            sharedPreferences.edit().clear().commit()
        } else {
            when (key) {
                SUBS_USER_CITY_PREFS -> sharedPreferences.edit().remove(SUBS_USER_CITY_PREFS).commit()
                SUBS_USER_STATE_PREFS -> sharedPreferences.edit().remove(SUBS_USER_STATE_PREFS).commit()
                SUBS_GRADE_PREFS -> sharedPreferences.edit().remove(SUBS_GRADE_PREFS).commit()
                SUBS_SCHOOL_CITY_PREFS -> sharedPreferences.edit().remove(SUBS_SCHOOL_CITY_PREFS).commit()
                SUBS_SCHOOL_PREFS -> sharedPreferences.edit().remove(SUBS_SCHOOL_PREFS).commit()
                SUBS_PREFS -> sharedPreferences.edit().remove(SUBS_PREFS).commit()
                SUBS_SCHOOL_STATE_PREFS -> sharedPreferences.edit().remove(SUBS_SCHOOL_STATE_PREFS).commit()
                SUBS_SEGMENT_PREFS -> sharedPreferences.edit().remove(SUBS_SEGMENT_PREFS).commit()
            }
        }
    }

    /**
     * SUBS_PREFS names the preferences file itself; the rest are keys inside it, one per stored
     * selection.
     */
    companion object {
        private const val SUBS_PREFS = "subsPrefs"                    // Pref to save all the last selected items
        private const val SUBS_USER_STATE_PREFS = "subsUserStatePrefs"
        private const val SUBS_USER_CITY_PREFS = "subsUserCityPrefs"
        private const val SUBS_SCHOOL_STATE_PREFS = "subsSchoolStatePrefs"
        private const val SUBS_SCHOOL_CITY_PREFS = "subsSchoolCityPrefs"
        private const val SUBS_SCHOOL_PREFS = "subsSchoolPrefs"
        private const val SUBS_SEGMENT_PREFS = "subsSegmentPrefs"
        private const val SUBS_GRADE_PREFS = "subsGradePrefs"
    }
}
