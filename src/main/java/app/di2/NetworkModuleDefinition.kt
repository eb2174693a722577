/*
 * Declares the Koin singletons for the network layer: ten client, API and helper types, each bound
 * to a definition object named in this package. Koin calls invoke once with the Module being
 * built. Each single call records one definition keyed by its type argument, and the first request
 * for that type returns the instance that is then reused.
 */
package app.di2

import id.co.velrotro.app.data.remote.api.AmazonS3Api
import id.co.velrotro.app.data.remote.api.Api
import id.co.velrotro.app.data.remote.api.AuthApi
import id.co.velrotro.app.data.remote.api.GetTokenApi
import id.co.velrotro.app.data.remote.api.HealthCardApi
import id.co.velrotro.app.data.remote.api.LifeStyleApi
import id.co.velrotro.app.data.remote.api.StickerApi
import id.co.velrotro.app.data.remote.mqtt.MqttClient
import kotlin.jvm.internal.Lambda
import api.AuthenticatedApiClient
import api.TokenAuthenticator
import org.koin.core.module.Module

/**
 * Lambda arity one matches the single Module argument that module() passes in.
 */
object NetworkModuleDefinition : Lambda<Unit>(1), (Module) -> Unit {
    // Each type is registered as a root-scope singleton; when the module is created at start,
    // its instance factory is also queued for eager creation.
    override fun invoke(module: Module) {
        // Listing order here does not fix construction order for lazily built singletons, because
        // each definition runs only when its type is first requested. Definitions that depend on
        // one another therefore resolve on demand rather than by position in this list.
        module.single<AuthenticatedApiClient>(definition = RetrofitClientDefinition)
        module.single<Api>(definition = ApiServiceDefinition)
        module.single<AuthApi>(definition = authApiProvider)
        module.single<LifeStyleApi>(definition = LifeStyleApiDefinition)
        module.single<StickerApi>(definition = StickerApiDefinition)
        module.single<HealthCardApi>(definition = HealthCardApiProvider)
        module.single<MqttClient>(definition = MqttClientProvider)
        module.single<TokenAuthenticator>(definition = TokenAuthenticatorProvider)
        module.single<GetTokenApi>(definition = GetTokenApiFactory)
        module.single<AmazonS3Api>(definition = SingleAmazonS3ApiDefinition)
    }
}
