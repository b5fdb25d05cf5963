/*
 * Contract for loading an edition's exams, one exam's details and one question, plus a start call.
 */
package br.com.welletia.domain.repositories

import br.com.welletia.domain.entities.exam.Edition
import br.com.welletia.domain.entities.exam.Exam
import br.com.welletia.domain.entities.question.Question
import io.reactivex.Completable
import io.reactivex.Single

interface IExamRepository {

    /**
     * The edition id is a String here, while the other methods take Int ids.
     */
    fun loadExams(editionId: String): Single<Edition>

    fun loadExamDetails(examId: Int): Single<Exam>

    fun getExamQuestion(examId: Int, questionId: Int): Single<Question>

    /**
     * The Completable carries no value: it only completes or fails.
     */
    fun postStartExam(examId: Int): Completable
}
