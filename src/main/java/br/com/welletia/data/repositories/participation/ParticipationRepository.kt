/*
 * Keeps exam participations and their answers in a local store and syncs them with a remote
 * service, reading the saved user's token, uid and client for every remote call. A new answer is
 * written locally and its participation flagged not synced before an upload is tried. Pending
 * participations are later uploaded answer by answer, and each affected exam is refetched, storing
 * the server copy as synced. One shared disposable bag holds the background upload so saving an
 * answer or a forced fetch can cancel it, and a behavior subject publishes whether that upload is
 * running.
 */
package br.com.welletia.data.repositories.participation

import br.com.welletia.data.entities.participation.DAnswer
import br.com.welletia.data.entities.participation.DParticipation
import br.com.welletia.data.mappers.participation.AnswerMapper
import br.com.welletia.data.mappers.participation.ParticipationMapper
import br.com.welletia.data.mappers.participation.ParticipationResultMapper
import br.com.welletia.data.mappers.participation.RankingRowMapper
import br.com.welletia.data.sources.participation.local.daos.IAnswersLocalSource
import br.com.welletia.data.sources.participation.local.daos.IParticipationsLocalSource
import br.com.welletia.data.sources.participation.remote.IParticipationRemoteSource
import br.com.welletia.data.sources.user.local.IUserLocalSource
import br.com.welletia.domain.entities.participation.Answer
import br.com.welletia.domain.entities.participation.Participation
import br.com.welletia.domain.entities.participation.ParticipationResult
import br.com.welletia.domain.entities.participation.RankingRow
import br.com.welletia.domain.executors.IExecutor
import br.com.welletia.domain.repositories.IParticipationRepository

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Completable.complete
import io.reactivex.Completable.fromAction
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

import me.porge.rxpagination.PaginatedSource
import me.porge.rxpagination.PaginationCommand

/**
 * Implementação de [IParticipationRepository] interagindo com as camadas local e remota.
 */
