/*
 * Invoking it asks the fragment's chat view model to send the stored sticker as media for the
 * stored position.
 */
package app.chat.ui

import app.chat.message.Sticker
import chat.message.SendStickerData

class SendMessageAction(
        val presenter: StickerFragment,
        val position: Int,
        val message: Sticker
) : () -> Unit {
    override fun invoke() {
        presenter.chatViewModel.sendMedia(position, SendStickerData(message))
    }

}
