package app.repository

import app.tracking.NotificationEvent
import io.reactivex.Completable

/** Logs of push notifications and what happened to them. */
interface MessageService {
    fun logEvent(message: String)
    fun subscribeToTopic(notifyUuid: String, event: NotificationEvent): Completable
}