class ParticipationRepository(
        private val executor: IExecutor,
        private val userLocalSource: IUserLocalSource,
        private val participationLocalSource: IParticipationsLocalSource,
        private val participationRemoteSource: IParticipationRemoteSource,
        internal val answersLocalSource: IAnswersLocalSource,
        // mappers
        private val answerMapper: AnswerMapper,
        private val participationResultMapper: ParticipationResultMapper,
        private val rankingRowMapper: RankingRowMapper,
        private val participationMapper: ParticipationMapper,
        // composite disposables
        private val pendingParticipationsDisposeBag: CompositeDisposable
) : IParticipationRepository {

    /**
     * Any local read error, such as no stored participation for the exam, falls back to an empty
     * DParticipation, so callers get a mapped default instead of an error.
     */
    override fun loadParticipationForExam(examId: Int): Single<Participation> =
            participationLocalSource.getParticipationForExam(examId)
                    .onErrorResumeNext {
                        Single.just(DParticipation())
                    }
                    .map { participationMapper.transform(it) }

    /**
     * Order matters: on subscribe the background upload is cancelled, then the answer insert and
     * the not-synced flag are written in one transaction, and only after that completes is this
     * answer uploaded on its own; an upload error fails the returned Completable, although the
     * local write has already completed.
     */
    override fun savePendingAnswer(examId: Int, questionId: Int, questionTime: Int, optionId: String): Completable {
        val answer = DAnswer(examId, questionId, questionTime, optionId)

        return fromAction {
            participationLocalSource.transaction {
                answersLocalSource.insert(answer)
                // Flagging the participation in the same transaction as the insert keeps the
                // stored answer and its pending state written together.
                setParticipationForExamIdNotSync(examId)
            }
        }.doOnSubscribe {
            // stop any running synchronization while a new answer is pending
            pendingParticipationsDisposeBag.clear()
        }.andThen(
                uploadSingleAnswer(answer)
        )
    }

    override fun getAnswerForExamQuestion(examId: Int, questionId: Int): Flowable<Answer> =
            answersLocalSource.getAnswerForExamQuestion(examId, questionId)
                    .map { answerMapper.transform(it) }

    /**
     * Takes only the first emission of the local stream as a one-shot snapshot; if the stream
     * completes without emitting, firstOrError fails with NoSuchElementException.
     */
    override fun checkAnswersForExam(examId: Int): Single<List<Answer>> =
            answersLocalSource.getAnswersForExam(examId)
                    .firstOrError()
                    .map { answerMapper.transform(it) }

    /**
     * Unlike checkAnswersForExam, this keeps following the local stream and remaps every list it
     * emits.
     */
    override fun getAnswersForExam(examId: Int): Flowable<List<Answer>> =
            answersLocalSource.getAnswersForExam(examId)
                    .map { answerMapper.transform(it) }

    /**
     * With uploadPending, the bag is cleared and the pending-upload chain is built when this
     * method is called, not on subscribe; the remote fetch runs only after that upload completes,
     * so an upload error skips the fetch.
     */
    override fun fetchAnswers(examId: Int, uploadPending: Boolean): Completable {
        val uploadPendingCompletable = if (uploadPending) {
            // Clearing here cancels any run started by uploadLocalAnswers, so it does not proceed
            // alongside the upload started in this method.
            pendingParticipationsDisposeBag.clear()
            uploadPendingParticipations()
        } else complete()

        return uploadPendingCompletable.andThen(
                with(userLocalSource) {
                    // The token, uid and client are read inside flatMap, so they are taken only
                    // after the saved user has been obtained.
                    getSavedOlympiadUser().flatMap { sapientiaUser ->
                        participationRemoteSource.getParticipationByExamIdAndUserId(
                                ssoToken = getSavedAccessToken(),
                                uid = getSavedUid(),
                                client = getSavedAuthClient(),
                                examId = examId,
                                sapientiaUserId = sapientiaUser.id
                        )
                    }
                }
        ).flatMapCompletable { participations ->
            participations
                    .takeIf { it.isNotEmpty() }
                    ?.let { participation ->
                        fromAction {
                            // Only the first participation returned is stored, under the requested
                            // examId and marked as synced because it comes from the server; an
                            // empty list stores nothing.
                            participationLocalSource.transaction {
                                insert(participation.first().copy(examId = examId, isSync = true))
                                answersLocalSource.insert(participation.first().copy(examId = examId).answers)
                            }
                        }
                    } ?: complete()
        }
    }

    /**
     * Returns the flowable held at call time; resetParticipationsUploadFollowers replaces the
     * field later, so subscribers from before a reset stay on the old stream.
     */
    override fun isUploadingPendingParticipations(): Flowable<Boolean> =
            isUploadingParticipationsFlowable

    /**
     * Fire-and-forget: returns at once if the subject already says an upload is running, otherwise
     * subscribes on the executor's scheduler and adds the subscription to the shared bag so
     * savePendingAnswer and fetchAnswers can cancel it.
     */
    override fun uploadLocalAnswers() {
        val subject = isUploadingParticipationsSubject

        if (subject.value == true) {
            return
        }

        // The subject goes true on subscribe and back to false on completion, error or disposal,
        // which is what isUploadingPendingParticipations reports.
        uploadPendingParticipations()
                .doOnSubscribe { subject.onNext(true) }
                .doAfterTerminate { subject.onNext(false) }
                .doOnDispose { subject.onNext(false) }
                .subscribeOn(executor.scheduler)
                .subscribeBy(
                        onError = {
                            if (subject.hasObservers()) {
                                // The error is pushed to the subject only when it has observers;
                                // the followers are then replaced because an errored subject
                                // ignores any later onNext.
                                subject.onError(it)
                            }
                            resetParticipationsUploadFollowers()
                        }
                ).addTo(pendingParticipationsDisposeBag)
    }

    /**
     * Remote-only lookup: with at least one participation for the exam, the result for the first
     * one's id is fetched; with none, the exam-level result is fetched and marked hasParticipation
     * = false.
     */
    override fun getParticipationResultForExam(examId: Int): Single<ParticipationResult> =
            with(userLocalSource) {
                getSavedOlympiadUser()
                        .flatMap { sapientiaUser ->
                            participationRemoteSource.getParticipationByExamIdAndUserId(
                                    ssoToken = getSavedAccessToken(),
                                    uid = getSavedUid(),
                                    client = getSavedAuthClient(),
                                    examId = examId,
                                    sapientiaUserId = sapientiaUser.id
                            )
                        }.flatMap { participations ->
                            participations
                                    .takeIf { it.isNotEmpty() }
                                    ?.let { participation ->
                                        participationRemoteSource.getParticipationResult(
                                                ssoToken = getSavedAccessToken(),
                                                uid = getSavedUid(),
                                                client = getSavedAuthClient(),
                                                participationId = participation.first().id
                                        )
                                    } ?: participationRemoteSource.getParticipationResultByExamId(
                                    ssoToken = getSavedAccessToken(),
                                    uid = getSavedUid(),
                                    client = getSavedAuthClient(),
                                    examId = examId
                            ).map { it.copy(hasParticipation = false) }
                        }
            }.map { participationResultMapper.transform(it) }

    override fun saveUserQuestionTime(examId: Int, questionId: Int, questionTime: Int) =
            with(userLocalSource) {
                // The filter tests the locally stored participation's isSync, not the server
                // reply, so an unsynced local copy makes the Maybe empty and the chain completes
                // without writing anything.
                participationLocalSource
                        .getParticipationForExam(examId)
                        .flatMapMaybe { participation ->
                            participationRemoteSource.saveUserQuestionTime(
                                    ssoToken = getSavedAccessToken(),
                                    uid = getSavedUid(),
                                    client = getSavedAuthClient(),
                                    participationId = participation.id,
                                    questionId = questionId,
                                    questionTime = questionTime
                            // the server copy is not stored over answers still waiting to be sent
                            ).filter { participation.isSync }
                        }.flatMapCompletable { participation ->
                            fromAction {
                                // The server reply is first stored exactly as returned, answers
                                // included, in its own transaction before the copy under the
                                // requested examId is written.
                                participationLocalSource.transaction {
                                    insert(participation)
                                    answersLocalSource.insert(participation.answers)
                                }

                                // saving again with the requested examId
                                participationLocalSource.transaction {
                                    insert(participation.copy(examId = examId))
                                    answersLocalSource.insert(participation.copy(examId = examId).answers)
                                }
                            }
                        }
            }

    /**
     * PaginatedSource calls this lambda with a page and pageSize for each command from
     * commandSource, so credentials are read again on every page request; rows are limited to
     * ranked users with no user filter.
     */
    override fun getRankedUsers(commandSource: Observable<PaginationCommand>, examId: Int): Observable<List<RankingRow>> {
        val source = PaginatedSource { page, pageSize ->
            participationRemoteSource.getRankedUsers(
                    ssoToken = userLocalSource.getSavedAccessToken(),
                    uid = userLocalSource.getSavedUid(),
                    client = userLocalSource.getSavedAuthClient(),
                    userId = null,
                    isRanked = true,
                    page = page,
                    pageSize = pageSize,
                    examId = examId
            )
        }

        // Each emitted page is mapped as a whole list, so subscribers receive domain rows in the
        // shape the pagination source emits them.
        return source.asObservable(commandSource).map { rankingRowMapper.transform(it) }
    }

    /**
     * Fetches page 1 of size 20 filtered by the saved user's id, with isRanked left null, and
     * emits only its first row; an empty page fails with NoSuchElementException.
     */
    override fun getRankForLoggedUser(examId: Int): Single<RankingRow> =
            with(userLocalSource) {
                getSavedOlympiadUser().flatMap { user ->
                    participationRemoteSource.getRankedUsers(
                            ssoToken = getSavedAccessToken(),
                            uid = getSavedUid(),
                            client = getSavedAuthClient(),
                            userId = user.id,
                            isRanked = null,
                            page = 1,
                            pageSize = 20,
                            examId = examId
                    )
                }.toObservable()
                        .flatMapIterable { it }
                        .firstOrError()
            }.map { rankingRowMapper.transform(it) }

    /**
     * Answers are deleted before participations inside one transaction, so both are cleared
     * together.
     */
    override fun deleteParticipations(): Completable =
            fromAction {
                participationLocalSource.transaction {
                    answersLocalSource.deleteAll()
                    deleteAll()
                }
            }

    /**
     * Any nonzero timeLeft, negative values included, asks the server to save the participation
     * returned by getSyncParticipation; exactly zero completes without a remote call.
     */
    override fun saveParticipation(): Completable =
            with(userLocalSource) {
                participationLocalSource.getSyncParticipation()
                        .flatMapCompletable { participation->
                            when {

                                // participations without time left are not saved
                                participation.timeLeft > 0 || participation.timeLeft < 0 -> {
                                    participationRemoteSource.saveParticipation(
                                            ssoToken = getSavedAccessToken(),
                                            uid = getSavedUid(),
                                            client = getSavedAuthClient(),
                                            participationId = participation.id
                                    )
                                }
                                else -> complete()
                            }
                        }
            }

    // ------------
    // Helpers
    // ------------

    init{
        // Gives the lateinit subject and flowable their first values during construction; the
        // property declarations below have no initializers, so these assignments are kept.
        resetParticipationsUploadFollowers()
    }


    /**
     * Reassigned whole on every reset and never cleared; the flowable below is always derived from
     * the current subject.
     */
    private lateinit var isUploadingParticipationsSubject : BehaviorSubject<Boolean>
    private lateinit var isUploadingParticipationsFlowable : Flowable<Boolean>

    /**
     * Called at construction and after an upload error in uploadLocalAnswers.
     */
    internal fun resetParticipationsUploadFollowers() {
        // Swaps in a fresh subject and flowable. The subject holds the current upload state; the
        // flowable skips it, so startWith(false) gives every new subscriber an immediate false
        // before any upload state arrives.
        isUploadingParticipationsSubject = BehaviorSubject.createDefault(false).also { subject ->
            isUploadingParticipationsFlowable = subject
                    .skip(1)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .startWith(false)
        }
    }

    /**
     * Pairs each pending participation with each current answer of its exam, uploads answers whose
     * optionId is non-empty, and passes the participation through either way. Example: three
     * answers, one with an empty optionId, give two remote puts and three emissions of that
     * participation, which distinct reduces to one fetchAnswers call with uploadPending = false. A
     * participation with no stored answers emits nothing and is not refetched.
     */
    private fun uploadPendingParticipations() =
            participationLocalSource.getPendingParticipation()
                    .flatMapEach { participation ->
                        answersLocalSource.getAnswersForExam(participation.examId)
                                .firstOrError()

                                // defaults to no answers
                                .onErrorResumeNext { Single.just(emptyList()) }

                                .toObservable()
                                .flatMapIterable { it }
                                .map { answer -> participation to answer }
                    }.flatMapSingle { (participation, answer) ->
                                answer.optionId
                                        .takeIf { it.isNotEmpty() }?.let {
                                            // Each put is mapped back to its participation so that
                                            // distinct, which compares by equality, can merge
                                            // repeats into one refetch per participation.
                                            participationRemoteSource.putAnswerForParticipation(
                                                    ssoToken = userLocalSource.getSavedAccessToken(),
                                                    uid = userLocalSource.getSavedUid(),
                                                    client = userLocalSource.getSavedAuthClient(),
                                                    participationId = participation.id,
                                                    answer = answer
                                            ).map { participation }
                                        } ?: Single.just(participation)
                    }.distinct()
                    .flatMapCompletable { participation ->
                        fetchAnswers(participation.examId, uploadPending = false)
                    }

    /**
     * The answer is sent for the pending participation of its exam; without one nothing is sent or
     * refetched. The result is then refetched with uploadPending = false, so the full pending
     * upload does not run again.
     */
    private fun uploadSingleAnswer(answer: DAnswer): Completable =
            participationLocalSource.getPendingParticipation()
                    .flatMapMaybe { participations ->
                        participations
                                .firstOrNull { it.examId == answer.examId }
                                ?.let {
                                    // Only the first pending participation whose examId matches
                                    // the answer's is used; any later matches are ignored.
                                    participationRemoteSource.putAnswerForParticipation(
                                            ssoToken = userLocalSource.getSavedAccessToken(),
                                            uid = userLocalSource.getSavedUid(),
                                            client = userLocalSource.getSavedAuthClient(),
                                            participationId = it.id,
                                            answer = answer
                                    ).toMaybe()
                                } ?: Maybe.empty()

                    }.flatMapCompletable {
                        // Runs once, after the single put completes; an empty Maybe completes the
                        // chain without this refetch.
                        fetchAnswers(answer.examId, uploadPending = false)
                    }

    /**
     * Turns the single list into a stream of its items and merges the observables that block
     * returns for each; because flatMap merges, outputs of different items can interleave rather
     * than follow list order.
     */
    private fun <I, R> Single<List<I>>.flatMapEach(block: (I) -> Observable<R>): Observable<R> =
            toObservable()
                    .flatMapIterable { it }
                    .flatMap(block)
}
