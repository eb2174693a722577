package app.chat.holder

import app.model.Message2
import hv.e_2
import id.co.velrotro.app.page.chat.view.ChatViewHost

/**
 * Click consumer that forwards the message to the chat callback; [actionType] selects the callback method.
 */
class MessageClickConsumer(
    private val callback: ChatViewHost.ChatCallback,
    private val message: Message2,
    private val actionType: Int
) : e_2<Any> {
    /**
     * The emitted value t is unused.
     */
    override fun accept(t: Any?) {
        // Code meanings differ from MessageActionConsumer: here 0 means resend, and every value
        // except 0 or 1 calls onMediaAction.
        when (actionType) {
            0 -> callback.onResendClick(message)
            1 -> callback.onRetryClick(message)
            else -> callback.onMediaAction(0, message)
        }
    }
}
