/*
 * Picks the delete dialog for a batch of selected messages. The delete-for-everyone dialog opens
 * only when three conditions hold: every message was sent by the current user, every one was sent
 * less than two days before the device's current time, and at least one has the compared sending
 * state. Any other batch gets the plain delete dialog.
 */
package app.chat.ui

import app.chat.dialog.DeleteForEveryoneDialog
import app.chat.dialog.DeleteMessageDialog
import app.model.SendingState
import app.model.PretreatedDeletingResult
import app.util.ContactFilter
import id.co.velrotro.app.page.chat.view.ChatActivity
import java.time.LocalDateTime

class ExpiryCheckAction(private val activity: ChatActivity) : (PretreatedDeletingResult) -> Unit {
    override fun invoke(source: PretreatedDeletingResult) {
        val messages = source.messages
        // An empty batch passes both all checks but fails the any check, so it gets the plain
        // dialog.
        if (messages.all { it.senderId == source.myUserId } &&
            messages.all {
                ContactFilter.toLocalDateTime(it.sentAt)
                    .plusDays(2)
                    .isAfter(LocalDateTime.now())
            } &&
            messages.any { it.sendingState == chat.message.SortOrder.Equal }
        ) {
            DeleteForEveryoneDialog(
                activity,
                DeleteMessagesDialogAction(activity, messages)
            ).show()
        } else {
            DeleteMessageDialog(
                activity,
                DeleteMessageDialogSetup(activity, messages)
            ).show()
        }
    }
}
