/*
 * Builds the olympiad HTTP client in Koin: three named interceptors, the OkHttpClient, a JSON:API
 * converter, the Retrofit and one single per API interface. Every entry is a single, created on
 * first injection and then shared, so the interceptors and whatever state they hold live as long
 * as the Koin container. The URL selection interceptor is seeded from baseUrl, so a flavor without
 * a known URL starts from an empty string.
 */
package br.com.welletia.data.di

import br.com.welletia.data.BuildConfig
import br.com.welletia.data.RetrofitFactory
import br.com.welletia.data.interceptors.AuthInterceptor
import br.com.welletia.data.interceptors.IAuthInterceptor
import br.com.welletia.data.interceptors.UrlSelectionInterceptor
import br.com.welletia.data.sources.edition.EditionApi
import br.com.welletia.data.sources.edition.EditionDownloadApi
import br.com.welletia.data.sources.edition.remote.entities.RCountry
import br.com.welletia.data.sources.edition.remote.entities.REdition
import br.com.welletia.data.sources.exam.ExamApi
import br.com.welletia.data.sources.exam.remote.entities.RExam
import br.com.welletia.data.sources.participation.ParticipationApi
import br.com.welletia.data.sources.participation.remote.entities.RParticipation
import br.com.welletia.data.sources.question.QuestionApi
import br.com.welletia.data.sources.question.remote.entities.RParticipationResult
import br.com.welletia.data.sources.question.remote.entities.RQuestion
import br.com.welletia.data.sources.question.remote.entities.RRankingRow
import br.com.welletia.data.sources.subscription.SubscriptionApi
import br.com.welletia.data.sources.subscription.remote.entities.RStudent
import br.com.welletia.data.sources.user.local.IUserLocalSource
import br.com.welletia.data.sources.user.remote.entities.ROlympiadUser
import br.com.welletia.data.utils.HTTP_INTERCEPTOR
import br.com.welletia.data.utils.SAPIENTIA_AUTH_INTERCEPTOR
import br.com.welletia.data.utils.URL_SELECTION_INTERCEPTOR
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Converter

/**
 * The olympiad API client: interceptors, OkHttpClient, converters, Retrofit and the API
 * interfaces the sources take, each a single.
 */
val dataNetworkModule = module {

    // A named single is found only by asking with the same qualifier; a plain
    // get<HttpLoggingInterceptor>() would not match this one.
    single(named(HTTP_INTERCEPTOR)) {
        HttpLoggingInterceptor().apply {
            // BODY logs the headers and bodies of every call in debug builds; release builds log
            // nothing.
            level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }
    }

    // The session headers from responses are saved by the same UserLocalSource that is
    // registered as IUserLocalSource, where the repositories read them.
    single(named(SAPIENTIA_AUTH_INTERCEPTOR)) {
        // The cast is a precondition: the class bound to IUserLocalSource must also implement
        // IAuthInterceptor, or creating this single throws ClassCastException.
        AuthInterceptor(androidContext(), get<IUserLocalSource>() as IAuthInterceptor)
    }

    // Starts on the build's base URL; saving an environment switches the host.
    single(named(URL_SELECTION_INTERCEPTOR)) { UrlSelectionInterceptor(baseUrl) }

    // Built by a separate object of the BeanDefinition shape; Koin binds it under that object's
    // return type.
    single(definition = OkHttpClientDefinition)

    // Responses are JSON:API documents with snake_case attribute names.
    single<Converter.Factory> {
        // Only the listed classes can be read as JSON:API resources, so a new remote entity must
        // be added to this list. Unknown attributes are skipped instead of failing the parse, and
        // snake_case keys map to camelCase properties, e.g. birth_date to birthDate.
        JSONAPIConverterFactory(
            ObjectMapper()
                .setPropertyNamingStrategy(PropertyNamingStrategy.SNAKE_CASE)
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false),
            ROlympiadUser::class.java,
            REdition::class.java,
            RCountry::class.java,
            RExam::class.java,
            RParticipation::class.java,
            RParticipationResult::class.java,
            RQuestion::class.java,
            RRankingRow::class.java,
            RStudent::class.java
        )
    }

    // Retrofit also comes from a separate definition object rather than an inline lambda.
    single(definition = RetrofitDefinition)

    // Each API interface is one shared single, so every source that injects it gets the same
    // instance.
    single(definition = UserApiDefinition)
    single { RetrofitFactory.create<EditionApi>(get()) }
    single { RetrofitFactory.create<EditionDownloadApi>(get()) }
    single { RetrofitFactory.create<ExamApi>(get()) }
    single { RetrofitFactory.create<SubscriptionApi>(get()) }
    single { RetrofitFactory.create<ParticipationApi>(get()) }
    single { RetrofitFactory.create<QuestionApi>(get()) }
}
