/*
 * Handles an invoice-prize push. It maps the payload into a CloudInvoiceWinPrize, shows a
 * ReceiptPushNotification built from it, then calls subscribeToTopic with its uuid and DISPLAY.
 * Nothing is stored locally.
 */
package app.notification.push

import android.content.Context
import app.analytics3.AnalyticsTracker
import app.chat.notification.ReceiptPushNotification
import app.koin2.KoinOwner
import app.notification.NotificationSender
import app.repository.MessageService
import io.reactivex.rxkotlin.subscribeBy
import app.tracking.NotificationEvent
import app.utils.NotificationUtil
import com.google.gson.Gson
import id.co.velrotro.app.data.remote.response.CloudInvoiceWinPrize
import id.co.velrotro.app.extension.mapToObject

class InvoiceWinHandler : AnalyticsTracker, KoinOwner {

    private val notificationRepository: MessageService by lazy { getKoin().get<MessageService>() }

    override fun trackEvent(context: Context, data: Map<String, String>) {
        // Gson is fetched from Koin on each call. The whole string map is mapped into the model,
        // so fields come from matching payload keys.
        val cloudInvoiceWinPrize: CloudInvoiceWinPrize = data.mapToObject(getKoin().get<Gson>(), CloudInvoiceWinPrize::class.java)

        val notification =
            NotificationSender.DefaultNotificationFactory.buildNotification(
                ReceiptPushNotification(
                    cloudInvoiceWinPrize,
                    cloudInvoiceWinPrize.pushType
                )
            ).build()
        // Posted before the topic call, so the user sees the notification whatever that call's
        // outcome.
        NotificationUtil.notify(notification)

        notificationRepository.subscribeToTopic(
            cloudInvoiceWinPrize.uuid,
            NotificationEvent.DISPLAY
        )
            .subscribeBy()
    }
}
