/*
 * Shows a push-task notification from a string-keyed payload and then reports it as displayed. The
 * payload is wrapped with its pushType in PushTaskNotification and posted with notify() without
 * arguments. The DISPLAY report for its uuid is sent afterwards and is not awaited. Nothing here
 * is caught, so mapping or notification errors propagate to the caller.
 */
package app.notification.push

import android.content.Context
import app.analytics3.AnalyticsTracker
import app.chat.notification.PushTaskNotification
import app.notification.NotificationSender
import app.repository.MessageService
import app.tracking.NotificationEvent
import app.utils.notify
import com.google.gson.GsonBuilder
import id.co.velrotro.app.data.remote.response.CloudPushTaskNotification
import id.co.velrotro.app.data.remote.response.CloudPushTaskNotificationDeserializer
import id.co.velrotro.app.extension.mapToObject
import io.reactivex.rxkotlin.subscribeBy
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class PushTaskNotificationHandler : AnalyticsTracker, KoinComponent {
    private val downloadUseCase: MessageService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<MessageService>()
    }

    override fun trackEvent(context: Context, values: Map<String, String>) {
        // A new Gson is built on each call so CloudPushTaskNotificationDeserializer handles the
        // top-level type; the Koin Gson the other handlers use is not involved.
        val data = values.mapToObject(GsonBuilder().apply {
            registerTypeAdapter(CloudPushTaskNotification::class.java, CloudPushTaskNotificationDeserializer())
        }.create(), CloudPushTaskNotification::class.java)

        NotificationSender.DefaultNotificationFactory
            .buildNotification(
                PushTaskNotification(
                    notification = data,
                    pushType = data.pushType
                )
            )
            .build()
            .notify()
        downloadUseCase
            .subscribeToTopic(data.uuid, NotificationEvent.DISPLAY)
            .subscribeBy()
    }
}
