/*
 * Handles a lifestyle display push. It parses the payload with the custom deserializer, saves the
 * item through PostUseCase, shows a LifeStyleNotification tagged with postId, then calls
 * subscribeToTopic with the uuid and DISPLAY. It does the same as LifeStyleHandler but has no
 * settings check, so the notification always shows.
 */
package app.notification.push

import android.content.Context
import app.analytics3.AnalyticsTracker
import app.chat.notification.LifeStyleNotification
import app.chat2.PostUseCase
import app.koin2.KoinOwner
import app.notification.NotificationSender
import app.repository.MessageService
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxkotlin.subscribeBy
import app.tracking.NotificationEvent
import app.utils.NotificationUtil
import com.google.gson.GsonBuilder
import id.co.velrotro.app.data.remote.response.CloudLifeStyleNotification
import id.co.velrotro.app.data.remote.response.CloudLifeStyleNotificationDeserializer
import id.co.velrotro.app.extension.mapToObject

class LifeStyleDisplayHandler : AnalyticsTracker, KoinOwner {
    /**
     * Both dependencies are resolved from Koin on first access and then reused by this instance.
     */
    private val lifeStyleRepository: PostUseCase by lazy { getKoin().get<PostUseCase>() }
    private val notificationRepository: MessageService by lazy { getKoin().get<MessageService>() }

    override fun trackEvent(context: Context, data: Map<String, String>) {
        // A new Gson is built per call so that CloudLifeStyleNotificationDeserializer handles
        // CloudLifeStyleNotification. The Koin Gson is not used here.
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(
            CloudLifeStyleNotification::class.java,
            CloudLifeStyleNotificationDeserializer()
        )
        val gson = gsonBuilder.create()

        val cloudLifeStyleNotification: CloudLifeStyleNotification =
            data.mapToObject(gson, CloudLifeStyleNotification::class.java)
        // The save is not awaited. Its errors are logged through ExceptionLogger, and the
        // notification is shown even if the save fails.
        lifeStyleRepository.saveItem(cloudLifeStyleNotification.toLifeStyleNotification())
            .subscribeBy(onError = ExceptionLogger)

        val notification =
            NotificationSender.DefaultNotificationFactory.buildNotification(
                LifeStyleNotification(
                    cloudLifeStyleNotification,
                    cloudLifeStyleNotification.pushType
                )
            ).build()
        // postId is passed here so that LifeStyleDismissHandler can later cancel the notification
        // with the same postId.
        NotificationUtil.notify(notification, cloudLifeStyleNotification.postId)

        // This runs after notify. Its result is not observed.
        notificationRepository.subscribeToTopic(
            cloudLifeStyleNotification.uuid,
            NotificationEvent.DISPLAY
        )
            .subscribeBy()
    }
}
