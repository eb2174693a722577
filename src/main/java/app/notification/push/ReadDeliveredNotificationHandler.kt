/*
 * Records a delivery receipt from a string-keyed payload by calling markDelivered with its
 * channel, user and message ids.
 */
package app.notification.push

import android.content.Context
import app.analytics3.AnalyticsTracker
import app.chat2.MessageUseCase
import id.co.velrotro.app.data.remote.response.CloudReadDeliveredNotification
import id.co.velrotro.app.extension.mapToObject
import id.co.velrotro.domain.model.exception.IgnoreException
import io.reactivex.rxkotlin.subscribeBy
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

class ReadDeliveredNotificationHandler : AnalyticsTracker, KoinComponent {
    private val chatUseCase: MessageUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<MessageUseCase>()
    }

    override fun trackEvent(context: Context, values: Map<String, String>) {
        val data = values.mapToObject(get(), CloudReadDeliveredNotification::class.java)
        // Fire-and-forget: success is ignored, the Disposable is not kept, and errors other than
        // IgnoreException are logged with Timber. Mapping errors before this line still throw to
        // the caller.
        chatUseCase.readRecordRepository
            .markDelivered(data.channelId, data.userId, data.messageId)
            .subscribeBy(onError = { if (it !is IgnoreException) Timber.e(it) })
    }

}
