/*
 * Builds a ChatSessionFactory from five collaborators, each resolved by type through p1: user and
 * sticker stores, an AnalyticsProvider passed as eventProvider, the MqttClient and a Context. p2
 * is not read.
 */
package app.di2

import android.content.Context
import app.analytics.AnalyticsProvider
import app.mapper.ChatSessionFactory
import app.repository.StickerStore
import app.repository.UserService
import id.co.velrotro.app.data.remote.mqtt.MqttClient

internal object MqttServiceFactory : Function2<c50.f, z40.a_2, ChatSessionFactory> {
    override fun invoke(
        p1: c50.f,
        p2: z40.a_2,
    ): ChatSessionFactory {
        return ChatSessionFactory(
            userRepository = p1.get<UserService>(),
            stickerRepository = p1.get<StickerStore>(),
            eventProvider = p1.get<AnalyticsProvider>(),
            mqttClient = p1.get<MqttClient>(),
            context = p1.get<Context>(),
        )
    }
}
