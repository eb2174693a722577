/*
 * Maps a string-keyed payload to a chat message, passes it to sendMessage, and decides whether to
 * notify only after that send succeeds. Text messages are decrypted through decryptedWith before
 * sending. On success, if the device is online and the channel is not the one ViewModelResolver
 * marks as current, it posts a per-channel notification, a grouping notification and a DISPLAY
 * topic report. The channel list is refreshed after every successful send, whether or not anything
 * was shown.
 */
package app.notification.push

import android.content.Context
import app.analytics3.AnalyticsTracker
import app.chat.notification.ChatMessageNotifier
import app.chat.notification.DefaultNotification
import app.chat2.ChatRepositoryHolder
import app.chat2.MessageUseCase
import app.extensions.isNetworkAvailable
import app.notification.NotificationSender
import app.repository.MessageService
import app.session.ViewModelResolver
import app.tracking.NotificationEvent
import app.utils.hasMessageNotification
import app.utils.notificationManager
import app.utils.notify
import com.google.firebase.crashlytics.FirebaseCrashlytics
import id.co.velrotro.app.data.remote.response.CloudMessageNotification
import id.co.velrotro.app.extension.mapToObject
import id.co.velrotro.domain.model.exception.IgnoreException
import io.reactivex.rxkotlin.subscribeBy
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

class ChatMessageNotificationHandler : AnalyticsTracker, KoinComponent {
    /**
     * Each use case is resolved from Koin on first use and then reused; SYNCHRONIZED makes
     * concurrent first calls share one instance.
     */
    private val chatUseCase: MessageUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<MessageUseCase>()
    }
    private val notificationUseCase: ChatRepositoryHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ChatRepositoryHolder>()
    }
    private val downloadUseCase: MessageService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<MessageService>()
    }

    /**
     * The Disposables from subscribeBy and subscribe are dropped, so nothing cancels these chains
     * once started.
     */
    @Suppress("CheckResult")
    override fun trackEvent(context: Context, values: Map<String, String>) {
        // A channelId or previousMessageId that is not numeric throws from the toInt/toLong calls
        // below, outside any catch, so trackEvent fails before sendMessage runs.
        val data = values.mapToObject(get(), CloudMessageNotification::class.java)
        val single = chatUseCase.sendMessage(
            data.channelId.toInt(),
            data.toMessage().decryptedWith(chatUseCase.securityRepository.getPublicKeyLabel()),
            data.toStrangerContact(),
            data.previousMessageId.toLong()
        )
        single.subscribeBy({ if (it !is IgnoreException) Timber.e(it) }) {
            if (context.isNetworkAvailable()) {
                try {
                    val chatId = data.channelId.toInt()
                    // Example: with currentChannelId 12, a message for channel 12 posts nothing;
                    // one for channel 13, or for any channel while it is null, is notified with id
                    // 13 (the channel id) and tag "message".
                    if (ViewModelResolver.currentChannelId == null || chatId != ViewModelResolver.currentChannelId) {
                        NotificationSender.DefaultNotificationFactory
                            .buildNotification(
                                ChatMessageNotifier(
                                    chatId, 
                                    notificationUseCase.chatRepository.fetchChannelMembers(
                                        data.channelId.toInt()).blockingGet(),
                                    true,
                                    chatId = data.uuid
                                )
                            )
                            .build()
                            .notify(data.channelId.toInt(), "message")

                        // Grouping channel notification
                        val notificationManagerCompat = context.notificationManager()
                        // The grouping notification uses the fixed id -1001 with the same
                        // "message" tag, which RetractMessageNotificationHandler cancels when no
                        // message notifications remain.
                        if (notificationManagerCompat.hasMessageNotification()) {
                            NotificationSender.DefaultNotificationFactory
                                .buildNotification(
                                    DefaultNotification()
                                )
                                .build().notify(-1001, "message")
                        }

                        downloadUseCase
                            .subscribeToTopic(data.uuid, NotificationEvent.DISPLAY)
                            .subscribeBy()
                    }
                } catch (throwable: Exception) {
                    // IgnoreException is dropped silently; any other failure, including one from
                    // the blocking fetchChannelMembers, is logged and recorded in Crashlytics
                    // instead of escaping the success callback.
                    if (throwable !is IgnoreException) {
                        Timber.e(throwable)
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                    }
                }
            }
            chatUseCase.getChannelList().subscribe()
        }
    }

}

/** The message with its text opened with the chat key [aesKey], as the broker's MESG path stores it (MqttContentMessage.toMessage). */
internal fun app.model.Message2.decryptedWith(aesKey: String): app.model.Message2 =
    if (messageType == chat.message.MessageType.TextType) copy(message = app.scan.CryptoResult.decrypt(aesKey, message).value ?: message) else this
