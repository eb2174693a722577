/*
 * Builds one Retrofit instance per client on the first createService call and hands out service
 * proxies from it. The build asks the subclass for an authenticator, pins the API host's
 * certificates, adds a silent logger plus the subclass interceptor, and registers a plain-text
 * converter ahead of Gson. Because the build is lazy, it runs after subclass construction, when
 * baseUrl, gson and connectivityHelper are already set.
 */
package api

import adapter.ApiCallAdapterFactory
import retrofit2.Retrofit

/**
 * base retrofit service class
 * setup all dependency for retrofit
 */
abstract class RetrofitClient(
    context: android.content.Context,
) {

    /**
     * Called once, from inside the lazy builder, never during construction.
     */
    @Throws(java.io.IOException::class)
    abstract fun createAuthenticator(): okhttp3.Authenticator

    /**
     * kotlin.lazy is synchronized by default, so concurrent first calls still produce a single
     * instance.
     */
    private val retrofit by kotlin.lazy {
        // Smart-casts this so the block can read baseUrl, gson and connectivityHelper; a subclass
        // not derived from BaseApiClient fails here with ClassCastException.
        this as BaseApiClient
        val builder = okhttp3.OkHttpClient.Builder().apply {
            connectTimeout(60, java.util.concurrent.TimeUnit.SECONDS)
            readTimeout(60, java.util.concurrent.TimeUnit.SECONDS)
            writeTimeout(60, java.util.concurrent.TimeUnit.SECONDS)
        }
        // A connection to the pinned host succeeds only if its certificate chain matches at least
        // one of these pins.
        val certificatePinner = okhttp3.CertificatePinner.Builder()
            .add("api.messenger.example", "sha256/fbe3018031f9586bcbf41727e417b7d1c45c2f47f93be372a17b96b50757d5a2")
            .add("api.messenger.example", "sha256/7f4296fc5b6a4e3b35d3c369623e364ab1af381d8fa7121533c9d6c633ea2461")
            .add("api.messenger.example", "sha256/36abc32656acfc645c61b71613c4bf21c787f5cabbee48348d58597803d7abc9")
            .add("api.messenger.example", "sha256/f7ecded5c66047d28ed6466b543c40e0743abe81d109254dcf845d4c2c7853c5")
            .add("api.messenger.example", "sha256/2b071c59a0a0ae76b0eadb2bad23bad4580b69c3601b630c2eaf0613afa83f92")
            .add("api.messenger.example", "sha256/b58539ecaa13921ccdb80d38d34875fde6471c5a159d9beef2fa6f99983bd611")
            .add("api.messenger.example", "sha256/64bb5bd80311fa3f53bd99404cab8762ad6e048447d0a97f219fceca1661f37c")
            .add("api.messenger.example", "sha256/1bda5afff83781380bf708198f9f7d2db1e067f14bb9ea7bae70aac0b0305e7b")
            .add("api.messenger.example", "sha256/7c53b5df79135d9af6195ef6bb73ab98c2c89950b892b192dffd784db925a41c")
            .add("api.messenger.example", "sha256/17708dff2b7faec9cb1b5215ebb2421d97b0543c936fac9d6e02b92f20e5c707")
            .build()

        builder.certificatePinner(certificatePinner)
            .authenticator(createAuthenticator())


        val logger = okhttp3.logging.HttpLoggingInterceptor().apply {
            level = okhttp3.logging.HttpLoggingInterceptor.Level.NONE
        }

        builder.addInterceptor(logger)
        // Application interceptors run in the order added, so the logger sees each request before
        // this interceptor does.
        builder.addInterceptor(connectivityHelper)

        val gson: com.google.gson.Gson = this.gson.create()
        // Retrofit asks converter factories in order; the plain-text one claims only String, so
        // strings go as text/plain and all other types fall through to Gson.
        Retrofit.Builder()
            .addCallAdapterFactory(ApiCallAdapterFactory())
            .addConverterFactory(TextPlainConverterFactory())
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
            .baseUrl(System.getProperty(API_URL_SETTING) ?: baseUrl)
            .client(builder.build())
            .build()
    }

    fun <S> createService(clazz: Class<S>): S = retrofit.create(clazz)

    companion object {
        /**
         * A system property that, when set, replaces every client's base URL (the messenger and
         * the health card API alike), so that runs and tests talk to a server on this machine.
         */
        const val API_URL_SETTING = "velrotro.api.url"
    }

}
