/*
 * Remote data source for the subscription flow: it looks up zip code address data over HTTP, loads
 * states, cities, schools, segments and grades through DataGateway, and posts subscriptions and
 * school requests. Each load call wraps a gateway Single and maps the result into data entities
 * with the matching injected mapper. The send calls turn their responses into Completables. The
 * zip code lookup makes a blocking OkHttp call inside Single.create, so the scheduler the caller
 * subscribes on decides which thread does the network work. No mutable state is kept between
 * calls.
 */
package br.com.welletia.data.sources.subscription.remote

import br.com.welletia.data.entities.subscription.DCity
import br.com.welletia.data.entities.subscription.DGrade
import br.com.welletia.data.entities.subscription.DOpenSubscription
import br.com.welletia.data.entities.subscription.DRegularSubscription
import br.com.welletia.data.entities.subscription.DSchool
import br.com.welletia.data.entities.subscription.DSegment
import br.com.welletia.data.entities.subscription.DState
import br.com.welletia.data.entities.subscription.DZipCodeInfo
import br.com.welletia.data.sources.subscription.SubscriptionApi
import br.com.welletia.data.sources.subscription.mappers.DCityMapper
import br.com.welletia.data.sources.subscription.mappers.DGradeMapper
import br.com.welletia.data.sources.subscription.mappers.DSchoolMapper
import br.com.welletia.data.sources.subscription.mappers.DSegmentMapper
import br.com.welletia.data.sources.subscription.mappers.DStateMapper
import br.com.welletia.data.sources.subscription.pojo.PostOpenSubscriptionPojo
import br.com.welletia.data.sources.subscription.pojo.PostRegularSubscriptionPojo
import br.com.welletia.datagateway.DataGateway
import br.com.welletia.datagateway.rest.pojos.schools.PostSchoolRequestPojo
import com.google.gson.JsonParser
import com.squareup.okhttp.OkHttpClient
import com.squareup.okhttp.Request
import com.squareup.okhttp.Response
import io.reactivex.Completable
import io.reactivex.Single

