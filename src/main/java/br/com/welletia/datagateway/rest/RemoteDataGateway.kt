/*
 * Supplies the gateway's five Retrofit service proxies, all aimed at the base URL of the current
 * mode. The init block runs onModeChanged once, which builds one Retrofit instance and creates
 * every service from it. Each later mode change rebuilds all five, and the getters hand back
 * whatever was built last.
 */
package br.com.welletia.datagateway.rest

import android.content.Context

import br.com.welletia.datagateway.DataGateway
import br.com.welletia.datagateway.rest.interfaces.AdaptativoApi
import br.com.welletia.datagateway.rest.interfaces.FractalSSOApi
import br.com.welletia.datagateway.rest.interfaces.GeographicApi
import br.com.welletia.datagateway.rest.interfaces.ProductApi
import br.com.welletia.datagateway.rest.interfaces.SaraivaForSchoolsApi

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RemoteDataGateway(context: Context,
                        appId: String,
                        appVersion: String,
                        token: String? = null,
                        companyToken: String? = null,
                        defaultMode: Mode = Mode.Production,
                        loggingEnabled: Boolean = false) : DataGateway(context, appId, appVersion, token, companyToken, defaultMode, loggingEnabled) {

    /**
     * These are set only in onModeChanged; reading one before that run would throw
     * UninitializedPropertyAccessException, which the init block prevents.
     */
    private lateinit var fractalSSOApi: FractalSSOApi
    private lateinit var adaptativoApi: AdaptativoApi
    private lateinit var saraivaForSchoolsApi: SaraivaForSchoolsApi
    private lateinit var productApi: ProductApi
    private lateinit var geographicApi: GeographicApi

    init {
        onModeChanged(defaultMode)
    }

    override fun onModeChanged(newMode: Mode) {
        // Converters are tried in the order added, so String and primitive bodies go through the
        // scalars converter and everything else falls to Gson. The RxJava2 adapter lets service
        // methods return RxJava types.
        val retrofit = Retrofit.Builder()
            .baseUrl(newMode.baseUrl)
            .client(okHttpClient()) //OkHttpClient
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // A proxy that a caller kept from an earlier getter call still uses the old base URL after
        // a mode change.
        fractalSSOApi = retrofit.create(FractalSSOApi::class.java)
        adaptativoApi = retrofit.create(AdaptativoApi::class.java)
        saraivaForSchoolsApi = retrofit.create(SaraivaForSchoolsApi::class.java)
        productApi = retrofit.create(ProductApi::class.java)
        geographicApi = retrofit.create(GeographicApi::class.java)
    }

    override fun sso(): FractalSSOApi {
        return fractalSSOApi
    }

    override fun adaptativo(): AdaptativoApi {
        return adaptativoApi
    }

    override fun saraivaForSchools(): SaraivaForSchoolsApi {
        return saraivaForSchoolsApi
    }

    override fun product(): ProductApi {
        return productApi
    }

    override fun geographic(): GeographicApi {
        return geographicApi
    }
}
