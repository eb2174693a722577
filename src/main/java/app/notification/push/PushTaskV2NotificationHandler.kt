/*
 * Shows a CloudPushTaskV2Notification mapped with the Koin Gson, wrapped with its pushType in
 * PushNotificationSpec and posted with notify() without arguments. The DISPLAY report for its uuid
 * is then fired without being awaited. No exception is caught here.
 */
package app.notification.push

import android.content.Context
import app.analytics3.AnalyticsTracker
import app.chat.notification.PushNotificationSpec
import app.notification.NotificationSender
import app.repository.MessageService
import app.tracking.NotificationEvent
import app.utils.notify
import id.co.velrotro.app.data.remote.response.CloudPushTaskV2Notification
import id.co.velrotro.app.extension.mapToObject
import io.reactivex.rxkotlin.subscribeBy
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class PushTaskV2NotificationHandler : AnalyticsTracker, KoinComponent {
    private val downloadUseCase: MessageService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<MessageService>()
    }

    override fun trackEvent(context: Context, values: Map<String, String>) {
        val data = values.mapToObject(get(), CloudPushTaskV2Notification::class.java)

        NotificationSender.DefaultNotificationFactory
            .buildNotification(
                PushNotificationSpec(
                    notification = data,
                    pushType = data.pushType
                )
            )
            .build()
            .notify()
        // This runs after the notification is posted, so a failing report cannot stop the
        // notification from being shown.
        downloadUseCase
            .subscribeToTopic(data.uuid, NotificationEvent.DISPLAY)
            .subscribeBy()
    }
}
