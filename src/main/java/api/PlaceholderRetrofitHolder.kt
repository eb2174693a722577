/*
 * Lazily builds a separate Retrofit instance with 60-second timeouts, a silent logger and a
 * translation-error interceptor, but no authenticator, certificate pins or converter factories.
 */
package api

import adapter.ApiCallAdapterFactory
import interceptor.TranslationErrorInterceptor

class PlaceholderRetrofitHolder {

    val retrofit by kotlin.lazy {
        val clientBuilder = okhttp3.OkHttpClient.Builder().apply {
            connectTimeout(60, java.util.concurrent.TimeUnit.SECONDS)
            readTimeout(60, java.util.concurrent.TimeUnit.SECONDS)
            writeTimeout(60, java.util.concurrent.TimeUnit.SECONDS)
        }

        val logger = okhttp3.logging.HttpLoggingInterceptor().apply {
            level = okhttp3.logging.HttpLoggingInterceptor.Level.NONE
        }

        clientBuilder.addInterceptor(logger)

        val translationErrorInterceptor: okhttp3.Interceptor = TranslationErrorInterceptor()

        // As a network interceptor it wraps each network exchange, redirects included, instead of
        // running once per call.
        clientBuilder.networkInterceptors().add(translationErrorInterceptor)

        val client = clientBuilder.build()

        // Retrofit's builder requires a base URL, so a fixed placeholder is set; service methods
        // given a full URL override it.
        retrofit2.Retrofit.Builder()
            .baseUrl("https://unknown.host")
            .addCallAdapterFactory(ApiCallAdapterFactory())
            .client(client)
            .build()
    }
}
