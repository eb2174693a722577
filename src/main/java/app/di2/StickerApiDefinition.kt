/*
 * Creates the StickerApi service for Koin through an AuthenticatedApiClient.
 */
package app.di2

import org.koin.android.ext.koin.androidContext
import api.AuthenticatedApiClient
import id.co.velrotro.app.data.remote.api.StickerApi
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object StickerApiDefinition : Lambda<StickerApi>(2), Function2<Scope, a_2, StickerApi> {
    override fun invoke(scope: Scope, params: a_2): StickerApi {
        // Each invocation builds its own client, and androidContext() needs Koin to have been
        // started with an Android context.
        val client = AuthenticatedApiClient(scope.androidContext(), "https://api.messenger.example/")
        return client.createService(StickerApi::class.java)
    }
}
