/*
 * Checks under Robolectric that the Room-backed ParticipationDatabase taken from Koin keeps
 * participations and answers, and that a database file marked as schema version 16 still gives
 * back its rows. Each write and read runs on Schedulers.io(), and the test blocks until it
 * completes. Both tests rely on a Koin context already being started when they run.
 */
package br.com.welletia.data

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import br.com.welletia.data.entities.participation.DAnswer
import br.com.welletia.data.entities.participation.DParticipation
import br.com.welletia.data.sources.participation.local.ParticipationDatabase
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ParticipationDatabaseTest {

    @Test
    fun aParticipationAndItsAnswersComeBackThroughTheDaos() {
        val database = GlobalContext.get().get<ParticipationDatabase>()
        // The assertions below read these fields as id 40, exam 7, isSync false and 60 000 ms
        // left, and each answer as exam 7 with a question id, a question time and an option id.
        val participation = DParticipation(40, 7, false, 60_000L, "2026-12-17T10:00:00Z",
            listOf(DAnswer(7, 1, 12, "op-3"), DAnswer(7, 2, 30, "op-8")))
        Completable.fromAction {
            // The participation row and its answer rows are written inside one transaction block
            // of the participation DAO.
            database.participationDao().transaction {
                insert(participation)
                database.answerDao().insert(participation.answers)
            }
            // The later check expects exactly two answers, with question 2 holding "op-9" and 45,
            // so an insert that kept both rows for question 2 would fail it.
            database.answerDao().insert(DAnswer(7, 2, 45, "op-9")) // answering again replaces
        }.subscribeOn(Schedulers.io()).blockingAwait()

        // The participation is read back on Schedulers.io() and the test blocks until it arrives.
        val stored = database.participationDao().getParticipationForExam(7).subscribeOn(Schedulers.io()).blockingGet()
        // The four fields are compared as one list, so a failure shows all of them at once.
        assertEquals(listOf(40, 7, false, 60_000L), listOf(stored.id, stored.examId, stored.isSync, stored.timeLeft))
        // The answers query is a stream, so only its first emission is taken.
        val answers = database.answerDao().getAnswersForExam(7).subscribeOn(Schedulers.io()).blockingFirst()
        // Sorting by question id keeps the check independent of row order: question 1 gives
        // ("op-3", 12) and question 2 gives ("op-9", 45).
        assertEquals(listOf("op-3" to 12, "op-9" to 45), answers.sortedBy { it.questionId }.map { it.optionId to it.questionTime })
        // The participation was stored with isSync false, and the pending query must return
        // exactly that one row.
        assertEquals(listOf(stored), database.participationDao().getPendingParticipation().subscribeOn(Schedulers.io()).blockingGet())
    }

    @Test
    fun aParticipationStoredByTheInstalledVersionIsKept() {
        // The file as the installed app left it: schema version 16, with a participation not sent yet.
        val app = RuntimeEnvironment.getApplication()
        // A second Room instance on the same file name writes the row that an earlier install
        // would have left.
        val installed = Room.databaseBuilder(app, ParticipationDatabase::class.java, ParticipationDatabase.DB_NAME).build()
        Completable.fromAction { installed.participationDao().insert(DParticipation(40, 7, false, 60_000L, "2026-12-17T10:00:00Z")) }
            .subscribeOn(Schedulers.io()).blockingAwait()
        // Closed before the raw SQLite handle below opens the same file.
        installed.close()
        // Sets the file's user_version to 16 directly, so the next Room open treats the file as
        // schema version 16.
        SQLiteDatabase.openDatabase(app.getDatabasePath(ParticipationDatabase.DB_NAME).path, null, SQLiteDatabase.OPEN_READWRITE).apply { version = 16; close() }

        val database = GlobalContext.get().get<ParticipationDatabase>()
        // The row with id 40 must still be readable after the database from Koin opens the
        // version-16 file.
        assertEquals(40, database.participationDao().getParticipationForExam(7).subscribeOn(Schedulers.io()).blockingGet().id)
    }
}
