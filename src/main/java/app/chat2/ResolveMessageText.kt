/*
 * Gives the message text with effects from the text effect repository when its metadata lists
 * attachments; otherwise gives the plain text wrapped by dv.w_2.just.
 */
package app.chat2

import app.model.Message2
import app.chat.message.ChatAttachments as Text

internal class ResolveMessageText(
    private val useCase: MessageUseCase
) : (Message2) -> Any {

    override fun invoke(message: Message2): Any {
        // Metadata that is not ChatAttachments, null included, throws ClassCastException here.
        val metadata = message.metadata as Text
        val list = metadata.attachments ?: emptyList()
        val text = message.message
        return if (list.isNotEmpty()) {
            useCase.textEffectRepository.applyEffect(text, list)
        } else {
            dv.w_2.just(text)
        }
    }
}
