package announce.list

import app.model.PushTask

// Wraps each push task into a list item bound to the click callback
class FetchPushTasksCoroutine(val onClick: (PushTask) -> Unit) {
    /**
     * Every item gets the same onClick callback.
     */
    suspend operator fun invoke(notification: PushTask): VoAnnounceNotification {
        return VoAnnounceNotification(notification = notification, onClick = onClick)
    }
}
