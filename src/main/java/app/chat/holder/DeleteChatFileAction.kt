/*
 * Runs as the delete button's action in the audio file dialog: it passes the message index and a
 * one-path list to the repository, keeps the subscription in the app-wide composite, then logs a
 * delete event of type file.
 */
package app.chat.holder

import app.action.addToAppComposite
import app.selection.AlertDialog2
import id.co.velrotro.app.base.App
import io.reactivex.rxkotlin.subscribeBy

/**
 * Deletes file message
 */
class DeleteChatFileAction(
    private val holder: AudioMessageViewHolder,
    private val messageIndex: Int,
    private val filePath: String
) : (AlertDialog2) -> Unit {
    override fun invoke(it: AlertDialog2) {
        val chatRepository by holder.koinCallbackLazy
        val messagesToDelete = listOf(filePath)
        val deleteMessage = chatRepository
            .fetchChannelMessages(messageIndex, messagesToDelete)
            .subscribeBy(onError = ErrorLogger)
        // App.instance!! throws if the application instance is null; the app composite holds the
        // subscription instead of the holder.
        deleteMessage.addToAppComposite(App.instance!!)

        holder.chatRepositoryLazy
            .value
            .createTracker()
            .client
            .logEvent("chats_room_btn_delete", mapOf("type" to "file"))
    }
}
