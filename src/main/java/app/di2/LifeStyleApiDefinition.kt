/*
 * Creates the LifeStyleApi service for Koin through an AuthenticatedApiClient.
 */
package app.di2

import org.koin.android.ext.koin.androidContext
import api.AuthenticatedApiClient
import id.co.velrotro.app.data.remote.api.LifeStyleApi
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object LifeStyleApiDefinition : Lambda<LifeStyleApi>(2), Function2<Scope, a_2, LifeStyleApi> {
    override fun invoke(scope: Scope, params: a_2): LifeStyleApi {
        // A new client is built on every invocation, and androidContext() requires Koin to have
        // been started with an Android context.
        val client = AuthenticatedApiClient(scope.androidContext(), "https://api.messenger.example/")
        return client.createService(LifeStyleApi::class.java)
    }
}
