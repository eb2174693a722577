/*
 * Supplies a ConfigService whose getAdConfig returns a Completable. On each subscription, that
 * Completable builds a ChatInfoSubscriber from the held user, sticker, analytics, MQTT and context
 * dependencies, then hands it the emitter together with the logout event.
 */
package app.mapper

import android.content.Context
import app.analytics.AnalyticsProvider
import app.event.LogoutEvent as LoggedOut
import app.repository.ConfigService
import app.repository.StickerStore
import app.repository.UserService
import id.co.velrotro.app.data.remote.mqtt.MqttClient
import io.reactivex.internal.operators.completable.CompletableCreate
import recorder.ChatInfoSubscriber

class ChatSessionFactory(
    private val userRepository: UserService,
    private val stickerRepository: StickerStore,
    private val eventProvider: AnalyticsProvider,
    val mqttClient: MqttClient,
    private val context: Context
) : ConfigService {
    override fun getAdConfig(loggedOut: LoggedOut): CompletableCreate {
        // Nothing runs until a subscriber arrives, and each subscription gets its own
        // ChatInfoSubscriber. Completion or error depends entirely on what that subscriber does
        // with the emitter.
        return CompletableCreate { emitter ->
            ChatInfoSubscriber(
                context = context,
                userRepository = userRepository,
                stickerRepository = stickerRepository,
                eventProvider = eventProvider,
                client = mqttClient
            ).subscribe(emitter, loggedOut)
        }
    }
}
