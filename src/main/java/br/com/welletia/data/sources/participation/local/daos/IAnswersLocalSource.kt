/*
 * Room DAO that stores answers and streams them back by exam, or by exam and question; both
 * inserts overwrite any row whose primary key already exists, and deleteAll empties the table.
 */
package br.com.welletia.data.sources.participation.local.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import br.com.welletia.data.entities.participation.DAnswer

import io.reactivex.Flowable

@Dao
interface IAnswersLocalSource {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(answers: List<DAnswer>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(answer: DAnswer)

    @Query("SELECT * FROM DAnswer WHERE DAnswer.examId = :examId")
    fun getAnswersForExam(examId: Int): Flowable<List<DAnswer>>

    /**
     * If several rows share the exam and question, LIMIT 1 returns just one of them.
     */
    @Query("SELECT * from DAnswer WHERE DAnswer.examId = :examId AND DAnswer.questionId = :questionId LIMIT 1")
    fun getAnswerForExamQuestion(examId: Int, questionId: Int): Flowable<DAnswer>

    @Query("DELETE FROM DAnswer")
    fun deleteAll()
}
