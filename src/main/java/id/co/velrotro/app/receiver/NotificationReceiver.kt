/*
 * Handles the direct-reply action from a chat notification. It reads the typed reply from
 * RemoteInput, sends it through MessageUseCase.markAsRead and cancels that conversation's
 * notification. When the intent carried earlier messages, it posts the notification again, built
 * from those messages, once a user-profile fetch has succeeded or failed. The subscription goes
 * into the app-wide composite, not one tied to the receiver.
 */
package id.co.velrotro.app.receiver

import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import chat.message.SendTextData
import app.chat.notification.ChatMessageNotifier
import id.co.velrotro.app.base.App
import id.co.velrotro.domain.model.exception.IgnoreException
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import app.model.Message2
import app.notification.NotificationSender
import app.utils.NotificationUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import app.chat2.MessageUseCase
import usecase.NotificationUseCase
import app.action.addToAppComposite

/**
 * KoinComponent lets a receiver created by the system still use inject for its dependencies.
 */
class NotificationReceiver : BroadcastReceiver(), KoinComponent {
    val replyUseCase: MessageUseCase by inject()
    val notificationUseCase: NotificationUseCase by inject()
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null) return
        // Any other action is ignored, so this receiver only acts on the reply action.
        if ("id.co.velrotro.app.directreply.REPLY_ACTION" != intent.action)
            return
        // Null when the intent carries no RemoteInput results, for example when it was not sent
        // from a notification reply.
        val remoteInput = RemoteInput.getResultsFromIntent(intent)
        if (remoteInput != null) {
            val message = remoteInput.getCharSequence("key_reply_message")
            // Defaults to -1 when the extra is missing, and -1 is then used as both the channel
            // and notification id.
            val userId = intent.getIntExtra("key_reply_channel_id", -1)
            // The safe cast gives an empty list when the extra is missing or is not an
            // Array<Message2>, which skips the re-post step below.
            val previousMsg = (intent.getSerializableExtra("key_reply_history_msg") as? Array<Message2> ?: emptyArray<Message2>()).toList()
            // An empty or whitespace-only reply is dropped without sending anything.
            if (!message.isNullOrBlank()) {
                replyUseCase.markAsRead(userId, data = SendTextData(message.toString(), emptyList()))
                        .doOnComplete { NotificationUtil.cancelNotification(userId) }
                        .subscribeBy(
                                onError = {
                                    if (it !is IgnoreException) {
                                        // IgnoreException failures are dropped silently; any other
                                        // error is only logged, and the notification stays as it
                                        // is.
                                        Timber.e(it, "$it")
                                    }
                                },
                                onComplete = {
                                    // Re-post the conversation notification together with the earlier messages
                                    if (previousMsg.isNotEmpty()) {
                                        // The profile result is discarded. The fetch only has to
                                        // succeed first, and blockingGet blocks the completing
                                        // thread; if it fails, the earlier messages are used as they are.
                                        val list: List<Message2> = try {
                                            notificationUseCase.repository.fetchUserProfile(notificationUseCase.repository.getUserId()).zipWith(Single.just(previousMsg)) { profile, previousList -> previousList }.blockingGet()
                                        } catch (e: Exception) {
                                            Timber.e(e, "$e")
                                            previousMsg
                                        }
                                        // userId serves as the conversation id for the notifier
                                        // and as the id passed to notify, the same id that
                                        // cancelNotification received.
                                        val notification = NotificationSender.buildNotification(ChatMessageNotifier(userId, list)).build()
                                        NotificationUtil.notify(notification, userId, "message", 4)
                                    }
                                }).addToAppComposite(App.instance!!)
            }
        }
    }
}
