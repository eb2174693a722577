package app.chat2

import app.model.ValidDocumentResult

class SendResultAction(
    private val service: ChatFactory15,
    private val messageType: Int,
    private val text: String,
    private val replyId: Long?
) : Function1<ValidDocumentResult, Any?> {
    override fun invoke(result: ValidDocumentResult): Any? {
        // Throws when there is no current user, so the video is not sent then.
        return service.chatRepository.sendDocument(result, messageType, service.userRepository.getCurrentUser()!!, text, replyId)
    }

}
