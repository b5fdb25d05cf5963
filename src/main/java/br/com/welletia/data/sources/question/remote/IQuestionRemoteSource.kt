/*
 * Contract for loading one question from the remote side as a domain DQuestion, given the caller's
 * session credentials.
 */
package br.com.welletia.data.sources.question.remote

import br.com.welletia.data.entities.question.DQuestion

import io.reactivex.Single

interface IQuestionRemoteSource {
    fun loadQuestionById(ssoToken: String, uid: String, client: String, questionId: Int): Single<DQuestion>
}
