/*
 * Declares Retrofit endpoints for listing product plans, registering a Play Store purchase,
 * preparing a user for a product and listing a user's licenses. Reads return RxJava Singles
 * wrapping ListResult or MessageResult. The purchase post returns a Completable, so its caller
 * learns only whether the call succeeded or failed.
 */
package br.com.welletia.datagateway.rest.interfaces

import br.com.welletia.datagateway.models.products.DgLicense
import br.com.welletia.datagateway.models.products.DgProductPlan
import br.com.welletia.datagateway.rest.pojos.PostPurchasePojo
import br.com.welletia.datagateway.rest.pojos.users.PostPrepareUserPojo
import br.com.welletia.datagateway.rest.results.ListResult
import br.com.welletia.datagateway.rest.results.MessageResult
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductApi {

    /**
     * Retrofit repeats a list query key once per element, so applicationIds [1, 2] becomes
     * user_application_ids=1&user_application_ids=2. Null name, sku or productIds are left out of
     * the URL, and active=true is sent unless onlyActive is false.
     */
    @GET("$URL_PREFIX/product_plans")
    fun getProductPlans(
        @Query("user_application_ids") applicationIds: List<Int>,
        @Query("name") name: String? = null,
        @Query("sku") sku: String? = null,
        @Query("user_product_ids") productIds: List<Int>? = null,
        @Query("active") onlyActive: Boolean = true
    ): Single<ListResult<DgProductPlan>>

    @POST("$URL_PREFIX/product_store_purchases/playstore")
    fun postPurchase(@Body body: PostPurchasePojo): Completable

    @POST("$URL_PREFIX/users/prepare")
    fun postPrepareUserForProduct(@Body params: PostPrepareUserPojo): Single<MessageResult>

    /**
     * The {id} segment of the path is replaced by userId.
     */
    @GET("$URL_PREFIX/users/{id}/licenses")
    fun getUserLicenses(
        @Path("id") userId: Int,
        @Query("user_application_id") applicationId: Int
    ): Single<ListResult<DgLicense>>

    companion object {
        private const val API_VERSION = "v1"
        private const val URL_PREFIX = "api/$API_VERSION"
        private const val DEFAULT_PER_PAGE = 10000
    }

}
