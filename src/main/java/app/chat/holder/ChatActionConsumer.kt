/*
 * Turns a reactive emission into one chat callback for a fixed message, picking the callback by an
 * integer action kind fixed at construction; the emitted value itself is ignored.
 */
package app.chat.holder

import id.co.velrotro.app.page.chat.view.ChatViewHost
import app.model.Message
import reactive.Consumer2

class ChatActionConsumer(
    private val actionKind: Int,
    private val callback: ChatViewHost.ChatCallback,
    private val message: Message
) : Consumer2<Any> {
    /** The form the document holder calls: callback and message first, then the action. */
    constructor(chatCallback: ChatViewHost.ChatCallback, item: Message, kind: Int) : this(kind, chatCallback, item)

    override fun accept(t: Any) {
        // Kind 0 confirms a group, kinds 1 and 3 retry, and 2 or any other value, negatives
        // included, opens media.
        when (actionKind) {
            0 -> callback.onConfirmGroup(message)
            
            1 -> callback.onRetryClicked(message)
            
            2 -> callback.onMediaClicked(message)
            
            3 -> callback.onRetryClicked(message)
            
            else -> callback.onMediaClicked(message)
        }
    }
}
