/*
 * Handles a lifestyle dismiss push. It parses the payload with a Gson that uses
 * CloudLifeStyleNotificationDeserializer, asks PostUseCase to dismiss the item by its composed
 * notification id, and cancels the system notification whose id is the payload's postId.
 */
package app.notification.push

import android.app.NotificationManager
import android.content.Context
import app.analytics3.AnalyticsTracker
import app.chat2.PostUseCase
import app.koin2.KoinOwner
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxkotlin.subscribeBy
import com.google.gson.GsonBuilder
import id.co.velrotro.app.data.remote.response.CloudLifeStyleNotification
import id.co.velrotro.app.data.remote.response.CloudLifeStyleNotificationDeserializer
import id.co.velrotro.app.extension.mapToObject

class LifeStyleDismissHandler : AnalyticsTracker, KoinOwner {
    private val lifeStyleRepository: PostUseCase by lazy { getKoin().get<PostUseCase>() }

    override fun trackEvent(context: Context, data: Map<String, String>) {
        // A fresh Gson is built on every call rather than taken from Koin, because this type needs
        // its custom deserializer registered.
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(
            CloudLifeStyleNotification::class.java,
            CloudLifeStyleNotificationDeserializer()
        )
        val gson = gsonBuilder.create()

        val cloudLifeStyleNotification: CloudLifeStyleNotification =
            data.mapToObject(gson, CloudLifeStyleNotification::class.java)
        // Both RxJava 2 and RxJava 3 subscribeBy are imported, and the one matching the type
        // dismissNotification returns is chosen. Errors go to ExceptionLogger.
        lifeStyleRepository.dismissNotification(cloudLifeStyleNotification.composeNotificationId())
            .subscribeBy(onError = ExceptionLogger)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This runs without waiting for the dismiss call. postId is the same value the display
        // handlers pass to NotificationUtil.notify.
        notificationManager.cancel(cloudLifeStyleNotification.postId)
    }
}
