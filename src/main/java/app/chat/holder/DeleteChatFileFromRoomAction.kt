/*
 * Does the same as the audio delete action for a document holder: it sends the index and path to
 * the repository, routes errors to ThrowableLogger, keeps the subscription app-wide, and logs a
 * file delete event through the analytics provider.
 */
package app.chat.holder

import app.action.addToAppComposite
import app.selection.AlertDialog2
import id.co.velrotro.app.base.App
import io.reactivex.rxkotlin.subscribeBy

class DeleteChatFileFromRoomAction(
    private val holder: DocumentViewHolder,
    private val messageIndex: Int,
    private val filePath: String
) : (AlertDialog2) -> Unit {

    override fun invoke(p1: AlertDialog2) {
        val chatRepository by holder.chatRepositoryLazy
        val messagesToDelete = listOf(filePath)
        val deleteMessage = chatRepository
            .fetchChannelMessages(messageIndex, messagesToDelete)
            .subscribeBy(onError = ThrowableLogger)
        deleteMessage.addToAppComposite(App.instance!!)

        holder.analyticsProviderLazy
            .value
            .createTracker()
            .client
            .logEvent("chats_room_btn_delete", mapOf("type" to "file"))
    }
}
