/*
 * Handles a push that forces logout. It always starts a logout with LogoutEvent(true). Only when
 * the payload has both push_type and uuid does it show a LoggedOutNotification and call
 * subscribeToTopic for that uuid with DISPLAY.
 */
package app.notification.push

import android.content.Context
import app.analytics3.AnalyticsTracker
import app.event.LogoutEvent
import app.chat.notification.LoggedOutNotification
import app.chat2.LogoutHandler
import app.koin2.KoinOwner
import app.notification.NotificationSender
import app.repository.MessageService
import io.reactivex.rxkotlin.subscribeBy
import app.tracking.NotificationEvent
import app.utils.NotificationUtil

class GenericPushHandler : AnalyticsTracker, KoinOwner {

    private val notificationRepository: MessageService by lazy { getKoin().get<MessageService>() }

    override fun trackEvent(context: Context, data: Map<String, String>) {
        // The logout is started before the keys are checked and is not waited on, so it runs even
        // for an empty payload.
        getKoin().get<LogoutHandler>().logout(LogoutEvent(true)).subscribeBy()

        val pushType = data["push_type"]
        val uuid = data["uuid"]
        // If either key is missing, for example only uuid is sent, both the notification and the
        // topic call are skipped.
        if (pushType != null && uuid != null) {
            val notification =
                NotificationSender.DefaultNotificationFactory.buildNotification(
                    LoggedOutNotification(
                        pushType,
                        uuid
                    )
                ).build()
            NotificationUtil.notify(notification)

            notificationRepository.subscribeToTopic(uuid, NotificationEvent.DISPLAY)
                .subscribeBy()
        }
    }
}
