/*
 * Room DAO for participations, tracked by an isSync flag where 0 marks rows still to send and 1
 * marks synced rows; setParticipationForExamIdNotSync sets an exam's row back to 0 so
 * getPendingParticipation returns it, and the single-row queries use LIMIT 1.
 */
package br.com.welletia.data.sources.participation.local.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import br.com.welletia.data.entities.participation.DParticipation

import io.reactivex.Single

@Dao
interface IParticipationsLocalSource {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(participations: List<DParticipation>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(participation: DParticipation)

    @Query("SELECT * FROM DParticipation WHERE DParticipation.examId = :examId LIMIT 1")
    fun getParticipationForExam(examId: Int): Single<DParticipation>

    @Query("UPDATE DParticipation SET isSync = 0 WHERE DParticipation.examId = :examId")
    fun setParticipationForExamIdNotSync(examId: Int)

    @Query("SELECT * FROM DParticipation WHERE DParticipation.isSync = 0")
    fun getPendingParticipation(): Single<List<DParticipation>>

    @Query("SELECT * FROM DParticipation WHERE DParticipation.isSync = 1 LIMIT 1")
    fun getSyncParticipation() : Single<DParticipation>

    @Query("DELETE FROM DParticipation")
    fun deleteAll()

    /**
     * Runs block with this DAO as receiver, one call after another on the caller's thread, e.g.
     * transaction { deleteAll(); insert(list) }.
     */
    fun transaction(block: IParticipationsLocalSource.() -> Unit){ block.invoke(this) }
}
