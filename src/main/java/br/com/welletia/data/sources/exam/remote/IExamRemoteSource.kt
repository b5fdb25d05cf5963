/*
 * Declares remote loading of one edition's exams by edition id and of a single exam by id, both
 * needing the session token, uid and client.
 */
package br.com.welletia.data.sources.exam.remote

import br.com.welletia.data.entities.exam.DEdition
import br.com.welletia.data.entities.exam.DExam
import io.reactivex.Single

interface IExamRemoteSource {
    fun loadExams(ssoToken: String, uid: String, client: String, editionId: String): Single<DEdition>
    fun loadExamDetails(ssoToken: String, uid: String, client: String, examId: Int): Single<DExam>
}
