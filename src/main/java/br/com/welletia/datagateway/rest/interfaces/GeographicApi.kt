/*
 * Declares Retrofit endpoints under the v1 prefix that search states, cities and school units by
 * name, each returning an RxJava Single that emits the decoded list. Cities are narrowed by a
 * state id and schools by both a state id and a city id, so a caller needs those ids before
 * searching further down.
 */
package br.com.welletia.datagateway.rest.interfaces

import br.com.welletia.datagateway.models.general.DgCity
import br.com.welletia.datagateway.models.general.DgSchool
import br.com.welletia.datagateway.models.general.DgState
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface GeographicApi {

    /**
     * Kotlin fills in the defaults before the call reaches Retrofit, so country, per and page are
     * always sent as query values.
     */
    @GET("$URL_PREFIX/states")
    fun getStates(
        @Query("name") name: String,
        @Query("address_country_ids") countryId: Int = DEFAULT_COUNTRY_ID,
        @Query("per") perPage: Int = DEFAULT_PER_PAGE,
        @Query("page") page: Int = DEFAULT_PAGE
    ): Single<List<DgState>>

    @GET("$URL_PREFIX/cities")
    fun getCities(
        @Query("name") name: String,
        @Query("state_id") stateId: Int,
        @Query("per") perPage: Int = DEFAULT_PER_PAGE,
        @Query("page") page: Int = DEFAULT_PAGE
    ): Single<List<DgCity>>

    /**
     * The single name argument is sent under the combined inep_and_name key.
     */
    @GET("$URL_PREFIX/units/search")
    fun getSchools(
        @Query("inep_and_name") name: String,
        @Query("address_state_id") addressStateId: Int,
        @Query("address_city_id") addressCityId: Int,
        @Query("per") perPage: Int = DEFAULT_PER_PAGE,
        @Query("page") page: Int = DEFAULT_PAGE
    ): Single<List<DgSchool>>

    companion object {
        private const val API_VERSION = "v1"
        private const val URL_PREFIX = "api/$API_VERSION"
        private const val DEFAULT_COUNTRY_ID = 1
        // With page fixed at 1, this asks for up to 10000 rows in one request instead of paging
        // through results.
        private const val DEFAULT_PER_PAGE = 10000
        private const val DEFAULT_PAGE = 1
    }
}
