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

/** The signed-in user as the sender of a message (a contact row of the user); null when no one is signed in. */
internal fun app.repository.UserService.getCurrentUser(): app.model.Contact? = getCurrentAddress()?.let { user ->
    app.model.Contact(user.id, 1, 0, 0, java.util.Date(), java.util.Date(), user.phone, user.nickname,
        user.avatarUrl, user.username, app.model.ValueCode.FirstValueCode)
}
