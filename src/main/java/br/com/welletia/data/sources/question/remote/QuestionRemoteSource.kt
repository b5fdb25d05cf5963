/*
 * Implements the remote question source by calling QuestionApi, then turning the response into a
 * domain question through DQuestionMapper.
 */
package br.com.welletia.data.sources.question.remote

import br.com.welletia.data.entities.question.DQuestion
import br.com.welletia.data.sources.question.QuestionApi
import br.com.welletia.data.sources.question.remote.mappers.DQuestionMapper

import io.reactivex.Single

class QuestionRemoteSource(
    private val questionApi: QuestionApi,
    private val questionMapper: DQuestionMapper
) : IQuestionRemoteSource {

    override fun loadQuestionById(ssoToken: String, uid: String, client: String, questionId: Int): Single<DQuestion> {
        // ssoToken is sent as the access-token header. get() unwraps the document's primary
        // resource before mapping. An API error skips both maps and reaches the subscriber.
        return questionApi.getQuestionById(ssoToken, uid, client, questionId)
            .map { it.get() }
            .map { questionMapper.transform(it) }
    }

}
