/*
 * Copies the captured message with the given metadata and sends it, with the current user address,
 * through chatRepository.sendReaction.
 */
package media.compression

import app.chat.message.ChatMessage
import app.model.Message2
import kotlin.jvm.internal.Lambda

class MessageUpdateLambda(
        @JvmField val uploader: MediaCompressor,
        @JvmField val message: Message2
) : Lambda<dv.a0_2<*>>(1), (ChatMessage) -> dv.a0_2<*> {

    /**
     * A null current address throws NullPointerException through !!.
     */
    override fun invoke(metadataForUpload: ChatMessage): dv.a0_2<*> =
            uploader.chatRepository.sendReaction(
                    message.copy(metadata = metadataForUpload),
                    uploader.userRepository.getCurrentAddress()!!)
}
