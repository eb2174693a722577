/*
 * Handles a lifestyle push. It parses the payload with the custom deserializer and always saves
 * the item through PostUseCase. It shows a LifeStyleNotification and calls subscribeToTopic only
 * when the AutoPlayState from Koin reports enabled. With enabled false, the item is stored but the
 * user sees nothing and no DISPLAY topic call is made.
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
import app.video.AutoPlayState
import com.google.gson.GsonBuilder
import id.co.velrotro.app.data.remote.response.CloudLifeStyleNotification
import id.co.velrotro.app.data.remote.response.CloudLifeStyleNotificationDeserializer
import id.co.velrotro.app.extension.mapToObject

class LifeStyleHandler : AnalyticsTracker, KoinOwner {

    private val lifeStyleRepository: PostUseCase by lazy { getKoin().get<PostUseCase>() }
    /**
     * Resolved once per handler instance, but enabled is read on every trackEvent call, so a
     * change takes effect on the next push.
     */
    private val settings: AutoPlayState by lazy { getKoin().get<AutoPlayState>() }
    private val notificationRepository: MessageService by lazy { getKoin().get<MessageService>() }

    override fun trackEvent(context: Context, data: Map<String, String>) {
        // This Gson is built per call so the custom deserializer is registered. The shared Koin
        // Gson is not used.
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(
            CloudLifeStyleNotification::class.java,
            CloudLifeStyleNotificationDeserializer()
        )
        val gson = gsonBuilder.create()

        val cloudLifeStyleNotification: CloudLifeStyleNotification =
            data.mapToObject(gson, CloudLifeStyleNotification::class.java)
        // The save happens before the settings check, so it runs whether or not a notification
        // follows. Errors go to ExceptionLogger.
        lifeStyleRepository.saveItem(cloudLifeStyleNotification.toLifeStyleNotification())
            .subscribeBy(onError = ExceptionLogger)

        // When this is false, both notify and subscribeToTopic are skipped.
        if (settings.enabled) {
            val notification =
                NotificationSender.DefaultNotificationFactory.buildNotification(
                    LifeStyleNotification(
                        cloudLifeStyleNotification,
                        cloudLifeStyleNotification.pushType
                    )
                ).build()
            // Tagged with postId, the value LifeStyleDismissHandler passes to cancel.
            NotificationUtil.notify(notification, cloudLifeStyleNotification.postId)

            notificationRepository.subscribeToTopic(
                cloudLifeStyleNotification.uuid,
                NotificationEvent.DISPLAY
            )
                .subscribeBy()
        }
    }
}
