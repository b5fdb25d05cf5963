/*
 * Loads editions and exams from the remote APIs and turns JSON:API responses into data-layer
 * entities. Each method unwraps the document with get() and then applies a mapper inside one
 * Single chain, so an exception in any step reaches the subscriber as an error.
 */
package br.com.welletia.data.sources.exam.remote

import br.com.welletia.data.entities.exam.DEdition
import br.com.welletia.data.entities.exam.DExam
import br.com.welletia.data.sources.edition.EditionApi
import br.com.welletia.data.sources.edition.remote.mappers.DEditionMapper
import br.com.welletia.data.sources.exam.ExamApi
import br.com.welletia.data.sources.exam.remote.mappers.DExamMapper
import io.reactivex.Single

class ExamRemoteSource(
    private val editionApi: EditionApi,
    private val examApi: ExamApi,
    private val editionMapper: DEditionMapper,
    private val examMapper: DExamMapper
) : IExamRemoteSource {

    override fun loadExams(ssoToken: String, uid: String, client: String, editionId: String): Single<DEdition> {
        // Active editions are fetched first, and the chain fails with NoSuchElementException if no
        // edition's id equals editionId exactly. The matched id, for example "7", is parsed to 7
        // and sent as both id and editionId; a non-numeric id fails with NumberFormatException.
        return editionApi.getActiveEditions(
            token = ssoToken,
            uid = uid,
            client = client
        )
            .map { it.get() }
            .map { editionMapper.transform(it) }
            .flatMap { editions ->
                editionApi.getExamsByEditionId(
                    token = ssoToken,
                    uid = uid,
                    client = client,
                    id = editions.first { it.id == editionId }.id.toInt(),
                    editionId = editions.first { it.id == editionId }.id.toInt()
                )
            }
            .map { it.get() }
            .map { editionMapper.transform(it) }
    }

    override fun loadExamDetails(ssoToken: String, uid: String, client: String, examId: Int): Single<DExam> {
        return examApi.getExamById(
            token = ssoToken,
            uid = uid,
            client = client,
            examId = examId
        )
            .map { it.get() }
            .map { examMapper.transform(it) }
    }
}
