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

/**
 * Registers nine types: seven APIs, MqttClient and TokenAuthenticator. Entries join the eager list
 * in the order they are written here.
 */
object NetworkModuleDefinition : Lambda<Unit>(1), (y40.a_2) -> Unit {
    // Each type is registered as a root-scope singleton; when the module is created at start,
    // its instance factory is also queued for eager creation.
    override fun invoke(module: y40.a_2) {
        // Every registration below shares this kind and qualifier, so changing either here changes
        // all nine.
        val kind = v40.c_2.Singleton
        val rootQualifier = b50.a_2.c

        val apiClientDefinition = v40.a_2<AuthenticatedApiClient>(
            rootQualifier, AuthenticatedApiClient::class, AuthenticatedApiClientProvider, kind
        )
        // Each factory's key is built from its own definition's b, a null middle argument and
        // rootQualifier. Every entry passes false as the last argument.
        val apiClientFactory = c1.c_2.c(
            apiClientDefinition, module,
            androidx.compose.ui.platform.r_2.h(apiClientDefinition.b, null, rootQualifier), false
        )
        // Both are read once, so all nine entries follow the same createdAtStart value.
        val eagerInstances = module.b
        val createdAtStart = module.a
        // When false, the factory is registered but never added to the eager list.
        if (createdAtStart) {
            eagerInstances.add(apiClientFactory)
        }

        val apiDefinition = v40.a_2<Api>(rootQualifier, Api::class, ApiProvider, kind)
        val apiFactory = c1.c_2.c(
            apiDefinition, module,
            androidx.compose.ui.platform.r_2.h(apiDefinition.b, null, rootQualifier), false
        )
        if (createdAtStart) {
            eagerInstances.add(apiFactory)
        }

        val authApiDefinition = v40.a_2<AuthApi>(rootQualifier, AuthApi::class, AuthApiProvider, kind)
        val authApiFactory = c1.c_2.c(
            authApiDefinition, module,
            androidx.compose.ui.platform.r_2.h(authApiDefinition.b, null, rootQualifier), false
        )
        if (createdAtStart) {
            eagerInstances.add(authApiFactory)
        }

        val lifeStyleApiDefinition = v40.a_2<LifeStyleApi>(
            rootQualifier, LifeStyleApi::class, LifeStyleApiDefinition, kind
        )
        val lifeStyleApiFactory = c1.c_2.c(
            lifeStyleApiDefinition, module,
            androidx.compose.ui.platform.r_2.h(lifeStyleApiDefinition.b, null, rootQualifier), false
        )
        if (createdAtStart) {
            eagerInstances.add(lifeStyleApiFactory)
        }

        val stickerApiDefinition = v40.a_2<StickerApi>(
            rootQualifier, StickerApi::class, StickerApiDefinition, kind
        )
        val stickerApiFactory = c1.c_2.c(
            stickerApiDefinition, module,
            androidx.compose.ui.platform.r_2.h(stickerApiDefinition.b, null, rootQualifier), false
        )
        if (createdAtStart) {
            eagerInstances.add(stickerApiFactory)
        }

        val healthCardApiDefinition = v40.a_2<HealthCardApi>(
            rootQualifier, HealthCardApi::class, HealthCardApiProvider, kind
        )
        val healthCardApiFactory = c1.c_2.c(
            healthCardApiDefinition, module,
            androidx.compose.ui.platform.r_2.h(healthCardApiDefinition.b, null, rootQualifier), false
        )
        if (createdAtStart) {
            eagerInstances.add(healthCardApiFactory)
        }

        val mqttClientDefinition = v40.a_2<MqttClient>(
            rootQualifier, MqttClient::class, MqttClientProvider, kind
        )
        val mqttClientFactory = c1.c_2.c(
            mqttClientDefinition, module,
            androidx.compose.ui.platform.r_2.h(mqttClientDefinition.b, null, rootQualifier), false
        )
        if (createdAtStart) {
            eagerInstances.add(mqttClientFactory)
        }

        val tokenAuthenticatorDefinition = v40.a_2<TokenAuthenticator>(
            rootQualifier, TokenAuthenticator::class, TokenAuthenticatorProvider, kind
        )
        val tokenAuthenticatorFactory = c1.c_2.c(
            tokenAuthenticatorDefinition, module,
            androidx.compose.ui.platform.r_2.h(tokenAuthenticatorDefinition.b, null, rootQualifier), false
        )
        if (createdAtStart) {
            eagerInstances.add(tokenAuthenticatorFactory)
        }

        val getTokenApiDefinition = v40.a_2<GetTokenApi>(
            rootQualifier, GetTokenApi::class, TokenApiSingle, kind
        )
        val getTokenApiFactory = c1.c_2.c(
            getTokenApiDefinition, module,
            androidx.compose.ui.platform.r_2.h(getTokenApiDefinition.b, null, rootQualifier), false
        )
        if (createdAtStart) {
            eagerInstances.add(getTokenApiFactory)
        }

        // A new type needs all three steps: a definition, a factory, and the conditional eager
        // add.
        val amazonS3ApiDefinition = v40.a_2<AmazonS3Api>(
            rootQualifier, AmazonS3Api::class, SingleAmazonS3ApiDefinition, kind
        )
        val amazonS3ApiFactory = c1.c_2.c(
            amazonS3ApiDefinition, module,
            androidx.compose.ui.platform.r_2.h(amazonS3ApiDefinition.b, null, rootQualifier), false
        )
        if (createdAtStart) {
            eagerInstances.add(amazonS3ApiFactory)
        }
    }
}
