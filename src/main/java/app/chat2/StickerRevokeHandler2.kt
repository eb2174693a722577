/*
 * Handles a send error by returning dv.b_2.complete() in every case. When the error is a
 * StickerRevokedException and the message's replyMessage is a Sticker, it first deletes that
 * message locally by client id and saves the sticker's pack as revoked.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.StickerRevokedException
import app.chat.message.Sticker
import app.model.Message2

internal class StickerRevokeHandler2(
    val chatService: ChatController2,
    val message: Message2
) : Function1<Throwable, Any> {
    override fun invoke(e: Throwable): Any {
        return if (e is StickerRevokedException && message.replyMessage is Sticker) {
            chatService.chatRepository.deleteMessagesLocal(
                message.channelId,
                listOf(message.clientMessageId)
            )
            chatService.stickerRepository.saveRevokedStickerPack(
                (message.replyMessage as Sticker).packId
            )
            dv.b_2.complete()
        } else {
            dv.b_2.complete()
        }
    }

}