class SubscriptionRemoteSource(
    private val subscriptionApi: SubscriptionApi,
    private val dataGateway: DataGateway,
    private val stateMapper: DStateMapper,
    private val cityMapper: DCityMapper,
    private val schoolMapper: DSchoolMapper,
    private val segmentMapper: DSegmentMapper,
    private val gradeMapper: DGradeMapper

) : ISubscriptionRemoteSource {

    companion object {
        /**
         * Keys of the ViaCEP zip code JSON response.
         */
        private const val COMPLEMENT_KEY = "complemento"
        private const val NEIGHBORHOOD_KEY = "bairro"
        private const val STREET_KEY = "logradouro"

        /**
         * Used by loadSegments and loadGradesForSegment whenever the caller passes an empty label.
         */
        private const val DEFAULT_OLYMPIAD_LABEL = "olympiads"
    }

    /**
     * Builds the ViaCEP URL by putting zipCode straight into the path, so 01001000 becomes
     * .../ws/01001000/json/, and emits the street, complement and neighborhood read from the JSON
     * reply.
     */
    override fun getZipCodeInfo(zipCode: String): Single<DZipCodeInfo> {
        return Single.create<DZipCodeInfo> { emitter ->
            try {
                // A new client is created on every call, and execute() blocks the subscribing
                // thread until the response arrives.
                val client: OkHttpClient = OkHttpClient()
                val request: Request = Request.Builder()
                    .url("https://viacep.com.br/ws/$zipCode/json/")
                    .get()
                    .build()

                val response: Response = client.newCall(request)
                    .execute()

                if (response.isSuccessful) {
                    // The body is parsed as a JSON object and each field is looked up by key. A
                    // key missing from the reply leaves that DZipCodeInfo field null. A body that
                    // is not a JSON object throws here and reaches the catch below as an error.
                    JsonParser.parseString(response.body()
                        .string())
                        .asJsonObject
                        .entrySet()
                        .let { entries ->
                            emitter.onSuccess(
                                DZipCodeInfo(
                                    street = entries.find { entry ->
                                        entry.key == STREET_KEY
                                    }
                                        ?.value
                                        ?.asString,
                                    complement = entries.find { entry ->
                                        entry.key == COMPLEMENT_KEY
                                    }
                                        ?.value
                                        ?.asString,
                                    neighborhood = entries.find { entry ->
                                        entry.key == NEIGHBORHOOD_KEY
                                    }
                                        ?.value
                                        ?.asString
                                )
                            )
                        }
                } else {
                    // The unread body is closed to release the connection before the Single fails.
                    // It fails with a bare Exception that carries no status or message.
                    response.body().close()
                    if (!emitter.isDisposed) {
                        emitter.tryOnError(Exception())
                    }
                }
            } catch (exception: Exception) {
                // Network, I/O and parsing failures all end up here. The disposal check keeps
                // errors from being emitted after the subscriber has gone.
                if (!emitter.isDisposed) {
                    emitter.tryOnError(exception)
                }
            }
        }
    }

    /**
     * Fetches the states of countryId with a fixed empty name argument, then maps the gateway list
     * to DState entities.
     */
    override fun loadStates(countryId: Int): Single<List<DState>> {
        return dataGateway.geographic()
            .getStates(name = "", countryId = countryId)
            .map(stateMapper::transform)
    }

    /**
     * Same pattern as loadStates, but keyed by stateId and mapped to DCity.
     */
    override fun loadCities(stateId: Int): Single<List<DCity>> {
        return dataGateway.geographic()
            .getCities(name = "", stateId = stateId)
            .map(cityMapper::transform)
    }

    /**
     * The query and the state and city ids are passed through unchanged, and the result is mapped
     * to DSchool entities.
     */
    override fun loadSchools(query: String, addressStateId: Int, addressCityId: Int): Single<List<DSchool>> {
        return dataGateway.geographic()
            .getSchools(query, addressStateId, addressCityId)
            .map(schoolMapper::transform)
    }

    /**
     * An empty flavor falls back to the default label. For example, "" becomes "olympiads", while
     * any non-empty value is sent as it is.
     */
    override fun loadSegments(olympiadFlavor: String): Single<List<DSegment>> {
        return dataGateway.saraivaForSchools()
            .getSegmentsForOlympiads(
                label = olympiadFlavor.takeIf { flavor ->
                    flavor.isNotEmpty()
                }
                    ?: DEFAULT_OLYMPIAD_LABEL
            )
            .map(segmentMapper::transform)
    }

    /**
     * Applies the same empty-label fallback as loadSegments, passes the single segmentId as
     * segmentIds, and unwraps the response's data before mapping it to DGrade.
     */
    override fun loadGradesForSegment(olympiadLabel: String, segmentId: Int): Single<List<DGrade>> {
        return dataGateway.saraivaForSchools()
            .getGradesForOlympiads(
                label = olympiadLabel.takeIf { it.isNotEmpty() }
                    ?: DEFAULT_OLYMPIAD_LABEL,
                segmentIds = segmentId
            )
            .map { it.data }
            .map(gradeMapper::transform)
    }

    override fun sendOpenSubscription(
        ssoToken: String,
        uid: String,
        client: String,
        editionId: Int,
        subscription: DOpenSubscription
    ): Completable {
        // Only the state and city ids are sent. A null state or city leaves that id null in the
        // request body. ignoreElement drops the reply and keeps only success or error.
        return subscriptionApi.sendOpenSubscription(
            token = ssoToken,
            uid = uid,
            client = client,
            editionId = editionId,
            params = PostOpenSubscriptionPojo(
                stateId = subscription.state?.id,
                cityId = subscription.city?.id
            )
        )
            .ignoreElement()
    }

    override fun sendRegularSubscription(
        ssoToken: String,
        uid: String,
        client: String,
        editionId: Int,
        subscription: DRegularSubscription
    ): Completable {
        // Unlike the open subscription, missing selections are sent as 0 rather than null. For
        // example, a subscription with no school chosen posts schoolId = 0.
        return subscriptionApi.sendRegularSubscription(
            token = ssoToken,
            uid = uid,
            client = client,
            editionId = editionId,
            params = PostRegularSubscriptionPojo(
                stateId = subscription.userState?.id ?: 0,
                cityId = subscription.userCity?.id ?: 0,
                schoolId = subscription.school?.id ?: 0,
                gradeId = subscription.grade?.id ?: 0
            )
        )
            .ignoreElement()
    }

    /**
     * The arguments go to PostSchoolRequestPojo by position, so their order must match that
     * constructor's parameter order. The gateway's Completable is returned directly.
     */
    override fun sendSchoolRequest(
        name: String,
        inepCode: String,
        stateId: Int,
        cityId: Int,
        editionId: Int
    ): Completable {
        return dataGateway.saraivaForSchools()
            .postSchool(
                PostSchoolRequestPojo(
                    name,
                    inepCode,
                    stateId,
                    cityId,
                    editionId
                )
            )
    }
}
