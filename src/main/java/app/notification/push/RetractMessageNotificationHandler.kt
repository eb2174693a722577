/*
 * Handles a retracted message by fetching it again for its channel and then rebuilding or removing
 * that channel's notification. After the fetch succeeds, the notification is rebuilt from
 * fetchChannelMembers. If that throws NoResourceException, the channel's entry is cancelled
 * instead, along with the -1001 grouping notification when no message notifications are left.
 * Errors from the fetch go to ThrowableLogger.
 */
package app.notification.push

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import app.analytics3.AnalyticsTracker
import app.chat.notification.ChatMessageNotifier
import app.chat2.ChatRepositoryHolder
import app.chat2.MessageUseCase
import app.notification.NotificationSender
import app.utils.hasMessageNotification
import app.utils.notify
import com.google.gson.Gson
import id.co.velrotro.app.data.remote.response.CloudRetractMessageNotification
import id.co.velrotro.app.extension.mapToObject
import id.co.velrotro.domain.model.exception.NoResourceException
import io.reactivex.rxkotlin.subscribeBy
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

class RetractMessageNotificationHandler : AnalyticsTracker, KoinComponent {
    private val chatUseCase: MessageUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<MessageUseCase>()
    }
    private val notificationUseCase: ChatRepositoryHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ChatRepositoryHolder>()
    }

    /**
     * The Disposable from subscribeBy is dropped, so the chain runs to completion without being
     * cancelled.
     */
    @SuppressLint("CheckResult")
    override fun trackEvent(context: Context, values: Map<String, String>) {
        val gson = get<Gson>()
        val data = values.mapToObject(gson, CloudRetractMessageNotification::class.java)
        // The success path runs only after the fetch for this single clientMessageId completes; a
        // fetch error skips both the rebuild and the cancel.
        chatUseCase.fetchChannelMessages(data.channelId, listOf(data.clientMessageId))
            .subscribeBy(ThrowableLogger) {
                try {
                    data.apply {
                        NotificationSender.DefaultNotificationFactory
                            .buildNotification(
                                ChatMessageNotifier(
                                    channelId = channelId,
                                    messages = notificationUseCase.chatRepository
                                        .fetchChannelMembers(data.channelId)
                                        .blockingGet()
                                )
                            )
                            .build()
                            .notify(channelId, "message")
                    }
                } catch (noResource: NoResourceException) {
                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                    // Remove single entry notification
                    notificationManager.cancel("message", data.channelId)

                    // Both cancels use tag "message", matching what ChatMessageNotificationHandler
                    // posts: the channel id for the entry and -1001 for the grouping notification.
                    if (!notificationManager.hasMessageNotification()) {
                        notificationManager.cancel("message", -1001)
                    }
                }
            }
    }

    companion object {
        /**
         * Logs every error; unlike the other handlers, it has no IgnoreException filter.
         */
        private val ThrowableLogger: (Throwable) -> Unit = {
            Timber.e(it)
        }
    }
}
