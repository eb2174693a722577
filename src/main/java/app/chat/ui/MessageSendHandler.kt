/*
 * Sends a validated document into the current chat. The file is moved under a new local id, and
 * the send step then runs as a Completable. On success that same local id goes to
 * DocumentSentHandler; failures go to SaveDocumentErrorLogger. The subscription is tied to the
 * view model's composite.
 */
package app.chat.ui

import app.action.addToViewModelComposite
import app.callbacks2.DocumentSentHandler
import app.callbacks2.SaveDocumentErrorLogger
import app.chat2.FileMoveTask
import app.chat2.MappingFunction
import app.chat2.SendResultAction
import app.model.ValidDocumentResult
import id.co.velrotro.app.page.chat.view.ChatActivity
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import java.util.UUID

class MessageSendHandler(
    private val activity: ChatActivity
) : (ValidDocumentResult) -> Unit {

    override fun invoke(file: ValidDocumentResult) {
        with(activity) {
            val viewModel = mainViewModel
            val channelId = chatRoomInfo.channelId
            // Taken once per document before the chain starts, so the send step uses the pending
            // message id current at this call.
            val pendingMessageId = mainViewModel.consumePendingMessageId()
            val repository = viewModel.messageRepository
            val localId = UUID.randomUUID().toString()
            Single.fromCallable(FileMoveTask(repository, channelId, localId, file))
                .flatMapCompletable { SendResultAction(repository, channelId, localId, pendingMessageId).invoke(it) as io.reactivex.CompletableSource }
                .andThen(Single.just(localId))
                .subscribeBy(
                    onError = SaveDocumentErrorLogger,
                    onSuccess = DocumentSentHandler(viewModel)
                )
                .addToViewModelComposite(viewModel)
        }
    }
}
