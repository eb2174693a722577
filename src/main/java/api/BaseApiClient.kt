/*
 * Supplies what RetrofitClient's lazy builder reads after its cast: the base URL, an interceptor
 * built from the context, and a Gson builder whose date pattern treats Z as literal text.
 */
package api

import app.network.EncryptedRequestInterceptor

abstract class BaseApiClient(
    context: android.content.Context,
    val baseUrl : String,
) : RetrofitClient(context), org.koin.core.component.KoinComponent {

    val connectivityHelper: EncryptedRequestInterceptor = EncryptedRequestInterceptor(context)

    val gson: com.google.gson.GsonBuilder = com.google.gson.GsonBuilder()
        .enableComplexMapKeySerialization()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")

}
