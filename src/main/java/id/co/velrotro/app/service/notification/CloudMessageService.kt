/*
 * Receives Firebase Cloud Messaging callbacks. A new token is stored and, for a logged-in user,
 * synced to the server. An incoming push is logged, reported as received by its uuid and counted
 * in analytics. Then, only when logged in, it is dispatched to the handler keyed by its push_type.
 * Collaborators come from Koin through synchronized lazies, so each is resolved on first use by a
 * callback, while the handler map is built as soon as the service is constructed.
 */
package id.co.velrotro.app.service.notification

import app.analytics.AnalyticsProvider
import android.content.Context
import androidx.camera.core.impl.l1_2
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lokalise.sdk.LokaliseContextWrapper
import app.tracking.NotificationEvent
import id.co.velrotro.app.extension.toPrettyJson
import id.co.velrotro.domain.model.exception.IgnoreException
import app.chat2.ChatInteractor
import app.chat2.DataHolder
import app.log.Logger
import app.analytics3.AnalyticsTracker
import app.notification.push.ChatMessageNotificationHandler
import app.notification.push.FriendJoinHandler
import app.notification.push.GenericPushHandler
import app.notification.push.InvoiceWinHandler
import app.notification.push.LifeStyleDismissHandler
import app.notification.push.LifeStyleDisplayHandler
import app.notification.push.LifeStyleHandler
import app.notification.push.LiveKitNotificationHandler
import app.notification.push.PushTaskNotificationHandler
import app.notification.push.PushTaskV2NotificationHandler
import app.notification.push.ReadDeliveredNotificationHandler
import app.notification.push.ReadReceiptHandler
import app.notification.push.RetractMessageNotificationHandler
import app.notification.push.RevokedStickerNotificationHandler
import app.repository.MessageService
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.get
import timber.log.Timber
import app.analytics2.TrackingReporter

class CloudMessageService: FirebaseMessagingService() {

    /**
     * Wraps the incoming context with LokaliseContextWrapper before the base class stores it, so
     * every later resource lookup through this service's context goes through that wrapper.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    private val userSession: Lazy<ChatInteractor> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ChatInteractor>()
    }

    init {
        // Resolved lazily and never read
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            get<DataHolder>()
        }
    }

    private val trackerConfig: Lazy<AnalyticsProvider> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AnalyticsProvider>()
    }

    /**
     * Built on first access, which also forces trackerConfig to resolve the AnalyticsProvider from
     * Koin; the reporter wraps that provider's trackerComposite.
     */
    private val analytics by lazy { TrackingReporter(tracker = trackerConfig.value.trackerComposite) }

    private val messageStatusUpdater: Lazy<MessageService> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<MessageService>()
    }

    /**
     * Keyed by the push_type value in the message data, and a type that is not in the map is
     * ignored without error. Each entry is its own instance, so the four POST display types get
     * four separate LifeStyleDisplayHandler objects.
     */
    private val handlers: Map<String, AnalyticsTracker> = mapOf(
        "LOGGED_OUT" to GenericPushHandler(),
        "MESG" to ChatMessageNotificationHandler(),
        "MESG_RETRACT" to RetractMessageNotificationHandler(),
        "STICKER_DISABLED" to RevokedStickerNotificationHandler(),
        "VOIP" to LiveKitNotificationHandler(),
        "POST_MENTIONED" to LifeStyleDisplayHandler(),
        "POST_LIKED" to LifeStyleDisplayHandler(),
        "POST_COMMENTED" to LifeStyleDisplayHandler(),
        "POST_COMMENT_MENTIONED" to LifeStyleDisplayHandler(),
        "POST_CREATED" to LifeStyleHandler(),
        "POST_UNLIKED" to LifeStyleDismissHandler(),
        "FRIEND_JOINED" to FriendJoinHandler(),
        "INVOICE_WIN_PRIZE" to InvoiceWinHandler(),
        "PUSH_TASK" to PushTaskNotificationHandler(),
        "PUSH_TASK_V2" to PushTaskV2NotificationHandler(),
        "MESSAGE_READ_V2" to ReadReceiptHandler(),
        "MESSAGE_DELIVERED" to ReadDeliveredNotificationHandler()
    )

    override fun onNewToken(token: String) {
        Logger.verbose("onNewToken")

        // The token is stored whatever the session state; only the server sync below depends on a
        // logged-in user.
        userSession.value.userRepository.saveToken(token)
        if (userSession.value.isLoggedIn()) {
            userSession.value.userRepository
                .syncToken()
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = {
                    if (it !is IgnoreException) l1_2.e(Logger, it, it)
                })
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        Timber.w("Push Notification Raw Data: ${remoteMessage.data.toPrettyJson()}")
        // The receipt report and the analytics event run before the login check, so they happen
        // for every push that carries those keys, even when no one is logged in; the report is
        // subscribed without callbacks.
        remoteMessage.data["uuid"]?.let {
            messageStatusUpdater.value.subscribeToTopic(it, NotificationEvent.RECEIVED)
                .subscribeBy()
        }
        remoteMessage.data["push_type"]?.let {
            analytics.tracker.trackEventWithProperties("Notification_ReceiveNotification",
                                         mapOf("push_type" to it))
        }

        // Push types are only handled for a logged-in user
        if (!userSession.value.isLoggedIn()) {
            return
        }

        // Dispatch to the handler registered for the push type
        remoteMessage.data["push_type"]?.let { pushType ->
            handlers[pushType]?.trackEvent(this, remoteMessage.data)
        }
    }
}
