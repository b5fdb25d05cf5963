/*
 * Exposes exam operations as RxJava streams, each passing the repository and a block calling one
 * of its methods to the base helpers, which run it with the executor given at construction.
 */
package br.com.welletia.domain.interactors.exam

import br.com.welletia.domain.entities.exam.Edition
import br.com.welletia.domain.entities.exam.Exam
import br.com.welletia.domain.entities.question.Question
import br.com.welletia.domain.executors.IExecutor
import br.com.welletia.domain.interactors.base.BaseUseCase
import br.com.welletia.domain.repositories.IExamRepository
import io.reactivex.Completable
import io.reactivex.Single

class ExamUseCases(executor: IExecutor, private val examRepository: IExamRepository) : BaseUseCase(executor) {

    /**
     * Returns a whole Edition for the given id, so the exams arrive grouped under their edition;
     * the id is a String here, unlike the Int ids below.
     */
    fun getExams(editionId: String): Single<Edition> = singleOnExecutor(examRepository, { loadExams(editionId) })

    fun getExamDetails(examId: Int): Single<Exam> = singleOnExecutor(examRepository, { loadExamDetails(examId) })

    /**
     * Completable because starting an exam yields no value: subscribers see only completion or an
     * error.
     */
    fun startExam(examId: Int): Completable = completableOnExecutor(examRepository, { postStartExam(examId) })

    fun getQuestion(examId: Int, questionId: Int): Single<Question> = singleOnExecutor(examRepository, { getExamQuestion(examId, questionId) })
}
