/*
 * Starts a LiveKit background connection from a string-keyed payload after making sure the
 * sender's contact is fetched. The fetch blocks the calling thread, so connect runs only after it
 * completes. If the mapping, the fetch or connect throws, the call is abandoned, and anything
 * other than IgnoreException is logged and recorded in Crashlytics.
 */
package app.notification.push

import android.content.Context
import app.analytics3.AnalyticsTracker
import app.chat2.CallInteractor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import id.co.velrotro.app.data.remote.response.CloudLivekitMetadata
import id.co.velrotro.app.extension.mapToObject
import id.co.velrotro.app.service.call.LiveKitService
import id.co.velrotro.domain.model.exception.IgnoreException
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

class LiveKitNotificationHandler : AnalyticsTracker, KoinComponent {
    private val callUseCase: CallInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<CallInteractor>()
    }

    override fun trackEvent(context: Context, values: Map<String, String>) {
        try {
            val data = values.mapToObject(get(), CloudLivekitMetadata::class.java)

            // blockingAwait rethrows the Completable's error here, which skips
            // LiveKitService.connect.
            callUseCase.fetchContactByPhone(data.senderId, data.senderPhone).blockingAwait()

            // Run livekit bg service
            LiveKitService.connect(context, data)
        } catch (throwable: Exception) {
            if (throwable !is IgnoreException) {
                Timber.e(throwable)
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }
    }

}
