/*
 * Ignores its argument and works from the message held in messageRef. When that message's
 * ChatAttachments metadata lists mention ids, the text and ids go to leaveGroup and the result is
 * stringified; otherwise the text is wrapped unchanged.
 */
package app.chat2

import app.chat.message.ChatAttachments
import app.model.Message2
import kotlin.jvm.internal.Ref

class ResolveMessageIdsAction(private val messageRef: Ref.ObjectRef<Message2>, private val owner: MessageUseCase) : (Message2) -> dv.w_2<String> {

    override fun invoke(message: Message2): dv.w_2<String> {
        // Throws NullPointerException if the ref was never filled, for example by
        // CapturedMessageSetter.
        val msg = messageRef.element!!
        val meta = msg.metadata as? ChatAttachments
        if (!meta?.mentionUserIds.isNullOrEmpty()) {
            return owner.textEffectRepository.leaveGroup(msg.message, meta!!.mentionUserIds!!).map { it.toString() }
        }
        return dv.w_2.just(msg.message)
    }
}
