/*
 * Handles a friend-joined push payload. It turns the string map into a CloudJoinFriend, stores
 * that friend through MessageUseCase, shows a FriendJoinedNotification, then calls
 * subscribeToTopic with the payload uuid and NotificationEvent.DISPLAY. None of the three steps
 * waits for another.
 */
package app.notification.push

import android.content.Context
import app.analytics3.AnalyticsTracker
import app.chat.notification.FriendJoinedNotification
import app.chat2.MessageUseCase
import app.koin2.KoinOwner
import app.notification.NotificationSender
import app.repository.MessageService
import io.reactivex.rxkotlin.subscribeBy
import app.tracking.NotificationEvent
import app.utils.NotificationUtil
import com.google.gson.Gson
import id.co.velrotro.app.data.remote.response.CloudJoinFriend
import id.co.velrotro.app.extension.mapToObject

class FriendJoinHandler : AnalyticsTracker, KoinOwner {

    private val chatRepository: MessageUseCase by lazy { getKoin().get<MessageUseCase>() }
    private val notificationRepository: MessageService by lazy { getKoin().get<MessageService>() }

    override fun trackEvent(context: Context, data: Map<String, String>) {
        val friendJoin: CloudJoinFriend = data.mapToObject(getKoin().get<Gson>(), CloudJoinFriend::class.java)
        // The save is fire-and-forget. Errors pass through ExceptionLogger first, which skips
        // IgnoreException, and the empty onError then swallows them so nothing reaches RxJava's
        // global error handler.
        chatRepository.saveJoinedFriend(
            friendJoin.userID,
            friendJoin.nickname,
            friendJoin.avatarUrl,
            friendJoin.phone
        ).doOnError(ExceptionLogger).subscribeBy(onError = {})

        // Built straight after the save starts, so the notification appears even if the save
        // fails.
        val notification =
            NotificationSender.DefaultNotificationFactory.buildNotification(
                FriendJoinedNotification(
                    friendJoin,
                    friendJoin.pushType
                )
            ).build()
        NotificationUtil.notify(notification)

        // The result is not observed and the subscription is never disposed.
        notificationRepository.subscribeToTopic(friendJoin.uuid, NotificationEvent.DISPLAY)
            .subscribeBy()
    }
}
