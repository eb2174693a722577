/*
 * When success is true, it derives a list from the message text through getAllROApps and then
 * getRelevantUserList. It stores that list, with the payload's version, on the message by channel
 * id and client message id. It returns dv.b_2.complete() whether or not success is true.
 */
package app.chat2

import app.chat.message.ChatAttachments
import app.model.Message2

class SaveMessageAttachments(
        private val owner: MessageUseCase,
        private val message: Message2,
        private val payload: ChatAttachments
) : Function1<Boolean, dv.b_2> {
    override fun invoke(success: Boolean): dv.b_2 {
        if (success) {
            var list = owner.urlRepository.getAllROApps(message.message)
            list = owner.urlRepository.getRelevantUserList(list)
            // Only the version comes from the incoming payload; its list is replaced by the
            // derived one.
            val attachments = ChatAttachments(list, payload.version)
            owner.chatRepository.updateMemberRole(
                    message.channelId,
                    message.clientMessageId,
                    attachments
            )
        }
        return dv.b_2.complete()
    }
}
