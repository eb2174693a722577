package recorder

import app.chat2.CallInteractor
import app.model.CallInfo
import io.reactivex.functions.Action

/**
 * Work that follows a finished request, picked by [kind]. Kind 5: the call report is sent, so
 * the call's chat (the channel of [value], a CallInfo) is synced through [owner], a
 * CallInteractor, to fetch the call message the server adds.
 */
class ChatInfoSubscriber(private val owner: Any, private val kind: Int, private val value: Any?) : Action {
    override fun run() {
        when (kind) {
            5 -> (owner as CallInteractor).retryRepository.trackError((value as CallInfo).channelId)
        }
    }

    /**
     * The sign-out of ChatSessionFactory: [subscribe] ends the chat connection, drops the
     * downloaded stickers and the shown notifications, then clears the signed-in user, its tokens
     * and the local database.
     */
    constructor(
        context: android.content.Context,
        userRepository: app.repository.UserService,
        stickerRepository: app.repository.StickerStore,
        eventProvider: app.analytics.AnalyticsProvider,
        client: id.co.velrotro.app.data.remote.mqtt.MqttClient,
    ) : this(listOf(context, userRepository, stickerRepository, eventProvider, client), -1, null)

    fun subscribe(emitter: io.reactivex.CompletableEmitter, loggedOut: app.event.LogoutEvent) {
        val (context, userRepository, stickerRepository, _, client) = owner as List<*>
        (client as id.co.velrotro.app.data.remote.mqtt.MqttClient).disconnect()
        (stickerRepository as app.repository.StickerStore).resetStickers()
        androidx.core.app.NotificationManagerCompat.from(context as android.content.Context).cancelAll()
        emitter.setDisposable(
            (userRepository as app.repository.UserService).logout()
                .subscribe({ app.scan.EventSubjectFactory.publishEvent(loggedOut); emitter.onComplete() }, { emitter.tryOnError(it) })
        )
    }
}
