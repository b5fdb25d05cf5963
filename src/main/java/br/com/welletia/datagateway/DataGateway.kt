/*
 * Holds the shared HTTP setup for a family of API clients. The constructor arguments feed four
 * interceptors, and init chains them into one OkHttpClient with fixed read and connect timeouts.
 * Subclasses supply the API accessors and respond to mode switches through onModeChanged. When
 * token or companyToken changes later, the new value is written through to the auth interceptor,
 * so later requests carry it.
 */
package br.com.welletia.datagateway

import android.content.Context

import br.com.welletia.datagateway.config.FORCED_TIME_OUT_SECONDS
import br.com.welletia.datagateway.rest.interceptors.AuthInterceptor
import br.com.welletia.datagateway.rest.interceptors.DgExceptionInterceptor
import br.com.welletia.datagateway.rest.interceptors.VersioningInterceptor
import br.com.welletia.datagateway.rest.interfaces.AdaptativoApi
import br.com.welletia.datagateway.rest.interfaces.FractalSSOApi
import br.com.welletia.datagateway.rest.interfaces.GeographicApi
import br.com.welletia.datagateway.rest.interfaces.ProductApi
import br.com.welletia.datagateway.rest.interfaces.SaraivaForSchoolsApi

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

abstract class DataGateway(
    context: Context,
    appId: String,
    appVersion: String,
    currToken: String? = null,
    companyToken: String? = null,
    defaultMode: Mode = Mode.Production,
    val isLoggingEnabled: Boolean = false
) {

    private val okHttpClient: OkHttpClient

    /**
     * The level is fixed at construction from isLoggingEnabled: BODY logs headers and full bodies,
     * and NONE logs nothing.
     */
    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        if (isLoggingEnabled) {
            setLevel(HttpLoggingInterceptor.Level.BODY)
        } else {
            setLevel(HttpLoggingInterceptor.Level.NONE)
        }
    }

    private val versioningInterceptor = VersioningInterceptor(appId, appVersion)

    /**
     * AuthInterceptor is used without a constructor call, so every DataGateway writes its tokens
     * into that one object, and the last gateway built or updated decides what it holds.
     */
    private val authInterceptor =
        AuthInterceptor.apply {
            this.token = currToken
            this.companyToken = companyToken
        }

    private val exceptionInterceptor = DgExceptionInterceptor(context, isLoggingEnabled)

    /**
     * The setter calls onModeChanged on every assignment, even when the mode is the same. The
     * initial defaultMode is never announced, so subclasses get no callback for it.
     */
    var mode: Mode = defaultMode
        set(value) {
            field = value
            onModeChanged(value)
        }

    /**
     * The interceptor is updated before the backing field, and assigning null passes null through
     * to it.
     */
    var token: String? = currToken
        set(value) {
            authInterceptor.token = value
            field = value
        }

    var companyToken: String? = companyToken
        set(value) {
            authInterceptor.companyToken = value
            field = value
        }

    /**
     * This block must stay after the interceptor properties, because Kotlin initialises in
     * declaration order; moved higher, it would add interceptors that are still null. Interceptors
     * run in the order added, so logging sees the headers set by the versioning and auth
     * interceptors. Only the read and connect timeouts are forced, and the write timeout keeps
     * OkHttp's default.
     */
    init {
        okHttpClient =
            OkHttpClient.Builder()
                .addInterceptor(versioningInterceptor)
                .addInterceptor(authInterceptor)
                .addInterceptor(exceptionInterceptor)
                .addInterceptor(loggingInterceptor)
                .readTimeout(FORCED_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .connectTimeout(FORCED_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .build()
    }

    fun okHttpClient(): OkHttpClient = this.okHttpClient

    abstract fun adaptativo(): AdaptativoApi

    abstract fun product(): ProductApi

    abstract fun sso(): FractalSSOApi

    abstract fun saraivaForSchools(): SaraivaForSchoolsApi

    abstract fun geographic(): GeographicApi

    abstract fun onModeChanged(newMode: Mode)

    sealed class Mode {
        abstract val modeName: String
        abstract val baseUrl: String

        object Production : Mode() {
            override val modeName: String = "Production"
            override val baseUrl: String = "https://api.company.example"
        }

        object Demonstration : Mode() {
            override val modeName: String = "Demonstration"
            override val baseUrl: String = "https://demo-api.company.example"
        }

        object Staging : Mode() {
            override val modeName: String = "Staging"
            override val baseUrl: String = "https://staging.api.company.example"
        }

        object Development : Mode() {
            override val modeName: String = "Development"
            override val baseUrl: String = "https://dev-api.company.example"
        }

        // This is a class rather than an object, so each instance carries its own base URL, while
        // modeName is "Custom" for all of them.
        class Custom(override val baseUrl: String) : Mode() {
            override val modeName: String = "Custom"
        }
    }

    object Locale {
        const val ptBr = "pt-BR"
        const val es = "es"
    }

    companion object {
        const val APP_ID_SPE = 1
        const val APP_ID_ADAPTATIVO = 10
        const val APP_ID_SPE_COMP_LETRAS = 21
        const val APP_ID_SAVI = 23
        /**
         * This is an alias: both names hold 23, so the two apps cannot be told apart by value.
         */
        const val APP_ID_SAPIENTIA = APP_ID_SAVI
        const val APP_ID_LUDIE = 24
        const val APP_ID_VITALIS = 26
        const val APP_ID_OBECON = 28
        const val APP_ID_POCKET = 29
        const val APP_ID_CELERITAS = 36
        const val APP_ID_OPECON = 33
        const val APP_ID_MNCTI = 32
        const val APP_ID_OBLING = 31
        const val APP_ID_VERSAR = 34
        const val APP_ID_OBBS = 37
        const val APP_ID_PREP_ENEM = 19
        const val APP_ID_PREP_OBA = 20
    }
}
