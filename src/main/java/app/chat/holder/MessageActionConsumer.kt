package app.chat.holder

import app.model.Message2
import hv.e_2
import id.co.velrotro.app.page.chat.view.ChatViewHost

/**
 * Click consumer that forwards the message to the chat callback; [actionType] selects the callback method.
 */
class MessageActionConsumer(
    private val callback: ChatViewHost.ChatCallback,
    private val message: Message2,
    private val actionType: Int
) : e_2<Any> {
    /**
     * The emitted click value t is ignored; only message and actionType matter.
     */
    override fun accept(t: Any?) {
        // Codes 0 to 4 each pick one callback; any other value, including negatives, reaches
        // onFileAction. Media and file actions always pass 0.
        when (actionType) {
            0 -> callback.onMessageClick(message)
            1 -> callback.onRetryClick(message)
            2 -> callback.onResendClick(message)
            3 -> callback.onDownloadClick(message)
            4 -> callback.onMediaAction(0, message)
            else -> callback.onFileAction(0, message)
        }
    }
}
