package app.chat.holder

import app.model.Message2
import id.co.velrotro.app.page.chat.view.ChatViewHost

/**
 * Hands the message back to the chat callback for resending.
 */
class ResendMessageAction(
    private val callback: ChatViewHost.ChatCallback,
    private val message: Message2
) : () -> Unit {
    /**
     * Calls resendMessage, not onResendClick as the click consumers do.
     */
    override fun invoke() {
        callback.resendMessage(message)
    }
}
