/*
 * Handles a read-receipt push. It maps the payload into a CloudReadDeliveredNotification with
 * Koin's Gson and asks MessageUseCase to mark that message read. It shows no notification and
 * makes no topic call.
 */
package app.notification.push

import android.content.Context
import app.analytics3.AnalyticsTracker
import app.chat2.MessageUseCase
import app.koin2.KoinOwner
import io.reactivex.rxkotlin.subscribeBy
import com.google.gson.Gson
import id.co.velrotro.app.data.remote.response.CloudReadDeliveredNotification
import id.co.velrotro.app.extension.mapToObject

class ReadReceiptHandler : AnalyticsTracker, KoinOwner {

    private val chatRepository: MessageUseCase by lazy { getKoin().get<MessageUseCase>() }

    override fun trackEvent(context: Context, data: Map<String, String>) {
        // Gson is fetched from Koin on every call.
        val cloudMarkAsReadAction: CloudReadDeliveredNotification =
            data.mapToObject(getKoin().get<Gson>(), CloudReadDeliveredNotification::class.java)

        // The call is fire-and-forget. Errors are logged through ExceptionLogger, which skips
        // IgnoreException.
        chatRepository.markAsRead(
            cloudMarkAsReadAction.channelId,
            cloudMarkAsReadAction.userId,
            cloudMarkAsReadAction.messageId
        )
            .subscribeBy(onError = ExceptionLogger)
    }
}
