/*
 * Loads editions, exam details and questions from remote sources and maps them to domain entities,
 * with each call carrying the saved access token, uid and auth client. Starting an exam creates a
 * participation remotely, then either fails with ExamAccessDeniedException or stores the
 * participation and its answers through the local sources. The repository itself keeps no state
 * between calls beyond what those local sources hold.
 */
package br.com.welletia.data.repositories.exam

import br.com.welletia.data.exceptions.ExamAccessDeniedException
import br.com.welletia.data.mappers.exam.EditionMapper
import br.com.welletia.data.mappers.exam.ExamMapper
import br.com.welletia.data.mappers.question.QuestionMapper
import br.com.welletia.data.sources.exam.remote.IExamRemoteSource
import br.com.welletia.data.sources.participation.local.daos.IAnswersLocalSource
import br.com.welletia.data.sources.participation.local.daos.IParticipationsLocalSource
import br.com.welletia.data.sources.participation.remote.IParticipationRemoteSource
import br.com.welletia.data.sources.question.remote.IQuestionRemoteSource
import br.com.welletia.data.sources.user.local.IUserLocalSource
import br.com.welletia.domain.entities.exam.Edition
import br.com.welletia.domain.entities.exam.Exam
import br.com.welletia.domain.entities.question.Question
import br.com.welletia.domain.repositories.IExamRepository

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Concrete implementation for the [IExamRepository] contract.
 *
 * @see [IExamRepository]
 */
class ExamRepository(
        private val userLocalSource: IUserLocalSource,
        private val examRemoteSource: IExamRemoteSource,
        private val participationLocalSource: IParticipationsLocalSource,
        private val participationRemoteSource: IParticipationRemoteSource,
        private val questionRemoteSource: IQuestionRemoteSource,
        private val answerLocalSource: IAnswersLocalSource,
        private val editionMapper: EditionMapper,
        private val examMapper: ExamMapper,
        private val questionMapper: QuestionMapper
) : IExamRepository {

    /**
     * This returns one Edition rather than a list: the remote payload for the given editionId goes
     * through EditionMapper, whose transform here yields a single entity.
     */
    override fun loadExams(editionId: String): Single<Edition> = examRemoteSource
            .loadExams(
                    userLocalSource.getSavedAccessToken(),
                    userLocalSource.getSavedUid(),
                    userLocalSource.getSavedAuthClient(),
                    editionId)
            .map { editionMapper.transform(it) }

    /**
     * The credentials are read at call time, and examId only selects which remote record is loaded
     * before ExamMapper converts it.
     */
    override fun loadExamDetails(examId: Int): Single<Exam> = examRemoteSource
            .loadExamDetails(
                    userLocalSource.getSavedAccessToken(),
                    userLocalSource.getSavedUid(),
                    userLocalSource.getSavedAuthClient(),
                    examId)
            .map { examMapper.transform(it) }

    /**
     * The remote participation gets examId copied in before any check, so whatever is stored
     * locally carries the exam it was started for; callers see only completion or an error.
     */
    override fun postStartExam(examId: Int): Completable = participationRemoteSource
            .createParticipation(
                    ssoToken = userLocalSource.getSavedAccessToken(),
                    uid = userLocalSource.getSavedUid(),
                    client = userLocalSource.getSavedAuthClient(),
                    examId = examId)
            .map { it.copy(examId = examId) }
            .flatMapCompletable {
                // No time left at all means the exam can no longer be taken
                if (it.timeLeft <= 0 && it.timeLeft >= 0)
                    // Both comparisons together hold only for timeLeft equal to 0: a participation
                    // with 0 left errors here, while one with 30 goes on to be stored.
                    Completable.error(ExamAccessDeniedException())
                else
                    Completable.fromAction {
                        // fromAction defers the database writes until the Completable is
                        // subscribed, and the participation and its answers are written inside the
                        // same transaction block.
                        participationLocalSource.transaction {
                            insert(it)
                            // The answers come from the same participation object returned by the
                            // remote call, so they are stored alongside it rather than fetched
                            // separately.
                            answerLocalSource.insert(it.answers)
                        }
                    }
            }

    /**
     * examId is not part of the request: the question is looked up by questionId alone and then
     * converted by QuestionMapper.
     */
    override fun getExamQuestion(examId: Int, questionId: Int): Single<Question> = questionRemoteSource
            .loadQuestionById(
                    userLocalSource.getSavedAccessToken(),
                    userLocalSource.getSavedUid(),
                    userLocalSource.getSavedAuthClient(),
                    questionId
            )
            .map { questionMapper.transform(it) }
}
